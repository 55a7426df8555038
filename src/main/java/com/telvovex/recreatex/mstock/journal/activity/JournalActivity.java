/*
 * Hosts every journal screen of one journal type in a single fragment container. showFragment
 * pushes list, location, warehouse, scanning, summary, detail and item fragments, and
 * onBackPressed or onNavigationClick decide how to leave each one. The type comes from the intent
 * in getThemeResId and then sets the theme, the journal request, the create dialog and the dialog
 * colours. fetchJournals keeps one listener and asks JournalViewModel for journals; the observers
 * attached in onCreate hide progress and pass results, errors or failures to that listener, while
 * JournalHelper keeps the list. The FAB and navigation icon are recomputed from the top fragment
 * whenever the back stack changes.
 */
package com.telvovex.recreatex.mstock.journal.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.item_detail.fragment.ItemDetailFragment;
import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;
import com.telvovex.recreatex.mstock.journal.model.JournalRequest;
import com.telvovex.recreatex.mstock.journal.viewmodel.JournalViewModel;
import com.telvovex.recreatex.mstock.journal_list.fragment.JournalListFragment;
import com.telvovex.recreatex.mstock.location_list.fragment.LocationListFragment;
import com.telvovex.recreatex.mstock.main.activity.MainActivity;
import com.telvovex.recreatex.mstock.scan_articles.fragment.ScanningFragment;
import com.telvovex.recreatex.mstock.scan_articles.fragment.ScanningFragmentCallback;
import com.telvovex.recreatex.mstock.select_location.fragment.SelectLocationFragment;
import com.telvovex.recreatex.mstock.summary.fragment.ScanSummaryFragment;
import com.telvovex.recreatex.mstock.transfer_info.fragment.TransferDetailFragment;
import com.telvovex.recreatex.mstock.transfer_line_location.fragment.TransferLineLocationListFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import createjournal.CreateJournalDialog;

import java.util.List;

import journaldialog.CreateJournalListener;

import journalhelper.JournalHelper;

import callback.JournalsCallback;

import interaction.FragmentInteractionListener;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import app.model.JournalRequestCriteria;

import app.helper.ActionbarHelper;
import app.helper.FragmentTransactionHelper;
import app.helper.ProgressHelper;
import app.helper.SnackbarHelper;
import scanhost.ScanHost;
import view.StockJournal;

import app.stock.model.SelectionMode;

import analytics.AnalyticsEvent;
import analytics.ConfigResult;

import app.warehouse.TransferLine;

import app.warehouse.callback.JournalCallbacks;

import app.ui.BaseFragment;

import app.util.UiHelper;

import version.VersionChecker;

import app.warehouse.WarehouseFragment;

/**
 * This activity manages the app navigation.
 */
