/*
 * Static Android helpers for dialogs, toasts, field errors, a clear icon on search fields, date
 * strings, and the labels, colours and icons for journal types and statuses. Every dialog method
 * shares the global AppConfiguration.scanningEnabled flag: it clears it right before show(), and
 * its dismiss listener sets it back to true, so scanning pauses while a dialog is open. One static
 * Toast is kept so a new toast replaces the one on screen. Text checks go through isNotBlank,
 * which treats null and whitespace-only text as empty.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.journal.model.Journal.JournalStatus;
import com.telvovex.recreatex.mstock.journal.model.Journal.JournalType;

import app.journal.Journal.Status;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UiHelper {

    /**
     * Read and replaced only by showToast.
     */
    private static Toast toast;
    public static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    public static void openUrl(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(webIntent);
    }

    public static void updateClearIcon(Context context, EditText editText, CharSequence s) {
        // The listener set earlier stays attached, but onClearTouch then finds no end drawable and
        // returns false.
        if (s.toString().isEmpty()) {
            // Hide the clear icon
            editText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_lookup),
                    null, null, null);
        }
        else {
            // Show the clear icon
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, R.drawable.ic_close), null);

            // Set up the touch listener for the clear icon
            editText.setOnTouchListener((v, event) -> onClearTouch(editText, v, event));
        }
    }

    /**
     * Message order: a non-blank String tag is used as is; else a non-blank hint is put into
     * ui_txt_required; else the error text is empty. Example: no tag and hint "Quantity" gives the
     * formatted required message.
     */
    public static void showFieldError(EditText input) {
        String hint = hasTextTag(input.getTag())
                ? input.getTag().toString()
                : hasText(input.getHint())
                ? input.getContext().getString(R.string.ui_txt_required, input.getHint().toString())
                : "";

        setFieldError(input, hint);
    }

    public static void setFieldError(EditText field, String error) {
        field.setError(error);
        // Focus moves to the field so its error popup is shown.
        field.requestFocus();
    }

    /**
     * The title becomes the dialog body and message the positive button label; the button has no
     * listener, so pressing it just dismisses.
     */
    public static void showInfoDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        if (isNotBlank(title)) {
            builder.setMessage(title);
        }
        builder.setPositiveButton(message, null);
        builder.setCancelable(true);
        builder.setOnDismissListener(dialog -> onInfoDismissed(dialog));
        // Scanning stays off from here until the callback given to setOnDismissListener runs onInfoDismissed and sets
        // it back to true.
        AppConfiguration.scanningEnabled = false;
        builder.show();
    }

    /**
     * This differs from showInfoDialog only in passing onOkClick instead of null to setPositiveButton and false
     * instead of true to setCancelable.
     */
    public static void showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener onOkClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        if (isNotBlank(title)) {
            builder.setMessage(title);
        }
        builder.setPositiveButton(message, onOkClick);
        builder.setCancelable(false);
        builder.setOnDismissListener(dialog -> onConfirmDismissed(dialog));
        // Cleared before show() and restored only by onConfirmDismissed.
        AppConfiguration.scanningEnabled = false;
        builder.show();
    }

    /**
     * Cancelling the previous toast keeps rapid calls from queuing behind each other.
     */
    public static void showToast(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void tintMenuIcons(Activity context, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != null) {
                Drawable drawable = item.getIcon();
                if (drawable != null) {
                    // mutate() gives this item its own drawable state so the tint does not reach
                    // other users of the same icon; SRC_IN recolours while keeping the icon's
                    // alpha.
                    drawable.mutate().setColorFilter(context.getResources().getColor(R.color.sand_700), PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }

    /**
     * Null gives an empty string; month names follow the default locale.
     */
    public static String formatDate(Date date) {
        if (date != null) {
            return new SimpleDateFormat("dd MMM yyyy").format(date);
        }
        return "";
    }

    /**
     * Unlike formatDate, there is no null branch.
     */
    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(date);
    }

    /**
     * A blank title or message is left off, -1 means no icon, and blank button texts fall back to
     * the platform yes and no strings. onAcknowledged restores scanning on any dismissal, whether
     * from a button, a cancel or dismiss().
     */
    public static void showAlertDialog(Context context, String title, String message, int iconResourceId, String positiveButtonText,
                                       DialogInterface.OnClickListener onClickListener, String negativeButtonText, DialogInterface.OnClickListener onNegativeListener, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

        if (UiHelper.isNotBlank(title)) {
            builder.setTitle(title);
        }

        if (UiHelper.isNotBlank(message)) {
            builder.setMessage(message);
        }

        if (iconResourceId != -1) {
            builder.setIcon(iconResourceId);
        }

        if (!UiHelper.isNotBlank(positiveButtonText)) {
            positiveButtonText = context.getString(android.R.string.yes);
        }

        if (!UiHelper.isNotBlank(negativeButtonText)) {
            negativeButtonText = context.getString(android.R.string.no);
        }

        builder.setPositiveButton(positiveButtonText, onClickListener);
        builder.setNegativeButton(negativeButtonText, onNegativeListener);
        builder.setCancelable(isCancelable);
        builder.setOnDismissListener(dialog -> onAcknowledged(dialog));
        AppConfiguration.scanningEnabled = false;
        builder.show();
    }

    /**
     * Passes no dialog title: title becomes the message and message the positive label; the
     * negative button falls back to the platform "no" string with no listener.
     */
    public static void showOkDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener) {
        showAlertDialog(context, null, title, -1, message, onClickListener, null, null, true);
    }

    /**
     * Both buttons use the platform yes and no strings.
     */
    public static void showYesNoDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onNegativeListener) {
        showAlertDialog(context, title, message, -1, null, onClickListener, null, onNegativeListener, true);
    }

    public static String getCurrentDate() {
       Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based, hence +1.
        // There is no zero padding: day 7 of month index 0 gives "7-1-" followed by the year.
        return calendar.get(Calendar.DAY_OF_MONTH) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR);
    }

    public static String getDeviceInfo() {
        // Result reads manufacturer (model) OS : release (name), with name taken from the
        // VERSION_CODES field at position SDK_INT.
        return  Build.MANUFACTURER + " (" + Build.MODEL + ") OS : " + Build.VERSION.RELEASE + " (" + Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT].getName() +")";
    }

    public static int getJournalStateIcon(JournalStatus status) {
        // Only COMPLETED maps to the completed icon; any other status, null included, gets the
        // other one.
        return status == JournalStatus.COMPLETED
                ? R.drawable.ic_cloud_completed
                : R.drawable.ic_cloud_not_completed;
    }

    public static int getStatusIcon(Status status) {
        return status == Status.COMPLETED
                ? R.drawable.ic_cloud_completed
                : R.drawable.ic_cloud_not_completed;
    }

    public static String getJournalTypeName(JournalType journalType) {
        // A null type throws NullPointerException at the switch; default covers constants not
        // listed.
        switch (journalType) {
            case INVENTORY:
                return "INVENTORY";
            case TRANSFER:
                return "TRANSFER";
            case PURCHASE:
                return "PURCHASE";
            case MUTATION:
                return "MUTATION";
            default:
                return "Unknown";
        }
    }

    /**
     * Returns a colour resource id, which the caller still has to resolve to a colour value.
     */
    public static int getJournalTypeColor(JournalType journalType) {
        switch (journalType) {
            case INVENTORY:
                return R.color.lime_pure;
            case TRANSFER:
                return R.color.violet_pure;
            case PURCHASE:
                return R.color.emerald_pure;
            case MUTATION:
                return R.color.blue_pure;
            default:
                return R.color.white;
        }
    }

    public static String getAppVersion(Activity context) {
        // The two strings fill the placeholders of app_label_version.
        return context.getString(R.string.app_label_version,
                "2.5.1.0",
                "2");
    }

    public static boolean hasTextEditable(Editable editable) {
        return editable != null && isNotBlank(editable.toString());
    }

    public static boolean hasText(CharSequence charSequence) {
        return charSequence != null && isNotBlank(charSequence.toString());
    }

    public static boolean hasTextTag(Object tag) {
        return tag instanceof String && isNotBlank(tag.toString());
    }

    public static boolean isNotBlank(String str) {
        // trim() drops leading and trailing characters up to space, so "  " counts as blank.
        return str != null && str.trim().length() > 0;
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network also reports "Mobile".
        if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wi-Fi";
        }
        return "Mobile";
    }

    private static void onAcknowledged(DialogInterface dialog) {
        AppConfiguration.scanningEnabled = true;
    }

    private static boolean onClearTouch(EditText editText, View v, MotionEvent event) {
        // Index 2 is the end (right) compound drawable, present only while text is shown.
        Drawable clearIcon = editText.getCompoundDrawables()[2];
        // Only a finger lift within icon width of the right edge counts; other touches return
        // false so the EditText handles them.
        if (event.getAction() == MotionEvent.ACTION_UP && clearIcon != null && event.getRawX() >= (editText.getRight() - clearIcon.getBounds().width())) {
            if (!editText.getText().toString().isEmpty()) {
                editText.setText("");
                return true;
            }
        }

        return false;
    }

    /**
     * Dismiss listener for showInfoDialog, with the same effect as onAcknowledged.
     */
    private static void onInfoDismissed(DialogInterface dialog) {
        AppConfiguration.scanningEnabled = true;
    }

    /**
     * Dismiss listener for showConfirmDialog, again only re-enabling scanning.
     */
    private static void onConfirmDismissed(DialogInterface dialog) {
        AppConfiguration.scanningEnabled = true;
    }

}
