/*
 * The OK action is a StockJournal, the callback type that LoginView.showRetry also takes.
 */
package view;

/**
 * Shows a message with an OK action that runs the given callback (which may be null).
 */
public interface MessageView {
    void showMessage(String message, StockJournal listener);
}
