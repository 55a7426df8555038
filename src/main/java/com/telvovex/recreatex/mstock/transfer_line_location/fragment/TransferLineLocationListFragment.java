/*
 * Drives the screen where an employee puts transferred stock away at destination locations of the
 * target warehouse. On each resume it asks the view model for the warehouse's locations and
 * assigns the journal's pending lines to a location: by known destination, by matching stock, or
 * to a "-1" placeholder. The lines are then shown grouped in the adapter. Scanning a location code
 * saves all its lines at once; scanning a line's QR code saves that line alone, or first asks for
 * a destination when the line sits in the placeholder. Every view-model call queues a Request in
 * awaited before it is sent, and the observers set up in onViewCreated hand each answer, error or
 * network failure to a queued request.
 */
package com.telvovex.recreatex.mstock.transfer_line_location.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.custom_views.StaticStepperView;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;
import com.telvovex.recreatex.mstock.journal.model.JournalRequest;
import com.telvovex.recreatex.mstock.select_location.fragment.SelectLocationDialogFragment;
import com.telvovex.recreatex.mstock.transfer_line_location.adapter.TransferLineLocationListAdapter;
import com.telvovex.recreatex.mstock.transfer_line_location.viewmodel.TransferLineLocationViewModel;

import analytics.AnalyticsEvent;
import analytics.ConfigResult;
import analytics.ConfigurationType;
import app.model.JournalEmployeeCriteria;
import app.model.WarehouseRequestCriteria;
import interaction.FragmentInteractionListener;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;
import view.Presenter;
import view.StockJournal;
import app.stock.model.TransferState;
import stock.ArticleStock;
import app.warehouse.TransferLine;
import app.util.UiHelper;
import version.VersionChecker;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists the lines of a transfer journal grouped by destination location.
 * <p/>
 * Activities containing this fragment MUST implement the
 * {@link FragmentInteractionListener} interface.
 */
