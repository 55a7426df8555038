package app.journal.presenter;

import app.dao.JournalLineDao;
import app.journal.Journal;
import app.journal.ui.JournalScreen;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import java.util.List;

import view.Presenter;

import analytics.AnalyticsEvent;

public class JournalScanPresenter implements Presenter {

    private final JournalScreen view;
    private final JournalLineDao journalDao;

    public JournalScanPresenter(JournalScreen view, JournalLineDao journalDao) {
        this.view = view;
        this.journalDao = journalDao;
    }

    /**
     * Lines are filtered by journal id, journal info id and the shop name from the global config.
     */
    private List<JournalLine> loadJournalLines() {
        return journalDao.getJournalLinesByStatus(
                view.getJournal().getId(),
                view.getJournalInfo().getJournalId(),
                AppConfigHolder.getInstance().getConfig().getShopName()
        );
    }

    @Override
    public void setTitle(String title) {
        this.view.setTitle(title);
    }

    public void processBarcode(String barcode) {
        // Scans are dropped silently, with no view callback, unless the static enableLogging flag
        // is set.
        if (!AppConfiguration.enableLogging) return;

        // Completed journals ignore scans without any feedback.
        if (view.getJournal().getStatus() == Journal.Status.COMPLETED) return;

        // Null, empty or whitespace-only input is rejected.
        if (barcode == null || barcode.length() <= 0 || barcode.trim().length() <= 0) {
            view.onScanRejected(AnalyticsEvent.SCAN_SUMMARY);
            return;
        }

        // Trimmed before matching, so " A1 " matches "A1".
        barcode = barcode.trim();
        // Fires for every non-blank scan, matching or not.
        view.onBarcodeScanned();

        if (view.getJournal().matchesIdOrCode(barcode)) {
            if (view.getJournal().getStatus() != Journal.Status.COMPLETED) {
                view.onScanAccepted(AnalyticsEvent.SCAN_SUMMARY);
                completeScan();
            }
            return;
        }

        view.onScanRejected(AnalyticsEvent.SCAN_SUMMARY);
    }

    public void addJournalLine(JournalLine journalLine) {
        view.addJournalLine(journalLine);
    }

    public void onResume() {
        clearInput();
    }

    public void onPause() {
        this.view.onPaused();
    }

    public void updateView() {
        Journal journal = view.getJournal();

        if (journal == null) {
            this.view.showNoJournal();
            return;
        }

        // The name lookup runs only for a non-null id, and findById's result is used directly.
        if (journal.getId() != null) {
            this.view.showName(this.view.getJournalInfo().findById(journal.getId()).getName());
        }

        this.view.showJournalCode(journal.getCode());

        // Only inventory journals show the inventory code; all others hide it.
        if (this.view.getJournalInfo().getType() == com.telvovex.recreatex.mstock.journal.model.JournalInfo.Type.INVENTORY) {
            this.view.showInventoryCode(this.view.getJournalInfo().getCode());
        } else {
            this.view.hideInventoryCode();
        }

        // Lines are supplied before refreshList so the list redraws with current data.
        this.view.showJournalLines(loadJournalLines());
        this.view.refreshList();

        if (journal.getStatus() == Journal.Status.COMPLETED) {
            this.view.showCompleted();
        } else {
            this.view.showInProgress();
        }
    }

    public void registerListeners() {
        this.view.setPresenter(this);
        this.view.setBarcodeListener(this);
    }

    public void clearInput() {
        view.clearInputField();
        view.resetSelection();
    }

    public void showSummary() {
        this.view.showSummary();
    }

    public void completeScan() {
        // Marked completed before the scan is closed.
        this.view.markScanCompleted();
        this.view.closeScan();
    }
}
