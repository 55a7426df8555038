/*
 * Callback pair for a dialog's accept and cancel outcomes.
 */
package app.update;

public interface DialogActionListener {
    void onAccepted();

    void onCancelled();
}
