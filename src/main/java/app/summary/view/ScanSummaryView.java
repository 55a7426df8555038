/*
 * Lists every call the summary screen answers: reads of its data, feedback for each scan, header
 * and error text, the line list, the submit section and its confirmation, and attaching or
 * detaching the presenter's listeners.
 */
package app.summary.view;

import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import java.util.List;

import analytics.AnalyticsEvent;
import view.Presenter;

/**
 * The scan summary screen (ScanSummaryFragment) as JournalScanPresenter drives it.
 */
public interface ScanSummaryView {
    /** The location being confirmed. */
    app.journal.Journal getSummaryData();

    /**
     * This Journal is the model type, a different class from the app.journal.Journal that
     * getSummaryData returns.
     */
    Journal getJournal();

    void onInputReceived(String input);

    void signalScanSuccess(AnalyticsEvent event);

    void signalScanFailure(AnalyticsEvent event);

    void focusLocation();

    void openLine(JournalLine line);

    void showNoLocation();

    void setHeaderTitle(String title);

    void setSubtitle(String subtitle);

    void showError(String text);

    void hideError();

    void showLines(List<JournalLine> lines);

    void onSummaryRefreshed();

    void showSubmitSection();

    void hideSubmitSection();

    void setScanListener(Presenter presenter);

    void bindKeyListener(Presenter presenter);

    void detachScanListener();

    void clearLocation();

    void updateInputType();

    void showSubmitConfirmation();

    void submitSummary();

    void finishSummary();
}
