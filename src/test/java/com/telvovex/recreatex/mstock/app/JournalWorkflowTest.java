/*
 * Robolectric tests of the inventory journal workflow in JournalActivity: listing, creating,
 * refusals, location filtering and closing. logIn runs before every test, configuring the StandIn
 * app, marking tutorials 222, 333 and 444 shown and logging in; loggedIn can then swap in another
 * employee to provoke refusals. Views are found by their shown text with a depth-first search over
 * a window laid out at 720 by 1280, then clicked through the nearest ancestor with a click
 * listener. listed, pick and openCount wait on the fragment in R.id.content before acting. counted
 * writes completed locations straight into Room, so the list and close tests start from known
 * states.
 */
package com.telvovex.recreatex.mstock.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.warehouse.TransferLine;
import app.warehouse.WarehouseFragment;

import com.datalogic.decode.BarcodeManager;
import com.google.gson.Gson;
import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.configuration.model.Credentials;
import com.telvovex.recreatex.mstock.configuration.model.CredentialsRequest;
import com.telvovex.recreatex.mstock.configuration.model.Employee;
import com.telvovex.recreatex.mstock.di.room.db.AppDatabase;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.activity.JournalActivity;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal_list.adapter.JournalItemViewAdapter;
import com.telvovex.recreatex.mstock.journal_list.fragment.JournalListFragment;
import com.telvovex.recreatex.mstock.location_list.adapter.WarehouseListAdapter;
import com.telvovex.recreatex.mstock.location_list.fragment.LocationListFragment;
import com.telvovex.recreatex.mstock.login.viewmodel.LoginViewModel;
import com.telvovex.recreatex.mstock.scan_articles.fragment.ScanningFragment;
import com.telvovex.recreatex.mstock.select_location.fragment.SelectLocationFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import listener.ListenerSource;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import storage.AppDatabaseFactory;

