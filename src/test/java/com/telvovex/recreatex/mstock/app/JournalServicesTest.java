/*
 * Robolectric tests of two services the journal screen uses, both run after logIn. logIn
 * configures the StandIn app, authenticates through LoginViewModel, copies the employee into
 * AppConfigHolder through an observer and marks tutorial 222 shown. One test opens the inventory
 * journals twice and checks, through ListenerSource and promptShown, that the hint appears only on
 * the first visit. The other opens a journal row, waits for its lines to reach the Room database,
 * then checks the count in MainActivity's drawer and the configuration reloaded by SplashActivity.
 */
package com.telvovex.recreatex.mstock.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.configuration.model.Credentials;
import com.telvovex.recreatex.mstock.configuration.model.CredentialsRequest;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.activity.JournalActivity;
import com.telvovex.recreatex.mstock.login.viewmodel.LoginViewModel;
import com.telvovex.recreatex.mstock.main.activity.MainActivity;
import com.telvovex.recreatex.mstock.splash.activity.SplashActivity;

import app.dao.JournalLineDao;

import listener.ListenerSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import storage.AppDatabaseFactory;

/** Services the journal screen leans on: hints shown once, and the store of the opened journal. */
@RunWith(RobolectricTestRunner.class)
public class JournalServicesTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void addJournalHintIsShownOnlyOnce() {
        ListenerSource hints = logIn();
        JournalActivity first = openInventoryJournals();
        assertTrue(promptShown(first));
        // The first visit records tutorial 333 as shown, which is why the second visit shows
        // neither prompt nor hint.
        assertTrue(hints.isTutorialShown(333));
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_hint).getVisibility());

        JournalActivity second = openInventoryJournals();
        assertFalse(promptShown(second));
        assertEquals(View.GONE, second.findViewById(R.id.layout_hint).getVisibility());
    }

    @Test
    public void openedJournalIsSummedUpInTheDrawerAndRestoredAtSplash() {
        ListenerSource hints = logIn();
        // 333 and 444 are marked so no hint is pending when the row is clicked.
        hints.setTutorialShown(333);
        hints.setTutorialShown(444);
        RecyclerView list = openInventoryJournals().findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        JournalLineDao lines = AppDatabaseFactory.provideAppDatabase(StandIn.app()).journalLineDao();
        // Opening the row stores its lines asynchronously; three pending lines for JRN-1001 and
        // EMP-001 is the state the drawer is then checked against.
        StandIn.waitUntil(() -> lines.getPendingJournalLines("JRN-1001", "EMP-001").size() == 3);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView subtitle = main.findViewById(R.id.nav_subtitle);
        // The subtitle is the formatted string with the count 3 taken from those stored lines.
        assertEquals(main.getString(R.string.home_drawer_subtitle, 3), subtitle.getText().toString());

        shadowOf(StandIn.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, StandIn.app().configurationModel.getId());
    }

    /** anna.peeters logs in through the app's login view model; the journal-row tutorial is done. */
    private ListenerSource logIn() {
        standIn.configure();
        LoginViewModel login = new LoginViewModel(StandIn.app().loginRepository);
        // observeForever has no lifecycle owner, so every employee value reaches AppConfigHolder
        // for the rest of the test; the wait below therefore confirms the observer ran.
        login.getEmployee().observeForever(AppConfigHolder.getInstance()::setEmployee);
        login.authenticateUser(new CredentialsRequest().setCredentials(
                new Credentials().setUsername("anna.peeters").setPassword("Welcome-01")));
        StandIn.waitUntil(() -> AppConfigHolder.getInstance().getEmployee() != null);
        ListenerSource hints = new ListenerSource(StandIn.app());
        hints.setTutorialShown(222);
        return hints;
    }

    private static JournalActivity openInventoryJournals() {
        Intent intent = new Intent(StandIn.app(), JournalActivity.class).putExtra("JOURNAL_TYPE", 3);
        JournalActivity activity = Robolectric.buildActivity(JournalActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Waits for row 0 to be bound, so callers can click or read it at once.
        StandIn.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    private static boolean promptShown(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only direct children of the decor view are checked, matched by a class name ending in
        // PromptView rather than by type.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getClass().getName().endsWith("PromptView")) return true;
        }
        return false;
    }
}
