/*
 * A callback with no arguments, used by MessageView.showMessage and LoginView.showRetry.
 */
package view;

/**
 * The action of a snackbar or dialog button.
 */
public interface StockJournal {
    void onAction();
}
