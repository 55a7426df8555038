/*
 * Lists the warehouses and locations of one stock journal, filters them by open or completed
 * status, and takes location codes that are typed, sent by a hardware scanner or read by a camera
 * scanner in a child fragment. The fragment hands itself to a LocationListPresenter and forwards
 * user actions to it; the overridden view methods are what that presenter can call back. Journal
 * data comes through the view model: loadJournalData asks for the journal, onJournalLoaded
 * rewrites the stored journal lines through saveLine, and refreshLines reads each location's
 * completed flag before the presenter redraws. The journal field must be set through newInstance
 * before the view exists, because most methods read it. Navigation goes to the host activity
 * through OnFragmentInteractionListener.
 */
package com.telvovex.recreatex.mstock.location_list.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.EmptyListView;
import com.telvovex.recreatex.mstock.custom_views.StaticStepperView;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.activity.JournalActivity;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;
import com.telvovex.recreatex.mstock.journal.model.JournalRequest;
import com.telvovex.recreatex.mstock.location_list.adapter.WarehouseListAdapter;
import com.telvovex.recreatex.mstock.transfer_line_location.viewmodel.TransferLineLocationViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import analytics.AnalyticsEvent;
import analytics.ConfigResult;
import analytics.ConfigurationType;
import callback.JournalSaveCallback;
import contract.LocationListView;
import app.model.JournalEmployeeCriteria;
import app.model.JournalRequestCriteria;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;
import view.Presenter;
import common.ReasonClickListener;
import view.StockJournal;
import app.journal.Journal.Status;
import presenter.LocationListPresenter;
import com.google.zxing.Result;
import app.scanner.ScannerFragment;
import app.stock.model.SelectionMode;
import app.stock.model.TransferState;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import app.warehouse.TransferLine;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The DAOs, versionChecker, hintStore, configuration, analytics, showSnackbar and setScanListener
 * are used here without being declared, so they are inherited members.
 */
public class LocationListFragment extends HiltLocationListFragment implements LocationListView, ScannerFragment.ScannerListener, Presenter {
    /**
     * One listener instance is shared by both toggles, so uncheckOtherToggles can detach it and
     * put the same one back.
     */
    private CompoundButton.OnCheckedChangeListener toggleListener;

    // OPEN / COMPLETED
    private final List<CompoundButton> toggleButtons = new ArrayList<>();
    /**
     * ButterKnife fills these view fields in onCreateView; they are null before that call.
     */
    @BindView(R.id.toggle_open) ToggleButton toggleOpen;
    @BindView(R.id.toggle_completed) ToggleButton toggleCompleted;
    /**
     * Hidden by refreshLines once journal data has been applied.
     */
    @BindView(R.id.progress) ProgressBar progressBar;
    @BindView(R.id.imgQRCode) ImageView imgQRCode;
    /**
     * Hosts the ScannerFragment. Its visibility is the only record of whether the scanner is open,
     * read by isChildVisible, handleBackPress and refreshChildFragment.
     */
    @BindView(R.id.child_container) View childContainer;
    /**
     * Search field and manual entry field at once: its text filters the list, and Enter submits it
     * as a scanned code.
     */
    @BindView(R.id.edtLocation) EditText edtLocationText;
    @BindView(R.id.listView) RecyclerView list;
    @BindView(R.id.fab_addLocation) FloatingActionButton fabAddLocation;
    @BindView(R.id.txtJournalName) TextView txtJournalName;
    @BindView(R.id.empty) EmptyListView empty;
    @BindView(R.id.btn_closeJournal) Button btnCloseJournal;
    @BindView(R.id.btn_transferJournal) Button btnTransferJournal;
    @BindView(R.id.bottomfilters) View bottomFilters;
    @BindView(R.id.transfer_stepper) StaticStepperView transfer_stepper;
    @BindView(R.id.sectionfooter) View sectionFooter;
    /**
     * Created in onCreate with this fragment as its view.
     */
    private LocationListPresenter presenter;
    /**
     * Registered in watchKeyboard and unregistered in onDestroyView.
     */
    private Unregistrar keyboardWatcher;
    /**
     * Target warehouse of a transfer journal, taken from the local Warehouse table or rebuilt in
     * onJournalLoaded. It stays null for other journal types.
     */
    private TransferLine targetWarehouse;
    // UI
    private WarehouseListAdapter adapter;
    /**
     * Chosen in onTransferListLoaded and handed to the location editor.
     */
    private TransferLine selectedWarehouse;
    /**
     * Set by newInstance, then replaced by the server copy in onJournalLoaded.
     */
    private Journal journal;
    /**
     * The host activity, set in onAttach. It is null again after onDetach, so any later navigation
     * call finds null.
     */
    private OnFragmentInteractionListener callbacks;
    /**
     * Kept from onCreateOptionsMenu for setTransferMenuVisible; it is null until the menu has been
     * created.
     */
    private Menu menu;
    /**
     * Last clear scroll direction. It decides whether the action bar is hidden or shown once
     * scrolling stops.
     */
    boolean scrollDown = false;
    /**
     * Obtained with ViewModelProvider(this), so it belongs to this fragment's ViewModelStore and
     * is not shared with the activity.
     */
    private TransferLineLocationViewModel viewModel;

