/*
 * One method, with no arguments and no result, run when the user confirms.
 */
package base;

/**
 * The action of a confirmation dialog's positive button.
 */
public interface ConfirmCallback {
    void onConfirm();
}
