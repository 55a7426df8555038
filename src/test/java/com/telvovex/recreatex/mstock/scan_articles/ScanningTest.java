/*
 * Runs the scanning screen against StandIn. Each test logs in through AtLocation, opens one
 * location of a journal type and feeds articles in by text search, by BarcodeManager's simulated
 * read or by two scanner broadcast actions. It then checks the rows on screen and, through server,
 * the line the back end stored. row and quantity only see rows that are laid out, which the tall
 * screen qualifier on the class makes room for.
 */
package com.telvovex.recreatex.mstock.scan_articles;

import static com.telvovex.recreatex.mstock.app.StandIn.app;
import static com.telvovex.recreatex.mstock.app.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.articles.model.Article;

import com.datalogic.decode.BarcodeManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.app.StandIn;
import com.telvovex.recreatex.mstock.scan_articles.fragment.ScanningFragment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Scanning and searching articles into the lines of one location, saved to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ScanningTest {

    @Rule public StandIn standIn = new StandIn();

    private AtLocation at;

    @Before
    public void logIn() {
        AtLocation.logIn(standIn);
    }

    @After
    public void close() {
        // at stays null when a test fails before opening a location.
        if (at != null) at.close();
    }

    @Test
    public void searchSuggestsArticlesAndThePickedOneIsAddedAsALine() {
        // The search runs with the text as typed, each keystroke narrowing the suggestions, and a
        // row shows the article a click on it picks.
        AutoCompleteTextView search = swimInTextMode();
        // The adapter holding the "Swim" suggestions; a new search installs a new adapter, which
        // the identity checks below rely on.
        ListAdapter both = search.getAdapter();
        search.setText("Swim c");
        // Typing further narrows to a single suggestion, shown in a new adapter.
        waitUntil(() -> search.getAdapter() != both && search.getAdapter().getCount() == 1);
        // getView with a throwaway parent builds the row the drop-down would show.
        View row = search.getAdapter().getView(0, null, new FrameLayout(at.activity));
        assertEquals("Swim cap silicone", ((TextView) row.findViewById(R.id.text_view)).getText().toString());
        // Calls the listener directly, as a click on row 0 would.
        search.getOnItemClickListener().onItemClick(null, row, 0, 0);
        // The picked article becomes a new line at position 2, after the location's two existing
        // lines, with quantity 1.
        waitUntil(() -> "1".equals(at.quantity(2)));
        assertEquals("Swim cap silicone", ((TextView) at.row(2).findViewById(R.id.txt_title)).getText().toString());
        // The back end holds the same line with quantity 1.
        assertEquals("1", server("JRN-1001", "ART-005", "LOC-21", "quantity"));
    }

    @Test
    public void pickingTheSecondSuggestionAddsItsLineAndStartsNoSearch() {
        AutoCompleteTextView search = swimInTextMode();
        ListAdapter both = search.getAdapter();
        Article second = (Article) both.getItem(1);
        // A pick from the drop-down writes the article's name into the field, then reports the click.
        search.showDropDown();
        // The popup needs a looper pass to show before an item can be clicked; it is reached
        // through the widget's private mPopup field.
        ShadowLooper.idleMainLooper();
        ((ListPopupWindow) ReflectionHelpers.getField(search, "mPopup")).performItemClick(1);
        // Waits for both the row title and the saved quantity, since the line is looked up and
        // saved asynchronously.
        waitUntil(() -> second.getName().equals(at.row(2).<TextView>findViewById(R.id.txt_title).getText().toString()));
        waitUntil(() -> "1".equals(server("JRN-1001", second.getId(), "LOC-21", "quantity")));
        // A search for the picked name, sent before the line's lookup and save, would have
        // replaced the suggestions by now.
        ShadowLooper.idleMainLooper();
        assertSame(both, search.getAdapter());
    }

    /** At BAR-1 in text mode, the article field with "Swim" typed and its suggestions there. */
    private AutoCompleteTextView swimInTextMode() {
        at = new AtLocation(3, "BAR-1");
        ((Spinner) at.view(R.id.spinner)).setSelection(0, false);
        // Selecting spinner entry 0 without animation switches to text mode, which hides the
        // barcode field; the wait confirms the switch.
        waitUntil(() -> at.view(R.id.edtProductBarcode).getVisibility() == View.GONE);
        AutoCompleteTextView search = (AutoCompleteTextView) at.view(R.id.atvProductText);
        search.setText("Swim");
        // More than one suggestion is needed so the second-suggestion test has an item 1 to pick.
        waitUntil(() -> search.getAdapter() != null && search.getAdapter().getCount() > 1);
        return search;
    }

    @Test
    public void scansAddALineThenCountItUp() {
        at = new AtLocation(3, "BAR-1");
        // A code no article has gives the no-matches toast and adds no line.
        BarcodeManager.simulateRead("0000000000000");
        waitUntil(() -> app().getString(R.string.no_matches_found).equals(ShadowToast.getTextOfLatestToast()));
        BarcodeManager.simulateRead("5401234000050");
        // A known code adds a line at position 2 with quantity 1.
        waitUntil(() -> "1".equals(at.quantity(2)));
        // Without the reason button of mutation journals, the title keeps room beside the quantity.
        View row = at.row(2);
        // The message shows both widths if the title gets a quarter of the row or less.
        assertTrue(row.findViewById(R.id.txt_title).getWidth() + " of " + row.getWidth(), row.findViewById(R.id.txt_title).getWidth() > row.getWidth() / 4);

        // The same code again, by broadcast this time, counts the existing line up instead of
        // adding one.
        dataWedge("5401234000050");
        waitUntil(() -> "2".equals(at.quantity(2)));

        // A second broadcast action reaches the same line: three scans, quantity 3, still three
        // rows.
        app().sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "5401234000050"));
        waitUntil(() -> "3".equals(at.quantity(2)));
        assertEquals(3, at.lines().getAdapter().getItemCount());
        // The back end's quantity follows once the saves complete.
        waitUntil(() -> "3".equals(server("JRN-1001", "ART-005", "LOC-21", "quantity")));
    }

    @Test
    public void anArticleCountedOnlyAtAnotherLocationIsReportedAndTheNextScanGoesThrough() {
        at = new AtLocation(3, "BAR-S");
        // At BAR-S this article is counted only at another location, so the scan ends in the
        // mismatch toast.
        dataWedge("5401234000029");
        waitUntil(() -> app().getString(R.string.message_warehouse_mismatch).equals(ShadowToast.getTextOfLatestToast()));
        // The next scan, of another code, still adds its line at position 1.
        dataWedge("5401234000050");
        waitUntil(() -> "1".equals(at.quantity(1)));
    }

    /** A scan as the Zebra scanner's DataWedge broadcasts it. */
    private static void dataWedge(String barcode) {
        app().sendBroadcast(new Intent("com.zebra.datacapture1.ACTION")
                .putExtra("com.symbol.datawedge.data_string", barcode)
                .putExtra("com.symbol.datawedge.label_type", "LABEL-TYPE-EAN13"));
    }

    @Test
    public void pausingAndResumingKeepsOneReceiverPerScanner() {
        at = new AtLocation(3, "BAR-1");
        // Receivers are counted per action before cycling; each pause must undo what resume
        // registers, or the counts would grow.
        long dataWedge = receivers("com.zebra.datacapture1.ACTION"), newland = receivers("nlscan.action.SCANNER_RESULT");
        at.controller.pause().resume().pause().resume();
        assertEquals(dataWedge, receivers("com.zebra.datacapture1.ACTION"));
        assertEquals(newland, receivers("nlscan.action.SCANNER_RESULT"));
    }

    private static long receivers(String action) {
        return shadowOf(app()).getRegisteredReceivers().stream().filter(r -> r.intentFilter.hasAction(action)).count();
    }

    @Test
    public void anEditedQuantityAndReasonAreSaved() {
        // Journal type 4 at COLD opens with one line whose quantity is 2.
        at = new AtLocation(4, "COLD");
        EditText quantity = at.row(0).findViewById(R.id.qEdit);
        assertEquals("2", quantity.getText().toString());
        // The value is typed between gaining and losing focus, the sequence under which this test
        // expects it to be saved.
        quantity.requestFocus();
        quantity.setText("5");
        quantity.clearFocus();
        // The back end holds -5 for a typed 5 in this journal, so the sign is added on save.
        waitUntil(() -> "-5".equals(server("JRN-1003", "ART-002", "LOC-14", "quantity")));

        // Here the plus button opens a reason dialog; picking row 1 saves RSN-2 and leaves the
        // quantity at -5.
        at.row(0).findViewById(R.id.btnPlus).performClick();
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_reasons);
        waitUntil(() -> reasons.findViewHolderForAdapterPosition(1) != null);
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> "RSN-2".equals(server("JRN-1003", "ART-002", "LOC-14", "reasonId")));
        assertEquals("-5", server("JRN-1003", "ART-002", "LOC-14", "quantity"));
    }

    @Test
    public void aMutationLineWithoutAReasonKeepsTheLocationOpen() {
        at = new AtLocation(4, "COLD");
        // A scanned line in this journal starts without a reason, so completing the location shows
        // message_save_invalid and the scanning fragment stays.
        BarcodeManager.simulateRead("5401234000012");
        waitUntil(() -> "1".equals(at.quantity(1)));
        at.view(R.id.btnComplete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app().getString(R.string.message_save_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(at.content() instanceof ScanningFragment);
    }

    @Test
    public void resetCountZeroesTheLinesHereAndOnTheServer() {
        at = new AtLocation(3, "BAR-1");
        // The header total for BAR-1 is 11 before the reset.
        assertEquals("11", at.text(R.id.qty));
        // The menu item asks for confirmation; only the positive button carries out the reset.
        shadowOf(at.activity).clickMenuItem(R.id.menu_cancel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The total and the first row drop to 0 on screen, and the back end's ART-001 line
        // follows.
        waitUntil(() -> "0".equals(at.text(R.id.qty)));
        assertEquals("0", at.quantity(0));
        waitUntil(() -> "0".equals(server("JRN-1001", "ART-001", "LOC-21", "quantity")));
    }

    /** A field of the stand-in's line of this article at this location, asked for as the app does. */
    private String server(String journalId, String itemId, String locationId, String key) {
        // Sends the shop credentials and the journal id, then scans journalLines for the first
        // line matching both item and location.
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(standIn.url() + "General/FindJournalLines/").openConnection();
            // Enabling output makes HttpURLConnection send a POST.
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(("{\"Context\":{\"ShopId\":\"" + StandIn.SHOP_ID + "\",\"Password\":\"" + StandIn.SHOP_PASSWORD
                        + "\"},\"Criteria\":{\"JournalId\":\"" + journalId + "\"}}").getBytes(StandardCharsets.UTF_8));
            }
            for (JsonElement e : JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("journalLines")) {
                JsonObject line = e.getAsJsonObject();
                if (itemId.equals(line.get("itemId").getAsString()) && locationId.equals(line.get("warehouseLocationId").getAsString())) {
                    // Null both when the key is absent and when it is JSON null; values come back
                    // as text, so a quantity reads as "-5".
                    return line.has(key) && !line.get(key).isJsonNull() ? line.get(key).getAsString() : null;
                }
            }
            // No matching line gives null, which the waitUntil conditions treat as not there yet.
            return null;
        } catch (Exception e) {
            // Any I/O or parse failure becomes an AssertionError, so it fails the test at once,
            // even inside waitUntil.
            throw new AssertionError(e);
        }
    }
}
