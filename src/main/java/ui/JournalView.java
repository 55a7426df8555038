/*
 * The contract through which JournalPresenter drives the scanning screen. The presenter reads the
 * journal, location and employee from the screen and pushes lines, counts and scan outcomes back.
 * It also opens dialogs and the options menu and wires scan input to a Presenter.
 */
package ui;

import android.view.Menu;
import android.view.MenuInflater;

import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import java.util.List;

import analytics.AnalyticsEvent;
import base.ConfirmCallback;
import com.telvovex.recreatex.mstock.scan_articles.adapter.LineUpdateCallback;
import view.Presenter;

/**
 * The scanning screen (ScanningFragment) as JournalPresenter drives it.
 */
public interface JournalView {
    /**
     * Returns app.journal.Journal, a different type from the model Journal that getJournal
     * returns, though both are named Journal.
     */
    app.journal.Journal getLocation();

    Journal getJournal();

    String getEmployeeId();

    void setTitle(String code);

    void setupViews();

    void showLines(List<JournalLine> lines, LineUpdateCallback callback);

    void setCount(int count);

    int getLineCount();

    int getExpectedCount();

    void resetInput();

    void onLineEdited(JournalLine line);

    void onLineCompleted(JournalLine line);

    void onScanReceived(String code);

    void searchArticles(String text);

    void signalScanSuccess(AnalyticsEvent event);

    void signalScanFailure(AnalyticsEvent event);

    void showSaveInvalid();

    void showScanner();

    void onKeyboardHidden();

    void onScannerClosed();

    boolean isChildContainerShown();

    void showResetDialog(ConfirmCallback callback);

    void confirmExit();

    void showCountMismatchDialog();

    /**
     * reloadJournalLines and onScanningCompleted take the same app.journal.Journal type that
     * getLocation returns.
     */
    void reloadJournalLines(app.journal.Journal location);

    void onScanningCompleted(app.journal.Journal location);

    void createOptionsMenu(Menu menu, MenuInflater inflater);

    void enableOptionsMenu();

    void registerVisibilityListener();

    /** Shows progress (BaseFragment). */
    void showProgressOnUi();

    /** Hides progress (BaseFragment). */
    void hideProgressOnUi();

    void clearScannedLines();

    void showJournalUpdated();

    void showNoProducts();

    /**
     * Both take the Presenter whose onScanned receives the scanned text; unregisterScanListener
     * takes no argument, so it undoes the registration without the presenter being passed again.
     */
    void bindScanInput(Presenter presenter);

    void registerScanListener(Presenter presenter);

    void unregisterScanListener();

    void removeKeyListeners();
}
