/*
 * Presenter for one journal's locations. resume wires the list, search field, keys and keyboard
 * watch, then loads the journal's warehouse lines into the view. Codes and taps become locations
 * that open as scanning or as a summary, depending on status. Footer state comes from two flags:
 * keyboardOpen hides the footer, and closing routes network failures and errors to the close flow.
 * com…Journal carries the journal type, while app.journal.Journal is a location.
 */
package presenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvovex.recreatex.mstock.journal.model.Journal;

import app.journal.Journal.Status;
import app.stock.model.SelectionMode;
import app.warehouse.TransferLine;
import contract.LocationListView;
import view.Presenter;

/**
 * Drives the location list of one journal: the search and status filters, the footer (status
 * counts while locations are open; the close button, or for a transfer the transfer button, once
 * all are completed), the choice of a location and closing the journal. An open location goes to
 * scanning, a completed one to its summary.
 */
public class LocationListPresenter implements Presenter {
    private final LocationListView view;
    /**
     * Only the final text is forwarded, once per edit.
     */
    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            view.onSearchTextChanged(s);
        }
    };
    /**
     * Set from the close button until the close request answers.
     */
    private boolean closing;
    /**
     * Kept so refreshFooter shows the footer only while the keyboard is closed.
     */
    private boolean keyboardOpen;

    public LocationListPresenter(LocationListView view) {
        this.view = view;
    }

    public void resume() {
        view.setupViews();
        view.updateInputType();
        // Taps count as clicks; list items are cast to locations.
        view.setupList(item -> choose((app.journal.Journal) item, SelectionMode.SELECTION_TYPE_CLICK));
        view.addTextWatcher(searchWatcher);
        view.bindKeyListener(this);
        view.watchKeyboard();
        // The view is wired first, so the loaded data lands in a ready list.
        refreshAll();
    }

    /**
     * The Enter key in the search field.
     */
    @Override
    public void onScanned(String code) {
        find(code, SelectionMode.SELECTION_TYPE_SEARCH);
    }

    /**
     * A code read by the camera or the scanner.
     */
    public void onScanResult(String code) {
        find(code, SelectionMode.SELECTION_TYPE_QR_SCAN);
    }

    private void find(String code, SelectionMode mode) {
        // The view resolves the code. With no match the input is cleared, so the next scan starts
        // from an empty field.
        app.journal.Journal location = view.findLocation(code);
        if (location != null) choose(location, mode);
        else view.clearInput();
    }

    private void choose(app.journal.Journal location, SelectionMode mode) {
        // Every status other than COMPLETED goes to scanning.
        if (location.getStatus() == Status.COMPLETED) view.openSummary(location, mode);
        else view.openScanning(location, mode);
    }

    public void onStatusToggled(boolean checked, Status status) {
        view.onStatusFilterChanged(checked, status);
        // The search runs again with the current text, so the new status filter applies to the
        // shown list.
        view.onSearchTextChanged(view.getSearchText());
    }

    public void reloadData() {
        // The view gets all of the journal's warehouse lines again, each with its locations.
        view.onTransferLinesChanged(view.getJournal().getWarehouses());
    }

    public void refreshHeader() {
        view.onReset();
    }

    public void refreshSummary() {
        refreshCounts();
    }

    public void refreshTotals() {
        refreshFooter();
    }

    public void refreshButtons() {
        refreshCounts();
    }

    /**
     * With open locations the status counts show; with none, the transfer button for a transfer
     * journal and the close button otherwise.
     */
    public void refreshCounts() {
        // Counts every location across all warehouses. For example, 3 locations with 1 completed
        // give open 2 and completed 1, so the counts show. With all completed, or with no
        // locations at all, open is 0 and the button branch runs.
        int open = 0;
        int completed = 0;
        for (TransferLine warehouse : view.getJournal().getWarehouses()) {
            for (app.journal.Journal location : warehouse.getLocations()) {
                if (location.getStatus() == Status.COMPLETED) completed++;
                else open++;
            }
        }
        if (open > 0) view.onCountsChanged(open, completed);
        else if (view.getJournal().getType() == Journal.JournalType.TRANSFER) view.onTransferReady();
        else view.updateButtons();
    }

    public void refreshFooter() {
        if (keyboardOpen) view.hideFooter();
        else view.showFooter();
    }

    public void refreshAll() {
        reloadData();
    }

    public void onKeyboardOpened() {
        keyboardOpen = true;
        view.hideFooter();
    }

    public void onKeyboardClosed() {
        keyboardOpen = false;
        view.showFooter();
    }

    public void openQrScanner() {
        view.showChildContainer();
    }

    /**
     * Asks first; the view sends the close request when the user confirms.
     */
    public void closeJournal() {
        // The flag is set before the dialog, so failures of the request the dialog sends are
        // treated as close failures.
        closing = true;
        view.showCloseDialog();
    }

    public void onDataUpdated() {
        closing = false;
        view.onCloseConfirmed();
    }

    /**
     * A request got no network: the close can be tried again.
     */
    public void onNetworkFailure() {
        // Outside a close, a network failure is not handled here.
        if (closing) view.showRetry(view::sendCloseRequest);
    }

    /**
     * An error message from a request; while closing it is the close that failed.
     */
    public void onError(String message) {
        // The flag is cleared, so a later unrelated error is not taken for a close failure.
        if (closing) {
            closing = false;
            view.onCloseFailed(message);
        }
    }

    public void transferJournal() {
        view.openTransferLineLocations();
    }

    public void onTransferMenuClicked() {
        view.openTransferDetail();
    }

    public void resetJournal() {
        // The view resets first, then the warehouse lines are loaded again.
        view.onReset();
        refreshAll();
    }
}
