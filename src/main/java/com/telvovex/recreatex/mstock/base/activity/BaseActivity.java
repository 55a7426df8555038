/*
 * Common base class for the app's screens. It shows messages in one reused snackbar, dims the
 * screen after a configurable idle period, sends every screen to login when a local broadcast
 * arrives, and routes App Center crash reports through a three-button consent dialog. onCreate
 * sets the option contexts and the subclass theme, reads the brightness, starts the idle timer if
 * settings may be written, and registers the login receiver. onResume rereads the brightness,
 * starts crash reporting and registers the network receiver, which onPause unregisters.
 */
package com.telvovex.recreatex.mstock.base.activity;

import analytics.AnalyticsManager;
import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.custom_views.ThreeButtonDialog;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.login.activity.AuthActivity;
import com.google.android.material.snackbar.Snackbar;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.crashes.AbstractCrashesListener;
import com.microsoft.appcenter.crashes.Crashes;
import app.dao.ConfigDao;
import app.dao.JournalLineDao;
import app.dao.LocationDao;
import app.dao.UserDao;
import app.dao.WarehouseDao;
import app.settings.language.LanguageOption;
import listener.ListenerSource;
import locale.LocaleManager;
import store.JournalStore;
import app.stock.model.TimeoutOption;
import view.MessageView;
import view.StockJournal;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BaseActivity extends HiltActivityBase
        implements MessageView {

    /**
     * System brightness on the 0-255 scale, read in onCreate and onResume and restored whenever
     * the timer restarts. It is static, so every activity shares the last value read.
     */
    private static float savedBrightness;
    private Snackbar snackbar;


    protected JournalLineDao journalLineDao;
    protected LocaleManager localeManager;
    protected ConfigDao configDao;
    protected AppConfiguration configurationModel;

    protected WarehouseDao warehouseDao;
    protected ListenerSource listenerSource;

    protected AnalyticsManager analyticsManager;

    protected LocationDao locationDao;

    protected Journal.JournalType journalType = Journal.JournalType.INVENTORY;

    /**
     * This flag becomes true only after startBrightnessControl has created idleHandler and
     * idleRunnable. restartIdleTimer and stopBrightnessControl check it first, so neither uses
     * those fields while they are null.
     */
    private boolean idleTimerEnabled = false;
    private Handler idleHandler;
    private Runnable idleRunnable;

    protected UserDao userDao;

    protected JournalStore journalStore;

    // Public: it also overrides ContextThemeWrapper's own (hidden, public) getThemeResId.
    public abstract int getThemeResId();

    protected abstract View getSnackbarAnchor();

    public void saveConfiguration() {
        configDao.saveConfig(configurationModel);
    }

    private void restartIdleTimer() {
        if (!idleTimerEnabled) {
            return;
        }
        // Any pending dim is cancelled before a new one is posted, so only one is queued at a
        // time. For example, a 30-second timeout posts the dim 30000 ms later, while the NEVER
        // value posts nothing.
        idleHandler.removeCallbacks(idleRunnable);
        int timeout = getIdleTimeout();
        if (timeout != TimeoutOption.NEVER.getSeconds()) {
            idleHandler.postDelayed(idleRunnable, timeout * 1000);
        }
        // Brightness is restored even when no dim is scheduled, which undoes an earlier dim to 0.
        setScreenBrightness(savedBrightness);
    }

    /**
     * Takes a system brightness (0-255); the window takes a fraction, so 255 becomes 1f and 0 stays
     * 0f.
     */
    private void setScreenBrightness(float brightness) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = brightness / 255f;
        getWindow().setAttributes(params);
    }

    /**
     * Returning true makes App Center hold each crash report until a dialog button answers. The
     * three answers are send once, do not send, or always send.
     */
    private AbstractCrashesListener createCrashListener() {
        return new AbstractCrashesListener() {
            @Override
            public boolean shouldAwaitUserConfirmation() {

                ThreeButtonDialog dialog = new ThreeButtonDialog();
                dialog.configure(
                        BaseActivity.this,
                        getString(R.string.crash_report_title),
                        getString(R.string.crash_report_message),
                        getString(R.string.snackbar_btn_send),
                        getString(R.string.dlg_btn_cancel),
                        getString(R.string.btn_always_send),
                        new ThreeButtonDialog.ThreeButtonCallback() {
                            @Override
                            public void onPositiveClicked() {
                                Crashes.notifyUserConfirmation(Crashes.SEND);
                            }

                            @Override
                            public void onNegativeClicked() {
                                Crashes.notifyUserConfirmation(Crashes.DONT_SEND);
                            }

                            @Override
                            public void onNeutralClicked() {
                                Crashes.notifyUserConfirmation(Crashes.ALWAYS_SEND);
                            }
                        }
                ).show();

                return true;
            }
        };
    }

    /**
     * Turns the stored dim-duration index into seconds. If there is no configuration or the lookup
     * throws, it falls back to NEVER, and no dim is scheduled.
     */
    private int getIdleTimeout() {
        if (configurationModel != null) {
            try {
                return TimeoutOption.secondsForCode(configurationModel.getDimDisplayDurationIndex());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return TimeoutOption.NEVER.getSeconds();
    }

    private void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    // SnackBar action
    private static void onSnackbarAction(final StockJournal listener, View view) {
        listener.onAction();
    }

    /**
     * If the app may not write settings, idleTimerEnabled stays false and the screen never dims.
     */
    private void startBrightnessControl() {
        if (canWriteSettings()) {
            idleHandler = new Handler();
            idleRunnable = new Runnable() {
                @Override
                public void run() {
                    setScreenBrightness(0f);
                    // The dim runs once: it sets brightness to 0 and removes itself, and the next
                    // interaction schedules it again.
                    idleHandler.removeCallbacks(this);
                }
            };
            idleTimerEnabled = true;
            restartIdleTimer();
        }
    }


    private void navigateToLogin() {
        // Every live BaseActivity receives the broadcast: clearing the task leaves one login screen.
        Intent i = new Intent(this, AuthActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

        finish();
    }

    private void stopBrightnessControl() {
        if (!idleTimerEnabled) {
            return;
        }
        idleHandler.removeCallbacks(idleRunnable);
        setScreenBrightness(savedBrightness);
    }

    private boolean canWriteSettings() {
        // From API 23 onward, writing system settings needs the Settings.System.canWrite grant;
        // older versions check the WRITE_SETTINGS permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(getApplicationContext());
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void loadScreenBrightness() {
        try {
            // If the setting is missing, savedBrightness keeps its last value, which is 0 before
            // any successful read.
            savedBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // When this request returns and writing settings is now allowed, brightness control
        // starts.
        if (requestCode == 1008) {

            if (canWriteSettings()) {
                startBrightnessControl();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //create the listener for events triggered on connection change
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (connectivityManager != null) {
                activeNetwork = connectivityManager.getActiveNetworkInfo();
            }
            // Only a connection that comes up has an effect here: it hides any visible snackbar.
            // Losing the connection shows nothing.
            if (activeNetwork != null
                    && activeNetwork.isConnected()) {
                dismissSnackbar();
            }
        }
    };

    /**
     * Registered with LocalBroadcastManager from onCreate to onDestroy, so only LOGIN_BROADCAST
     * intents sent through that manager inside the app reach it.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            navigateToLogin();
        }
    };

    @Override
    public void showMessage(String msg, StockJournal listener) {
        showSnackbarWithAction(msg, getString(R.string.snackbar_btn_ok), listener);
    }

    public void showSnackbarWithAction(String message, String btnText, final StockJournal listener) {
        // The snackbar is created once against the subclass anchor and reused. Later calls only
        // replace the text, so an earlier action stays attached unless a new listener is passed.
        if (snackbar == null) {
            snackbar = Snackbar.make(getSnackbarAnchor(), message, Snackbar.LENGTH_LONG);
        } else {
            snackbar.setText(message);
        }

        if (listener != null) {
            snackbar
                    .setAction(btnText, (view) -> onSnackbarAction(listener, view));
        }

        snackbar.show();
    }

    @Override
    protected void onCreate( final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both option types receive this context before startBrightnessControl, through
        // getIdleTimeout, calls TimeoutOption.
        LanguageOption.setAppContext(this);
        setTheme(getThemeResId());
        TimeoutOption.setAppContext(this);

        // Brightness must be read before the timer starts, because restartIdleTimer restores
        // savedBrightness immediately.
        loadScreenBrightness();
        startBrightnessControl();

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(loginReceiver, new IntentFilter("LOGIN_BROADCAST"));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending dim and restoring brightness stops a destroyed activity from
        // dimming the screen later.
        if (idleTimerEnabled) {
            stopBrightnessControl();
        }

        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(loginReceiver);

        super.onDestroy();
    }



    /**
     * The network receiver is unregistered here and registered again in onResume, so it only
     * listens while the activity is in the foreground.
     */
    @Override
    protected void onPause() {

        //unregister the receiver
        unregisterReceiver(networkReceiver);

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Reread on every resume, so a brightness the user changed elsewhere is the value that
        // gets restored.
        loadScreenBrightness();

        // App Center is started and a new crash listener is set on every resume, so the consent
        // dialog opens on the activity resumed most recently.
        Log.v("CrashReport", "" + Crashes.isEnabled().get());
        // register crash reporting with the configured app secret
        AppCenter.start(getApplication(),
                getString(R.string.appcenter_app_secret),
                Crashes.class);

        // set the crash listener
        Crashes.setListener(createCrashListener());

        Log.v("CrashReport", "new Session");

        // Register the receiver to listen to the event triggered on connection change
        registerReceiver(networkReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch, key event or scan restarts the dim countdown.
        restartIdleTimer();
    }
}
