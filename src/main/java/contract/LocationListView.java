/*
 * Gathers what the presenter needs from the screen: the search input (watcher, text, input view,
 * input type, keyboard watch), the hardware key listener and its removal, footer and child
 * container visibility, reset and close dialogs, and navigation to the scanning, summary, transfer
 * detail and transfer line screens. Two Journal types appear: getJournal returns the whole
 * journal, while findLocation, openScanning, openSummary and onStatusFilterChanged take single
 * locations. Results come back through onCountsChanged, onTransferLinesChanged, onCloseFailed,
 * onCloseConfirmed, onReset, onTransferReady and showRetry.
 */
package contract;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.telvovex.recreatex.mstock.journal.model.Journal;

import common.ReasonClickListener;

import java.util.List;

import app.stock.model.SelectionMode;
import app.warehouse.TransferLine;
import view.Presenter;
import view.StockJournal;

/**
 * The location list screen of one journal, as LocationListPresenter drives it. The locations are
 * app.journal.Journal rows.
 */
public interface LocationListView {
    void addTextWatcher(TextWatcher watcher);

    void sendCloseRequest();

    void clearInput();

    void setupViews();

    void updateInputType();

    void bindKeyListener(Presenter listener);

    void hideFooter();

    void showFooter();

    void setupList(ReasonClickListener listener);

    Journal getJournal();

    app.journal.Journal findLocation(String code);

    void openTransferLineLocations();

    void onReset();

    void onTransferReady();

    void showRetry(StockJournal retry);

    void onCloseFailed(String message);

    void onCloseConfirmed();

    void clearKeyListener();

    void onSearchTextChanged(CharSequence text);

    Editable getSearchText();

    void updateButtons();

    View getSearchInput();

    void showChildContainer();

    boolean isChildVisible();

    void openScanning(app.journal.Journal location, SelectionMode mode);

    void openSummary(app.journal.Journal location, SelectionMode mode);

    void watchKeyboard();

    void showResetDialog();

    void showCloseDialog();

    void openTransferDetail();

    void onCountsChanged(int openCount, int completedCount);

    void onStatusFilterChanged(boolean checked, app.journal.Journal.Status status);

    void refreshAll();

    void onTransferLinesChanged(List<TransferLine> warehouses);
}
