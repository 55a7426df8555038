package presenter;

import analytics.AnalyticsManager;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;

import base.ConfirmCallback;
import view.Presenter;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;
import com.google.firebase.perf.metrics.Trace;

import app.dao.JournalLineDao;

import analytics.AnalyticsEvent;
import analytics.ConfigResult;

import java.util.List;

import location.Location;

import com.google.firebase.perf.FirebasePerformance;

import scan.ScanResult;

import ui.JournalView;

/**
 * Presenter that reads all journal state from JournalView and stores lines through JournalLineDao.
 */
public class JournalPresenter implements Presenter {

    private final JournalView view;
    private final JournalLineDao repository;
    private final AnalyticsManager analytics;
    private final FirebasePerformance performanceTrace;

    public JournalPresenter(JournalView view, JournalLineDao repository, AnalyticsManager analytics, FirebasePerformance performanceTrace) {
        this.view = view;
        this.repository = repository;
        this.analytics = analytics;
        this.performanceTrace = performanceTrace;
    }


    private List<JournalLine> loadJournalLines() {
        // The trace times only the database query; if the query throws, stop is never called.
        Trace journalLinesTrace = performanceTrace.newTrace("db_saved_journal_lines");

        journalLinesTrace.start();
        List<JournalLine> journalLines = repository.getJournalLinesByStatus(
                view.getSelectedJournal().getId(),
                view.getJournal().getJournalId(),
                AppConfigHolder.getInstance().getConfig().getShopName());

        journalLinesTrace.stop();
        return journalLines;
    }

    /**
     * The line is always stored locally first; only non-purchase lines with a server id are also
     * pushed to the view. The count refreshes even for a null line.
     */
    private void applyLine(JournalLine journalLine, boolean isDeepFilter) {
        if (journalLine != null) {
            saveLine(journalLine, false);
            if (journalLine.getId() != null && view.getJournal().getType() != Journal.JournalType.PURCHASE) {
                if (isDeepFilter) {
                    view.updateLineRemotely(journalLine);
                } else {
                    view.updateLine(journalLine);
                }
            }
        }

        view.setScannedCount(view.getScannedCount());
    }

    private void handleScan(String barcode) {
        // Null, empty or whitespace-only barcodes show a warning and are not recorded.
        if (barcode == null || barcode.length() <= 0 || barcode.trim().length() <= 0) {
            view.showWarning(AnalyticsEvent.SCAN_ARTICLE);
        } else {
            view.setLastScanned(barcode);
            // Any non-blank barcode becomes the last scanned; only one matching the selected
            // location's id or code proceeds.
            if (view.getSelectedJournal().matchesIdOrCode(barcode)) {
                view.showEvent(AnalyticsEvent.SCAN_ARTICLE);
                proceed();
            }
        }
    }

    @Override
    public void onBarcodeEntered(String barcode) {
        view.setBarcodeText(barcode);
    }

    /**
     * Stops at the first line with a null or empty reason and shows the error once; an empty list
     * passes.
     */
    public boolean validateReasons(List<JournalLine> lines) {
        for (JournalLine line : lines) {
            if (TextUtils.isEmpty(line.getReasonId())) {
                view.showMissingReasonError();
                return false;
            }
        }
        return true;
    }

    public void onBack() {
        view.navigateBack();
    }

    public void onStart() {
        view.startScanning();
    }

    public void onStop() {
        view.stopScanning();
    }

    public void onScanResult(ScanResult scanResult) {
        handleScan(scanResult.getBarcode());
    }

    public void onManualInput(String barcode) {
        // Manual entry is handled only when AppConfiguration.enableLogging is set.
        if (!AppConfiguration.enableLogging) return;

        handleScan(barcode);
    }

    /**
     * Pending changes block a cancel even when forced. Scanned items ask for confirmation unless
     * forced. With no scans and no force, nothing happens.
     */
    public void onCancel(boolean force) {
        if (view.hasPendingChanges()) {
            view.showCancelBlocked();
        } else if (view.getScannedCount() > 0 && !force) {
            view.confirmReset(new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    resetJournal();
                    analytics.logEvent(AnalyticsEvent.RESET_COUNT, ConfigResult.SUCCESS);
                }
            });
        } else if (force) {
            view.finish();
        }
    }

    public void proceed() {
        Location journal = view.getSelectedJournal();
        Journal recJournal = view.getJournal();

        // A transfer proceeds only when the scanned count equals the expected count. A purchase
        // opens its own screen and skips the journal form.
        if (recJournal.getType() == Journal.JournalType.TRANSFER) {
            int expectedCount = view.getExpectedCount();
            if (view.getScannedCount() != expectedCount) {
                view.showTransferIncomplete();
                return;
            }
        } else if (recJournal.getType() == Journal.JournalType.PURCHASE) {
            view.openPurchase(journal);
            return;
        }
        view.openJournalForm(journal);
    }

    public void refreshForm() {
        Location journal = view.getSelectedJournal();
        view.openJournalForm(journal);
    }

    public void createMenu(Menu menu, MenuInflater menuInflater) {
        view.inflateMenu(menu, menuInflater);
    }

    public void onResume() {
        view.registerListeners();
    }


    public void saveJournal(Location journal) {
        view.showProgress();
        repository.updateJournalLines(journal.getId(), view.getJournal().getJournalId(), view.getSelectedStatus());
        view.hideProgress();
    }

    public void resetJournal() {
        view.clearInputs();
        if (view.getSelectedJournal() != null) {
            view.showJournal();
        } else {
            view.showNoJournal();
        }
    }

    /**
     * The column id joins shop name, journal id, warehouse location id and the line id (or the
     * item id for purchases and lines without an id), with no separators. For example "S1", "J7",
     * "W3" and 42 give "S1J7W342".
     */
    public void saveLine(JournalLine journalLine, boolean updateScanQty) {

        view.showProgress();
        // The shop name from the config is both the first key part and the stored emp id.
        String employeeId = AppConfigHolder.getInstance().getConfig().getShopName();
        String journalId = view.getJournal().getJournalId();
        String tableColumnId = employeeId + journalId + journalLine.getWarehouseLocationId() +
                (view.getJournal().getType() != Journal.JournalType.PURCHASE && journalLine.getId() != null ? journalLine.getId() : journalLine.getItemId());
        journalLine.setTimeStamp(System.currentTimeMillis());
        journalLine.setEmpId(employeeId);
        journalLine.setJournalId(journalId);
        journalLine.setColumnId(tableColumnId);

        // With updateScanQty, the line is written only if a row with this column id already
        // exists, and it keeps that row's quantity. Otherwise nothing is stored.
        if (updateScanQty) {
            JournalLine savedJournalLine = repository.getJournalLine(tableColumnId);
            if (savedJournalLine != null) {
                journalLine.setQuantity(savedJournalLine.getQuantity());
                repository.insertJournalLine(journalLine);
            }
        } else {
            repository.insertJournalLine(journalLine);
        }
        view.hideProgress();
    }

    public void loadJournal() {
        Location journal = view.getSelectedJournal();
        view.setJournalCode(journal.getCode());
        view.clearLines();

        // applyLine is handed to the view as the per-line callback.
        view.bindLines(loadJournalLines(), this::applyLine);

        view.setScannedCount(view.getScannedCount());
        view.showContent();
    }

    public void attach() {
        view.attachPresenter(this);
        view.attachListener(this);
    }

    public void detach() {
        view.removeListener();
        view.clearPresenter();
    }
}
