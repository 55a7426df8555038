/*
 * Drives the scan-summary screen for one location of a journal. processBarcode checks a scanned
 * code against the location shown; on a match it submits and closes the summary. updateView fills
 * the header, error area, lines and submit section from the view's current data. The presenter
 * keeps no state beyond the view and DAO: journal data is read back from the view on each call,
 * and the employee id comes from AppConfigHolder. Scans delivered to onScanned after
 * registerListeners go to view.onInputReceived, and onPause detaches the scan listener.
 */
package app.journal.presenter;

import app.dao.JournalLineDao;
import app.journal.Journal;
import app.summary.view.ScanSummaryView;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import java.util.List;

import view.Presenter;

import analytics.AnalyticsEvent;

public class JournalScanPresenter implements Presenter {

    private final ScanSummaryView view;
    private final JournalLineDao journalLineDao;

    public JournalScanPresenter(ScanSummaryView view, JournalLineDao journalLineDao) {
        this.view = view;
        this.journalLineDao = journalLineDao;
    }

    /**
     * Lines are filtered by location id, journal id and the employee id from the global config.
     */
    private List<JournalLine> loadJournalLines() {
        return journalLineDao.getJournalLinesAtLocation(
                view.getSummaryData().getId(),
                view.getJournal().getJournalId(),
                AppConfigHolder.getInstance().getEmployee().getId()
        );
    }

    @Override
    public void onScanned(String code) {
        this.view.onInputReceived(code);
    }

    /**
     * Example: "  A12 " is trimmed to "A12" and passed to matchesIdOrCode on the shown location. A
     * match signals success and runs completeScan; anything else signals failure.
     */
    public void processBarcode(String barcode) {
        // Scans are dropped silently, with no view callback, unless the static scanningEnabled flag
        // is set.
        if (!AppConfiguration.scanningEnabled) return;

        // Completed journals, and a view without one, ignore scans without any feedback.
        if (view.getSummaryData() == null || view.getSummaryData().getStatus() == Journal.Status.COMPLETED) return;

        // Null, empty or whitespace-only input counts as a failed scan.
        if (barcode == null || barcode.length() <= 0 || barcode.trim().length() <= 0) {
            view.signalScanFailure(AnalyticsEvent.SCAN_SUMMARY);
            return;
        }

        barcode = barcode.trim();
        // Focus moves to the location field before matching, so it happens on both success and
        // failure.
        view.focusLocation();

        if (view.getSummaryData().matchesIdOrCode(barcode)) {
            if (view.getSummaryData().getStatus() != Journal.Status.COMPLETED) {
                view.signalScanSuccess(AnalyticsEvent.SCAN_SUMMARY);
                completeScan();
            }
            return;
        }

        view.signalScanFailure(AnalyticsEvent.SCAN_SUMMARY);
    }

    public void onLineClicked(JournalLine journalLine) {
        view.openLine(journalLine);
    }

    public void onResume() {
        clearInput();
    }

    public void onPause() {
        this.view.detachScanListener();
    }

    public void updateView() {
        Journal journal = view.getSummaryData();

        if (journal == null) {
            this.view.showNoLocation();
            return;
        }

        // The name lookup runs only for a non-null id, and the warehouse found is used directly.
        if (journal.getId() != null) {
            this.view.setHeaderTitle(this.view.getJournal().findWarehouseByLocation(journal.getId()).getName());
        }

        this.view.setSubtitle(journal.getCode());

        // Inventory journals show the journal code through showError; other types hide the error
        // area.
        if (this.view.getJournal().getType() == com.telvovex.recreatex.mstock.journal.model.Journal.JournalType.INVENTORY) {
            this.view.showError(this.view.getJournal().getCode());
        } else {
            this.view.hideError();
        }

        // Lines are supplied before onSummaryRefreshed so the list redraws with current data.
        this.view.showLines(loadJournalLines());
        this.view.onSummaryRefreshed();

        if (journal.getStatus() == Journal.Status.COMPLETED) {
            this.view.hideSubmitSection();
        } else {
            this.view.showSubmitSection();
        }
    }

    public void registerListeners() {
        this.view.setScanListener(this);
        this.view.bindKeyListener(this);
    }

    public void clearInput() {
        view.clearLocation();
        view.updateInputType();
    }

    public void confirmSubmit() {
        this.view.showSubmitConfirmation();
    }

    /**
     * Submission runs before the summary is finished.
     */
    public void completeScan() {
        this.view.submitSummary();
        this.view.finishSummary();
    }
}
