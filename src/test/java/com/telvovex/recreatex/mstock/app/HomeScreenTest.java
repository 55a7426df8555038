/*
 * Robolectric tests that run MainActivity after a real login and check the home tiles and the
 * drawer's settings, help and logout. openHome configures the StandIn app, authenticates through
 * LoginViewModel, stores the employee in AppConfigHolder and only then builds the activity,
 * waiting for JournalFragment. Every other helper reads the controller and home fields that
 * openHome sets, so it must run first. The acting helpers idle the main looper afterwards so
 * posted work has run before a test asserts, and stored reads settings back through configDao to
 * check what was saved, not only what is shown.
 */
package com.telvovex.recreatex.mstock.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.configuration.model.Credentials;
import com.telvovex.recreatex.mstock.configuration.model.CredentialsRequest;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.activity.JournalActivity;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.login.activity.AuthActivity;
import com.telvovex.recreatex.mstock.login.viewmodel.LoginViewModel;
import com.telvovex.recreatex.mstock.main.activity.MainActivity;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.journal.ui.JournalFragment;
import listener.ListenerSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The home screen and its drawer, with a configured app and anna.peeters logged in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Rule public StandIn standIn = new StandIn();

    /**
     * Kept so rotate can recreate the same activity; home is reread after every recreate because
     * the old instance is destroyed.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    private void openHome() {
        standIn.configure();
        LoginViewModel login = new LoginViewModel(StandIn.app().loginRepository);
        login.authenticateUser(new CredentialsRequest().setCredentials(
                new Credentials().setUsername("anna.peeters").setPassword("Welcome-01")));
        // authenticateUser delivers the employee through LiveData, so waiting for a non-null value
        // keeps the next line from storing null.
        StandIn.waitUntil(() -> login.getEmployee().getValue() != null);
        AppConfigHolder.getInstance().setEmployee(login.getEmployee().getValue());
        // Tutorial 111 is recorded as shown before the activity exists; JournalServicesTest shows
        // that an unrecorded tutorial id leads to a prompt view over its screen.
        new ListenerSource(StandIn.app()).setTutorialShown(111);
        // setup() takes the activity to resumed, but the journal fragment appears later, hence the
        // wait before any helper reads the tiles.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        StandIn.waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof JournalFragment);
    }

    /** The tile counts the home screen shows: inventory, transfer, purchase, mutation. */
    private String counts() {
        RecyclerView tiles = home.findViewById(R.id.rv_journals);
        // Reads the first four attached rows in adapter order, so at least four tiles must be laid
        // out; the joined result, e.g. "1,1,0,1", lets one assertEquals check every count.
        String[] counts = new String[4];
        for (int i = 0; i < 4; i++) {
            counts[i] = ((TextView) tiles.getChildAt(i).findViewById(R.id.journalCount)).getText().toString();
        }
        return String.join(",", counts);
    }

    private void rotate() {
        // recreate() mimics a configuration change such as a rotation; it builds a new
        // MainActivity, so home must be fetched again.
        controller.recreate();
        home = controller.get();
        ShadowLooper.idleMainLooper();
    }

    private void drawer(int item) {
        NavigationView navigation = home.findViewById(R.id.navigation_view);
        // performIdentifierAction runs the item's selection as a tap would, without the drawer
        // having to be opened.
        navigation.getMenu().performIdentifierAction(item, 0);
        ShadowLooper.idleMainLooper();
    }

    private void settings(int row) {
        drawer(R.id.nav_settings);
        home.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    private AppConfiguration stored() {
        // configDao is read rather than the in-memory model, so an assertion fails if a choice is
        // shown but never saved.
        return StandIn.app().configDao.getConfig();
    }

    private void pick(int list, int position) {
        ListView options = home.findViewById(list);
        // position doubles as the row id; getChildAt needs the row laid out, so only positions
        // already on screen can be picked.
        options.performItemClick(options.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * button is a DialogInterface.BUTTON_* constant; the latest dialog must be an androidx
     * AlertDialog or the cast fails.
     */
    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeShowsOpenJournalCountsPerTypeAndATileOpensItsJournals() {
        openHome();
        // inventory, transfer, purchase (JRN-1004 is closed), mutation
        assertEquals("1,1,0,1", counts());
        assertEquals(View.GONE, home.findViewById(R.id.loadingView).getVisibility());

        ((RecyclerView) home.findViewById(R.id.rv_journals)).getChildAt(0).performClick();
        Intent journals = shadowOf(home).getNextStartedActivity();
        assertEquals(JournalActivity.class.getName(), journals.getComponent().getClassName());
        assertEquals(Journal.JournalType.INVENTORY.getValue(), journals.getIntExtra("JOURNAL_TYPE", -1));
    }

    @Test
    public void homeAndTheAppTourSurviveARotation() {
        openHome();
        rotate();
        // The recreated activity adds its JournalFragment afresh, so each rotation is followed by
        // the same wait as in openHome.
        StandIn.waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof JournalFragment);
        assertEquals("1,1,0,1", counts());
        drawer(R.id.nav_app_tour);
        rotate();
        StandIn.waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof JournalFragment);
    }

    @Test
    public void anInterruptedPermissionRequestLeavesTracingOff() {
        openHome();
        drawer(R.id.nav_settings);
        CheckBox tracing = home.findViewById(R.id.cb_app_tracing);
        tracing.performClick();
        // The result is delivered by hand with an empty grant array, which Android sends when a
        // permission request is interrupted; tracing must then stay unchecked and unsaved.
        home.getSupportFragmentManager().findFragmentById(R.id.content).onRequestPermissionsResult(101,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[0]);
        ShadowLooper.idleMainLooper();
        assertFalse(tracing.isChecked());
        assertEquals(0, stored().getEnableTracing());
    }

    @Test
    public void eachToggleIsSavedThroughConfigDaoAndShownAgain() {
        // Granted up front, so here the tracing click leads to a confirmation dialog rather than
        // the permission request of the test above.
        shadowOf(StandIn.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openHome();
        drawer(R.id.nav_settings);
        CheckBox tracing = home.findViewById(R.id.cb_app_tracing);
        tracing.performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(tracing.isChecked());
        assertEquals(0, stored().getEnableTracing());

        // sound, vibration and the alphanumeric keyboard start on, tracing off
        for (int box : new int[]{R.id.cb_sound, R.id.cb_vibrate, R.id.cb_alpha_num_keyboard, R.id.cb_app_tracing}) {
            home.findViewById(box).performClick();
        }
        answer(DialogInterface.BUTTON_POSITIVE);
        // AppConfiguration.unlimitedLicense pins the keyboard column (licenseLevel) to 1
        AppConfiguration config = stored();
        // Traced: sound and vibration go from 1 to 0 and tracing from 0 to 1, while licenseLevel
        // stays 1 even though its box was clicked.
        assertEquals("0,0,1,1", config.getEnableSound() + "," + config.getEnableVibration() + "," + config.getLicenseLevel() + "," + config.getEnableTracing());

        // Reopening settings rebinds the boxes, so their states must now match what was saved.
        drawer(R.id.nav_settings);
        assertFalse(((CheckBox) home.findViewById(R.id.cb_sound)).isChecked());
        assertTrue(((CheckBox) home.findViewById(R.id.cb_alpha_num_keyboard)).isChecked());
        assertTrue(((CheckBox) home.findViewById(R.id.cb_app_tracing)).isChecked());
    }

    @Test
    public void languageChoiceIsSavedAndApplied() {
        openHome();
        settings(R.id.section_language_settings);
        // Position 1 of the language list is expected to be Dutch: stored as "nl" and applied as
        // locale nl-NL.
        pick(R.id.list_language_options, 1);
        assertEquals("nl", stored().getSelectedLanguage());
        assertEquals(new Locale("nl", "NL"), home.getResources().getConfiguration().getLocales().get(0));
        assertEquals(home.getString(R.string.language_dutch), ((TextView) home.findViewById(R.id.txt_lang)).getText().toString());
    }

    @Test
    public void choosingDeutschShowsTheSettingsAndTheDrawerInGerman() {
        openHome();
        settings(R.id.section_language_settings);
        // Position 3 is expected to be German; the settings title and the drawer menu must both be
        // relabelled at once.
        pick(R.id.list_language_options, 3);
        assertEquals("Sprache", ((TextView) home.findViewById(R.id.section_language_settings)).getText().toString());
        NavigationView navigation = home.findViewById(R.id.navigation_view);
        assertEquals("Einstellungen", navigation.getMenu().findItem(R.id.nav_settings).getTitle().toString());
    }

    @Test
    public void thirtyMinuteDimTimeoutIsSavedAndDimsAfter1800Seconds() {
        AppOpsManager appOps = StandIn.app().getSystemService(AppOpsManager.class);
        // Allows write-settings for this app and sets system brightness to 255 before the activity
        // starts, so the dimming path has both the access and a bright screen.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), StandIn.app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        Settings.System.putInt(StandIn.app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        openHome();
        settings(R.id.section_dim_display);
        pick(R.id.list_timeout_options, 6);
        assertEquals(6, stored().getDimDisplayDurationIndex());

        // A touch restarts the idle timer; then 1799 seconds keep brightness at 1f and one more
        // second brings it to 0f, pinning the limit at exactly 1800 seconds.
        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(1799, TimeUnit.SECONDS);
        assertEquals(1f, home.getWindow().getAttributes().screenBrightness, 0f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, home.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void helpLoadsTheManualOfTheLanguageWithProgressWhileLoading() {
        StandIn.app().configurationModel.setSelectedLanguage("fr");
        openHome();
        drawer(R.id.nav_help);
        WebView web = home.findViewById(R.id.webView);
        StandIn.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/manual_fr.html", shadowOf(web).getLastLoadedUrl());
        View loading = home.findViewById(R.id.loadingView);
        // Robolectric's WebView loads nothing, so the client's start and finish callbacks are
        // invoked by hand to show the loading view appearing and going.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void logoutReturnsToLogin() {
        openHome();
        drawer(R.id.nav_logout);
        // Logout asks for confirmation first; only the positive answer starts AuthActivity and
        // finishes home.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(AuthActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
