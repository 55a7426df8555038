/*
 * Shows an update prompt as a plain dialog that cannot be cancelled, with three actions. show
 * builds a new dialog, stores it in a field, sets the message, and wires each button to a handler
 * that shares that field and the caller's listener. Remind later reports onCancelled. Skip records
 * IS_UPDATE_SKIP as true in preferences, then reports onConfirmed. Update reports onConfirmed.
 * Each handler acts only while the dialog is showing and dismisses it afterwards.
 */
package app.update;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvovex.recreatex.mstock.R;

import kotlin.jvm.internal.Intrinsics;

import utils.SharedPrefUtils;

public final class UpdateDialog {
    /**
     * Public and assigned from outside. It must be set before the skip button is tapped, or
     * getSharedPrefUtils throws.
     */
    public SharedPrefUtils sharedPrefUtils;
    /**
     * Holds only the dialog from the latest show call; handlers wired by earlier calls also check
     * and dismiss this one.
     */
    private Dialog dialog;

    private final void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * False when show has never run.
     */
    private final boolean isDialogShowing() {
        Dialog dialog = this.dialog;
        boolean showing;
        if (dialog == null) {
            showing = false;
        } else {
            showing = dialog.isShowing();
        }

        return showing;
    }

    private static final void onRemindLaterClicked(UpdateDialog updateDialog, DialogDismissListener onDialogDismissListener, View view) {
        // The showing check drops taps that arrive after dismissal, so they reach no listener.
        if (updateDialog.isDialogShowing()) {
            onDialogDismissListener.onCancelled();
            updateDialog.dismissDialog();
        }
    }

    private static final void onSkipClicked(UpdateDialog updateDialog, DialogDismissListener onDialogDismissListener, View view) {
        if (updateDialog.isDialogShowing()) {
            // Written before the listener runs, so the listener can already read the skip flag.
            updateDialog.getSharedPrefUtils().putBoolean("IS_UPDATE_SKIP",true);
            onDialogDismissListener.onConfirmed();
            updateDialog.dismissDialog();
        }
    }
    private static final void onUpdateClicked(UpdateDialog updateDialog, DialogDismissListener onDialogDismissListener, View view) {
        if (updateDialog.isDialogShowing()) {
            onDialogDismissListener.onConfirmed();
            updateDialog.dismissDialog();
        }
    }

    public final SharedPrefUtils getSharedPrefUtils() {
        SharedPrefUtils prefs = this.sharedPrefUtils;
        if (prefs != null) {
            return prefs;
        } else {
            // Throws the uninitialized-property exception, so the return below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefUtils");
            return null;
        }
    }

    public final void show(AppCompatActivity activity, String description, DialogDismissListener onDialogDismissListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(onDialogDismissListener, "onDialogDismissListener");

        // A new dialog on every call, replacing the field's previous value.
        dialog = new Dialog(activity);
        // requestWindowFeature must come before setContentView on Android, which is why it is
        // called first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither the back key nor a tap outside closes it, so it closes through the buttons'
        // handlers.
        if (dialog != null) dialog.setCancelable(false);
        if (dialog != null) dialog.setCanceledOnTouchOutside(false);
        if (dialog != null) dialog.setContentView(R.layout.custom_dialog_update);

        if (!isDialogShowing()) {
            if (dialog != null) dialog.show();
        }
        Window window = dialog == null ? null : dialog.getWindow();
        // Full width, with the height fitting the content.
        if (window != null) window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // findViewById returns null if the layout lacks the id, and each step that follows then
        // does nothing.
        TextView messageView = dialog == null ? null : dialog.findViewById(R.id.tv_msg_dailog);
        if (messageView != null) messageView.setText(description);

        if (dialog != null) {
            TextView remindLaterView = dialog.findViewById(R.id.tv_remind_later);
            if (remindLaterView != null) remindLaterView.setOnClickListener(view -> onRemindLaterClicked(this, onDialogDismissListener, view));
        }
        if (dialog != null) {
            TextView skipView = dialog.findViewById(R.id.tv_skip_update);
            if (skipView != null) skipView.setOnClickListener(view -> onSkipClicked(this, onDialogDismissListener, view));
        }
        if (dialog != null) {
            TextView updateView = dialog.findViewById(R.id.tv_update_dailog);
            if (updateView != null) updateView.setOnClickListener(view -> onUpdateClicked(this, onDialogDismissListener, view));
        }
    }
}
