/*
 * Drives the login screen end to end under Robolectric. Each test starts AuthActivity after
 * StandIn has pointed the app's configuration at the local BackendServer, types credentials into
 * the views, clicks login and then polls the main looper until the outcome appears. Outcomes are
 * read from Robolectric shadows (the next started activity, the latest toast, fragments by tag)
 * and from the process-wide AppConfigHolder employee. openLogin clears that employee first, so a
 * test that expects none held sees only what its own login did.
 */
package com.telvovex.recreatex.mstock.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.update.ForceUpdateFragment;
import app.user.JournalStore;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.login.activity.AuthActivity;
import com.telvovex.recreatex.mstock.login.fragment.LoginFragment;
import com.telvovex.recreatex.mstock.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The login screen (AuthActivity with a configuration) against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    /**
     * JUnit runs this rule's before ahead of openLogin, so the server is already listening when
     * configure reads its port.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Kept so tests can recreate the activity or walk its lifecycle; after recreate, activity must
     * be read from it again.
     */
    private ActivityController<AuthActivity> controller;
    private AuthActivity activity;

    @Before
    public void openLogin() {
        standIn.configure();
        // The holder is static and survives from one test to the next; without this reset the
        // refused-login and forced-update checks could see an earlier test's employee.
        AppConfigHolder.getInstance().setEmployee(null);
        // setup runs create, start and resume, so the login fragment is already attached to
        // R.id.content when the check below runs.
        controller = Robolectric.buildActivity(AuthActivity.class).setup();
        activity = controller.get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LoginFragment);
    }

    @Test
    public void loginOpensMainWithTheEmployeeHeld() {
        login("anna.peeters", "Welcome-01");
        // The login answer arrives asynchronously; peek leaves the queued intent in place so
        // assertMainStarted can still consume it.
        StandIn.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertMainStarted();
        // A successful login also stores the user through userDao, the same table the
        // return-to-foreground test seeds by hand.
        assertEquals("anna.peeters", StandIn.app().userDao.getUser().getUsername());
    }

    @Test
    public void aServiceVersionThisBuildDoesNotListForcesTheUpdateAndTheUserStays() {
        // A service version this build does not list must make login open the force_update
        // fragment instead of the main screen.
        StandIn.app().configurationModel.setRcxVersion("4.13.0");
        login("anna.peeters", "Welcome-01");
        StandIn.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("force_update") != null);
        View screen = ((ForceUpdateFragment) activity.getSupportFragmentManager().findFragmentByTag("force_update")).requireView();
        // The version reported by the server is passed into the string resource as its format
        // argument, so the text must contain "4.13.0".
        assertEquals(activity.getString(R.string.update_dialog_message, "4.13.0"), ((TextView) screen.findViewById(R.id.thirdText)).getText().toString());
        // fourthText acts as the dialog's OK button; the fragment is removed on a later looper
        // pass, hence the idle before the checks.
        screen.findViewById(R.id.fourthText).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("force_update"));
        // No started activity and no held employee: after a refused update the user stays on the
        // login screen.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertNull(AppConfigHolder.getInstance().getEmployee());
    }

    @Test
    public void afterARotationOkStillClosesTheForcedUpdate() {
        StandIn.app().configurationModel.setRcxVersion("4.13.0");
        login("anna.peeters", "Welcome-01");
        StandIn.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("force_update") != null);
        // recreate destroys and rebuilds the activity as a configuration change does, so the old
        // reference is stale and the restored fragment needs a looper pass before it has a view.
        controller.recreate();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
        ((ForceUpdateFragment) activity.getSupportFragmentManager().findFragmentByTag("force_update")).requireView().findViewById(R.id.fourthText).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("force_update"));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void refusedLoginsShowTheirReasonAndHoldNoEmployee() {
        // Each refusal shows its own toast: a wrong password, an account that must change its
        // password, and a blocked account whose text is checked as a literal rather than a
        // resource.
        login("anna.peeters", "wrong");
        assertToast(activity.getString(R.string.invalid_credentials));
        login("lisa.maes", "Temp-03");
        assertToast(activity.getString(R.string.change_password));
        login("tom.claes", "Stock-02");
        assertToast("Employee is blocked by admin.");
        // None of the three refusals may leave an employee held or start another screen.
        assertNull(AppConfigHolder.getInstance().getEmployee());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // The button must be clickable again and the spinner gone, otherwise the user could not
        // try a second time.
        assertTrue(activity.findViewById(R.id.btnLogin).isClickable());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void offlineLoginOffersRetryThatLogsInOnceOnline() {
        // Removing the internet capability makes the app treat the device as offline, so login
        // ends in the request-failed snackbar.
        StandIn.online(false);
        login("anna.peeters", "Welcome-01");
        StandIn.waitUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.snackbar_request_failed), text.getText().toString());
        // Going back online before clicking the snackbar action lets the retry reach the back end
        // and succeed.
        StandIn.online(true);
        ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_action)).performClick();
        StandIn.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertMainStarted();
    }

    @Test
    public void storedUserThatNowFailsIsSentToLoginOnReturnToForeground() {
        // A saved user whose password the back end does not accept.
        JournalStore user = new JournalStore();
        user.setUsername("anna.peeters");
        user.setPassword("an-old-password");
        StandIn.app().userDao.saveUser(user);
        // The app's observer watches the process; here this one screen is the whole process.
        activity.getLifecycle().addObserver(StandIn.app().lifecycleObserver);
        // Stopping and restarting the screen fires the observer's return-to-foreground handling,
        // which checks the stored user and finishes this screen.
        controller.pause().stop().restart().start().resume();
        StandIn.waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // New-task plus clear-task drops every screen in the task, so back cannot lead past the
        // new login screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    private void login(String user, String password) {
        // Cleared first, so a toast from an earlier attempt cannot satisfy assertToast for this
        // one.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.edtUserName)).setText(user);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        // One pass runs the work the click posted; the network answer itself still needs a
        // waitUntil.
        ShadowLooper.idleMainLooper();
    }

    private static void assertToast(String text) {
        StandIn.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private void assertMainStarted() {
        // Unlike the peek used while waiting, this consumes the queued intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The employee id comes from the back end's answer for this account.
        assertEquals("EMP-001", AppConfigHolder.getInstance().getEmployee().getId());
    }
}
