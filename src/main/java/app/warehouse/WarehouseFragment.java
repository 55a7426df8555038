/*
 * Lets the user pick warehouses for the journal passed in the arguments and hands the choice to
 * JournalCallbacks. The warehouse list and the other results arrive through WarehouseViewModel
 * LiveData observed on the view's lifecycle, each routed to one private handler. For a
 * non-transfer journal, one tap reports the warehouse at once. For a transfer, the first tap fixes
 * the source and a second, different tap fixes the destination, both kept on journalEntry.
 * loadCommonArticles then asks for the stock common to the pair; a non-empty answer becomes the
 * journal's lines and is saved, and the saved journal comes back to updateJournalEntry, which
 * stores the destination and notifies the callbacks.
 */
package app.warehouse;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.MobileStockListRequestCriteria;
import app.model.WarehouseRequestCriteria;
import app.articles.callback.ArticleListener;
import app.articles.model.ArticleSearchRequest;
import analytics.ConfigurationType;
import app.util.UiHelper;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.activity.JournalActivity;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;
import com.telvovex.recreatex.mstock.journal.model.JournalRequest;
import com.telvovex.recreatex.mstock.warehouse.viewmodel.WarehouseViewModel;

import java.util.LinkedList;
import java.util.List;

import app.warehouse.callback.JournalCallbacks;
import app.warehouse.callback.LineSelectionListener;

import app.warehouse.TransferLine;

import app.warehouse.adapter.WarehouseAdapter;

import app.warehouse.presenter.ActionHelper;

import app.databinding.CardFormBinding;

public class WarehouseFragment extends BaseWarehouseFragment implements ArticleListener, LineSelectionListener, View.OnClickListener {
	private WarehouseViewModel viewModel;
	/**
	 * Fixed in onCreate from the journal type; the save menu item is shown only when it is true.
	 */
	private boolean isTransfer;
	/**
	 * Empty until common articles load; onClick offers deletion only when it holds lines.
	 */
	private List<JournalLine> journalLines;
	private JournalCallbacks callbacks;
	/**
	 * Holds the current source and target picks, which clearSelection resets to null;
	 * updateJournalEntry replaces it with the saved journal.
	 */
	private Journal journalEntry;
	private CardFormBinding binding;
	private WarehouseAdapter adapter;
	private ActionHelper actionHelper;
	private List<TransferLine> warehouses;
	/**
	 * Used only in updateJournalEntry, to carry the picks across that replacement.
	 */
	private TransferLine fromWarehouse;
	private TransferLine toWarehouse;

	/**
	 * Runs for any network failure; the value itself is not read.
	 */
	private void onNetworkFailure(Boolean failed) {
		showRetry();
	}

	private void onMessage(String message) {
		hideProgressOnUi();
		showMessage(message);
		dismissProgressDialog();
	}

	private void onMessageResource(Integer messageId) {
		UiHelper.showToast(getContext(), getString(messageId));
		dismissProgressDialog();
		hideProgressOnUi();
	}

	/**
	 * The list arrives untyped. If building the adapter throws ClassCastException, clearSelection is
	 * skipped, but the progress bar is still hidden.
	 */
	private void onWarehousesLoaded(List list) {
		try {
			hideProgressOnUi();
			warehouses = list;
			if (warehouses != null) {
				adapter = new WarehouseAdapter(getActivity(), warehouses, this);
				binding.warehouseList.setAdapter(adapter);
			}
			// Runs even when the list is null, so every load resets both picks and both cards.
			clearSelection();
		} catch (ClassCastException e) {
			hideProgressOnUi();
		}
	}

	/**
	 * Matches the shape of a dialog click listener, so onLinesLoaded can pass it as a method
	 * reference.
	 */
	private static void dismissDialog(DialogInterface dialog, int id) {
		dialog.dismiss();
	}

