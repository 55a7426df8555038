/*
 * Lists the warehouses of one side of a transfer journal and loads the storage locations of a
 * chosen warehouse. WarehousePresenter gets this fragment as its WarehouseView and calls back into
 * the view methods here. loadLocations records the awaited warehouse, shows progress and sends a
 * request through TransferLineLocationViewModel. The ViewModel's LiveData answers, observed in
 * onViewCreated, are passed on to the presenter only while a warehouse is awaited. onCreate
 * creates the presenter and ViewModel before the view exists, and presenter.start runs only after
 * the observers are registered.
 */
package com.telvovex.recreatex.mstock.transfer_info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal.model.JournalRequest;
import com.telvovex.recreatex.mstock.location_list.adapter.WarehouseListAdapter;
import com.telvovex.recreatex.mstock.transfer_line_location.viewmodel.TransferLineLocationViewModel;

import java.util.ArrayList;
import java.util.List;

import analytics.ConfigurationType;
import contract.WarehouseView;
import app.model.WarehouseRequestCriteria;
import presenter.WarehousePresenter;
import app.stock.model.MovementDirection;
import common.ReasonClickListener;
import view.StockJournal;
import app.util.UiHelper;
import app.warehouse.TransferLine;

public class TransferInfoChildFragment extends TransferInfoChildHiltBase implements WarehouseView {
    @BindView(R.id.list)
    RecyclerView list;

    private View rootView;
    private Journal journal;
    private MovementDirection direction;
    private WarehouseListAdapter adapter;
    private TransferLineLocationViewModel viewModel;
    private WarehousePresenter presenter;
    // The warehouse whose locations are awaited; null when no answer is awaited.
    private TransferLine awaitedWarehouse;


    /**
     * TransferDetailFragment calls this with STOCKOUT for page 0 and STOCKIN for page 1.
     */
    public static TransferInfoChildFragment newInstance(Journal journal, MovementDirection direction) {
        TransferInfoChildFragment transferInfoChildFragment = new TransferInfoChildFragment();
        transferInfoChildFragment.journal = journal;
        transferInfoChildFragment.direction = direction;
        return transferInfoChildFragment;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.module_name_transfer);
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.TRANSFER_INFO_CHILD;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the ViewModel to this fragment and picks up the Hilt
        // default factory from TransferInfoChildHiltBase.
        viewModel = new ViewModelProvider(this).get(TransferLineLocationViewModel.class);
        presenter = new WarehousePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transfer_info_child, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed once per view. LiveData hands a new observer its last value, so an answer that
        // comes while none is awaited is dropped.
        viewModel.getMessageResource().observe(getViewLifecycleOwner(), messageId -> { if (answered() != null) showMessageId(messageId); });
        // Each observer calls answered(), which clears the awaited warehouse, so only the first
        // answer after a request is handled. For example, if a network failure arrives first,
        // locations that arrive afterwards are dropped. On failure the awaited line is handed on
        // so that it can be retried.
        viewModel.getNetworkFailure().observe(getViewLifecycleOwner(), failed -> { final TransferLine item = answered(); if (item != null) onRequestResult(item, failed); });
        viewModel.getMessage().observe(getViewLifecycleOwner(), message -> { if (answered() != null) showMessage(message); });
        viewModel.getLocations().observe(getViewLifecycleOwner(), items -> { if (answered() != null) showItems(items); });
        // Runs last, once the bound list and all four observers exist.
        presenter.start();
    }

    @Override
    public MovementDirection getDirection() {
        return direction;
    }

    @Override
    public TransferLine getTargetWarehouse() {
        return journal.getTargetWarehouse();
    }

    @Override
    public List<TransferLine> getWarehouses() {
        // STOCKOUT returns the journal's warehouse list as it is. Any other direction returns a
        // new list holding just the target warehouse, or an empty list when there is no target.
        if (direction == MovementDirection.STOCKOUT) {
            return journal.getWarehouses();
        } else {
            List<TransferLine> list = new ArrayList<>();
            // A journal without lines has no target warehouse.
            if (journal.getTargetWarehouse() != null) list.add(journal.getTargetWarehouse());
            return list;
        }
    }

    @Override
    public void showWarehouses(List<TransferLine> list, ReasonClickListener listener) {
        // Replaces the adapter on every call. updateWarehouses uses this adapter, so
        // showWarehouses must have run before it.
        adapter = new WarehouseListAdapter(list, listener);
        this.list.setAdapter(adapter);
    }

    @Override
    public void updateWarehouses(List<TransferLine> list) {
        adapter.updateData(list);
    }

    @Override
    public void loadLocations(final TransferLine transferLine) {
        // Set before the request is sent. A second call before any answer replaces it, and the
        // next answer is then credited to the later line.
        awaitedWarehouse = transferLine;
        showProgressOnUi();

        final WarehouseRequestCriteria warehouseRequestCriteria = new WarehouseRequestCriteria();
        // Only the warehouse id goes into the criteria, which are wrapped in a JournalRequest for
        // the ViewModel.
        warehouseRequestCriteria.setWarehouseId(transferLine.getId());

        final JournalRequest journalRequest = new JournalRequest().withCriteria(warehouseRequestCriteria);
        viewModel.getLocations(journalRequest);
    }

    @Override
    public void showRetry(StockJournal stockJournal) {
        showSnackbar(stockJournal);
    }

    @Override
    public void displayMessage(String message) {
        UiHelper.showToast(getContext(), message);
    }

    @Override
    public void onComplete() {
        // Hides the progress shown in loadLocations.
        hideProgressOnUi();
    }

    /**
     * Returns the awaited warehouse and clears it, so each request is answered at most once. It
     * returns null when nothing is awaited, for example for the last value LiveData replays to a
     * newly registered observer.
     */
    private TransferLine answered() {
        final TransferLine item = awaitedWarehouse;
        awaitedWarehouse = null;
        return item;
    }

    private void showMessageId(Integer messageId) {
        UiHelper.showToast(getContext(), getString(messageId));
        // Ends the progress shown in loadLocations.
        hideProgressOnUi();
    }

    private void selectLine(TransferLine item) {
        loadLocations(item);
    }

    private void onRequestResult(TransferLine item, Boolean failed) {
        // Gives the presenter a retry action that calls loadLocations again for the same
        // warehouse, which marks that warehouse as awaited again.
        presenter.handleRequestResult(() -> selectLine(item));
    }

    private void showMessage(String message) {
        presenter.handleMessage(message);
    }

    private void showItems(List items) {
        presenter.handleItems(items);
    }
}
