/*
 * Gates app start on two grants, then hands off to the login screen. onCreate restores a saved
 * session, applies the locale and calls checkRequirements. That method first asks for write access
 * to system settings through the system settings screen, then for the storage permissions through
 * the runtime permission dialog. A return from the settings screen, and a full grant from the
 * permission dialog, both re-enter checkRequirements, so the next step is chosen from the grants
 * as they are then. Denying at a dialog or refusing storage finishes the activity; with both
 * grants held it starts AuthActivity.
 */
package com.telvovex.recreatex.mstock.splash.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.UiHelper;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.login.activity.AuthActivity;

public class SplashActivity extends SplashActivityBase {
    /**
     * Matched in onRequestPermissionsResult; onActivityResult re-runs the checks for any request
     * code, so the write-settings code is not compared there.
     */
    private static final int REQ_PERMISSIONS = 1009;
    private static final int REQ_WRITE_SETTINGS = 1008;

    private static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Set when the user accepts the write-settings dialog. Once write access is then held,
     * checkRequirements skips the storage explanation dialog and requests the permissions
     * directly. Held only on this instance.
     */
    private boolean writeSettingsRequested = false;

    /**
     * Chooses the next step from the current grants. Without write access it shows the dialog that
     * leads to the settings screen. With write access and storage it navigates on. With write
     * access but no storage it either requests storage at once, after a settings round trip, or
     * explains it first.
     */
    private void checkRequirements() {
        String title, message, positiveBtnText, negativeBtnText;
        DialogInterface.OnClickListener positiveClickListener, negativeClickListener;

        boolean canWriteSettings = canWriteSettings();
        if (canWriteSettings) {
            if (hasStoragePermissions()) {
                navigateToAuth();
                return;
            }

            if (writeSettingsRequested)
                requestStoragePermissions();
            else {
                title = getString(R.string.permission_title);
                message = getString(R.string.permission_message);
                positiveBtnText = getString(R.string.dlg_btn_allow);
                positiveClickListener = (dialog, which) -> onStorageConfirmed(dialog, which);
                negativeBtnText = getString(R.string.dlg_btn_deny);
                negativeClickListener = (dialog, which) -> onStorageCancelled(dialog, which);

                UiHelper.showAlertDialog(this, title, message,
                        R.drawable.ic_logo,
                        positiveBtnText, positiveClickListener,
                        negativeBtnText, negativeClickListener,
                        false);
            }
        } else {
            title = getString(R.string.permission_title);
            message = getString(R.string.permission_message);
            positiveBtnText = getString(R.string.dlg_btn_allow);
            positiveClickListener = (dialog, which) -> onWriteSettingsConfirmed(dialog, which);
            negativeBtnText = getString(R.string.dlg_btn_deny);
            negativeClickListener = (dialog, which) -> onWriteSettingsCancelled(dialog, which);

            // Allow sets writeSettingsRequested before leaving for the settings screen, so the
            // storage dialog is skipped when this method runs again from onActivityResult.
            UiHelper.showAlertDialog(this, title, message,
                    R.drawable.ic_logo,
                    positiveBtnText, positiveClickListener,
                    negativeBtnText, negativeClickListener,
                    false);
        }
    }

    /**
     * Does nothing without a store or an active journal. Otherwise it sets the configuration
     * id to 1 and saves it.
     */
    private void restoreSession() {
        if (journalStore == null ||
                journalStore.getActiveJournal() == null)
            return;

        configurationModel.setId(1);
        saveConfiguration();
    }

    /**
     * Returns false at the first storage permission not granted, and true only when both are held.
     */
    private boolean hasStoragePermissions() {
        for (String permission : storagePermissions)
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                return false;

        return true;
    }

    private void onStorageConfirmed(DialogInterface dialog, int which) {
        requestStoragePermissions();
    }

    private void onStorageCancelled(DialogInterface dialog, int which) {
        finish();
    }

    private void onWriteSettingsConfirmed(DialogInterface dialog, int which) {
        writeSettingsRequested = true;
        openWriteSettings();
    }

    private void onWriteSettingsCancelled(DialogInterface dialog, int which) {
        finish();
    }

    private void requestPermissionsNow(String[] permissions, int reqCode, DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this, permissions, reqCode);
    }

    private void onRationaleCancelled(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Opens the system screen where the user toggles this app's write access, addressed by a
     * package: URI built from the package name; the return arrives in onActivityResult.
     */
    private void openWriteSettings() {
        final Intent intent = new Intent(
                Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQ_WRITE_SETTINGS);
    }

    private void showRationaleDialog(String title, String message, String[] permissions, int reqCode) {
        UiHelper.showYesNoDialog(this,
                title,
                message,
                (dialog, which) -> requestPermissionsNow(permissions, reqCode, dialog, which),
                (dialog, which) -> onRationaleCancelled(dialog, which));
    }

    /**
     * Finishing after starting AuthActivity removes this screen from the back stack, so Back from
     * the login screen does not land here.
     */
    private void navigateToAuth() {
        final Intent intent = new Intent(this, AuthActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public View getSnackbarAnchor() {
        return null;
    }

    @Override
    public int getThemeResId() {
        return R.style.AppTheme;
    }

    /**
     * From API 23 write access is a special grant read through Settings.System.canWrite; on older
     * releases it is checked as an ordinary permission.
     */
    private boolean canWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return Settings.System.canWrite(getApplicationContext());
        else
            return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS)) ==
                    PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Neither the result code nor the request code is consulted; the grants are read afresh by
     * checkRequirements.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        checkRequirements();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before any permission dialog, so a stored configuration is saved even if the user
        // then denies and the activity finishes.
        restoreSession();
        initComponents();
        checkRequirements();
    }

    private void initComponents() {
        localeManager.apply();
    }

    /**
     * For the storage request a full grant re-runs checkRequirements, which then reaches
     * navigateToAuth; any denial finishes. Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQ_PERMISSIONS:
                if (allGranted(grantResults))
                    checkRequirements();
                else
                    finish();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * A null or empty array counts as all granted, so checkRequirements runs again and reads the
     * real state; for {GRANTED, DENIED} the loop returns false at the second entry.
     */
    private boolean allGranted(int[] grantResults) {
        if (grantResults != null)
            for (int grantResult : grantResults)
                if (grantResult != PackageManager.PERMISSION_GRANTED)
                    return false;

        return true;
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE decides whether the explanation dialog comes first; either way
     * both storage permissions are requested under REQ_PERMISSIONS.
     */
    private void requestStoragePermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            showRationaleDialog(getString(R.string.permission_title),
                    getString(R.string.permission_message),
                    storagePermissions,
                    REQ_PERMISSIONS);
        else
            ActivityCompat.requestPermissions(this, storagePermissions, REQ_PERMISSIONS);
    }
}
