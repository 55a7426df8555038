/*
 * Callback pair that the update dialogs call; each caller decides which outcome maps to which
 * method.
 */
package app.update;

public interface DialogDismissListener {
    void onCancelled();

    void onConfirmed();
}
