/*
 * Drives the summary screen of a finished location under Robolectric. The @Before logs in through
 * AtLocation, builds AtLocation(3, "BAR-1"), presses the complete button and waits for the summary
 * fragment. Each test then acts on that screen, and @After closes it through the same AtLocation.
 */
package com.telvovex.recreatex.mstock.summary;

import static com.telvovex.recreatex.mstock.app.StandIn.app;
import static com.telvovex.recreatex.mstock.app.StandIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.datalogic.decode.BarcodeManager;
import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.app.StandIn;
import com.telvovex.recreatex.mstock.di.room.db.AppDatabase;
import com.telvovex.recreatex.mstock.item_detail.fragment.ItemDetailFragment;
import com.telvovex.recreatex.mstock.location_list.fragment.LocationListFragment;
import com.telvovex.recreatex.mstock.scan_articles.AtLocation;
import com.telvovex.recreatex.mstock.summary.fragment.ScanSummaryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import storage.AppDatabaseFactory;

/** The summary a completed location opens on: its lines, their detail, and the confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ScanSummaryTest {

    @Rule public StandIn standIn = new StandIn();

    private AtLocation at;

    @Before
    public void openSummary() {
        AtLocation.logIn(standIn);
        at = new AtLocation(3, "BAR-1");
        at.view(R.id.btnComplete).performClick();
        // The second row (position 1) must already be bound, because aLineOpensItsDetail clicks
        // at.row(1); waiting for the fragment alone could leave the list without that row.
        waitUntil(() -> at.content() instanceof ScanSummaryFragment && at.lines().findViewHolderForAdapterPosition(1) != null);
    }

    @After
    public void close() {
        at.close();
    }

    @Test
    public void theLocationIsConfirmedByItsCodeOnly() {
        // Searching from the window's root view finds the total wherever it sits on the screen,
        // not only inside the list.
        assertEquals("11", ((TextView) at.lines().getRootView().findViewById(R.id.totalScannedQuantity)).getText().toString());
        EditText code = (EditText) at.view(R.id.edtLocationText);
        code.setText("A-01");
        // Typing the code and pressing Enter does not confirm. The test expects the summary to
        // stay open and no status to be stored.
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
        AppDatabase db = AppDatabaseFactory.provideAppDatabase(app());
        assertTrue(at.content() instanceof ScanSummaryFragment);
        // A null status means nothing is stored yet for LOC-21 in JRN-1001 for EMP-001; only the
        // scan below sets it to TRUE.
        assertNull(db.locationDao().getStatusValue("LOC-21", "JRN-1001", "EMP-001"));

        // Scanning BAR-1, the value AtLocation was built with, is what confirms: the screen goes
        // back to the location list and the status becomes TRUE.
        BarcodeManager.simulateRead("BAR-1");
        waitUntil(() -> at.content() instanceof LocationListFragment);
        assertEquals(Boolean.TRUE, db.locationDao().getStatusValue("LOC-21", "JRN-1001", "EMP-001"));
        db.close();
        // The confirmation ends with a dialog whose message view must hold the journal-saved text.
        assertEquals(app().getString(R.string.message_journal_saved_successfully),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void aLineOpensItsDetail() {
        at.row(1).findViewById(R.id.txt_title).performClick();
        waitUntil(() -> at.content() instanceof ItemDetailFragment);
        assertEquals("Mineral water 0.5 L", at.text(R.id.txtItemDesc));
        assertEquals("11", at.text(R.id.txtCountScanned));
    }
}