    /**
     * Sets the journal straight on the field. The fragment must be built this way, because
     * onViewCreated, setupViews and the menu code read the journal.
     */
    public static LocationListFragment newInstance(Journal journal) {
        LocationListFragment fragment = new LocationListFragment();
        fragment.journal = journal; // Store the journal object
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host cannot receive the navigation
        // callbacks.
        if (context instanceof OnFragmentInteractionListener) {
            callbacks = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected
        // are not called for this fragment.
        setHasOptionsMenu(true);
        viewModel = new ViewModelProvider(this).get(TransferLineLocationViewModel.class);
        // The presenter exists before the view. Any of its calls that touch views only work after
        // onCreateView has bound them.
        presenter = new LocationListPresenter(this);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_locations_list, menu);
        this.menu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_list, container, false);
        // Binds every @BindView field to the inflated layout; all view access below depends on
        // this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void addTextWatcher(TextWatcher watcher) {
        // Removed first, so adding it again on every resume keeps a single copy.
        edtLocationText.removeTextChangedListener(watcher);
        edtLocationText.addTextChangedListener(watcher);
    }

    @Override
    public void sendCloseRequest() {
        // The result of the close request reaches onJournalClosed. The observer uses the view
        // lifecycle, so it is removed when the view is destroyed. The request criteria are the
        // current employee's id and the journal id.
        viewModel.getClosing().observe(getViewLifecycleOwner(), this::onJournalClosed);
        viewModel.closeJournal(new JournalRequest().withCriteria(
                new JournalEmployeeCriteria(AppConfigHolder.getInstance().getEmployee().getId(), journal.getJournalId())));
    }

    /**
     * Called from onViewCreated before loadJournalData, so the observers are in place when the
     * answer to the journal request arrives.
     */
    private void observeViewModel() {
        viewModel.getMessageResource().observe(getViewLifecycleOwner(), this::showErrorResource);
        viewModel.getNetworkFailure().observe(getViewLifecycleOwner(), this::onNetworkFailure);
        viewModel.getMessage().observe(getViewLifecycleOwner(), this::onErrorMessage);
        viewModel.getTransferLines().observe(getViewLifecycleOwner(), this::onTransferListLoaded);
        viewModel.getJournal().observe(getViewLifecycleOwner(), this::onJournalLoaded);
    }

    private void onAddLocationClick(View view) {
        callbacks.onAddLocation(journal);
    }

    /**
     * Every error path ends the same way: a message, the progress dialog closed, and an empty,
     * focused field ready for the next scan.
     */
    private void showErrorResource(Integer errorResId) {
        UiHelper.showToast(getContext(), getString(errorResId));
        dismissProgressDialog();
        clearInput();
    }

    /**
     * The Boolean value is ignored; any emission is handled as a failure.
     */
    private void onNetworkFailure(Boolean failed) {
        presenter.onNetworkFailure();
        dismissProgressDialog();
        clearInput();
    }

    private void onErrorMessage(String message) {
        presenter.onError(message);
        dismissProgressDialog();
        clearInput();
    }

    private void onTransferListLoaded(List<TransferLine> transferLines) {
        if (transferLines != null && !transferLines.isEmpty()) {
            for (TransferLine transferLine : transferLines) {
                // Takes the transfer line whose id equals the first warehouse of the journal. If
                // several match, the last one wins. If none matches, selectedWarehouse keeps its
                // earlier value, which may be null, and is still passed on.
                if (journal.getWarehouses().get(0).getId().equals(transferLine.getId())) {
                    selectedWarehouse = transferLine;
                }
            }
        }
        // Runs whether or not a line matched, so the editor may be opened with the earlier
        // selection.
        dismissProgressDialog();
        clearInput();
        ((JournalActivity) Objects.requireNonNull(getActivity())).showLocationEditor(selectedWarehouse, journal);
    }

    /**
     * For a transfer journal with lines, the destination warehouse of the first line is rebuilt
     * and stored, so the next loadJournalData finds it locally and skips the progress dialog. For
     * example, employee "E1" and journal "J9" give the column id "E1J9".
     */
    private void onJournalLoaded(Journal remoteJournal) {
        if (remoteJournal.getType() == Journal.JournalType.TRANSFER && !remoteJournal.getLines().isEmpty()) {
            // Extract the first journal line
            JournalLine firstLine = remoteJournal.getLines().get(0);
            String empId = AppConfigHolder.getInstance().getEmployee().getId();
            String journalId = remoteJournal.getJournalId();
            // recreate single TransferLine using the first line; the line carries no warehouse
            // name, so the name stays the empty default
            TransferLine lineWarehouse = new TransferLine();
            lineWarehouse.setEmployeeId(empId);
            lineWarehouse.setJournalId(journalId);
            lineWarehouse.setId(firstLine.getDestinationWarehouseId());
            lineWarehouse.setCode(firstLine.getDestinationWarehouseCode());
            lineWarehouse.setColumnId(empId + journalId); // Key is empId followed by journalId
            // Save the TransferLine to the local Warehouse table
            targetWarehouse = lineWarehouse;
            warehouseDao.saveWarehouse(lineWarehouse);
            // Dismiss progress dialogue
            dismissProgressDialog();
        }
        // From here on, refreshLines and the presenter see the server's warehouses and lines, not
        // the copy passed to newInstance.
        this.journal = remoteJournal;
        // Clears the journal's stored lines before the saveLine loop stores the remote ones.
        journalLineDao.deleteJournalLinesByJournal(remoteJournal.getJournalId(), AppConfigHolder.getInstance().getEmployee().getId());
        if (remoteJournal.getLines() != null && !remoteJournal.getLines().isEmpty()) {
            for (JournalLine line : remoteJournal.getLines()) {
                // With quantities false, saveLine inserts each line as received and does not look
                // up a stored quantity.
                saveLine(remoteJournal, line, false);
            }
        }
        // For a non-transfer journal, targetWarehouse is whatever loadJournalData found, or null.
        remoteJournal.setTargetWarehouse(targetWarehouse);
        refreshLines();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.location_list_title);
    }

    /**
     * For transfer journals, the target warehouse is first looked up locally by journal and
     * employee. When none is found, a progress dialog is scheduled, and onJournalLoaded closes it
     * after it has rebuilt the warehouse. Lines, used warehouses and used warehouse locations are
     * always requested.
     */
    private void loadJournalData() {

        JournalRequestCriteria.JournalIncludes includes = new JournalRequestCriteria.JournalIncludes();


        if (journal.getType() == Journal.JournalType.TRANSFER) {
            TransferLine warehouse = warehouseDao.getWarehouse(journal.getJournalId(), AppConfigHolder.getInstance().getEmployee().getId());

            if (warehouse == null) {
                scheduleProgressDialog();
                includes.setLines(true);
            } else {
                targetWarehouse = warehouse;
            }
        }

        includes.setLines(true);
        includes.setUsedWarehouses(true);
        includes.setUsedWarehouseLocations(true);
        JournalRequestCriteria criteria = new JournalRequestCriteria();
        criteria.setJournalId(journal.getJournalId());
        criteria.setJournalType(journal.getType().getValue());

        criteria.setIncludes(includes);

        JournalRequest request = new JournalRequest()
                .withCriteria(criteria);
        // The answer arrives through the getJournal observer in onJournalLoaded; failures arrive
        // through the message and network observers.
        viewModel.getUpdatedJournal(request);

    }

    /**
     * Makes the toggles behave like a radio group that may also have none selected. Checking one
     * unchecks every other toggle, and unchecking only returns. Buttons are compared by view id.
     */
    private void uncheckOtherToggles(CompoundButton compoundButton, boolean isChecked) {
        if (!isChecked) {
            return;
        }

        for (CompoundButton otherToggleButton : toggleButtons) {
            if (otherToggleButton.getId() != compoundButton.getId()) {
                // The listener is detached while the other toggle is unchecked, so no second
                // onToggleChanged runs for that forced change.
                otherToggleButton.setOnCheckedChangeListener(null);
                otherToggleButton.setChecked(false);
                otherToggleButton.setOnCheckedChangeListener(toggleListener);
            }
        }
    }

    private void setTransferMenuVisible(boolean visible) {
        // Only transfer journals change the item; menu must already have been created.
        if (journal.getType() == Journal.JournalType.TRANSFER) {
            menu.findItem(R.id.action_transfer).setVisible(visible);
        }
    }

    /**
     * A checked toggle takes the journal type's colour with white text, and an unchecked one is
     * transparent with black text. Both values are colour resource ids, which ResourcesCompat
     * resolves.
     */
    private void styleToggle(ToggleButton toggleButton, boolean isChecked) {
        int backgroundColor;
        int textColor;
        backgroundColor = UiHelper.getJournalTypeColor(journal.getType());
        if (isChecked) {
            textColor = R.color.white;
        } else {
            textColor = R.color.black;
            backgroundColor = R.color.transparent;
        }
        toggleButton.setBackgroundColor(ResourcesCompat.getColor(getResources(), backgroundColor, null));
        toggleButton.setTextColor(ResourcesCompat.getColor(getResources(), textColor, null));
    }

    /**
     * A null status means no status filter is set, so it gets the "all" icon, as does any status
     * other than OPEN or COMPLETED.
     */
    private Drawable iconFor(Status status) {
        if (status == null) {
            return ContextCompat.getDrawable(getContext(), R.drawable.ic_all_h2);
        }
        switch (status) {
            case OPEN:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_open_h2);
            case COMPLETED:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_completed_h2);
            default:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_all_h2);
        }
    }

    /**
     * Follows the same mapping as iconFor, so the empty view's text and icon always match.
     */
    private String emptyMessageFor(Status status) {
        if (status == null) {
            return getString(R.string.no_locations);
        }
        switch (status) {
            case OPEN:
                return getString(R.string.no_open_locations);
            case COMPLETED:
                return getString(R.string.no_completed_locations);
            default:
                return getString(R.string.no_locations);
        }
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.LOCATION;
    }

    /**
     * Each location's status comes from its stored flag: true gives COMPLETED, and false or no
     * stored value gives OPEN. The presenter is then asked to reload and refresh each part of the
     * screen in turn.
     */
    private void refreshLines() {
        progressBar.setVisibility(View.GONE);
        for (TransferLine warehouse : journal.getWarehouses()) {
            for (app.journal.Journal location : warehouse.getLocations()) {
                Boolean completed = locationDao.getStatusValue(location.getId(), journal.getJournalId(), AppConfigHolder.getInstance().getEmployee().getId());
                location.setStatus(completed != null && completed ? Status.COMPLETED : Status.OPEN);
            }
        }
        presenter.reloadData();
        presenter.refreshHeader();
        presenter.refreshSummary();
        presenter.refreshTotals();
        presenter.refreshButtons();
    }

    /**
     * Positive answer of the reset dialog; the presenter performs the reset.
     */
    private void onResetConfirm(DialogInterface dialog, int which) {
        presenter.resetJournal();
    }

    private void refreshLocations() {
        // A journal answer delivered at onStart comes before setupList; presenter.resume() fills
        // the new list then.
        if (adapter != null) adapter.updateData(journal.getWarehouses());
        presenter.refreshCounts();
        presenter.refreshFooter();
    }

    /**
     * Puts the screen back into the scanning state: the close and transfer buttons are hidden, the
     * stepper is at PENDING_SCAN and the filters are shown. Each toggle gets the same label for
     * its on, off and current text, so the count shows in either state. For example, openLines 3
     * formats list_open with 3 on all three.
     */
    private void showCounts(int openLines, int checkedLines) {
        btnCloseJournal.setVisibility(View.GONE);
        btnTransferJournal.setVisibility(View.GONE);
        transfer_stepper.setStep(TransferState.PENDING_SCAN);
        bottomFilters.setVisibility(View.VISIBLE);
        toggleOpen.setTextOn(getString(R.string.list_open, openLines));
        toggleOpen.setTextOff(getString(R.string.list_open, openLines));
        toggleOpen.setText(getString(R.string.list_open, openLines));
        toggleCompleted.setTextOn(getString(R.string.list_completed,checkedLines));
        toggleCompleted.setTextOff(getString(R.string.list_completed, checkedLines));
        toggleCompleted.setText(getString(R.string.list_completed, checkedLines));
    }

    /**
     * OK of the close dialog sends the close request.
     */
    private void onConfirmClose(DialogInterface dialog, int which) {
        clearInput();
        // The camera preview is restarted, if the scanner is showing, before the request goes out.
        refreshChildFragment();
        sendCloseRequest();
    }

    /**
     * The Boolean result is not checked; any emission counts as a data update.
     */
    private void onJournalClosed(Boolean closed) {
        presenter.onDataUpdated();
        clearInput();
    }

    /**
     * The FAB is hidden while the keyboard is open, and shown again when it closes.
     */
    private void onKeyboardChanged(boolean visible) {
        if (visible) {
            presenter.onKeyboardOpened();
            hideFab();
        } else {
            presenter.onKeyboardClosed();
            showFab();
        }
    }

    /**
     * Any exception from clearFocus is printed and otherwise ignored.
     */
    private void clearEditFocus() {
        try {
            edtLocationText.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tag holds the status code that setupViews stored, and Status.fromCode turns it back into
     * a Status. The presenter is told first, then the other toggle is unchecked, then both are
     * restyled because either may have changed.
     */
    private void onToggleChanged(CompoundButton button, boolean isChecked) {
        Status status = Status.fromCode((Integer) button.getTag());
        presenter.onStatusToggled(isChecked, status);
        uncheckOtherToggles(button, isChecked);
        styleToggle(toggleOpen, toggleOpen.isChecked());
        styleToggle(toggleCompleted, toggleCompleted.isChecked());
        // Resets the scroll direction so the action bar is shown again after a filter
        // change.
        scrollDown = false;
        showActionbar();
    }

    /**
     * The preview restarts only when the scanner is the current child and its container is
     * visible.
     */
    public void refreshChildFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.child_container);
        if (fragment != null && childContainer.getVisibility() == View.VISIBLE) {
            if (fragment instanceof ScannerFragment) {
                ((ScannerFragment) fragment).startPreview();
            }
        }
    }

    /**
     * Empties the field and gives it focus, so the next typed or scanned code starts fresh.
     */
    @Override
    public void clearInput() {
        edtLocationText.setText("");
        edtLocationText.requestFocus();
    }

    /**
     * This runs 500 ms after watchKeyboard, so the fragment may already be detached; it then does
     * nothing.
     */
    private void postClearFocus() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::clearEditFocus);
        }
    }

    /**
     * The transfer-ready state: only the transfer button is visible, the stepper is at
     * READY_TO_TRANSFER and the filters are hidden.
     */
    private void showTransferReady() {
        btnTransferJournal.setVisibility(View.VISIBLE);
        transfer_stepper.setStep(TransferState.READY_TO_TRANSFER);
        btnCloseJournal.setVisibility(View.GONE);
        bottomFilters.setVisibility(View.GONE);
    }

    /**
     * Only Enter key-down is handled, and it is consumed even when the field holds no text, so
     * Enter never does anything else in this field. Other keys and key-up return false and keep
     * their normal effect.
     */
    private boolean onEnterKey(Presenter listener, View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (UiHelper.hasTextEditable(edtLocationText.getText())) {
                listener.onScanned(edtLocationText.getText().toString());
            }
            return true;
        }
        return false;
    }

    /**
     * Stores each toggle's status code as its tag and rebuilds the toggle list, clearing it first
     * so repeated calls do not add duplicates. When isAfterRCXVersion8110 is true, the close
     * button is shown only if the employee's flag is TRUE, and a null flag counts as not allowed.
     * Otherwise its visibility is left as it was. Transfer journals get the transfer hint and the
     * stepper, and have no FAB.
     */
    @Override
    public void setupViews() {
        toggleOpen.setTag(Status.OPEN.getCode());
        toggleCompleted.setTag(Status.COMPLETED.getCode());
        txtJournalName.setText(journal.getCode());
        toggleListener = this::onToggleChanged;
        toggleOpen.setOnCheckedChangeListener(toggleListener);
        toggleCompleted.setOnCheckedChangeListener(toggleListener);
        toggleButtons.clear();
        toggleButtons.add(toggleOpen);
        toggleButtons.add(toggleCompleted);
        if (versionChecker.isAfterRCXVersion8110()) {
            if (Boolean.TRUE.equals(AppConfigHolder.getInstance().getEmployee().getAllowToCloseJournals())) {
                btnCloseJournal.setVisibility(View.VISIBLE);
            } else {
                btnCloseJournal.setVisibility(View.GONE);
            }
        }
        btnCloseJournal.setOnClickListener(this::onCloseJournalClick);
        btnTransferJournal.setOnClickListener(this::onTransferClick);
        if (journal.getType() == Journal.JournalType.TRANSFER) {
            edtLocationText.setHint(R.string.scan_transfer_location_hint);
            transfer_stepper.setVisibility(View.VISIBLE);
        } else {
            edtLocationText.setHint(R.string.scan_location_hint);
            transfer_stepper.setVisibility(View.GONE);
        }
        imgQRCode.setOnClickListener(this::onQrClick);
        if (journal.getType() == Journal.JournalType.TRANSFER) {
            hideFab();
        } else {
            showFab();
            fabAddLocation.setOnClickListener(this::onAddLocationClick);
        }
    }

    /**
     * Each start clears the field and hides the scanner container. The first time a non-transfer
     * journal is opened, an add-location hint is shown and its flag is stored at once, so it
     * appears only once.
     */
    @Override
    public void onStart() {
        super.onStart();
        clearInput();

        childContainer.setVisibility(View.GONE);

        if (journal.getType() != Journal.JournalType.TRANSFER) {
            if (!hintStore.isTutorialShown(444)) {
                final MaterialTapTargetPrompt hint = new MaterialTapTargetPrompt.Builder(getActivity())
                        .setTarget(fabAddLocation)
                        .setBackButtonDismissEnabled(true)
                        .setSecondaryText(getString(R.string.journal_add_location_hint))
                        .setPromptStateChangeListener(this::onTooltipStep)
                        .show();
                // The no-argument Handler posts to the current thread's looper. The prompt is
                // dismissed after 3000 ms if the user has not closed it.
                new Handler().postDelayed(() -> dismissHint(hint), 3000);
                hintStore.setTutorialShown(444);
            }
        }
    }

    private static void dismissHint(MaterialTapTargetPrompt hint) {
        hint.dismiss();
    }

    private void onTooltipStep(MaterialTapTargetPrompt hint, int step) {
        // Once the first hint is dismissed, a second hint is anchored to the QR icon; it also
        // closes by itself after 3000 ms.
        if (step == MaterialTapTargetPrompt.STATE_DISMISSED) {
            final MaterialTapTargetPrompt delayedHint = new MaterialTapTargetPrompt.Builder(getActivity())
                    .setTarget(imgQRCode)
                    .setBackButtonDismissEnabled(true)
                    .setSecondaryText(getString(R.string.crfpt_hint))
                    .show();
            new Handler().postDelayed(() -> dismissDelayedHint(delayedHint), 3000);
        }
    }

    private static void dismissDelayedHint(MaterialTapTargetPrompt hint) {
        hint.dismiss();
    }

    /**
     * Returns true when the back press only closed the scanner, and false so the host handles back
     * otherwise.
     */
    public boolean handleBackPress() {
        if (childContainer.getVisibility() == View.VISIBLE) {
            hideChildContainer();
            return true;
        }
        return false;
    }

    @Override
    public void updateInputType() {
        // License level 0 gives a numeric-only keyboard; any other level gives a text keyboard.
        edtLocationText.setInputType(configuration.getLicenseLevel() == 0 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
    }

    public void hideFab() {
        fabAddLocation.hide();
    }

    /**
     * Enter in the field goes to the given listener and replaces any earlier key listener;
     * clearKeyListener removes it.
     */
    @Override
    public void bindKeyListener(Presenter listener) {
        edtLocationText.setOnKeyListener((v, keyCode, event)
                -> onEnterKey(listener, v, keyCode, event));
    }

    @Override
    public void hideFooter() {
        sectionFooter.setVisibility(View.GONE);
    }

    /**
     * The column id joins employee, journal, warehouse location and a line key. For example, "E1",
     * "J9", location "L4" and line id "7" give "E1J9L47" for a non-purchase journal, while a
     * purchase journal uses the item id instead. When quantities is true, the stored line's
     * quantity is copied onto this line before it is inserted again; if no line is stored under
     * that id, nothing is inserted.
     */
    public void saveLine(Journal journal, JournalLine line, boolean quantities) {
        String empId = AppConfigHolder.getInstance().getEmployee().getId();
        String journalId = journal.getJournalId();
        // For purchase journals: always use 'ItemId' in column name
        // For other journals: use 'Id' if present, else use 'ItemId'
        String columnName = empId + journalId + line.getWarehouseLocationId()
                + (journal.getType() != Journal.JournalType.PURCHASE && line.getId() != null ? line.getId() : line.getItemId());
        // The time stamp is the save time, not a time taken from the server.
        line.setTimeStamp(System.currentTimeMillis());
        line.setEmpId(empId);
        line.setJournalId(journalId);
        line.setColumnId(columnName); // Store the column name in the journal line
        if (quantities) {
            JournalLine remoteVersion = journalLineDao.getJournalLine(columnName);
            if (remoteVersion != null) {
                line.setQuantity(remoteVersion.getQuantity());
            } else {
                return;
            }
        }
        journalLineDao.insertJournalLine(line);
    }

    /**
     * A vertical list, not reversed, with an adapter that starts empty; refreshLocations later
     * fills it. The action bar is hidden or shown on every change of scroll state according to the
     * last clear direction.
     */
    @Override
    public void setupList(ReasonClickListener listener) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(false);
        list.setLayoutManager(layoutManager);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (scrollDown) {
                    hideActionbar();
                } else {
                    showActionbar();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moves between -5 and 15 pixels keep the earlier direction, so small jitters do
                // not flip the action bar. For example, dy 10 after dy 20 still counts as
                // scrolling down.
                if (dy > 15) {
                    scrollDown = true;
                } else if (dy < -5) {
                    scrollDown = false;
                }
            }
        });

        // The adapter shows the empty view itself when its data is empty.
        adapter = new WarehouseListAdapter(new ArrayList<>(), listener);
        adapter.setEmptyView(empty);
        list.setAdapter(adapter);
    }

    @Override
    public Journal getJournal() {
        return journal;
    }

    /**
     * The adapter only exists after setupList, so this must not be called before it.
     */
    @Override
    public app.journal.Journal findLocation(String lineId) {
        return adapter.findLocation(lineId);
    }

    @Override
    public void openTransferLineLocations() {
        callbacks.onJournalRefreshed(journal);
    }

    /**
     * The FAB is never shown for transfer journals, even after the keyboard or the scanner closes.
     */
    public void showFab() {
        if (journal.getType() != Journal.JournalType.TRANSFER) {
            fabAddLocation.show();
        }
    }

    /**
     * Camera results take the same presenter path as typed and hardware scans.
     */
    @Override
    public void onScanResult(Result result) {
        presenter.onScanResult(result.getText());
    }

    @Override
    public void onReset() {
        clearInput();
    }

    /**
     * Posted to the UI thread, so it can be called from any thread.
     */
    @Override
    public void onTransferReady() {
        getActivity().runOnUiThread(this::showTransferReady);
    }

    @Override
    public void showRetry(StockJournal stockJournal) {
        showSnackbar(stockJournal);
    }

    /**
     * A denied camera permission closes the scanner container.
     */
    @Override
    public void onPermissionDenied() {
        hideChildContainer();
    }

    @Override
    public void onPermissionGranted() {

    }

    /**
     * The failure is shown and logged; the journal stays open and the fragment stays in place.
     */
    @Override
    public void onCloseFailed(String errorMessage) {
        UiHelper.showToast(getContext(), errorMessage);
        analytics.logEvent(AnalyticsEvent.CLOSE_JOURNAL, ConfigResult.FAILURE);
    }

    /**
     * Success is logged before the host is told, because the host may leave this screen.
     */
    @Override
    public void onCloseConfirmed() {
        analytics.logEvent(AnalyticsEvent.CLOSE_JOURNAL, ConfigResult.SUCCESS);
        callbacks.onJournalCompleted(journal);
    }


    /**
     * Observers are registered before the journal is requested, so the answer has somewhere to go.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        loadJournalData();
        childContainer.setVisibility(View.GONE);
    }

    @Override
    public void clearKeyListener() {
        edtLocationText.setOnKeyListener(null);
    }

    /**
     * The empty view's text and icon follow the adapter's selected status, so an empty filtered
     * list says which status has no locations.
     */
    @Override
    public void onSearchTextChanged(CharSequence s) {
        // The filter runs off the UI thread; the search is logged once its result is published.
        adapter.getFilter().filter(s, count -> analytics.logEvent(AnalyticsEvent.SEARCH_LOCATION,
                adapter.getData().isEmpty() ? ConfigResult.FAILURE : ConfigResult.SUCCESS));
        Status currentStatus = adapter.getSelectedStatus();
        empty.setText(emptyMessageFor(currentStatus));
        empty.setDrawable(iconFor(currentStatus));
        UiHelper.updateClearIcon(getContext(), edtLocationText, s);
    }

    @Override
    public Editable getSearchText() {
        return edtLocationText.getText();
    }

    /**
     * Unlike setupViews, the close button is shown whenever isAfterRCXVersion8110 is false. In
     * every case the transfer button and the filters are hidden.
     */
    @Override
    public void updateButtons() {

        if (versionChecker.isAfterRCXVersion8110()) {
            if (Boolean.TRUE.equals(AppConfigHolder.getInstance().getEmployee().getAllowToCloseJournals())) {
                btnCloseJournal.setVisibility(View.VISIBLE);
            } else {
                btnCloseJournal.setVisibility(View.GONE);
            }
        } else {
            btnCloseJournal.setVisibility(View.VISIBLE);
        }

        btnTransferJournal.setVisibility(View.GONE);
        bottomFilters.setVisibility(View.GONE);
    }

    @Override
    public View getSearchInput() {
        return edtLocationText;
    }

    /**
     * The keyboard listener is removed before the view goes away, so it does not call into views
     * that are gone.
     */
    @Override
    public void onDestroyView() {
        if (keyboardWatcher != null) {
            keyboardWatcher.unregister();
            keyboardWatcher = null;
        }
        edtLocationText.clearFocus();
        super.onDestroyView();
    }

    /**
     * Each call puts in a new ScannerFragment, replacing any child already there. The transfer
     * action is hidden, the host is told, and the FAB is hidden; hideChildContainer undoes each
     * step.
     */
    @Override
    public void showChildContainer() {
        childContainer.setVisibility(View.VISIBLE);
        Fragment fragment = ScannerFragment.newInstance(this);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.child_container, fragment)
                .commit();
        setTransferMenuVisible(false);
        callbacks.onChildShown();
        hideFab();
    }

    @Override
    public boolean isChildVisible() {
        return childContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Passes the chosen item, this journal and the selection mode to the host through
     * onJournalSaved.
     */
    @Override
    public void openScanning(app.journal.Journal item, SelectionMode selectionMode) {
        callbacks.onJournalSaved(item, journal, selectionMode);
    }

    @Override
    public void onScanned(String barcode) {
        presenter.onScanResult(barcode);
    }

    /**
     * An earlier registration is dropped first, so repeated calls do not stack listeners. Focus is
     * cleared 500 ms later, through postClearFocus.
     */
    @Override
    public void watchKeyboard() {
        if (keyboardWatcher != null) keyboardWatcher.unregister();
        keyboardWatcher = KeyboardVisibilityEvent.INSTANCE.registerEventListener(getActivity(), this::onKeyboardChanged);
        new Handler().postDelayed(this::postClearFocus, 500);
    }

    /**
     * Yes leads to onResetConfirm and the presenter's reset; No has no listener and only closes
     * the dialog.
     */
    @Override
    public void showResetDialog() {
        UiHelper.showYesNoDialog(getContext(), getString(R.string.reset_journal_title), getString(R.string.reset_journal_message),
                this::onResetConfirm, null);
    }

    @Override
    public void openTransferDetail() {
        callbacks.onChildHidden();
        callbacks.onJournalOpened(journal);
    }

    /**
     * Posted to the UI thread because showCounts changes views.
     */
    @Override
    public void onCountsChanged(int openCount, int completedCount) {
        getActivity().runOnUiThread(() -> {
            showCounts(openCount, completedCount);
        });
    }

    /**
     * The adapter's status filter changes first, so refreshCounts sees the new selection.
     */
    @Override
    public void onStatusFilterChanged(boolean checked, Status status) {
        if (checked) {
            adapter.selectStatus(status);
        } else {
            adapter.deselectStatus(status);
        }
        presenter.refreshCounts();
    }

    @Override
    public void openSummary(app.journal.Journal item, SelectionMode selectionMode) {
        callbacks.onProductSelected(item);
    }

    /**
     * The transfer action is visible only for transfer journals, every time the menu is prepared.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        boolean showTransferAction = journal.getType() == Journal.JournalType.TRANSFER;
        menu.findItem(R.id.action_transfer).setVisible(showTransferAction);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Undoes showChildContainer: removes the scanner child, hides its container, shows the
     * transfer action again, tells the host and restores the FAB.
     */
    public void hideChildContainer() {
        // Remove the fragment
        getChildFragmentManager().beginTransaction()
                .remove(getChildFragmentManager().findFragmentById(R.id.child_container))
                .commit();
        childContainer.setVisibility(View.GONE);
        setTransferMenuVisible(true);
        callbacks.onChildHidden();
        showFab();
    }

    /**
     * Only the transfer action is handled here. The superclass result is returned for every item,
     * the transfer action included.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_transfer) {
            presenter.onTransferMenuClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void refreshAll() {
        presenter.refreshAll();
    }

    @Override
    public void showFooter() {
        sectionFooter.setVisibility(View.VISIBLE);
    }

    /**
     * The title is formatted with the journal code; OK leads to onConfirmClose.
     */
    @Override
    public void showCloseDialog() {
        UiHelper.showConfirmDialog(getContext(), getString(R.string.close_journal_title, journal.getCode()),
                getString(android.R.string.ok), this::onConfirmClose);
    }

    /**
     * The refresh reads journal.getWarehouses() and runs on the UI thread.
     */
    @Override
    public void onTransferLinesChanged(List<TransferLine> lines) {
        getActivity().runOnUiThread(this::refreshLocations);
    }

    @Override
    public void onResume() {
        // The presenter resumes before the framework's own onResume. Hardware scans come here.
        presenter.resume();
        super.onResume();
        setScanListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    /**
     * The three click handlers below only forward to the presenter, which decides what happens.
     */
    private void onQrClick(View v) {
        presenter.openQrScanner();
    }

    private void onCloseJournalClick(View v) {
        presenter.closeJournal();
    }

    private void onTransferClick(View v) {
        presenter.transferJournal();
    }

    /**
     * Navigation contract the host activity must implement; it also receives the
     * JournalSaveCallback methods, such as onJournalSaved, used by openScanning.
     */
    public interface OnFragmentInteractionListener extends JournalSaveCallback {
        void onChildShown();

        void onJournalOpened(Journal journal);

        void onJournalRefreshed(Journal journal);

        void onProductSelected(app.journal.Journal location);

        void onJournalCompleted(Journal journal);

        void onAddLocation(Journal journal);

        void onChildHidden();
    }
}