/** The journal workflow in JournalActivity, started as MainActivity starts it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JournalWorkflowTest {

    @Rule public StandIn standIn = new StandIn();

    @Before
    public void logIn() {
        standIn.configure();
        // Marking these tutorials shown keeps hint prompts, as seen in JournalServicesTest, from
        // appearing over the screens clicked here.
        for (int hint : new int[]{222, 333, 444}) new ListenerSource(StandIn.app()).setTutorialShown(hint);
        LoginViewModel login = new LoginViewModel(StandIn.app().loginRepository);
        login.authenticateUser(new CredentialsRequest().setCredentials(new Credentials().setUsername("anna.peeters").setPassword("Welcome-01")));
        StandIn.waitUntil(() -> login.getEmployee().getValue() != null);
        // Set once the login's employee is non-null; tests that need another employee replace it
        // with loggedIn.
        AppConfigHolder.getInstance().setEmployee(login.getEmployee().getValue());
    }

    /** An employee as the server describes them, still logged in while their rights are less. */
    private static void loggedIn(String id) {
        // Only id and allowToAddJournals come from the JSON; every other Employee field is left
        // unset by it.
        AppConfigHolder.getInstance().setEmployee(new Gson().fromJson("{\"id\": \"" + id + "\", \"allowToAddJournals\": true}", Employee.class));
    }

    private static JournalActivity open() {
        // The same JOURNAL_TYPE extra the home tile sends, with the inventory type's value.
        Intent intent = new Intent(StandIn.app(), JournalActivity.class).putExtra("JOURNAL_TYPE", Journal.JournalType.INVENTORY.getValue());
        return Robolectric.buildActivity(JournalActivity.class, intent).setup().get();
    }

    private static Fragment content(JournalActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /** The journals the list shows once loaded; wantEmpty waits for the empty list instead. */
    private static List<Journal> listed(JournalActivity activity, boolean wantEmpty) {
        // The XOR picks the case: with wantEmpty false it needs at least one item; with wantEmpty
        // true it needs zero items and the empty view shown, e.g. after a journal is closed.
        StandIn.waitUntil(() -> content(activity) instanceof JournalListFragment && content(activity).getView() != null
                && (list(content(activity), R.id.list).getAdapter().getItemCount() > 0 ^ wantEmpty)
                && (!wantEmpty || content(activity).getView().findViewById(R.id.empty).isShown()));
        return ((JournalItemViewAdapter) list(content(activity), R.id.list).getAdapter()).getItems();
    }

    private static Predicate<View> shows(String text) {
        // contentEquals compares the CharSequence itself, so styled text matches too; hidden views
        // never match.
        return v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText());
    }

    private static View find(View view, Predicate<View> wanted) {
        // Depth-first, pre-order: the view itself first, then each child subtree, returning the
        // first match or null.
        if (wanted.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) return found;
        }
        return null;
    }

    /** Lays the window out so lists have rows, then clicks the shown text (or its clickable parent). */
    private static void click(JournalActivity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // RecyclerView creates its rows only during layout, so without this exact measure and
        // layout a list would hold no text to find.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        View view = find(root, shows(text));
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void confirmDialog() {
        // Idling first lets a dialog posted by the preceding click be created before
        // getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits for the warehouse screen, picks the Cafeteria and then one of its locations. */
    private static void pick(JournalActivity activity, String location) {
        // Warehouses load asynchronously, so the first click waits for the Cafeteria row; the
        // location is then picked on the list that click brings up.
        StandIn.waitUntil(() -> content(activity) instanceof WarehouseFragment && find(content(activity).getView(), shows("Cafeteria")) != null);
        click(activity, "Cafeteria");
        click(activity, location);
    }

    /** A new inventory journal through the create dialog, at the Cafeteria's bar counter. */
    private static JournalActivity createCount() {
        JournalActivity activity = open();
        listed(activity, false);
        activity.findViewById(R.id.fab_add_journal).performClick();
        ShadowLooper.idleMainLooper();
        // The first EditText in the create dialog takes the description; the positive button moves
        // on to the warehouse picker.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText("Count by test");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pick(activity, "Bar counter");
        return activity;
    }

    @Test
    public void listsTheOpenJournalsOfTheType() {
        List<Journal> journals = listed(open(), false);
        // Only one inventory journal is open before any test creates one.
        assertEquals(1, journals.size());
        assertEquals("INV-2024-05", journals.get(0).getCode());
    }

    @Test
    public void createsAJournalForAChosenWarehouseAndLocation() {
        JournalActivity activity = createCount();
        StandIn.waitUntil(() -> content(activity) instanceof ScanningFragment);
        // A fresh JournalActivity rereads the list; the new journal is expected first, with a code
        // generated for it.
        List<Journal> journals = listed(open(), false);
        assertEquals(2, journals.size());
        assertEquals("Count by test", journals.get(0).getDescription());
        assertFalse(journals.get(0).getCode().isBlank());
    }

    @Test
    public void aRefusedJournalSaveShowsTheReasonAndStartsNoScan() {
        loggedIn("EMP-002");
        JournalActivity activity = createCount();
        StandIn.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Employee is blocked by admin.", ShadowToast.getTextOfLatestToast());
        // After the refusal the screen stays on location selection, so the same location can be
        // tapped again.
        assertTrue(content(activity) instanceof SelectLocationFragment);
        // The save is answered, so the progress bar is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_view).getVisibility());
        assertEquals(1, listed(open(), false).size());
    }

    @Test
    public void aSaveRetriedAfterARefusalOpensTheScanOnce() {
        loggedIn("EMP-002");
        JournalActivity activity = createCount();
        StandIn.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        loggedIn("EMP-001");
        // Switching to EMP-001 and tapping the bar counter again retries the save on the same
        // screen.
        click(activity, "Bar counter");
        StandIn.waitUntil(() -> content(activity) instanceof ScanningFragment);
        ShadowLooper.idleMainLooper();
        // The journal list, then the scan: the refused save's observer opened nothing more.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** Stores a location of JRN-1001 as counted by the employee, as the scan summary does. */
    private static void counted(String locationId, String employeeId) {
        AppDatabase db = AppDatabaseFactory.provideAppDatabase(StandIn.app());
        app.journal.Journal location = new app.journal.Journal();
        location.setId(locationId);
        location.setJournalId("JRN-1001");
        location.setEmployeeId(employeeId);
        // columnId joins employee, journal and location: "EMP-001" + "JRN-1001" + "LOC-21" gives
        // "EMP-001JRN-1001LOC-21", so the value differs per employee for the same location.
        location.setColumnId(employeeId + "JRN-1001" + locationId);
        location.setIsSelected(true);
        db.locationDao().saveLocation(location);
        db.close();
    }

    /** The location codes the location list shows (its adapter's filtered sections). */
    private static List<String> shownLocations(Fragment fragment) {
        List<String> codes = new ArrayList<>();
        // Flattens the adapter's sections in order: each element is cast to TransferLine and its
        // locations' codes are appended.
        for (Object warehouse : ((WarehouseListAdapter) list(fragment, R.id.listView).getAdapter()).getData()) {
            for (app.journal.Journal location : ((TransferLine) warehouse).getLocations()) codes.add(location.getCode());
        }
        return codes;
    }

    /** Opens the cafeteria count (JRN-1001) from the list and waits for its locations. */
    private static LocationListFragment openCount() {
        JournalActivity activity = open();
        listed(activity, false);
        // Tapping the journal's code opens it; the wait then needs a non-empty location list, not
        // just the fragment.
        click(activity, "INV-2024-05");
        StandIn.waitUntil(() -> content(activity) instanceof LocationListFragment && !shownLocations(content(activity)).isEmpty());
        return (LocationListFragment) content(activity);
    }

    private static void waitForLocations(Fragment fragment, String... codes) {
        // With no codes, List.of gives an empty list, so the call waits for nothing to be shown.
        StandIn.waitUntil(() -> shownLocations(fragment).equals(List.of(codes)));
    }

    @Test
    public void locationListFiltersByTheEmployeesStatusAndSearchesByCode() {
        counted("LOC-21", "EMP-001");
        // LOC-21 is counted by the logged-in EMP-001 and LOC-22 only by EMP-003, so for EMP-001
        // one location is expected completed and one open.
        counted("LOC-22", "EMP-003");
        LocationListFragment fragment = openCount();
        View view = fragment.getView();
        ToggleButton open = view.findViewById(R.id.toggle_open), completed = view.findViewById(R.id.toggle_completed);
        assertEquals("Open (1)", open.getText().toString());
        assertEquals("Completed (1)", completed.getText().toString());

        // Completed alone shows BAR-1, open alone shows BAR-S, and tapping open again clears the
        // filter to show both.
        completed.performClick();
        waitForLocations(fragment, "BAR-1");
        open.performClick();
        waitForLocations(fragment, "BAR-S");
        open.performClick();
        waitForLocations(fragment, "BAR-1", "BAR-S");

        ((EditText) view.findViewById(R.id.edtLocation)).setText("r-s");
        waitForLocations(fragment, "BAR-S");
        ((EditText) view.findViewById(R.id.edtLocation)).setText("KIOSK");
        waitForLocations(fragment);
        assertTrue(view.findViewById(R.id.empty).isShown());
    }

    /** Adds a location to the count, taps the bar counter it already holds and closes the refusal. */
    private static JournalActivity refusedHeldLocation() {
        LocationListFragment fragment = openCount();
        JournalActivity activity = (JournalActivity) fragment.requireActivity();
        // The bar counter is already in the count, so picking it must raise a refusal dialog,
        // which confirmDialog then closes.
        fragment.getView().findViewById(R.id.fab_addLocation).performClick();
        pick(activity, "Bar counter");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirmDialog();
        return activity;
    }

    @Test
    public void addsALocationToAnOpenJournalButNotOneItHolds() {
        JournalActivity activity = refusedHeldLocation();
        // Pool kiosk is not held, so picking it after the refusal opens the scan.
        click(activity, "Pool kiosk");
        StandIn.waitUntil(() -> content(activity) instanceof ScanningFragment);
    }

    @Test
    public void aLocationScannedAfterARefusedTapIsTheOneOpened() {
        JournalActivity activity = refusedHeldLocation();
        // A scanned code instead of a tap must open that location's scan, not the refused one.
        BarcodeManager.simulateRead("KIOSK");
        StandIn.waitUntil(() -> content(activity) instanceof ScanningFragment);
        assertEquals("KIOSK", ((ScanningFragment) content(activity)).getLocation().getCode());
    }

    /** With every location counted, the close button sends FinalizeJournal once the dialog is confirmed. */
    private static void closeCount(String employeeId) {
        // Counting both locations for the employee is what makes the close button shown.
        counted("LOC-21", employeeId);
        counted("LOC-22", employeeId);
        View close = openCount().getView().findViewById(R.id.btn_closeJournal);
        assertTrue(close.isShown());
        close.performClick();
        confirmDialog();
    }

    private static void assertStored(String employeeId, int lines, int completed) {
        AppDatabase db = AppDatabaseFactory.provideAppDatabase(StandIn.app());
        // Pending journal lines and completed locations of JRN-1001 for that employee.
        assertEquals(lines, db.journalLineDao().getPendingJournalLines("JRN-1001", employeeId).size());
        assertEquals(completed, db.locationDao().countByStatus(true, "JRN-1001", employeeId));
        db.close();
    }

    @Test
    public void closingAJournalCompletesItAndRemovesItsLocalRows() {
        closeCount("EMP-001");
        // Waits for the success dialog, then expects no local lines, no completed locations and no
        // open inventory journal.
        StandIn.waitUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shows("The journal is closed.")) != null);
        assertStored("EMP-001", 0, 0);
        listed(open(), true);
    }

    @Test
    public void aCloseRefusedForAnEmployeeWithoutTheRightLeavesTheJournalOpen() {
        loggedIn("EMP-003");
        closeCount("EMP-003");
        StandIn.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Employee EMP-003 lacks the right allowToCloseJournals", ShadowToast.getTextOfLatestToast());
        // The refused close keeps all three lines and both completed locations, and the journal
        // stays listed.
        assertStored("EMP-003", 3, 2);
        assertEquals("INV-2024-05", listed(open(), false).get(0).getCode());
    }
}
