/*
 * Boots the app from its launcher: the intent SplashActivity starts is replayed into AuthActivity,
 * and the fragment in R.id.content shows where start-up led. That fragment is ConfigFragment when
 * nothing is configured and LoginFragment after standIn.configure(). A third test walks through
 * the permission prompts the splash shows when the write-settings op is not allowed.
 */
package com.telvovex.recreatex.mstock.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.configuration.fragment.ConfigFragment;
import com.telvovex.recreatex.mstock.login.activity.AuthActivity;
import com.telvovex.recreatex.mstock.login.fragment.LoginFragment;
import com.telvovex.recreatex.mstock.splash.activity.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app as its host starts it: MStockApp with its object graph, then the launcher SplashActivity.
 * `mvn -q test -Dtest=AppStartTest#opensLoginOnceConfigured` is the start command: it runs the app
 * against the back-end stand-in and saves the screen it reaches as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public StandIn standIn = new StandIn();

    private AuthActivity startThroughSplash() {
        // Granted up front so the splash has no storage permission left to ask for; otherwise it
        // requests one, as asksForWriteSettingsThenStorage shows.
        shadowOf(StandIn.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Building AuthActivity from the intent the splash fired keeps that intent's extras;
        // idling the looper afterwards lets posted fragment transactions run before the content is
        // inspected.
        Intent next = shadowOf(StandIn.app()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return auth;
    }

    private static Fragment shown(AuthActivity auth) {
        return auth.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void opensConfigurationOnAFreshInstall() {
        MStockApp app = StandIn.app();
        assertNotNull(app.configurationModel);
        assertNotNull(app.userDao.getClass());
        assertTrue(shown(startThroughSplash()) instanceof ConfigFragment);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void opensLoginOnceConfigured() throws Exception {
        // The only difference from the fresh install is configure(), and the same start then ends
        // on LoginFragment.
        standIn.configure();
        AuthActivity auth = startThroughSplash();
        assertTrue(shown(auth) instanceof LoginFragment);
        View root = auth.getWindow().getDecorView();
        // NATIVE graphics mode lets draw render real pixels into a bitmap of the decor view's
        // laid-out size. The quality argument is ignored for lossless PNG. The path is relative to
        // the working directory, so target must exist or FileOutputStream throws.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void asksForWriteSettingsThenStorage() {
        MStockApp app = StandIn.app();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // With the write-settings op marked as errored, the splash asks first; its positive button
        // leads to the system's manage-write-settings screen, started for a result.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        clickPositive();
        Intent writeSettings = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.getAction());

        // The op is allowed before the result is delivered, and the splash then goes on to request
        // READ_EXTERNAL_STORAGE first.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(splash).receiveResult(writeSettings, 0, null);
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
    }

    private static void clickPositive() {
        // Idling first lets the dialog appear, and the title check makes the helper fail on any
        // dialog but the permission one; idling after the click runs what the button posted.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(StandIn.app().getString(R.string.permission_title), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