public class JournalActivity extends JournalActivityBase implements
        CreateJournalListener,
        LocationListFragment.OnFragmentInteractionListener,
        ScanningFragmentCallback,
        ScanHost,
        FragmentInteractionListener,
        JournalCallbacks,
        JournalListFragment.OnFragmentInteractionListener,
        ProgressHelper, SnackbarHelper, ActionbarHelper, FragmentTransactionHelper {

    /**
     * getSnackbarAnchor returns this view, so snackbars from showSnackbar are placed on it.
     */
    @BindView(R.id.container) View containerView;

    /**
     * Shown or hidden by showJournalList, updateFabAndNav, onPositionChanged and initView, each
     * applying the version check and the add-journals permission in its own way; a click opens the
     * create-journal dialog.
     */
    @BindView(R.id.fab_add_journal) FloatingActionButton fabAddJournal;

    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Always toggled together with progressView by showProgress and hideProgress.
     */
    @BindView(R.id.layout_progress) View layoutProgress;

    /**
     * Hidden once the tap-target hint is dismissed, or at once if that hint was already shown
     * earlier.
     */
    @BindView(R.id.layout_hint) View layoutHint;

    @BindView(R.id.progress_view) View progressView;

    /**
     * Only onSendResult sets this, and nothing here sets it back to false, so isDataChanged stays
     * true for the rest of the activity's life after any send result.
     */
    private boolean dataChanged = false;

    /**
     * The journal the user is working in. It is set by onJournalSelected or setJournal.
     * onSaveSuccess, onProductRemoved and showScanSummary read it, so one of the setters must run
     * before those paths.
     */
    private Journal journal;

    private JournalViewModel journalViewModel;

    /**
     * Holds the listener from the latest fetchJournals call; each new fetch replaces it, and the
     * observers do nothing with results while it is null.
     */
    private JournalsCallback loadListener;
    /**
     * Caches the last loaded journal list, which the create dialog receives and onJournalCompleted
     * edits and saves.
     */
    private JournalHelper journalHelper;

    /**
     * True from showCreateJournalDialog until a cancel is confirmed. It makes onJournalSaved and
     * onCancelConfirmed log CREATE_JOURNAL instead of ADD_LOCATION.
     */
    private boolean creatingJournal;
    /**
     * Only stored and returned through the accessors at the end of the class.
     */
    private TransferLine selectedWarehouse;
    /**
     * Filled through JournalActivityFieldSetter during injection; initView, showJournalList,
     * updateFabAndNav and onPositionChanged read it.
     */
    protected VersionChecker versionChecker;

    public JournalActivity() {
        creatingJournal = false;
    }

    private void popFragmentBackStack() {
        try {
            // A null name with POP_BACK_STACK_INCLUSIVE empties the whole back stack at once. An
            // IllegalStateException, for example when state is already saved, is printed and
            // swallowed so the caller carries on.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the current journal and location of the stored configuration and persists the
     * cleared values through saveConfiguration.
     */
    private void resetJournalInfo() {
        configurationModel.setCurrentJournalId("");
        configurationModel.setCurrentLocationId("");
        saveConfiguration();
    }

    private void reopenJournal(Journal journal) {
        // The stack is emptied first, so the location list becomes the only entry; a back press
        // there then sees count 1 in onBackPressed.
        popFragmentBackStack();
        showLocationList(journal);
    }

    private void requestJournals() {
        // Warehouses, warehouse locations and lines are all requested so that later screens such
        // as onJournalSelected can check a journal's warehouses without another request.
        JournalRequestCriteria.JournalIncludes journalIncludes = new JournalRequestCriteria.JournalIncludes();
        journalIncludes.setUsedWarehouseLocations(true);
        journalIncludes.setLines(true);
        journalIncludes.setUsedWarehouses(true);

        JournalRequestCriteria journalRequestCriteria = new JournalRequestCriteria();
        journalRequestCriteria.setJournalType(journalType.getValue());
        journalRequestCriteria.setIncludes(journalIncludes);

        // Returns nothing; the list arrives later through the getJournals observer in
        // onListLoaded.
        journalViewModel.getJournals(new JournalRequest().withCriteria(journalRequestCriteria));
    }

    /**
     * Registered through addOnBackStackChangedListener in initView. It recomputes the navigation
     * icon and FAB for whatever fragment now sits in R.id.content.
     */
    private void refreshNavigation() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        updateFabAndNav(fragment);
    }

    // region Event Handlers

    private void onNavigationClick(View v) {
        // The navigation icon is handled by the fragment on top rather than always going back.
        // Scanning resets its state, a warehouse screen asks for confirmation, and the two
        // location screens may consume the click before onBackPressed runs.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);

        if (fragment instanceof ScanningFragment)
            ((ScanningFragment) fragment).resetScanState();
        else if (fragment instanceof WarehouseFragment)
            confirmExit();
        else if (fragment instanceof LocationListFragment) {
            if (!((LocationListFragment) fragment).handleBackPress())
                onBackPressed();
        } else if (fragment instanceof SelectLocationFragment) {
            if (!((SelectLocationFragment) fragment).closeSearchIfShown())
                onBackPressed();
        } else
            onBackPressed();
    }

    private void onFabClick(View v) {
        onMenuActionSelected();
    }

    /**
     * Every emission on the loading stream, whatever its Boolean value, hides progress and reports
     * onNetworkFailure to the pending listener.
     */
    private void onLoadingDone(Boolean loading) {
        hideProgress();
        if (loadListener != null)
            loadListener.onNetworkFailure();
    }

    /**
     * The message goes to the pending listener, not to the screen; with no fetch made yet it is
     * dropped after progress is hidden.
     */
    private void onErrorMessage(String message) {
        hideProgress();
        if (loadListener != null)
            loadListener.onError(message);
    }

    /**
     * Unlike onErrorMessage, a resource message is shown to the user as a toast whether or not a
     * listener exists.
     */
    private void onMessageResource(Integer messageResId) {
        hideProgress();
        showMessage(getString(messageResId));
    }

    private void onListLoaded(List list) {
        hideProgress();
        // The helper is updated before the listener runs, so a create dialog opened from that
        // callback already gets the new list.
        journalHelper.setJournals(list);
        if (loadListener != null)
            loadListener.onResult(list);
    }

    private void onHintStep(MaterialTapTargetPrompt prompt, int step) {
        // Only the dismissed state hides the overlay; the prompt's other states are ignored.
        if (step == MaterialTapTargetPrompt.STATE_DISMISSED)
            layoutHint.setVisibility(View.GONE);
    }

    private void onCancelConfirmed(DialogInterface dialog, int which) {
        // The cancel is logged as a failure of whichever flow creatingJournal marks. The flag is
        // cleared and one entry is popped, which leaves the screen the confirmation came from.
        analyticsManager.logEvent(creatingJournal ? AnalyticsEvent.CREATE_JOURNAL : AnalyticsEvent.ADD_LOCATION, ConfigResult.FAILURE);

        creatingJournal = false;
        getSupportFragmentManager().popBackStack();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        // cancel both dismisses the dialog and fires any cancel listener on it.
        dialog.cancel();
    }

    // endregion

    ///////////////////////////////////////////////////////////////////////////
    // Private methods Helpers
    ///////////////////////////////////////////////////////////////////////////

    private void popLocationFragments() {
        // Recursive: it repeats while the shown fragment is a location list, select-location or
        // scanning fragment, and stops at any other fragment or when nothing more is popped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null && (fragment instanceof LocationListFragment
                || (fragment instanceof SelectLocationFragment)
                || (fragment instanceof ScanningFragment))) {
            // The pop must be immediate so that the recursive call's findFragmentById already sees
            // the fragment beneath.
            if (getSupportFragmentManager().popBackStackImmediate())
                popLocationFragments();
        }
    }

    private static boolean consumeBackPress(Fragment fragment) {
        // Callers pass only a LocationListFragment or a SelectLocationFragment; anything else
        // would fail the cast. True means the fragment handled the press itself.
        return fragment instanceof LocationListFragment ? ((LocationListFragment) fragment).handleBackPress()
                : ((SelectLocationFragment) fragment).closeSearchIfShown();
    }

    /**
     * The first fragment goes in through add and later ones through replace, chosen by whether
     * R.id.content is still empty. Every call records the transaction under tag, which may be
     * null. The slide animation resources are passed only when AppConfiguration.animateTransitions is
     * true.
     */
    private void showFragment(Fragment fragment, String tag) {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();

        if (AppConfiguration.animateTransitions) {
            tr.setCustomAnimations(
                    R.anim.slide_in_left,
                    R.anim.slide_out_right,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
            );
        }

        if (getSupportFragmentManager().findFragmentById(R.id.content) == null)
            tr.add(R.id.content, fragment);
        else
            tr.replace(R.id.content, fragment);
        tr.addToBackStack(tag);
        // commitAllowingStateLoss lets the switch run even after the activity state was saved,
        // although the transaction may then be missing after a restore.
        tr.commitAllowingStateLoss();
    }

    private void updateFabAndNav(Fragment fragment) {
        // Every fragment placed in R.id.content must be a BaseFragment for the cast below. One
        // whose interaction is enabled gets the clear icon; otherwise, or with no fragment, it
        // gets the back arrow.
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        if (fragment != null && ((BaseFragment) fragment).isInteractionEnabled())
            icon = ContextCompat.getDrawable(this, R.drawable.abc_ic_clear_material);

        icon.setColorFilter(ContextCompat.getColor(this, R.color.off_white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(icon);

        // On the journal list the FAB changes only when isAfterRCXVersion8110 holds; otherwise the
        // early return leaves it as it was. Any other fragment always gets the FAB hidden.
        if (fragment != null && fragment instanceof JournalListFragment) {

            //Check app version for the fab button
            if (!versionChecker.isAfterRCXVersion8110())
                return;

            // Boolean.TRUE.equals treats a null permission as not allowed.
            if (Boolean.TRUE.equals(AppConfigHolder.getInstance().getEmployee().getAllowToAddJournals())) {
                fabAddJournal.show();
            } else {
                Log.d("TAG", "initView: fabAddJournal hide");
                fabAddJournal.hide();
            }

        } else {
            fabAddJournal.hide();
        }
    }

    private void setBackNavIcon(boolean back) {
        // Called from onChildHidden with true, giving the back arrow, and from onChildShown with
        // false, giving the clear icon; both are tinted off_white.
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        if (!back)
            icon = ContextCompat.getDrawable(this, R.drawable.abc_ic_clear_material);

        icon.setColorFilter(ContextCompat.getColor(this, R.color.off_white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(icon);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Protected interface
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first, then the layout and ButterKnife.bind, because every later
        // call touches the bound fields. The view model must exist before observeViewModel and
        // before any fetch.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_journal);
        ButterKnife.bind(this);

        journalViewModel = new ViewModelProvider(this).get(JournalViewModel.class);
        journalHelper = new JournalHelper(this);

        observeViewModel();
        setupToolbar();
        initView();
        showJournalList();
    }

    /**
     * Besides picking the theme, this assigns journalType from the "JOURNAL_TYPE" intent extra,
     * falling back to DEFAULT. requestJournals, showJournalList and showCreateJournalDialog all read
     * journalType.
     */
    @Override
    public int getThemeResId() {
        int theme;
        journalType = Journal.JournalType.fromValue(getIntent().getIntExtra("JOURNAL_TYPE",
                Journal.JournalType.DEFAULT.getValue()));

        switch (journalType) {
            case INVENTORY:
                theme = R.style.AppTheme_Journal_Inventory;
                break;
            case MUTATION:
                theme = R.style.AppTheme_Journal_Mutation;
                break;
            case PURCHASE:
                theme = R.style.AppTheme_Journal_Cost;
                break;
            case TRANSFER:
                theme = R.style.AppTheme_Journal_Transfer;
                break;
            // An intent without the extra yields DEFAULT, which like any type not listed ends here
            // with AppTheme_Journal.
            default:
                theme = R.style.AppTheme_Journal;
                break;
        }
        return theme;
    }

    @Override
    public void hideProgress() {
        // Both views are hidden together; showProgress makes both visible again.
        progressView.setVisibility(View.GONE);
        layoutProgress.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        layoutProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Here fabAddJournal.show() runs whenever the version check fails or the employee may add journals.
     * fabAddJournal.hide() runs only for a newer version without it.
     */
    public void showJournalList() {
        // The whole stack is cleared first, so the new list is the single entry, with a null tag;
        // showFragment uses add if the container is empty and replace otherwise.
        popFragmentBackStack();
        showFragment(JournalListFragment.newInstance(journalType), null);

        //Check app version for the fab button
        if (versionChecker.isAfterRCXVersion8110() && !Boolean.TRUE.equals(AppConfigHolder.getInstance().getEmployee().getAllowToAddJournals())) {
            Log.d("TAG", "initView: fabAddJournal hide");
            fabAddJournal.hide();
        } else {
            fabAddJournal.show();
        }
    }

    @Override
    public void onItemClicked(JournalLine journalLine) {
        showItemDetail(journalLine);
    }

    public void setTitleText(String text) {
        // An empty or null text leaves the current title in place.
        if (!TextUtils.isEmpty(text))
            toolbar.setTitle(text);
    }

    @Override
    public void setTitle(String text) {
        setTitleText(text);
    }

    /**
     * Shows the bar again; every screen calls this when its view is created.
     */
    @Override
    public void showActionbar() {
        getSupportActionBar().show();
    }

    /**
     * Hides the bar, as a list scrolled down asks.
     */
    @Override
    public void hideActionbar() {
        getSupportActionBar().hide();
    }

    @Override
    public void showSnackbar(String text, StockJournal action) {
        // This is the two-argument showMessage, not the toast-only showMessage(String) further
        // down.
        showMessage(text, action);
    }

    @Override
    public void fetchJournals(JournalsCallback listener) {
        // Progress is shown before the request. Storing the listener means only the latest caller
        // receives the result; an earlier caller still waiting is no longer told.
        showProgress();

        loadListener = listener;
        requestJournals();
    }

    /**
     * The journal's local lines, locations and warehouses of the logged-in employee are deleted
     * and it is dropped from the helper. The journals are then saved and the list fetched again.
     */
    @Override
    public void onJournalCompleted(Journal journal) {
        showMessageDialog(getString(R.string.message_journal_completed_successfully));

        String journalId = journal.getJournalId();
        String employeeId = AppConfigHolder.getInstance().getEmployee().getId();

        // All three deletes use both the journal id and the current employee id. The journal is
        // then removed from the helper and the list saved before requestJournals, whose result
        // replaces the helper list again in onListLoaded.
        journalLineDao.deleteJournalLinesByJournal(journalId, employeeId);
        locationDao.deleteLocations(journalId, employeeId);
        warehouseDao.deleteWarehouses(journalId, employeeId);
        journalHelper.removeJournal(journal);
        journalHelper.saveJournals();

        requestJournals();
    }

    @Override
    public void onJournalClosed(Journal journal) {
        // Closing a journal takes exactly the same steps as completing it, including the success
        // dialog.
        onJournalCompleted(journal);
    }

    @Override
    public void onEditRequested(Journal journal) {
        reopenJournal(journal);
    }

    /**
     * A journal with warehouses opens the location list; one without opens the warehouse detail.
     */
    @Override
    public void onJournalSelected(Journal journal) {
        this.journal = journal;
        // journalStore records the journal id as active; the journal must have a non-null
        // warehouse list for the check below.
        journalStore.setActiveJournal(journal.getJournalId());
        if (!this.journal.getWarehouses().isEmpty())
            showLocationList(this.journal);
        else
            showJournalDetail(this.journal);
    }

    /**
     * dataChanged is set whether or not sending worked. The failure dialog appears unless
     * errorMessage equals the employee id: for example, an errorMessage of "" or null always
     * shows it.
     */
    public void onSendResult(app.journal.Journal location, String errorCode, String errorMessage) {
        dataChanged = true;

        String employeeId = AppConfigHolder.getInstance().getEmployee().getId();

        if (!UiHelper.isNotBlank(errorMessage) || !errorMessage.equals(employeeId)) {
            String message = getString(R.string.message_journal_saved_failed, errorCode, location.getCode());
            UiHelper.showInfoDialog(this, message, getString(android.R.string.ok));
        }
    }

    public boolean isDataChanged() {
        return dataChanged;
    }

    /**
     * fabAddJournal.show() only at position 0 with both the version check and the add-journals permission;
     * every other position gets fabAddJournal.hide().
     */
    @Override
    public void onPositionChanged(int position) {
        //Check app version for the fab button
        if (versionChecker.isAfterRCXVersion8110() && Boolean.TRUE.equals(AppConfigHolder.getInstance().getEmployee().getAllowToAddJournals()) && position == 0)
            fabAddJournal.show();
        else
            fabAddJournal.hide();
    }

    public void setupToolbar() {
        // The title is emptied on both the action bar and the toolbar, so only later setTitle
        // calls fill it. The home indicator is the back arrow tinted off_white.
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTitle);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        toolbar.setTitle("");
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_action_settings));
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        icon.setColorFilter(ContextCompat.getColor(this, R.color.off_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(icon);
    }

    public void initView() {
        // versionChecker is read below, so injection from JournalActivityBase must have run during
        // super.onCreate. When the version check fails the FAB keeps its layout state here, while
        // showJournalList shows it.
        hideProgress();

        Log.d("TAG", "initView: isAfterRCXVersion8110 " + versionChecker.isAfterRCXVersion8110());
        Log.d("TAG", "initView: getAllowToAddJournals " + AppConfigHolder.getInstance().getEmployee().getAllowToAddJournals());

        //Check app version for the fab button
        if (versionChecker.isAfterRCXVersion8110()) {
            if (Boolean.TRUE.equals(AppConfigHolder.getInstance().getEmployee().getAllowToAddJournals())) {
                fabAddJournal.show();
            } else {
                Log.d("TAG", "initView: fabAddJournal hide");
                fabAddJournal.hide();
            }
        }

        // A click listener, even null, makes the overlay clickable, so touches on it do not reach
        // the views underneath while progress is shown.
        layoutProgress.setOnClickListener(null);
        // Every back stack change, whether a push or a pop, recomputes the icon and the FAB
        // through refreshNavigation.
        getSupportFragmentManager().addOnBackStackChangedListener(this::refreshNavigation);

        // Toolbar navigation clicks go to onNavigationClick, which gives the top fragment the
        // first chance to handle them.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        fabAddJournal.setOnClickListener(this::onFabClick);
        layoutHint.setOnClickListener(null);
    }

    /**
     * Warehouse and scanning fragments handle back before the count is consulted. With count above
     * 1, location screens may consume it, else popLocationFragments runs; other fragments get
     * a plain pop. With count 1, the journal list leaves for MainActivity, and other fragments
     * return to the list unless a location list consumes the press. Any other count also leaves
     * for MainActivity.
     */
    @Override
    public void onBackPressed() {
        int count;
        Fragment current;

        // With no fragments attached, back does nothing.
        if (getSupportFragmentManager().getFragments().isEmpty())
            return;

        count = getSupportFragmentManager().getBackStackEntryCount();
        current = getSupportFragmentManager().findFragmentById(R.id.content);

        if (current instanceof WarehouseFragment)
            confirmExit();
        else if (current instanceof ScanningFragment)
            ((ScanningFragment) current).confirmExit();
        else if (count > 1) {
            if (current instanceof LocationListFragment ||
                    current instanceof SelectLocationFragment) {
                if (!consumeBackPress(current))
                    popLocationFragments();
            } else
                getSupportFragmentManager().popBackStack();
        } else if (count == 1) {
            if (current instanceof JournalListFragment) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else if (!(current instanceof LocationListFragment && consumeBackPress(current))) {
                showJournalList();
            }
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item also goes through onBackPressed, and the item is still passed to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onChildHidden() {
        // Changes only the navigation icon: a hidden child restores the back arrow, and a shown
        // child gets the clear icon.
        setBackNavIcon(true);
    }

    @Override
    public void onMenuActionSelected() {
        showCreateJournalDialog();
    }

    @Override
    public void onJournalSaved(app.journal.Journal location, Journal journal, SelectionMode selectionMode) {
        // The save is logged as a success of the flow marked by creatingJournal, and scanning
        // opens for the saved location under a null tag. creatingJournal stays set.
        analyticsManager.logEvent(creatingJournal ? AnalyticsEvent.CREATE_JOURNAL : AnalyticsEvent.ADD_LOCATION, ConfigResult.SUCCESS);
        showFragment(ScanningFragment.newInstance(location, journal), null);
    }

    /**
     * The order matters: the current journal and location are cleared before reopenJournal
     * clears the back stack and reopens this.journal, which must not be null.
     */
    @Override
    public void onSaveSuccess(app.journal.Journal location) {
        showMessageDialog(getString(R.string.message_journal_saved_successfully));
        resetJournalInfo();
        reopenJournal(this.journal);
    }

    @Override
    public void onChildShown() {
        setBackNavIcon(false);
    }

    @Override
    public void onWarehouseSelected(TransferLine warehouse, Journal journal) {
        // Uses the same fragment and tag as showLocationEditor.
        showFragment(SelectLocationFragment.newInstance(warehouse, journal, this), SelectLocationFragment.class.getName());
    }

    @Override
    public void onRowHintsDone() {
        // The FAB hint comes only after the row hints end, and showHintOnce shows it at most once.
        showHintOnce();
    }

    @Override
    public void onProductRemoved(app.journal.Journal location) {
        // The stored journal and location are cleared and the stack is emptied; reopenJournal then
        // empties the stack again and opens the location list for this.journal.
        resetJournalInfo();
        popFragmentBackStack();
        reopenJournal(this.journal);
    }

    @Override
    public void onProductSelected(app.journal.Journal location) {
        // The summary combines this location with the field journal, not with a journal passed in.
        showScanSummary(location);
    }

    @Override
    public void onJournalOpened(Journal journal) {
        showTransferDetail(journal);
    }

    @Override
    public void onJournalRefreshed(Journal journal) {
        // The success is logged before the transfer line location list is pushed.
        analyticsManager.logEvent(AnalyticsEvent.TRANSFER_JOURNAL, ConfigResult.SUCCESS);
        showFragment(TransferLineLocationListFragment.newInstance(journal), TransferLineLocationListFragment.class.getName());
    }

    @Override
    public void onJournalLineClicked(JournalLine journalLine) {
        showItemDetail(journalLine);
    }

    @Override
    public void onAddLocation(Journal journal) {
        // Adding a location opens the same warehouse screen as selecting a journal that has no
        // warehouses.
        showJournalDetail(journal);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Observable interface
    ///////////////////////////////////////////////////////////////////////////

    private void observeViewModel() {
        // Each observer is tied to this activity's lifecycle and calls its handler only while the
        // activity is active.
        journalViewModel.getLoading()
                .observe(this, this::onLoadingDone);

        journalViewModel.getMessage()
                .observe(this, this::onErrorMessage);

        journalViewModel.getMessageResource().
                observe(this, this::onMessageResource);

        journalViewModel.getJournals()
                .observe(this, this::onListLoaded);
    }

    private void showItemDetail(JournalLine journalLine) {
        showFragment(ItemDetailFragment.newInstance(journalLine), ItemDetailFragment.class.getName());
    }

    public void showLocationList(Journal journal) {
        // The journal id is logged as the value of SELECT_JOURNAL before the location list is
        // pushed under its class name tag.
        analyticsManager.logEvent(AnalyticsEvent.SELECT_JOURNAL, journal.getJournalId());
        showFragment(LocationListFragment.newInstance(journal), LocationListFragment.class.getName());
    }

    public void showLocationEditor(TransferLine warehouse, Journal journal) {
        showFragment(SelectLocationFragment.newInstance(warehouse, journal, this), SelectLocationFragment.class.getName());
    }

    @Override
    public void showJournalDetail(Journal journal) {
        // Menu items of the previous screen are cleared before the warehouse screen comes in.
        toolbar.getMenu().clear();
        showFragment(WarehouseFragment.newInstance(journal, this), WarehouseFragment.class.getName());
    }

    private void showCreateJournalDialog() {
        // The flag is set before the dialog opens, so the analytics in onJournalSaved and
        // onCancelConfirmed reflect creation. The journal type goes to the dialog under the same
        // JOURNAL_TYPE key the intent uses.
        creatingJournal = true;

        CreateJournalDialog dialog = CreateJournalDialog.newInstance(this, journalHelper.getJournals());
        Bundle args = new Bundle();
        args.putInt("JOURNAL_TYPE", journalType.getValue());
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "create");
    }

    private void showHintOnce() {
        // The tutorial is marked as shown right after it appears, so later calls skip straight to
        // hiding layoutHint.
        if (!listenerSource.isTutorialShown(333)) {
            MaterialTapTargetPrompt hint = new MaterialTapTargetPrompt.Builder(this).setTarget(fabAddJournal)
                    .setBackButtonDismissEnabled(true)
                    .setSecondaryText(getString(R.string.hint_message_add_journal))
                    .setPromptStateChangeListener((prompt, step) -> onHintStep(prompt, step)).show();

            // The Handler belongs to the calling thread's looper and closes the prompt after 3 000
            // ms if the user has not dismissed it.
            new Handler().postDelayed(hint::dismiss, 3_000);
            listenerSource.setTutorialShown(333);
        } else {
            layoutHint.setVisibility(View.GONE);
        }
    }

    private void confirmExit() {
        // Only the confirm action has a callback; declining leaves the current screen as it is.
        UiHelper.showConfirmDialog(this, getString(R.string.info),
                getString(R.string.info_reset_journal),
                (dialog, which) -> onCancelConfirmed(dialog, which));
    }

    private void showScanSummary(app.journal.Journal location) {
        // Relies on the field journal set by onJournalSelected or setJournal.
        showFragment(ScanSummaryFragment.newInstance(location, journal), ScanSummaryFragment.class.getName());
    }

    /**
     * The OK button takes the colour of this activity's journal type.
     */
    private void showMessageDialog(String message) {
        // Not cancelable and without a title, so only the OK button, through dismissDialog, closes
        // it.
        final Dialog errorDialog = new Dialog(this);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.setCancelable(false);
        errorDialog.setContentView(R.layout.dialog_message);

        CustomTextView textView = errorDialog.findViewById(R.id.message);
        textView.setText(message);

        Button buttonOK = errorDialog.findViewById(R.id.button_ok);
        buttonOK.setOnClickListener(v -> dismissDialog(errorDialog, v));

        final int colorId = UiHelper.getJournalTypeColor(journalType);
        buttonOK.setBackgroundColor(ResourcesCompat.getColor(getResources(), colorId, null));

        errorDialog.show();
    }

    public void showMessage(String message) {
        // Messages from resources and callers appear as a toast.
        UiHelper.showToast(this, message);
    }

    private void showTransferDetail(Journal journal) {
        showFragment(TransferDetailFragment.newInstance(journal), TransferDetailFragment.class.getName());
    }

    public TransferLine getSelectedWarehouse() {
        // selectedWarehouse is only stored and returned here; nothing in this class reads it.
        return selectedWarehouse;
    }

    public void setSelectedWarehouse(TransferLine warehouse) {
        selectedWarehouse = warehouse;
    }

    public Journal getJournal() {
        return journal;
    }

    public void setJournal(Journal journal) {
        // Replaces the journal that reopenJournal and showScanSummary later use.
        this.journal = journal;
    }
}