	/**
	 * An empty list saves nothing and only shows a dialog whose OK button dismisses it.
	 */
	private void onLinesLoaded(List list) {
		if (list.isEmpty()) {
			UiHelper.showConfirmDialog(getContext(),
					getString(R.string.cannot_delete_transaction),
					getString(R.string.action_ok),
					WarehouseFragment::dismissDialog);
		} else {
			showProgressOnUi();
			journalLines = list;
			// For a non-empty list, the lines replace journalLines and are saved together with the
			// current picks.
			submitRequest();
		}
	}

	/**
	 * Continues the same way onClick does when no deletion is offered.
	 */
	private void onDeleteConfirmed(DialogInterface dialog, int id) {
		actionHelper.confirm();
	}

	/**
	 * Stores the destination warehouse for the saved journal under the employee, keyed by employee
	 * id followed by journal id.
	 */
	private void updateJournalEntry(TransferLine transferLine, Journal journal) {
		var userId = AppConfigHolder.getInstance().getEmployee().getId();
		var journalId = journal.getJournalId();
		transferLine.setEmployeeId(userId);
		transferLine.setJournalId(journalId);
		transferLine.setColumnId(userId + journalId);
		warehouseDao.saveWarehouse(transferLine);
		dismissProgressDialog();
		// The picks are read from the old entry before the server's journal replaces it, and are
		// then copied onto the new one. notifyListener reads journalEntry rather than its
		// argument, so it still sees the user's source.
		fromWarehouse = journalEntry.getSourceWarehouse();
		toWarehouse = journalEntry.getTargetWarehouse();
		journalEntry = journal;
		journalEntry.setSourceWarehouse(fromWarehouse);
		journalEntry.setTargetWarehouse(toWarehouse);
		notifyListener(journal);
	}

	private void loadJournal() {
		showProgressOnUi();
		binding.selectionHeader.setVisibility(View.GONE);
		// The answer reaches onWarehousesLoaded through the observer; the snackbar in showRetry
		// calls this method again after a failure.
		viewModel.getWarehouses(new JournalRequest().withCriteria(new WarehouseRequestCriteria()));
	}

	/**
	 * journalEntry also travels in the arguments, which onCreate reads back; callbacks is held
	 * only in its field, so instances must be built here.
	 */
	public static WarehouseFragment newInstance(Journal journalEntry, JournalCallbacks callbacks) {
		var fragment = new WarehouseFragment();
		var bundle = new Bundle();
		// This key must match the one read in onCreate.
		bundle.putSerializable("JOURNAL", journalEntry);
		fragment.setArguments(bundle);
		fragment.callbacks = callbacks;
		return fragment;
	}

	@Override
	public boolean isInteractionEnabled() {
		return false;
	}

