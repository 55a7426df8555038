/*
 * Builds a modal AlertDialog with positive, negative and neutral buttons and passes each press to
 * one ThreeButtonCallback method. configure creates and stores the dialog and returns this, so a
 * call like configure(...).show() works. show() needs a prior configure call, because the dialog
 * field is null until then. The dialog cannot be cancelled with back or an outside touch, so a
 * button press is the only way to close it.
 */
package com.telvovex.recreatex.mstock.custom_views;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.telvovex.recreatex.mstock.R;

public class ThreeButtonDialog {

    private AlertDialog dialog;

    public interface ThreeButtonCallback {
        void onNegativeClicked();

        void onPositiveClicked();

        void onNeutralClicked();
    }

    /**
     * A null callback is allowed: the button still closes the dialog, and nothing is notified.
     */
    private static void handlePositive(ThreeButtonCallback callback, DialogInterface dialogInterface, int i) {
        if (callback != null)
            callback.onPositiveClicked();
    }

    private static void handleNegative(ThreeButtonCallback callback, DialogInterface dialogInterface, int i) {
        if (callback != null)
            callback.onNegativeClicked();
    }

    private static void handleNeutral(ThreeButtonCallback callback, DialogInterface dialogInterface, int i) {
        if (callback != null)
            callback.onNeutralClicked();
    }

    /**
     * Each call replaces the stored dialog with a new one, so a later show() displays the most
     * recent configuration.
     */
    public ThreeButtonDialog configure(Context context, String title, String description, String positiveLabel, String negativeLabel, String neutralLabel, ThreeButtonCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_AlertDialog);
        builder.setTitle(title);
        builder.setMessage(description);
        builder.setPositiveButton(positiveLabel, (dialogInterface, i) -> handlePositive(callback, dialogInterface, i));
        builder.setNegativeButton(negativeLabel, (dialogInterface, i) -> handleNegative(callback, dialogInterface, i));
        builder.setNeutralButton(neutralLabel, (dialogInterface, i) -> handleNeutral(callback, dialogInterface, i));
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }

    public void show() {
        this.dialog.show();
    }

}
