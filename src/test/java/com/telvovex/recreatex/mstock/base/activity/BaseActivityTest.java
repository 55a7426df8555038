/*
 * Checks two behaviours every screen inherits from BaseActivity, using AuthActivity as the
 * concrete screen. The dimming tests seed the system brightness, start a screen, set a timeout
 * code in its configuration and touch it, then advance the main looper's clock and read the window
 * brightness. The crash-consent test replaces Crashes with ConfirmationRecorder, captures the
 * listener the app registers, asks it for confirmation and clicks one button per round, collecting
 * the codes passed back.
 */
package com.telvovex.recreatex.mstock.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.crashes.CrashesListener;
import com.telvovex.recreatex.mstock.login.activity.AuthActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** The idle dimmer and the crash-report consent dialog every screen inherits from BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * The system brightness of 200 seeded in startWithTimeoutCode, scaled to the window's 0 to 1
     * range.
     */
    private static final float BRIGHT = 200 / 255f;

    @Test
    public void dimsAfterTheStoredTimeoutAndWakesOnInteraction() {
        BaseActivity activity = startWithTimeoutCode(6); // MIN_30
        assertEquals(BRIGHT, brightness(activity), 0f);
        // With code 6 the window stays bright through 1799 seconds and drops to 0 at 1800, thirty
        // minutes after the touch in startWithTimeoutCode.
        idle(Duration.ofSeconds(1799));
        assertEquals(BRIGHT, brightness(activity), 0f);
        idle(Duration.ofSeconds(1));
        assertEquals(0f, brightness(activity), 0f);

        // A touch restores the brightness and restarts the full timeout, so a further 1799 seconds
        // still leaves it bright.
        activity.onUserInteraction();
        assertEquals(BRIGHT, brightness(activity), 0f);
        idle(Duration.ofSeconds(1799));
        assertEquals(BRIGHT, brightness(activity), 0f);
    }

    @Test
    public void neverDimsWithTheNeverCodeOrWithoutWriteSettingsAccess() {
        BaseActivity never = startWithTimeoutCode(7);
        // A full day passes with code 7 and the window stays bright.
        idle(Duration.ofDays(1));
        assertEquals(BRIGHT, brightness(never), 0f);

        // Denying the write-settings app op makes the next screen skip dimming altogether,
        // whatever its code.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(),
                AppOpsManager.MODE_ERRORED);
        BaseActivity denied = startWithTimeoutCode(0);
        idle(Duration.ofMinutes(1));
        assertEquals(-1f, brightness(denied), 0f); // window left at BRIGHTNESS_OVERRIDE_NONE
    }

    /**
     * The crashes package must be instrumented for the shadow to replace its static methods.
     */
    @Test
    @Config(shadows = ConfirmationRecorder.class, instrumentedPackages = "com.microsoft.appcenter.crashes")
    public void crashDialogButtonsSendTheirAppCenterCodes() {
        // Starting a screen makes the app call Crashes.setListener, which ConfirmationRecorder
        // captures.
        Robolectric.buildActivity(AuthActivity.class).setup();
        String[] labels = {"Send", "Cancel", "Always send"};
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        // Each round asks again and clicks a button on the dialog that request shows; labels and
        // buttons share the index.
        for (int i = 0; i < 3; i++) {
            // App Center asks on the main thread when the last session left crash reports.
            assertEquals(true, ConfirmationRecorder.listener.shouldAwaitUserConfirmation());
            Button button = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(buttons[i]);
            assertEquals(labels[i], button.getText().toString());
            button.performClick();
            // Lets the click handler run and the dialog close before the next round asks.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Positive, negative and neutral must map to send, don't send and always send, in click
        // order.
        List<Integer> expected = List.of(Crashes.SEND, Crashes.DONT_SEND, Crashes.ALWAYS_SEND);
        assertEquals(expected, ConfirmationRecorder.codes);
    }

    /**
     * App Center does not start without an app secret (the resource is empty here), so
     * notifyUserConfirmation would drop the code unseen: this records it instead.
     */
    @Implements(Crashes.class)
    public static class ConfirmationRecorder {
        static CrashesListener listener;
        /**
         * Codes in the order notifyUserConfirmation received them.
         */
        static final List<Integer> codes = new ArrayList<>();

        @Implementation
        protected static void setListener(CrashesListener crashesListener) {
            listener = crashesListener;
        }

        @Implementation
        protected static void notifyUserConfirmation(int userConfirmation) {
            codes.add(userConfirmation);
        }
    }

    /** A screen whose configuration holds the given dim-timeout code; the next touch applies it. */
    private static BaseActivity startWithTimeoutCode(int code) {
        // Seeded before the screen starts, so the brightness it restores is 200, which gives
        // BRIGHT.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        BaseActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Written straight into the screen's configuration model; the touch on the next line is
        // what applies it.
        activity.configurationModel.setDimDisplayDurationIndex(code);
        activity.onUserInteraction();
        return activity;
    }

    private static float brightness(BaseActivity activity) {
        // screenBrightness is -1 while the window leaves brightness to the system, the value the
        // denied case expects.
        return activity.getWindow().getAttributes().screenBrightness;
    }

    private static void idle(Duration duration) {
        // Advances the main looper's clock and runs tasks that fall due, so delayed dim callbacks
        // fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