public class TransferLineLocationListFragment extends HiltBaseFragment implements Presenter {
    /**
     * Holds the shown location groups; scans and clicked lines are resolved against it through
     * findGroupByLine, findGroupByCode and findLineByQr.
     */
    private TransferLineLocationListAdapter adapter;
    /**
     * Inflated in onCreateView but attached through the adapter rather than the layout;
     * itemCountText lives inside it.
     */
    private View footerView;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView.
     */
    private Unregistrar keyboardWatcher;
    private VersionChecker featureFlags;
    private FragmentInteractionListener listener;
    private TransferLineLocationViewModel viewModel;
    @BindView(R.id.edtLocationText)
    EditText edtLocationText;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.sectionFooter)
    View sectionFooter;
    @BindView(R.id.btnCloseJournal)
    Button btnCloseJournal;
    @BindView(R.id.transfer_stepper)
    StaticStepperView transfer_stepper;
    @BindView(R.id.empty)
    View empty;
    /**
     * Set only by newInstance and dereferenced without null checks throughout.
     */
    private Journal journal;
    /**
     * The "-1" location made by getOrCreatePlaceholder for lines with no destination; null when
     * the current build of the groups needed none.
     */
    private app.journal.Journal placeholderLocation;
    private TextView itemCountText;
    // Requests sent to the view model and awaiting their answer, oldest first. The view model's
    // LiveData are observed once per view and each answer goes to the oldest waiting request; with
    // none waiting it is the last value LiveData replays to a new observer, and is dropped.
    private final Deque<Request> awaited = new ArrayDeque<>();

    /**
     * What the answer to a request does: done gets the result (saved, closed or the loaded
     * locations), failed the error text, and retry is offered when there is no network.
     */
    private static final class Request {
        /**
         * Typed as Object because one queue serves saves, closes and location loads; each lambda
         * casts to the type its own call returns.
         */
        final Observer<Object> done;
        final Observer<String> failed;
        final StockJournal retry;

        Request(Observer<Object> done, Observer<String> failed, StockJournal retry) {
            this.done = done;
            this.failed = failed;
            this.retry = retry;
        }
    }

    /**
     * Saves one scanned line at its destination. A line in no shown group sends nothing, and a
     * line in the placeholder group opens the picker first. Otherwise the line's destination
     * becomes its current location, its stock quantity becomes its full quantity, and a one-line
     * journal is sent.
     */
    private void transferLine(final JournalLine transferLine) {
        final app.journal.Journal location = adapter.findGroupByLine(transferLine);
        if (location != null) {
            // "-1" marks the placeholder location for lines without a known destination
            if (location.getId().equals("-1")) {
                showLocationPicker(transferLine);
            } else {
                transferLine.setWarehouseLocationId(transferLine.getDestinationWarehouseLocationId());
                transferLine.setWarehouseLocationCode(transferLine.getDestinationWarehouseLocationCode());
                transferLine.setQuantityInStock(transferLine.getQuantity());
                final List<JournalLine> lines = new LinkedList<>();

                lines.add(transferLine);
                // Built for the logged-in employee and carrying the open journal's type value.
                final app.model.Journal stockJournal = new app.model.Journal(AppConfigHolder.getInstance().getEmployee().getId(), lines);
                stockJournal.setType(journal.getType().getValue());
                // Queued before the call so the answer, however fast, finds its request waiting.
                awaited.add(new Request(saved -> onLineTransferred(transferLine, location, (Boolean) saved),
                        error -> onLineTransferFailed(transferLine, error), () -> onLineTransferNetworkFailure(transferLine, true)));
                viewModel.saveJournalLines(new JournalRequest().withCriteria(stockJournal));
            }
        }
    }

    /**
     * Runs after a whole location's lines were saved. Each line now sits at its destination and is
     * marked transferred. The location is flagged default and COMPLETED, so handleScannedLocation
     * refuses it and transferLines skips it from then on. The Boolean result is not read.
     */
    private void completeLocationTransfer(final List<JournalLine> lines, final app.journal.Journal location, JournalLine transferLine, Boolean savedLines) {
        for (final JournalLine line : lines) {
            line.setWarehouseLocationId(line.getDestinationWarehouseLocationId());
            line.setWarehouseLocationCode(line.getDestinationWarehouseLocationCode());
            line.setStockTransferred(true);
        }
        location.setIsDefault(true);
        location.setStatus(app.journal.Journal.Status.COMPLETED);
        markLineTransferred(transferLine);
        UiHelper.showToast(getContext(), getString(R.string.message_locationprepared));
    }

    private void reloadLocations(TransferLine transferLine) {
        requestLocationList(transferLine);
    }

    /**
     * With no network, a fresh location request is offered through showRetrySnackbar.
     */
    private void onLocationsNetworkFailure(TransferLine transferLine, @SuppressWarnings("unused") Boolean failed) {
        dismissProgressDialog();
        showRetrySnackbar(() -> reloadLocations(transferLine));
    }

    private void showLoadError(String message) {
        dismissProgressDialog();
        UiHelper.showToast(getContext(), message);
    }

    private void onLocationsReceived(TransferLine transferLine, List<app.journal.Journal> newLocations) {
        // The warehouse's location list is replaced in place; assignLines then nulls the stale
        // placeholder and builds a fresh one if needed.
        transferLine.getLocations().clear();

        for (final app.journal.Journal location : newLocations) {
            transferLine.getLocations().add(location);
        }

        updateListOnUi(assignLines(transferLine));
        // Re-evaluated after assignLines saved every line, since it counts lines through the DAO.
        updateCloseButton();
        dismissProgressDialog();
    }

    private void runCloseJournal() {
        closeJournal();
    }

    private void onCloseJournalNetworkFailure(Boolean failed) {
        showRetrySnackbar(this::runCloseJournal);
    }

    private void onCloseJournalFailed(String error) {
        analytics.logEvent(AnalyticsEvent.CLOSE_JOURNAL, ConfigResult.FAILURE);
        UiHelper.showToast(getContext(), error);
    }

    private void onCloseJournalSucceeded(Boolean closed) {
        analytics.logEvent(AnalyticsEvent.CLOSE_JOURNAL, ConfigResult.SUCCESS);
        listener.onJournalClosed(journal);
    }

    private void onLineClicked(Object model) {
        if (model instanceof JournalLine) handleScannedLine((JournalLine) model);
    }

    private void onCloseJournalConfirmed(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {
        closeJournal();
    }

    private void onCloseJournalClick(@SuppressWarnings("unused") View v) {
        // closeJournal runs only from this dialog's callback.
        UiHelper.showOkDialog(getContext(), getString(R.string.message_close_journal), getString(R.string.yes), (dialog, which) -> onCloseJournalConfirmed(dialog, which));
    }

    /**
     * Loads the target warehouse's locations. The progress dialog scheduled here is dismissed by
     * whichever of the three callbacks runs.
     */
    private void requestLocationList(final TransferLine warehouse) {
        final List<JournalLine> journalLines = journalLineDao.getJournalLinesWithoutDestination(journal.getJournalId(), AppConfigHolder.getInstance().getEmployee().getId());
        final WarehouseRequestCriteria.WarehouseIncludes includes = new WarehouseRequestCriteria.WarehouseIncludes();

        // Stocks are only needed to find a destination for lines that have none yet
        if (!journalLines.isEmpty()) {
            includes.setStocks(true);
        }

        final WarehouseRequestCriteria warehouseRequestCriteria = new WarehouseRequestCriteria();
        warehouseRequestCriteria.setWarehouseId(warehouse.getId());
        warehouseRequestCriteria.setIncludes(includes);
        scheduleProgressDialog();
        awaited.add(new Request(newLocations -> onLocationsReceived(warehouse, (List<app.journal.Journal>) newLocations),
                this::showLoadError, () -> onLocationsNetworkFailure(warehouse, true)));
        viewModel.getLocations(new JournalRequest().withCriteria(warehouseRequestCriteria));
    }

    private void setFooterVisible(boolean visible) {
        // The argument is keyboard visibility: an open keyboard hides the footer and a closed one
        // shows it.
        sectionFooter.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void updateListOnUi(List<app.journal.Journal> locations) {
        // runOnUiThread runs the update at once when already on the UI thread. In that case the
        // adapter holds the new groups before the caller's next statement.
        getActivity().runOnUiThread(() -> updateList(locations));
    }

    private void updateList(List<app.journal.Journal> locations) {
        adapter.submitGroups(locations);
        // The footer shows the adapter's total quantity as plain text.
        itemCountText.setText(adapter.getTotalQuantity() + "");
        clearState();
    }

    private void retryTransferLine(JournalLine transferLine) {
        transferLine(transferLine);
    }

    private void closeJournal() {
        // Closes the journal for the logged-in employee; on success the journal is handed to the
        // host through the listener.
        JournalEmployeeCriteria employeeCriteria = new JournalEmployeeCriteria(AppConfigHolder.getInstance().getEmployee().getId(), journal.getJournalId());
        final JournalRequest request = new JournalRequest().withCriteria(employeeCriteria);
        awaited.add(new Request(closed -> onCloseJournalSucceeded((Boolean) closed), this::onCloseJournalFailed, () -> onCloseJournalNetworkFailure(true)));
        viewModel.closeJournal(request);
    }

    private void onLineTransferNetworkFailure(JournalLine transferLine, @SuppressWarnings("unused") Boolean failed) {
        showRetrySnackbar(() -> retryTransferLine(transferLine));
    }

    private void onLineTransferFailed(JournalLine transferLine, String error) {
        showLineError(transferLine, error);
    }

    private void onLineTransferred(JournalLine transferLine, app.journal.Journal location, @SuppressWarnings("unused") Boolean savedLine) {
        transferLine.setWarehouseLocationId(transferLine.getDestinationWarehouseLocationId());
        transferLine.setWarehouseLocationCode(transferLine.getDestinationWarehouseLocationCode());
        transferLine.setStockTransferred(true);

        // When the DAO count for this location reaches zero, the location is flagged default, so
        // later scans of it are refused.
        if (isLocationEmpty(location)) {
            location.setIsDefault(true);
            UiHelper.showToast(getContext(), getString(R.string.message_locationprepared));
        }

        markLineTransferred(transferLine);
    }

    private void onDestinationSelected(JournalLine transferLine, Object model) {
        // A null choice from the picker counts as a failed selection and resets the line's placed
        // flag.
        if (model != null) {
            final app.journal.Journal location = (app.journal.Journal) model;

            // The line moves out of the placeholder only while one exists. Its new destination is
            // saved before the close button re-reads counts.
            if (placeholderLocation != null) {
                transferLine.setDestinationWarehouseLocationId(location.getId());
                transferLine.setDestinationWarehouseLocationCode(location.getCode());
                saveLine(transferLine);
                updateCloseButton();
                location.addJournalLine(transferLine);
                placeholderLocation.getJournalLines().remove(transferLine);
            }

            // Even without a placeholder, the list is redrawn and the chosen location's lines are
            // sent as one batch.
            refreshLocation(location);
        } else {
            showLineError(transferLine, getString(R.string.message_selectionfailed));
        }
    }

    private boolean onLocationKey(@SuppressWarnings("unused") View v, int keyCode, KeyEvent event) {
        // Only Enter key-down is consumed, and blank text is ignored; every other key reaches the
        // field.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (UiHelper.hasTextEditable(edtLocationText.getText())) {
                onScanned(edtLocationText.getText().toString());
            }

            return true;
        }

        return false;
    }

    public static TransferLineLocationListFragment newInstance(Journal journal) {
        final TransferLineLocationListFragment fragment = new TransferLineLocationListFragment();
        // The journal is kept in a field, not in the arguments bundle.
        fragment.journal = journal;
        return fragment;
    }

    private void refreshLocation(app.journal.Journal location) {
        // Only locations with lines are shown. The batch starts from the first line because
        // transferLines finds the group through the adapter.
        final List<app.journal.Journal> locations = filterNonEmpty(getTargetWarehouse().getLocations());
        final List<JournalLine> lines = location.getJournalLines();
        updateListOnUi(locations);

        if (!lines.isEmpty()) {
            transferLines(lines.get(0));
        }
    }

    private void saveLine(JournalLine transferLine) {
        journalLineDao.insertJournalLine(transferLine);
    }

    private void showLocationPicker(final JournalLine transferLine) {
        // The picker gets the whole target warehouse and reports the choice to
        // onDestinationSelected.
        SelectLocationDialogFragment.newInstance(getTargetWarehouse(), selectedLocation -> onDestinationSelected(transferLine, selectedLocation)).show(getChildFragmentManager(), SelectLocationDialogFragment.class.getName());
    }

    private void bindKeyListener() {
        edtLocationText.setOnKeyListener((v, keyCode, event) -> onLocationKey(v, keyCode, event));
    }

    /**
     * Rebuilds the groups. Each pending line goes to the location matching its destination id,
     * else to the first location stocking its item, else to the placeholder, where its transferred
     * flag is reset. Example: destination L2 present gives L2; no destination but item stocked at
     * L5 gives L5, with quantityInStock taken from that stock; neither gives "-1". Each line is
     * then saved with its location's id and code as destination.
     */
    private List<app.journal.Journal> assignLines(TransferLine target) {
        // Dropping the old placeholder first makes getOrCreatePlaceholder start an empty one for
        // this build.
        removePlaceholder();
        final List<JournalLine> lines = loadJournalLines();

        for (final JournalLine line : lines) {
            app.journal.Journal location = findLocationForLine(target, line);

            if (location == null) {
                location = getOrCreatePlaceholder(target);
                line.setStockTransferred(false);
            }

            line.setDestinationWarehouseLocationId(location.getId());
            line.setDestinationWarehouseLocationCode(location.getCode());
            location.addJournalLine(line);
            // Evaluated before saveLine, against what the DAO has stored so far.
            location.setIsDefault(isLocationEmpty(location));
            saveLine(line);
        }

        return filterNonEmpty(target.getLocations());
    }

    private void updateCount() {
        adapter.reload();
        itemCountText.setText(adapter.getTotalQuantity() + "");
    }

    private void updateCloseButton() {
        // Acts only when the count is zero; otherwise the button keeps its current visibility.
        final int count = journalLineDao.countJournalLines(false, journal.getJournalId(),
                AppConfigHolder.getInstance().getEmployee().getId());

        if (count == 0) {
            // Reduces to: the version check passes and the employee may not close journals. Then
            // the button is hidden; in every other case it is shown.
            if (featureFlags.isAfterRCXVersion8110() && (!featureFlags.isAfterRCXVersion8110() ||
                    !Boolean.TRUE.equals(AppConfigHolder.getInstance().getEmployee().getAllowToCloseJournals()))) {
                btnCloseJournal.setVisibility(View.GONE);
            } else {
                btnCloseJournal.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Saves every line of the scanned line's group in one request. The placeholder group opens the
     * picker instead, and a default group sends nothing. On error only the passed line's placed
     * flag is cleared.
     */
    private void transferLines(JournalLine transferLine) {
        final app.journal.Journal location = adapter.findGroupByLine(transferLine);

        if (location != null) {
            final List<JournalLine> lines = location.getJournalLines();

            if (location.getId().equals("-1")) {
                showLocationPicker(transferLine);
            } else if (!location.isDefault()) {
                for (final JournalLine line : lines) {
                    line.setWarehouseLocationId(line.getDestinationWarehouseLocationId());
                    line.setWarehouseLocationCode(line.getDestinationWarehouseLocationCode());
                    line.setQuantityInStock(line.getQuantity());
                }

                final app.model.Journal stockJournal = new app.model.Journal(AppConfigHolder.getInstance().getEmployee().getId(), lines);
                stockJournal.setType(journal.getType().getValue());
                awaited.add(new Request(saved -> completeLocationTransfer(lines, location, transferLine, (Boolean) saved),
                        error -> onLineFailed(transferLine, error), () -> onLinesTransferNetworkFailure(transferLine, true)));
                viewModel.saveJournalLines(new JournalRequest().withCriteria(stockJournal));
            }
        }
    }

    private void removePlaceholder() {
        if (placeholderLocation != null) {
            // Also removed from the target's location list, so it does not linger there after
            // being nulled.
            getTargetWarehouse().getLocations().remove(placeholderLocation);
            placeholderLocation = null;
        }
    }

    private List<app.journal.Journal> filterNonEmpty(List<app.journal.Journal> locations) {
        final List<app.journal.Journal> list = new ArrayList<>();

        for (final app.journal.Journal location : locations) {
            if (!location.getJournalLines().isEmpty()) {
                list.add(location);
            }
        }

        return list;
    }

    private List<JournalLine> loadJournalLines() {
        // Pending lines of this journal for the logged-in employee; both assignLines and the
        // adapter's initial data come from here.
        return journalLineDao.getPendingJournalLines(journal.getJournalId(),
                AppConfigHolder.getInstance().getEmployee().getId());
    }

    private app.journal.Journal findLocationForLine(TransferLine target, JournalLine line) {
        for (final app.journal.Journal location : target.getLocations()) {
            if (location.getId().equals(line.getDestinationWarehouseLocationId())) {
                return location;
            }
        }

        // Fall back to the first location that holds stock of the line's item
        for (final app.journal.Journal location : target.getLocations()) {
            for (final ArticleStock stock : location.getArticleStocks()) {
                if (stock.getItemId().equals(line.getItemId())) {
                    // Side effect: the line's stock quantity becomes the matched stock's quantity.
                    line.setQuantityInStock(stock.getQuantity());
                    return location;
                }
            }
        }

        return null;
    }

    private app.journal.Journal getOrCreatePlaceholder(TransferLine target) {
        if (placeholderLocation == null) {
            placeholderLocation = new app.journal.Journal();
            // "-1" is the id that transferLine and transferLines test for to open the picker.
            placeholderLocation.setId("-1");
            placeholderLocation.setCode(getString(R.string.message_defaultdestination));
            placeholderLocation.setName(getString(R.string.message_defaultdestination));
            target.getLocations().add(placeholderLocation);
        }

        return placeholderLocation;
    }

    private TransferLine getTargetWarehouse() {
        return journal.getTargetWarehouse();
    }

    private void showRetrySnackbar(final StockJournal action) {
        clearState();
        showSnackbar(action);
    }

    private void handleScannedLine(JournalLine transferLine) {
        // A line already transferred or placed is refused. Otherwise it is marked placed and saved
        // before the request is sent, so a failure undoes the flag through showLineError.
        if (transferLine == null) {
            UiHelper.showToast(getContext(), getString(R.string.message_invalidproduct));
        } else if (transferLine.isStockTransferred() || transferLine.isItemPlaced()) {
            UiHelper.showToast(getContext(), getString(R.string.message_productalreadyplaced));
        } else {
            transferLine.setItemPlaced(true);
            updateCount();
            saveLine(transferLine);
            transferLine(transferLine);
        }
    }

    private void handleScannedLocation(app.journal.Journal location) {
        // Marks the location's remaining lines placed in memory and, with one DAO update, in
        // storage. The lines are then sent as a batch through transferLines. An empty location
        // sends nothing.
        if (location == null) {
            UiHelper.showToast(getContext(), getString(R.string.message_invalidlocation));
        } else if (location.isDefault()) {
            UiHelper.showToast(getContext(), getString(R.string.message_locationalreadyplaced));
        } else {
            final List<JournalLine> lines = location.getJournalLines();

            for (final JournalLine line : lines) {
                if (!line.isStockTransferred() && !line.isItemPlaced()) {
                    line.setItemPlaced(true);
                }
            }

            journalLineDao.updateItemPlaced(true, location.getId(), journal.getJournalId(),
                    AppConfigHolder.getInstance().getEmployee().getId());
            updateCount();

            if (!lines.isEmpty()) transferLines(lines.get(0));
        }
    }

    /**
     * Clearing the placed flag, also in storage, lets the line be scanned again.
     */
    private void showLineError(JournalLine transferLine, String message) {
        UiHelper.showToast(getContext(), message);
        transferLine.setItemPlaced(false);
        saveLine(transferLine);
        updateCount();
    }

    private void markLineTransferred(JournalLine transferLine) {
        // Called after a successful save. Logs the transfer and re-evaluates the close button
        // against the new counts.
        transferLine.setItemPlaced(true);
        updateCount();
        analytics.logEvent(AnalyticsEvent.LOCATION_LINES_TRANSFERRED, ConfigResult.SUCCESS);
        updateCloseButton();
    }

    private boolean isLocationEmpty(app.journal.Journal location) {
        // True when the DAO counts zero lines for this destination, journal and employee, with
        // false as the flag argument.
        return journalLineDao.countJournalLinesAtDestination(false, location.getId(),
                journal.getJournalId(),
                AppConfigHolder.getInstance().getEmployee().getId()) == 0;
    }

    private void retryLineTransfer(JournalLine transferLine) {
        transferLines(transferLine);
    }

    private void onLinesTransferNetworkFailure(JournalLine transferLine, @SuppressWarnings("unused") Boolean failed) {
        showRetrySnackbar(() -> retryLineTransfer(transferLine));
    }

    private void onLineFailed(JournalLine transferLine, String error) {
        showLineError(transferLine, error);
    }

    @Override
    protected String getTitleText() {
        try {
            return getTargetWarehouse().getCode();
        } catch (final Exception ex) {
            return "";
        }
    }

    @Override
    public void onAttach(Context context) {
        // The base attach runs first, so injection is done before the listener check. A host
        // without the interface fails here.
        super.onAttach(context);

        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment; the factory comes from the Hilt base.
        viewModel = new ViewModelProvider(this).get(TransferLineLocationViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
        // Removes any items already in the menu before this screen's menu is added.
        menu.clear();
        inflater.inflate(R.menu.menu_transferlinelocationlist, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_transferlinelocationlist, container, false);
        ButterKnife.bind(this, view);
        // Only transfer journals offer the options menu with its edit action.
        setHasOptionsMenu(journal.getType() == Journal.JournalType.TRANSFER);
        footerView = inflater.inflate(R.layout.footer_transferlinelocationlist,
                container, false);
        itemCountText = footerView.findViewById(R.id.txtItemCount);
        return view;
    }

    @Override
    public void onDestroyView() {
        keyboardWatcher.unregister();
        // Answers to requests of this view no longer reach it.
        awaited.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            listener.onEditRequested(journal);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void clearState() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning and the Enter-key listener are dropped while paused and reinstalled in
        // onResume.
        clearScanListener();
        edtLocationText.setOnKeyListener(null);
    }

    @Override
    public void onScanned(String barcode) {
        // A global switch; when it is off, scans are ignored without a failure signal.
        if (!AppConfiguration.scanningEnabled) {
            return;
        }

        // Blank or whitespace-only input falls through to the failure signal below.
        if (barcode != null && barcode.length() > 0 && barcode.trim().length() > 0) {
            final String inputData = barcode.trim();
            final app.journal.Journal location = adapter.findGroupByCode(inputData);
            // Clearing the field fires the TextWatcher, which resets the adapter's filter.
            edtLocationText.setText("");
            edtLocationText.requestFocus();

            // Location codes are tried before line QR codes, so a code matching both counts as a
            // location.
            if (location != null) {
                handleScannedLocation(location);
                signalScanSuccess(AnalyticsEvent.SCAN_LOCATION);
                return;
            }

            final JournalLine line = adapter.findLineByQr(inputData);

            if (line != null) {
                handleScannedLine(line);
                signalScanSuccess(AnalyticsEvent.SCAN_LOCATION);
                return;
            }
        }

        signalScanFailure(AnalyticsEvent.SCAN_LOCATION);
    }

    @Override
    public void onResume() {
        super.onResume();
        setScanListener(this);
        bindKeyListener();
        // Locations are reloaded on every resume, which rebuilds the groups from the DAO.
        requestLocationList(getTargetWarehouse());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with no groups; they arrive once the request made in onResume is answered.
        adapter = new TransferLineLocationListAdapter(new ArrayList<>(), this::onLineClicked, loadJournalLines());
        adapter.setFooterView(footerView);
        adapter.setEmptyView(empty);
        list.setAdapter(adapter);
        edtLocationText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit filters the adapter by the typed text.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable edt) {
                // Do nothing here
            }
        });

        featureFlags = new VersionChecker(configuration);

        // Unless the version check passes, the button keeps its layout visibility. When it passes,
        // the button shows only for employees allowed to close journals.
        if (featureFlags.isAfterRCXVersion8110()) {
            btnCloseJournal.setVisibility(featureFlags.isAfterRCXVersion8110() && Boolean.TRUE.equals(AppConfigHolder.getInstance().getEmployee().getAllowToCloseJournals()) ? View.VISIBLE : View.GONE);
        }

        transfer_stepper.setStep(TransferState.TRANSFERRING);
        btnCloseJournal.setOnClickListener(this::onCloseJournalClick);
        edtLocationText.requestFocus();
        // Saves, closes and location loads all feed onAnswer. Text errors and resource errors both
        // feed onFailure, the latter after the id is turned into text.
        viewModel.getSaving().observe(getViewLifecycleOwner(), this::onAnswer);
        viewModel.getClosing().observe(getViewLifecycleOwner(), this::onAnswer);
        viewModel.getLocations().observe(getViewLifecycleOwner(), this::onAnswer);
        viewModel.getMessage().observe(getViewLifecycleOwner(), this::onFailure);
        viewModel.getMessageResource().observe(getViewLifecycleOwner(), stringId -> onFailure(getString(stringId)));
        viewModel.getNetworkFailure().observe(getViewLifecycleOwner(), this::onNetworkFailure);
        keyboardWatcher = KeyboardVisibilityEvent.INSTANCE.registerEventListener(getActivity(), this::setFooterVisible);
    }

    private void onAnswer(Object result) {
        final Request request = awaited.poll();
        if (request != null) request.done.onChanged(result);
    }

    private void onFailure(String message) {
        final Request request = awaited.poll();
        if (request != null) request.failed.onChanged(message);
    }

    /**
     * The Boolean is not read; any emission counts as a network failure and offers the request's
     * retry.
     */
    private void onNetworkFailure(@SuppressWarnings("unused") Boolean failed) {
        final Request request = awaited.poll();
        if (request != null) request.retry.onAction();
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.TRANSFER_LINE_LOCATION_LIST;
    }
}
