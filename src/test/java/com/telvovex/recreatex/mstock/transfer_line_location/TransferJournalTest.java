/*
 * Robolectric tests of the transfer journal JRN-1002 in JournalActivity, talking to the HTTP
 * server at standIn.url(). openList logs in through LoginViewModel, stores the two source
 * locations as selected in Room and starts the activity on the transfer list. openJournal,
 * openNewJournal and openPutAway build on it to reach the location list, the warehouse screen or
 * the put-away list. Each test then drives the UI with clicks and simulated barcode reads, and
 * checks both the local Room lines and the server's copy, which call reads back over HTTP. texts,
 * find and click walk the view tree, and @After tears down the activity and the database.
 */
package com.telvovex.recreatex.mstock.transfer_line_location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.datalogic.decode.BarcodeManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.app.StandIn;
import com.telvovex.recreatex.mstock.configuration.model.Credentials;
import com.telvovex.recreatex.mstock.configuration.model.CredentialsRequest;
import com.telvovex.recreatex.mstock.configuration.model.Employee;
import com.telvovex.recreatex.mstock.di.room.db.AppDatabase;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.activity.JournalActivity;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;
import com.telvovex.recreatex.mstock.location_list.fragment.LocationListFragment;
import com.telvovex.recreatex.mstock.login.activity.AuthActivity;
import com.telvovex.recreatex.mstock.login.viewmodel.LoginViewModel;
import com.telvovex.recreatex.mstock.select_location.fragment.SelectLocationDialogFragment;
import com.telvovex.recreatex.mstock.select_location.fragment.SelectLocationFragment;
import com.telvovex.recreatex.mstock.transfer_info.fragment.TransferDetailFragment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.warehouse.WarehouseFragment;
import listener.ListenerSource;
import storage.AppDatabaseFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The stand-in's transfer journal JRN-1002 (A-02 and B-01 of the main storeroom into KIOSK of the
 * cafeteria), its stock out done on this device, opened by anna.peeters in JournalActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferJournalTest {
    @Rule public StandIn standIn = new StandIn();

    private ActivityController<JournalActivity> controller;
    private JournalActivity activity;
    private AppDatabase db;

    @After
    public void close() {
        // Both checks are needed because a test that fails before openList leaves controller and
        // db unset.
        if (controller != null) controller.pause().stop().destroy();
        if (db != null) db.close();
    }

    @Test
    public void detailTabsShowTheJournalWarehousesOutAndTheTargetLocationsIn() {
        openJournal();
        // The transfer menu item opens TransferDetailFragment, whose ViewPager holds a stock-out
        // page (index 0) and a stock-in page (index 1).
        shadowOf(activity).clickMenuItem(R.id.action_transfer);
        StandIn.waitUntil(() -> content() instanceof TransferDetailFragment);
        ViewPager pager = content().requireView().findViewById(R.id.pager);
        assertEquals("Stock out", pager.getAdapter().getPageTitle(0));
        assertEquals("Stock in", pager.getAdapter().getPageTitle(1));
        List<Fragment> pages = content().getChildFragmentManager().getFragments();
        // The test waits for KIOSK on the stock-in page before reading both pages, since that
        // page's content is not there at once.
        StandIn.waitUntil(() -> texts(pages.get(1).requireView()).contains("KIOSK"));
        List<String> out = texts(pages.get(0).requireView()), in = texts(pages.get(1).requireView());
        // The assertion messages carry the text lists, so a failure shows what each page held.
        assertTrue(out.toString(), out.containsAll(List.of("Main storeroom", "A-02", "B-01")) && !out.contains("KIOSK"));
        assertTrue(in.toString(), in.containsAll(List.of("BAR-1", "BAR-S", "KIOSK")) && !in.contains("A-02"));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void scanningALocationTransfersAllItsLines() {
        openPutAway();
        BarcodeManager.simulateRead("KIOSK");
        // One KIOSK scan marks every pending local line placed at once. The server side is checked
        // only after the prepared toast.
        for (JournalLine line : localLines()) assertTrue(line.getId(), line.isItemPlaced());
        waitForToast(activity.getString(R.string.message_locationprepared));
        for (String id : new String[]{"LIN-5011", "LIN-5012"}) {
            // After the KIOSK scan, both lines carry LOC-23 as their location on the server and
            // are flagged itemPlaced.
            assertEquals("LOC-23", serverLine(id).get("warehouseLocationId").getAsString());
            assertTrue(serverLine(id).get("itemPlaced").getAsBoolean());
        }
        // A second scan of the same location is answered with the already-placed toast instead of
        // another transfer.
        BarcodeManager.simulateRead("KIOSK");
        assertEquals(activity.getString(R.string.message_locationalreadyplaced), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanningALineQrTransfersThatLineOnlyOnceTheServerAnswers() {
        openPutAway();
        // transfers counts location_lines_transferred events, so before is this test's baseline.
        int before = transfers();
        BarcodeManager.simulateRead("LIN-5011");
        // The wait ends only when one more event exists, i.e. after LIN-5011 has been handled.
        StandIn.waitUntil(() -> transfers() == before + 1);
        assertTrue(serverLine("LIN-5011").get("itemPlaced").getAsBoolean());
        // The second line is untouched: it is still at LOC-13 on the server and not placed
        // locally.
        assertEquals("LOC-13", serverLine("LIN-5012").get("warehouseLocationId").getAsString());
        assertFalse(localLine("LIN-5012").isItemPlaced());

        // The answer to the first line is no answer to the second
        BarcodeManager.simulateRead("LIN-5012");
        // Right after the second scan, the count may be before + 1 (answer pending) or before + 2.
        // The second value is accepted only if the server already shows LIN-5012 placed, so an
        // event never comes ahead of the server's answer for its own line.
        int counted = transfers();
        JsonElement placed = serverLine("LIN-5012").get("itemPlaced");
        assertTrue("counted " + (counted - before), counted == before + 1 || counted == before + 2 && placed != null && placed.getAsBoolean());
        waitForToast(activity.getString(R.string.message_locationprepared));
        // Once the toast shows there are exactly two events, one per line; the answer for LIN-5011
        // added none for LIN-5012.
        assertEquals(before + 2, transfers());
        assertEquals("LOC-23", serverLine("LIN-5012").get("warehouseLocationId").getAsString());
    }

    @Test
    public void aLineWithoutDestinationIsPutAwayWhereThePickerSays() {
        // A line for ART-005 at LOC-13 with quantity 3 and no destination is added on the server
        // before the put-away list loads, so the list shows the default-destination message.
        call("SaveJournalLines", "\"JournalLines\":[{\"itemId\":\"ART-005\",\"warehouseLocationId\":\"LOC-13\",\"quantity\":3}]");
        Fragment putAway = openPutAway();
        assertTrue(texts(putAway.requireView()).contains(activity.getString(R.string.message_defaultdestination)));
        // Scanning that article's barcode opens SelectLocationDialogFragment in the put-away
        // fragment's child manager, where it is looked up by its class-name tag.
        BarcodeManager.simulateRead("5401234000050");
        String tag = SelectLocationDialogFragment.class.getName();
        StandIn.waitUntil(() -> putAway.getChildFragmentManager().findFragmentByTag(tag) != null);
        // Choosing BAR-S in the dialog gives the line LOC-22 as destination, both locally and on
        // the server, and marks it placed.
        click(((DialogFragment) putAway.getChildFragmentManager().findFragmentByTag(tag)).requireView(), "BAR-S");
        waitForToast(activity.getString(R.string.message_locationprepared));
        // The line is found by item id, since the test does not know the line id the server gave
        // it.
        JournalLine line = localLines().stream().filter(l -> "ART-005".equals(l.getItemId())).findFirst().get();
        assertEquals("LOC-22", line.getDestinationWarehouseLocationId());
        assertEquals("LOC-22", serverLine(line.getId()).get("warehouseLocationId").getAsString());
        assertTrue(serverLine(line.getId()).get("itemPlaced").getAsBoolean());
    }

    @Test
    public void closingTheTransferJournalFinalizesIt() {
        openPutAway();
        // Closing asks for confirmation first; only the positive button starts the close.
        activity.findViewById(R.id.btnCloseJournal).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The pending local lines disappear once the close finishes; the server journal then
        // reports status 1.
        StandIn.waitUntil(() -> localLines().isEmpty());
        assertEquals(1, serverJournal().get("status").getAsInt());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.message_journal_completed_successfully)));
    }

    @Test
    public void aRefusedLineShowsTheServerMessageAndCanBeScannedAgain() {
        openPutAway();
        // Finalizing JRN-1002 on the server behind the app's back makes every later line save be
        // refused with the server's message.
        call("FinalizeJournal", "\"EmployeeId\":\"EMP-001\"");
        BarcodeManager.simulateRead("LIN-5011");
        waitForToast("Journal JRN-1002 is closed");
        // A refused line stays unplaced locally, so the same scan is sent and refused again.
        // ShadowToast.reset clears the first toast, so the second wait cannot pass on the old one.
        assertFalse(localLine("LIN-5011").isItemPlaced());
        ShadowToast.reset();
        BarcodeManager.simulateRead("LIN-5011");
        waitForToast("Journal JRN-1002 is closed");
    }

    @Test
    public void aTransferWithoutNetworkIsOfferedAgain() {
        openPutAway();
        // With the network off the transfer fails and a snackbar action offers a retry. The action
        // is pressed only after the network is back.
        StandIn.online(false);
        BarcodeManager.simulateRead("LIN-5011");
        StandIn.waitUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        StandIn.online(true);
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The wait ends when the server's copy of LIN-5011 carries itemPlaced, which only the
        // retried transfer can have set.
        StandIn.waitUntil(() -> serverLine("LIN-5011").has("itemPlaced"));
        assertEquals("LOC-23", serverLine("LIN-5011").get("warehouseLocationId").getAsString());
    }

    @Test
    public void aNewTransferJournalGoesOnToTheLocationsAndBackToTheWarehouses() {
        openNewJournal();
        // The warehouses are in, so the progress bar is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_view).getVisibility());
        // Picking the source warehouse, then the target, and saving must lead to
        // SelectLocationFragment with a local Warehouse row for CAFE and EMP-001.
        click(content().requireView(), "Main storeroom");
        click(content().requireView(), "Cafeteria");
        shadowOf(activity).clickMenuItem(R.id.menu_save_form);
        StandIn.waitUntil(() -> content() instanceof SelectLocationFragment);
        try (Cursor stored = db.query("SELECT journalId FROM Warehouse WHERE code = ? AND empId = ?", new Object[]{"CAFE", "EMP-001"})) {
            assertTrue(stored.moveToFirst());
        }
        // The location choice keeps one receiver for the Newland scanner however often it resumes.
        long receivers = newlandReceivers();
        controller.pause().resume().pause().resume();
        assertEquals(receivers, newlandReceivers());
        // Going back from the location choice must land on WarehouseFragment, still showing
        // Cafeteria.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(content() instanceof WarehouseFragment);
        assertTrue(texts(content().requireView()).contains("Cafeteria"));
    }

    @Test
    public void aSaveRetriedAfterARefusalOpensTheLocationChoiceOnce() {
        openNewJournal();
        click(content().requireView(), "Main storeroom");
        click(content().requireView(), "Cafeteria");
        Employee anna = AppConfigHolder.getInstance().getEmployee();
        // An employee with id EMP-002 makes the save refused with the blocked message. The
        // logged-in employee is put back before the retry.
        AppConfigHolder.getInstance().setEmployee(new Gson().fromJson("{\"id\": \"EMP-002\"}", Employee.class));
        shadowOf(activity).clickMenuItem(R.id.menu_save_form);
        StandIn.waitUntil(() -> "Employee is blocked by admin.".equals(ShadowToast.getTextOfLatestToast()));
        AppConfigHolder.getInstance().setEmployee(anna);
        shadowOf(activity).clickMenuItem(R.id.menu_save_form);
        StandIn.waitUntil(() -> content() instanceof SelectLocationFragment);
        // Idling the looper lets a second location choice be pushed, if one were queued, before
        // the back stack is counted.
        ShadowLooper.idleMainLooper();
        // The journal list, the warehouse screen and one location choice.
        assertEquals(3, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aRotationOnTheWarehouseScreenReturnsToTheJournalList() {
        openNewJournal();
        // recreate replaces the activity instance, so activity is read again before the journal
        // list is checked.
        controller.recreate();
        activity = controller.get();
        StandIn.waitUntil(() -> texts(content().requireView()).contains("TRF-2024-07"));
    }

    @Test
    public void searchingThePutAwayListIgnoresCase() {
        Fragment putAway = openPutAway();
        EditText search = putAway.requireView().findViewById(R.id.edtLocationText);
        // Typing tennis must hide Swimming goggles, and typing Swimming must bring the row back.
        search.setText("tennis");
        StandIn.waitUntil(() -> !texts(putAway.requireView()).contains("Swimming goggles"));
        search.setText("Swimming");
        StandIn.waitUntil(() -> texts(putAway.requireView()).contains("Swimming goggles"));
    }

    /** The list's add button and the create dialog lead to the warehouse screen of a new journal. */
    private void openNewJournal() {
        openList();
        // The add button opens a create dialog; the looper is idled so the dialog exists before
        // its positive button is pressed.
        activity.findViewById(R.id.fab_add_journal).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil(() -> content() instanceof WarehouseFragment && texts(content().requireView()).contains("Cafeteria"));
    }

    /** Logs anna in, records both source locations as counted out, opens the journal from the list. */
    private void openJournal() {
        openList();
        click(content().requireView(), "TRF-2024-07");
        // The location list can appear before its journal's target warehouse is set, so the wait
        // checks both.
        StandIn.waitUntil(() -> content() instanceof LocationListFragment
                && ((LocationListFragment) content()).getJournal().getTargetWarehouse() != null);
    }

    /** Logs anna in, records both source locations as counted out, opens the transfer journal list. */
    private void openList() {
        standIn.configure();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).create().get();
        // The employee returned by the login is set on AppConfigHolder before JournalActivity
        // starts.
        LoginViewModel login = new ViewModelProvider(auth).get(LoginViewModel.class);
        login.authenticateUser(new CredentialsRequest().setCredentials(new Credentials().setUsername("anna.peeters").setPassword("Welcome-01")));
        StandIn.waitUntil(() -> login.getEmployee().getValue() != null);
        AppConfigHolder.getInstance().setEmployee(login.getEmployee().getValue());
        // Tutorials 222 and 333 are marked shown before the activity is built.
        for (int hint : new int[]{222, 333}) new ListenerSource(StandIn.app()).setTutorialShown(hint);
        db = AppDatabaseFactory.provideAppDatabase(StandIn.app());
        for (String id : new String[]{"LOC-12", "LOC-13"}) {
            app.journal.Journal location = new app.journal.Journal();
            location.setId(id);
            location.setJournalId("JRN-1002");
            location.setEmployeeId("EMP-001");
            // The column id joins employee id, journal id and location id, e.g.
            // EMP-001JRN-1002LOC-12.
            location.setColumnId("EMP-001JRN-1002" + id);
            location.setIsSelected(true);
            db.locationDao().saveLocation(location);
        }
        // JOURNAL_TYPE carries the TRANSFER type's value, so the activity opens on transfer
        // journals.
        Intent intent = new Intent(StandIn.app(), JournalActivity.class).putExtra("JOURNAL_TYPE", Journal.JournalType.TRANSFER.getValue());
        // ActivityController.setup creates, starts, resumes and makes the activity visible in one
        // call.
        controller = Robolectric.buildActivity(JournalActivity.class, intent).setup();
        activity = controller.get();
        StandIn.waitUntil(() -> texts(content().requireView()).contains("TRF-2024-07"));
    }

    /** The location list's transfer button, shown once the stock out is done, opens the put-away list. */
    private Fragment openPutAway() {
        openJournal();
        View transfer = activity.findViewById(R.id.btn_transferJournal);
        // The transfer button must already be visible here, since openJournal loaded the two
        // selected source locations.
        assertEquals(View.VISIBLE, transfer.getVisibility());
        transfer.performClick();
        // Swimming goggles is a line of the put-away list, so its text shows that the list has
        // loaded.
        StandIn.waitUntil(() -> texts(content().requireView()).contains("Swimming goggles"));
        return content();
    }

    private static long newlandReceivers() {
        // Counts the registered receivers whose filter has the scanner result action; a second
        // registration would raise the count.
        return shadowOf(StandIn.app()).getRegisteredReceivers().stream().filter(r -> r.intentFilter.hasAction("nlscan.action.SCANNER_RESULT")).count();
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private List<JournalLine> localLines() {
        // These are the pending JRN-1002 lines of EMP-001 in Room; the list is empty once the
        // journal is closed.
        return db.journalLineDao().getPendingJournalLines("JRN-1002", "EMP-001");
    }

    private JournalLine localLine(String id) {
        // get throws NoSuchElementException when the id is not among the pending lines, which
        // fails the test.
        return localLines().stream().filter(line -> id.equals(line.getId())).findFirst().get();
    }

    private static int transfers() {
        // Counts the recorded location_lines_transferred events; the tests compare it with a value
        // taken earlier.
        return (int) FirebaseAnalytics.getInstance(null).events.stream().filter(e -> e.getKey().equals("location_lines_transferred")).count();
    }

    private static void waitForToast(String text) {
        StandIn.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the views, laid out first so that list rows exist. */
    private static List<String> texts(View root) {
        // A fixed 1080 x 4000 pixel layout gives lists room to create many rows; rows beyond that
        // height would still be missing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        find(root, texts, null);
        return texts;
    }

    private static View find(View view, List<String> texts, String wanted) {
        // Every TextView's text is appended in depth-first order. ArrayList.add always returns
        // true, so the next check tests whether the text just added equals wanted. With wanted
        // null nothing matches and the whole tree is walked.
        if (view instanceof TextView && texts.add(((TextView) view).getText().toString()) && texts.get(texts.size() - 1).equals(wanted)) return view;
        // The loop condition doubles as the ViewGroup check, so a leaf view never enters it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), texts, wanted);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the row showing the text. */
    private static void click(View root, String text) {
        // texts is called first only for its layout, so the rows exist before the search.
        texts(root);
        View view = find(root, new ArrayList<>(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** A request on JRN-1002 straight to the stand-in, as another device would send it. */
    private JsonObject call(String name, String criteria) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(standIn.url() + "General/" + name).openConnection();
            connection.setDoOutput(true);
            // The body is built by hand: a Context with the shop id and password, then Criteria
            // with JournalId JRN-1002 followed by the caller's fragment. For example,
            // call("FinalizeJournal", "\"EmployeeId\":\"EMP-001\"") sends Criteria {JournalId:
            // JRN-1002, EmployeeId: EMP-001}.
            connection.getOutputStream().write(("{\"Context\":{\"ShopId\":\"" + StandIn.SHOP_ID + "\",\"Password\":\"" + StandIn.SHOP_PASSWORD
                    + "\"},\"Criteria\":{\"JournalId\":\"JRN-1002\"," + criteria + "}}").getBytes(StandardCharsets.UTF_8));
            return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            // An IOException becomes an AssertionError, so callers need no throws clause and the
            // test fails at once.
            throw new AssertionError(e);
        }
    }

    private JsonObject serverJournal() {
        // Takes the first journal of the answer, asked for with its lines included.
        return call("ListJournals", "\"Includes\":{\"Lines\":true}").getAsJsonArray("journals").get(0).getAsJsonObject();
    }

    private JsonObject serverLine(String id) {
        for (JsonElement line : serverJournal().getAsJsonArray("lines")) {
            if (id.equals(line.getAsJsonObject().get("id").getAsString())) return line.getAsJsonObject();
        }
        // A line id that is missing on the server fails the test and names the id.
        throw new AssertionError("no line " + id);
    }
}