	@Override
	public void loadWarehouses() {
		binding.warehouseList.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The from-to label is shown only for transfer journals.
		binding.fromToLabel.setVisibility(journalEntry.getType() == Journal.JournalType.TRANSFER ? View.VISIBLE : View.GONE);
		binding.warehouseList.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down));
		loadJournal();
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.fragment_warehouse_title);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.search_toolbar_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup group,
							 Bundle savedInstanceState) {
		// Not attached to group, since the fragment manager attaches the returned root.
		binding = CardFormBinding.inflate(inflater, group, false);
		binding.actionButton.setOnClickListener(this);
		return binding.getRoot();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item is visible only for transfers; the super result is returned whether or not the
		// item was handled.
		if (item.getItemId() == R.id.menu_save_form) {
			actionHelper.save();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void clearSelection() {
		// With both picks null, the next onLineSelected starts again at the source. Alpha 1 undoes
		// the 0 set by showDestination, and -1 is passed to the adapter as the selected position.
		journalEntry.setTargetWarehouse(null);
		journalEntry.setSourceWarehouse(null);
		binding.fromWarehouseLayout.setVisibility(View.GONE);
		binding.toWarehouseLayout.setVisibility(View.GONE);
		binding.selectionHeader.setVisibility(View.GONE);
		binding.fromToLabel.setText(getText(R.string.label_from_to));
		if (adapter != null) adapter.setSelectedPosition(-1);
		binding.warehouseList.setAlpha(1f);
		binding.actionButton.setVisibility(View.GONE);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.menu_save_form).setVisible(isTransfer);
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void loadCommonArticles() {
		// Both warehouses must be chosen; the request lists stock for a transfer between them.
		if (journalEntry.getSourceWarehouse() == null || journalEntry.getTargetWarehouse() == null)
			return;
		showProgressOnUi();
		var searchRequestCriteria = new MobileStockListRequestCriteria();
		searchRequestCriteria.setIncludeStock(true);
		searchRequestCriteria.setWarehouseId(journalEntry.getSourceWarehouse().getId());
		searchRequestCriteria.setDestinationWarehouseId(journalEntry.getTargetWarehouse().getId());
		scheduleProgressDialog();
		viewModel.getCommonMobileStockArticles(new ArticleSearchRequest().withCriteria(searchRequestCriteria), journalEntry, versionChecker);
	}

	public void notifyListener(Journal entry) {
		// Skipped while detached. The warehouse passed is journalEntry's source; the parameter is
		// not read.
		if (getActivity() != null) {
			hideProgressOnUi();
			callbacks.onWarehouseSelected(journalEntry.getSourceWarehouse(), journalEntry);
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Observers are bound to the view lifecycle, so they are registered again for each new
		// view and none outlives it.
		observeViewModel();
		actionHelper.init();
		setHasOptionsMenu(isTransfer);
	}

	private void observeViewModel() {
		viewModel.getNetworkFailure().observe(getViewLifecycleOwner(), this::onNetworkFailure);
		viewModel.getMessage().observe(getViewLifecycleOwner(), this::onMessage);
		viewModel.getMessageResource().observe(getViewLifecycleOwner(), this::onMessageResource);
		viewModel.getWarehouses().observe(getViewLifecycleOwner(), this::onWarehousesLoaded);
		viewModel.getCommonArticles().observe(getViewLifecycleOwner(), this::onLinesLoaded);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments set by newInstance hold the journal, also in a fragment the system rebuilt.
		journalEntry = (Journal) requireArguments().getSerializable("JOURNAL");
		isTransfer = journalEntry.getType() == Journal.JournalType.TRANSFER;
		// Scoped to this fragment, so the same ViewModel comes back after a configuration change;
		// the factory comes from the Hilt base class.
		viewModel = new ViewModelProvider(this).get(WarehouseViewModel.class);
		actionHelper = new ActionHelper(this);
		journalLines = new LinkedList<>();
	}

	public void showMessage(String message) {
		UiHelper.showToast(getContext(), message);
		hideProgressOnUi();
	}

	@Override
	protected ConfigurationType getScreenName() {
		return ConfigurationType.SELECT_WAREHOUSE;
	}

	private void submitRequest() {
		var transferLine = new TransferLine();
		// Saving starts only after a source is picked and then reads the destination too, so both
		// must be set. The observer is registered before saveJournal so the result reaches
		// updateJournalEntry; the one of an earlier, refused save goes first.
		if (journalEntry.getSourceWarehouse() != null) {
			transferLine.setId(journalEntry.getTargetWarehouse().getId());
			transferLine.setCode(journalEntry.getTargetWarehouse().getCode());
			transferLine.setName(journalEntry.getTargetWarehouse().getName());
			viewModel.getJournal().removeObservers(getViewLifecycleOwner());
			viewModel.getJournal().observe(getViewLifecycleOwner(),
					journal -> updateJournalEntry(transferLine, journal));
			// The fully qualified model Journal, distinct from the imported one, carries the
			// employee id and the loaded lines; its id, description and type value are copied from
			// journalEntry.
			var entry = new app.model.Journal(AppConfigHolder.getInstance().getEmployee().getId(), journalLines);
			entry.setId(journalEntry.getJournalId());
			entry.setDescription(journalEntry.getDescription());
			entry.setType(journalEntry.getType().getValue());
			viewModel.saveJournal(new JournalRequest().withCriteria(entry));
		}
	}

	private void showRetry() {
		dismissProgressDialog();
		hideProgressOnUi();
		// The snackbar's action reloads the warehouse list.
		showSnackbar(this::loadJournal);
	}

	private void showDestination(String text) {
		// Alpha 0 hides the list while it still takes its space; the summary and the action button
		// fade in over 1000 ms.
		binding.summaryLayout.animate().alpha(1f).setDuration(1000);
		binding.toWarehouseLayout.setVisibility(View.VISIBLE);
		binding.toWarehouseLayout.setBackgroundResource(R.drawable.shape_border_sales_complete);
		binding.secondRadio.setText(text);
		binding.transferArrow.setVisibility(View.VISIBLE);
		binding.warehouseList.setAlpha(0f);
		binding.actionButton.setVisibility(View.VISIBLE);
		binding.actionButton.animate().alpha(1f).setDuration(1000);
	}

	/**
	 * Shows only the source card; the destination, arrow and action button stay hidden until
	 * showDestination.
	 */
	private void showSource(String text) {
		binding.fromWarehouseLayout.setVisibility(View.VISIBLE);
		binding.fromWarehouseLayout.setBackgroundResource(R.drawable.shape_border_sales_complete);
		binding.toWarehouseLayout.setVisibility(View.GONE);
		binding.transferArrow.setVisibility(View.GONE);
		binding.actionButton.setVisibility(View.GONE);
		binding.firstRadio.setText(text);
	}

	@Override
	public void onClick(View v) {
		// Deletion is offered only for a journal that has an id and already has lines. Yes goes on
		// through onDeleteConfirmed to the same confirm as the else branch; No has no listener
		// attached.
		if (v == binding.actionButton) {
			if (journalEntry.getJournalId() != null && !journalLines.isEmpty()) {
				UiHelper.showYesNoDialog(getContext(), getString(R.string.delete_journal_entry),
						getString(R.string.confirm_delete_journal), this::onDeleteConfirmed, null);
			} else {
				actionHelper.confirm();
			}
		}
	}

	@Override
	public void onLineSelected(Object object) {
		// Adapter items must be TransferLine and the host must be a JournalActivity, or these
		// casts throw.
		var item = (TransferLine) object;
		binding.warehouseList.scrollToPosition(0);
		binding.selectionHeader.setVisibility(View.VISIBLE);
		((JournalActivity) getActivity()).setSelectedWarehouse(item);
		// Trace: a tap on A sets the source and shows its card with the arrow. A tap on B, whose
		// code differs from A's ignoring case, sets the target and shows the destination. Tapping
		// A again as the destination only shows a toast. Once both are set, a further tap changes
		// neither pick and redraws both cards.
		if (journalEntry.getType() == Journal.JournalType.TRANSFER) {
			if (journalEntry.getSourceWarehouse() == null) {
				journalEntry.setSourceWarehouse(item); // Source warehouse selected
				showSource(journalEntry.getSourceWarehouse().getName());
				// Set after showSource, which hides the arrow; the selected position goes back to
				// -1 for the next pick.
				binding.transferArrow.setVisibility(View.VISIBLE);
				adapter.setSelectedPosition(-1);
			} else {
				if (journalEntry.getTargetWarehouse() == null) { // Destination warehouse selected
					if (item.getCode().equalsIgnoreCase(journalEntry.getSourceWarehouse().getCode())) {
						UiHelper.showToast(getActivity(), getString(R.string.same_warehouse));
						return;
					} else {
						journalEntry.setTargetWarehouse(item);
					}
				} else {
					showSource(journalEntry.getSourceWarehouse().getName());
				}
				showDestination(journalEntry.getTargetWarehouse().getName());
			}
		} else {
			// Non-transfer picks are not stored on journalEntry; the callbacks get the item
			// itself.
			showSource(item.getName());
			callbacks.onWarehouseSelected(item, journalEntry);
		}
	}
}
