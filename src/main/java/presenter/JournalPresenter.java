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

import com.google.firebase.perf.FirebasePerformance;

import com.google.zxing.Result;

import ui.JournalView;

/**
 * Presenter that reads all journal state from JournalView and stores lines through JournalLineDao.
 */
public class JournalPresenter implements Presenter {

    private final JournalView view;
    private final JournalLineDao repository;
    private final AnalyticsManager analytics;
    private final FirebasePerformance performance;

    public JournalPresenter(JournalView view, JournalLineDao repository, AnalyticsManager analytics, FirebasePerformance performance) {
        this.view = view;
        this.repository = repository;
        this.analytics = analytics;
        this.performance = performance;
    }


    private List<JournalLine> loadJournalLines() {
        // The trace times only the database query; if the query throws, stop is never called.
        Trace journalLinesTrace = performance.newTrace("db_saved_journal_lines");

        journalLinesTrace.start();
        List<JournalLine> journalLines = repository.getJournalLinesAtLocation(
                view.getLocation().getId(),
                view.getJournal().getJournalId(),
                AppConfigHolder.getInstance().getEmployee().getId());

        journalLinesTrace.stop();
        return journalLines;
    }

    /**
     * The line is always stored locally first; only non-purchase lines with a server id are also
     * pushed to the view. The count refreshes even for a null line.
     */
    private void applyLine(JournalLine journalLine, boolean edited) {
        if (journalLine != null) {
            saveLine(journalLine, false);
            if (journalLine.getId() != null && view.getJournal().getType() != Journal.JournalType.PURCHASE) {
                if (edited) {
                    view.onLineEdited(journalLine);
                } else {
                    view.onLineCompleted(journalLine);
                }
            }
        }

        view.setCount(view.getLineCount());
    }

    private void handleScan(String barcode) {
        // Null, empty or whitespace-only barcodes, and any scan while no location is selected,
        // show a warning and are not recorded.
        if (barcode == null || barcode.length() <= 0 || barcode.trim().length() <= 0 || view.getLocation() == null) {
            view.signalScanFailure(AnalyticsEvent.SCAN_ARTICLE);
        } else {
            view.searchArticles(barcode);
            // Any non-blank barcode is searched as an article; one matching the selected
            // location's id or code also proceeds.
            if (view.getLocation().matchesIdOrCode(barcode)) {
                view.signalScanSuccess(AnalyticsEvent.SCAN_ARTICLE);
                proceed();
            }
        }
    }

    @Override
    public void onScanned(String code) {
        view.onScanReceived(code);
    }

    /**
     * Stops at the first line with a null or empty reason and shows the error once; an empty list
     * passes.
     */
    public boolean validateReasons(List<JournalLine> lines) {
        for (JournalLine line : lines) {
            if (TextUtils.isEmpty(line.getReasonId())) {
                view.showSaveInvalid();
                return false;
            }
        }
        return true;
    }

    public void enableOptionsMenu() {
        view.enableOptionsMenu();
    }

    public void openScanner() {
        view.showScanner();
    }

    public void onKeyboardHidden() {
        view.onKeyboardHidden();
    }

    public void onScanResult(Result scanResult) {
        handleScan(scanResult.getText());
    }

    public void onManualInput(String barcode) {
        // Manual entry is handled only when AppConfiguration.scanningEnabled is set.
        if (!AppConfiguration.scanningEnabled) return;

        handleScan(barcode);
    }

    /**
     * An open camera scanner is closed first, even when forced. Scanned items ask for confirmation
     * unless forced. With no scans and no force, nothing happens.
     */
    public void onCancel(boolean force) {
        if (view.isChildContainerShown()) {
            view.onScannerClosed();
        } else if (view.getLineCount() > 0 && !force) {
            view.showResetDialog(new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    resetJournal();
                    analytics.logEvent(AnalyticsEvent.RESET_COUNT, ConfigResult.SUCCESS);
                }
            });
        } else if (force) {
            view.confirmExit();
        }
    }

    public void proceed() {
        app.journal.Journal location = view.getLocation();
        Journal journal = view.getJournal();

        // A transfer proceeds only when the scanned count equals the expected count, else asks. A
        // purchase first saves its lines to the server, which opens the summary afterwards.
        if (journal.getType() == Journal.JournalType.TRANSFER) {
            int expectedCount = view.getExpectedCount();
            if (view.getLineCount() != expectedCount) {
                view.showCountMismatchDialog();
                return;
            }
        } else if (journal.getType() == Journal.JournalType.PURCHASE) {
            view.reloadJournalLines(location);
            return;
        }
        view.onScanningCompleted(location);
    }

    public void refreshForm() {
        view.onScanningCompleted(view.getLocation());
    }

    public void createMenu(Menu menu, MenuInflater menuInflater) {
        view.createOptionsMenu(menu, menuInflater);
    }

    public void onResume() {
        view.registerVisibilityListener();
    }


    public void saveJournal(app.journal.Journal location) {
        view.showProgressOnUi();
        repository.resetJournalLines(location.getId(), view.getJournal().getJournalId(), view.getEmployeeId());
        view.hideProgressOnUi();
    }

    public void resetJournal() {
        view.clearScannedLines();
        if (view.getLocation() != null) {
            view.showJournalUpdated();
        } else {
            view.showNoProducts();
        }
    }

    /**
     * The column id joins employee id, journal id, warehouse location id and the line id (or the
     * item id for purchases and lines without an id), with no separators. For example "E1", "J7",
     * "W3" and 42 give "E1J7W342".
     */
    public void saveLine(JournalLine journalLine, boolean updateScanQty) {

        view.showProgressOnUi();
        // The employee id from the config is both the first key part and the stored emp id.
        String employeeId = AppConfigHolder.getInstance().getEmployee().getId();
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
        view.hideProgressOnUi();
    }

    public void loadJournal() {
        app.journal.Journal location = view.getLocation();
        view.setTitle(location.getCode());
        view.setupViews();

        // applyLine is handed to the view as the per-line callback.
        view.showLines(loadJournalLines(), this::applyLine);

        view.setCount(view.getLineCount());
        view.resetInput();
    }

    public void attach() {
        view.bindScanInput(this);
        view.registerScanListener(this);
    }

    public void detach() {
        view.unregisterScanListener();
        view.removeKeyListeners();
    }
}
