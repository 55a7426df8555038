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
import androidx.fragment.app.Fragment;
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

import itemhost.ItemHost;

import java.util.List;

import journaldialog.CreateJournalListener;

import journalhelper.JournalHelper;

import journalhost.JournalHost;

import journalload.JournalLoadListener;

import callback.JournalSaveCallback;

import locationhost.LocationHost;

import navigation.BackPressHandler;

import qf.h_2;

import app.model.JournalRequestCriteria;

import scan.ScanSession;

import app.helper.ProgressHelper;
import scanhost.ScanHost;
import scanhost.ScanNavigator;

import app.stock.model.SelectionMode;

import analytics.AnalyticsEvent;
import analytics.ConfigResult;

import app.warehouse.TransferLine;

import transferhost.JournalCallbacks;

import app.ui.BaseFragment;

import app.util.UiHelper;

import version.VersionChecker;

import app.warehouse.WarehouseFragment;

/**
 * This activity manages the app navigation.
 */
public class JournalActivity extends JournalActivityBase implements
        JournalHost, CreateJournalListener,
        JournalSaveCallback,
        LocationHost,
        LocationListFragment.OnFragmentInteractionListener,
        ScanningFragmentCallback,
        ScanHost,
        ItemHost,
        JournalCallbacks,
        JournalListFragment.OnFragmentInteractionListener,
        ProgressHelper, ScanNavigator {

    @BindView(R.id.container) View containerView;

    @BindView(R.id.fab_add_journal) FloatingActionButton fabAddJournal;

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.layout_progress) View layoutProgress;

    @BindView(R.id.layout_hint) View layoutHint;

    @BindView(R.id.progress) View progressView;

    private boolean dataChanged = false;

    private Journal journal;

    private JournalViewModel journalViewModel;

    private JournalLoadListener loadListener;
    private JournalHelper journalHelper;

    private boolean creatingJournal;
    private TransferLine selectedLocation;
    protected VersionChecker versionChecker;

    public JournalActivity() {
        creatingJournal = false;
    }

    /**
     * An IllegalStateException from the pop is only printed, so callers such as reopenJournal and
     * showJournalList go on to show their next fragment either way.
     */
    private void popFragmentBackStack() {
        try {
            // 1: inclusive, clears the whole back stack
            v0().X0(null, 1);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the journal and location fields of scanInfo and persists the cleared values through
     * saveConfiguration.
     */
    private void resetJournalInfo() {
        scanInfo.setJournalCode("");
        scanInfo.setJournalName("");
        scanInfo.setLocationCode("");
        scanInfo.setLocationName("");
        saveConfiguration();
    }

    private void reopenJournal(Journal journal) {
        popFragmentBackStack();
        showLocationList(journal);
    }

    /**
     * Requests the journals of the current journalType with locations, lines and articles
     * included. The result arrives through the observers set up in observeViewModel, not as a
     * return value.
     */
    private void saveJournal() {
        JournalRequestCriteria.JournalIncludes journalIncludes = new JournalRequestCriteria.JournalIncludes();
        journalIncludes.setIncludeLocations(true);
        journalIncludes.setIncludeLines(true);
        journalIncludes.setIncludeArticles(true);

        JournalRequestCriteria journalRequestCriteria = new JournalRequestCriteria();
        journalRequestCriteria.setJournalType(journalType.getValue());
        journalRequestCriteria.setIncludes(journalIncludes);

        journalViewModel.fetchJournals(new JournalRequest().withCriteria(journalRequestCriteria));
    }

    /**
     * Registered through v0().h in initView. It recomputes the navigation icon and FAB for
     * whatever fragment now sits in R.id.content.
     */
    private void refreshNavigation() {
        Fragment fragment = v0().f0(R.id.content);
        updateFabAndNav(fragment);
    }

    // region Event Handlers

    private void onNavigationClick(View v) {
        // The toolbar navigation button depends on the content fragment. A scanning fragment
        // resets its scan state instead of leaving, a warehouse fragment asks for confirmation
        // first, and the two location screens may consume the click before onBackPressed runs.
        Fragment fragment = v0().f0(R.id.content);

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
        onOptionsAction();
    }

    /**
     * Each view model handler hides progress first, so the overlay shown by loadJournals is
     * cleared on success, error and message alike. loadListener stays null until loadJournals has
     * been called.
     */
    private void onLoadingDone(Boolean b) {
        hideProgress();
        if (loadListener != null)
            loadListener.onLoaded();
    }

    private void onErrorMessage(String s) {
        hideProgress();
        if (loadListener != null)
            loadListener.onError(s);
    }

    private void onMessageResource(Integer i) {
        hideProgress();
        showMessage(getString(i));
    }

    /**
     * The journals are stored in journalHelper before the listener is told, so the create-journal
     * dialog is offered the same list.
     */
    private void onListLoaded(List list) {
        hideProgress();
        journalHelper.setJournals(list);
        if (loadListener != null)
            loadListener.onJournalsLoaded(list);
    }

    /**
     * Only step value 6 hides layoutHint; every other step leaves it as it is.
     */
    private void onHintStep(h_2 prompt, int step) {
        if (step == 6)
            layoutHint.setVisibility(View.GONE);
    }

    /**
     * The failure is logged as CREATE_JOURNAL or ADD_LOCATION according to creatingJournal. The
     * flag is then cleared, so later saves count as ADD_LOCATION until the create dialog is opened
     * again.
     */
    private void onCancelConfirmed(DialogInterface dialog, int which) {
        analytics.logEvent(creatingJournal ? AnalyticsEvent.CREATE_JOURNAL : AnalyticsEvent.ADD_LOCATION, ConfigResult.FAILURE);

        creatingJournal = false;
        v0().T0();
    }

    /**
     * The dialog is built non-cancelable, so this OK handler is the only way to close it.
     * Dialog.cancel also notifies any cancel listener before dismissing.
     */
    private static void dismissDialog(Dialog d, View v) {
        d.cancel();
    }

    // endregion

    ///////////////////////////////////////////////////////////////////////////
    // Private methods Helpers
    ///////////////////////////////////////////////////////////////////////////

    private void popLocationFragments() {
        // Recursive: it repeats while the first entry of v0().s0() is a location list,
        // select-location or scanning fragment. It stops at an empty list or at any other
        // fragment, so ending relies on each v0().W0() changing that first entry.
        if (v0() == null || v0().s0() == null || v0().s0().isEmpty())
            return;

        Fragment f = v0().s0().get(0);
        if (f != null && (f instanceof LocationListFragment
                || (f instanceof SelectLocationFragment)
                || (f instanceof ScanningFragment))) {
            v0().W0();
            popLocationFragments();
        }
    }

    /**
     * The first fragment goes in through tr.b and later ones through tr.q, chosen by whether
     * R.id.content is still empty. Every call records the transaction under tag, which may be
     * null. The slide animation resources are passed only when AppConfiguration.enableCache is
     * true.
     */
    private void showFragment(Fragment f, String tag) {
        FragmentTransaction tr = v0().l();

        if (AppConfiguration.enableCache) {
            tr.s(
                    R.anim.slide_in_left,
                    R.anim.slide_out_right,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
            );
        }

        if (v0().f0(R.id.content) == null)
            tr.b(R.id.content, f);
        else
            tr.q(R.id.content, f);
        tr.g(tag);
        tr.j();
    }

    /**
     * The cast means every fragment placed in R.id.content must extend BaseFragment, or this
     * throws ClassCastException.
     */
    private void updateFabAndNav(Fragment fragment) {
        Drawable icon = ContextCompat.e(this, R.drawable.abc_ic_ab_back_material);
        if (fragment != null && ((BaseFragment) fragment).isInteractionEnabled())
            icon = ContextCompat.e(this, R.drawable.abc_ic_clear_material);

        icon.setColorFilter(ContextCompat.c(this, R.color.off_white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(icon);

        // On the journal list the FAB changes only when isAfterRCXVersion8110 holds; otherwise the
        // early return leaves it as it was. Any other fragment always gets fabAddJournal.l().
        if (fragment != null && fragment instanceof JournalListFragment) {

            //Check app version for the fab button
            if (!versionChecker.isAfterRCXVersion8110())
                return;

            if (AppConfigHolder.getInstance().getConfig().getLicenseLevel()) {
                fabAddJournal.t();
            } else {
                Log.d("TAG", "initView: fabAddJournal hide");
                fabAddJournal.l();
            }

        } else {
            fabAddJournal.l();
        }
    }

    /**
     * true gives the back arrow, false gives the clear icon; both are tinted off_white.
     */
    private void setBackNavIcon(boolean back) {
        Drawable icon = ContextCompat.e(this, R.drawable.abc_ic_ab_back_material);
        if (!back)
            icon = ContextCompat.e(this, R.drawable.abc_ic_clear_material);

        icon.setColorFilter(ContextCompat.c(this, R.color.off_white), PorterDuff.Mode.SRC_ATOP);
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
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_journal);
        ButterKnife.a(this);

        journalViewModel = new ViewModelProvider(this).a(JournalViewModel.class);
        journalHelper = new JournalHelper(this);

        observeViewModel();
    }

    /**
     * Besides picking the theme, this assigns journalType from the "JOURNAL_TYPE" intent extra,
     * falling back to DEFAULT. saveJournal, showJournalList and showCreateJournalDialog all read
     * journalType.
     */
    @Override
    protected int getThemeResId() {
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
            default:
                theme = R.style.AppTheme_Journal;
                break;
        }
        return theme;
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
        layoutProgress.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        layoutProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Here fabAddJournal.t() runs whenever the version check fails or getLicenseLevel is true.
     * fabAddJournal.l() runs only for a newer version without it.
     */
    @Override
    public void showJournalList() {
        popFragmentBackStack();
        showFragment(JournalListFragment.newInstance(journalType), null);

        //Check app version for the fab button
        if (versionChecker.isAfterRCXVersion8110() && !AppConfigHolder.getInstance().getConfig().getLicenseLevel()) {
            Log.d("TAG", "initView: fabAddJournal hide");
            fabAddJournal.l();
        } else {
            fabAddJournal.t();
        }
    }

    @Override
    public void onItemClicked(JournalLine jProduct) {
        showItemDetail(jProduct);
    }

    @Override
    public String getJournalName() {
        return scanInfo.getJournalName();
    }

    @Override
    public void setTitleText(String text) {
        if (!TextUtils.isEmpty(text))
            toolbar.setTitle(text);
    }

    /**
     * Each call replaces loadListener, so only the most recent caller hears the result.
     */
    @Override
    public void loadJournals(JournalLoadListener listener) {
        showProgress();

        loadListener = listener;
        saveJournal();
    }

    /**
     * The journal is dropped from cache, index, registry and helper under the pair (code, shop
     * name). The journals are then saved and the list fetched again.
     */
    @Override
    public void onJournalCompleted(Journal j) {
        showMessageDialog(getString(R.string.message_journal_completed_successfully));

        String name = j.getCode();
        String host = AppConfigHolder.getInstance().getConfig().getShopName();

        stockCache.remove(name, host);
        stockIndex.remove(name, host);
        stockRegistry.removeJournal(name, host);
        journalHelper.removeJournal(j);
        journalHelper.saveJournals();

        saveJournal();
    }

    /**
     * A journal with locations opens the location list; one without opens the warehouse detail.
     * getLocations must not return null.
     */
    @Override
    public void onJournalLoaded(Journal journal) {
        this.journal = journal;
        if (!this.journal.getLocations().isEmpty())
            showLocationList(this.journal);
        else
            showJournalDetail(this.journal);
    }

    /**
     * dataChanged is set whether or not sending worked. The failure dialog appears unless
     * errorMessage equals the shop name: for example, an errorMessage of "" or null always shows
     * it.
     */
    @Override
    public void onSendResult(ScanSession scanSession, String errorCode, String errorMessage) {
        dataChanged = true;

        String shopName = AppConfigHolder.getInstance().getConfig().getShopName();

        if (!UiHelper.isNotEmpty(errorMessage) || !errorMessage.equals(shopName)) {
            String message = getString(R.string.message_journal_saved_failed, errorCode, scanSession.getCode());
            UiHelper.showInfoDialog(this, message, getString(android.R.string.ok));
        }
    }

    @Override
    public String getJournalTitle() {
        String title;
        if (UiHelper.isNotEmpty(scanInfo.getJournalTitle()))
            title = scanInfo.getJournalTitle();
        else
            title = getString(R.string.title_activity_journal);

        return title;
    }

    @Override
    public boolean isDataChanged() {
        return dataChanged;
    }

    /**
     * fabAddJournal.t() only at position 0 with both the version check and getLicenseLevel true;
     * every other position gets l().
     */
    @Override
    public void onPositionChanged(int position) {
        //Check app version for the fab button
        if (versionChecker.isAfterRCXVersion8110() && AppConfigHolder.getInstance().getConfig().getLicenseLevel() && position == 0)
            fabAddJournal.t();
        else
            fabAddJournal.l();
    }

    @Override
    public void setupToolbar() {
        toolbar.N(this, R.style.ToolbarTitle);
        P0(toolbar);

        G0().t(true);
        G0().w(true);
        G0().y("");

        toolbar.setTitle("");
        toolbar.setOverflowIcon(ContextCompat.e(this, R.drawable.ic_action_settings));
        Drawable icon = ContextCompat.e(this, R.drawable.abc_ic_ab_back_material);
        icon.setColorFilter(ContextCompat.c(this, R.color.off_white), PorterDuff.Mode.SRC_ATOP);
        G0().v(icon);
    }

    /**
     * When isAfterRCXVersion8110 is false, the FAB is left as the layout declares it.
     */
    @Override
    public void initView() {
        hideProgress();

        Log.d("TAG", "initView: isAfterRCXVersion8110 " + versionChecker.isAfterRCXVersion8110());
        Log.d("TAG", "initView: getAllowToAddJournals " + AppConfigHolder.getInstance().getConfig().getLicenseLevel());

        //Check app version for the fab button
        if (versionChecker.isAfterRCXVersion8110()) {
            if (AppConfigHolder.getInstance().getConfig().getLicenseLevel()) {
                fabAddJournal.t();
            } else {
                Log.d("TAG", "initView: fabAddJournal hide");
                fabAddJournal.l();
            }
        }

        // Passing null still marks the overlay clickable, so touches on it do not reach the views
        // underneath. The same holds for layoutHint below.
        layoutProgress.setOnClickListener(null);
        v0().h(this::refreshNavigation);

        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        fabAddJournal.setOnClickListener(this::onFabClick);
        layoutHint.setOnClickListener(null);
    }

    @Override
    public void onEmptyResult() {
    }

    @Override
    public void onReset() {
    }

    /**
     * Warehouse and scanning fragments handle back before the count is consulted. With count above
     * 1, location screens may consume it, else popLocationFragments runs; other fragments get
     * v0().T0(). With count 1, the journal list leaves for MainActivity, and other fragments
     * return to the list unless a location list consumes the press. Any other count also leaves
     * for MainActivity.
     */
    @Override
    public void onBackPressed() {
        int count;
        Fragment current;

        if (v0().s0().isEmpty())
            return;

        count = v0().m0();
        current = v0().s0().get(0);

        if (current instanceof WarehouseFragment)
            confirmExit();
        else if (current instanceof ScanningFragment)
            ((ScanningFragment) current).onBackRequested();
        else if (count > 1) {
            if (current instanceof LocationListFragment ||
                    current instanceof SelectLocationFragment ||
                    current instanceof ScanningFragment) {
                if (!((BackPressHandler) current).consumeBackPress())
                    popLocationFragments();
            } else
                v0().T0();
        } else if (count == 1) {
            if (current instanceof JournalListFragment) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else if (!(current instanceof LocationListFragment && ((BackPressHandler) current).consumeBackPress())) {
                showJournalList();
            }
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Home runs the same path as the back key, and the superclass result is still returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onChildHidden() {
        setBackNavIcon(true);
    }

    @Override
    public void onOptionsAction() {
        showCreateJournalDialog();
    }

    /**
     * The success is logged under the same creatingJournal rule as onCancelConfirmed, then
     * scanning starts for the saved session.
     */
    @Override
    public void onJournalSaved(ScanSession scanSession, Journal j, SelectionMode selectionMode) {
        analytics.logEvent(creatingJournal ? AnalyticsEvent.CREATE_JOURNAL : AnalyticsEvent.ADD_LOCATION, ConfigResult.SUCCESS);
        showFragment(ScanningFragment.newInstance(scanSession, j), null);
    }

    /**
     * The order matters: scanInfo is cleared before reopenJournal clears the back stack and
     * reopens this.journal, which must not be null.
     */
    @Override
    public void onSaveSuccess(ScanSession scanSession) {
        showMessageDialog(getString(R.string.message_journal_saved_successfully));
        resetJournalInfo();
        reopenJournal(this.journal);
    }

    @Override
    public void onSyncRequested() {
        setBackNavIcon(false);
    }

    @Override
    public void onSelectLocation(TransferLine tLocation, Journal j) {
        showFragment(SelectLocationFragment.newInstance(tLocation, j, this), SelectLocationFragment.class.getName());
    }

    @Override
    public void onAddJournal() {
        showHintOnce();
    }

    @Override
    public void onProductRemoved(ScanSession scanSession) {
        resetJournalInfo();
        popFragmentBackStack();
        reopenJournal(this.journal);
    }

    @Override
    public void onProductSelected(ScanSession scanSession) {
        showScanSummary(scanSession);
    }

    @Override
    public void onJournalOpened(Journal j) {
        showTransferDetail(j);
    }

    @Override
    public void onJournalRefreshed(Journal j) {
        analytics.logEvent(AnalyticsEvent.TRANSFER_JOURNAL, ConfigResult.SUCCESS);
        showFragment(TransferLineLocationListFragment.newInstance(j), TransferLineLocationListFragment.class.getName());
    }

    @Override
    public void onJournalLineClicked(JournalLine journalLine) {
        showItemDetail(journalLine);
    }

    @Override
    public void onAddLocation(Journal j) {
        showJournalDetail(j);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Observable interface
    ///////////////////////////////////////////////////////////////////////////

    private void observeViewModel() {
        journalViewModel.getLoadingDone()
                .e(this, this::onLoadingDone);

        journalViewModel.getErrorMessage()
                .e(this, this::onErrorMessage);

        journalViewModel.getMessageResource().
                e(this, this::onMessageResource);

        journalViewModel.getJournalList()
                .e(this, this::onListLoaded);
    }

    private void showItemDetail(JournalLine joLine) {
        showFragment(ItemDetailFragment.newInstance(joLine), ItemDetailFragment.class.getName());
    }

    /**
     * j.getId() must not be null, since it is turned into a string for analytics.
     */
    public void showLocationList(Journal j) {
        analytics.logEvent(AnalyticsEvent.SELECT_JOURNAL, j.getId().toString());
        showFragment(LocationListFragment.newInstance(j), LocationListFragment.class.getName());
    }

    public void showLocationEditor(TransferLine tLocation, Journal j) {
        showFragment(SelectLocationFragment.newInstance(tLocation, j, this), SelectLocationFragment.class.getName());
    }

    /**
     * The toolbar menu is emptied before the warehouse fragment is shown.
     */
    @Override
    public void showJournalDetail(Journal j) {
        toolbar.getMenu().clear();
        showFragment(WarehouseFragment.newInstance(j, this), WarehouseFragment.class.getName());
    }

    /**
     * creatingJournal is set before the dialog opens, so both the cancel and save outcomes log as
     * CREATE_JOURNAL. The type goes in under the same "JOURNAL_TYPE" key the intent uses.
     */
    private void showCreateJournalDialog() {
        creatingJournal = true;

        CreateJournalDialog dialog = CreateJournalDialog.newInstance(this, journalHelper.getJournals());
        Bundle args = new Bundle();
        args.putInt("JOURNAL_TYPE", journalType.getValue());
        dialog.R4(args);
        dialog.w5(v0(), "create");
    }

    /**
     * Hint flag 333 is recorded immediately, not after the 3_000 ms delay. Leaving within those 3
     * seconds still counts the hint as shown.
     */
    private void showHintOnce() {
        if (!hintStore.isTutorialShown(333)) {
            h_2 hint = new h_2.g_2(this).U(fabAddJournal)
                    .O(true)
                    .T(getString(R.string.hint_message_add_journal))
                    .S((prompt, step) -> onHintStep(prompt, step)).V();

            new Handler().postDelayed(hint::l, 3_000);
            hintStore.setTutorialShown(333);
        } else {
            layoutHint.setVisibility(View.GONE);
        }
    }

    private void confirmExit() {
        UiHelper.showConfirmDialog(this, getString(R.string.info),
                getString(R.string.info_reset_journal),
                (dialog, which) -> onCancelConfirmed(dialog, which));
    }

    private void showScanSummary(ScanSession scanSession) {
        showFragment(ScanSummaryFragment.newInstance(scanSession, journal), ScanSummaryFragment.class.getName());
    }

    /**
     * The OK button colour comes from this.journal, so a journal must have been set before any
     * message dialog opens.
     */
    private void showMessageDialog(String message) {
        final Dialog errorDialog = new Dialog(this);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.setCancelable(false);
        errorDialog.setContentView(R.layout.dialog_message);

        CustomTextView textView = errorDialog.findViewById(R.id.message);
        textView.setText(message);

        Button buttonOK = errorDialog.findViewById(R.id.button_ok);
        buttonOK.setOnClickListener(v -> dismissDialog(errorDialog, v));

        final int colorId = UiHelper.getJournalColor(journal.getTypeValue());
        buttonOK.setBackgroundColor(y.h_2.d(getResources(), colorId, null));

        errorDialog.show();
    }

    public void showMessage(String message) {
        UiHelper.showToast(this, message);
    }

    private void showTransferDetail(Journal j) {
        showFragment(TransferDetailFragment.newInstance(j), TransferDetailFragment.class.getName());
    }

    /**
     * A new ScanSession is built from scanInfo on every call.
     */
    @Override
    public ScanSession getScanInfo() {
        return journalHelper.createScanSession(scanInfo);
    }

    public TransferLine getSelectedLocation() {
        return selectedLocation;
    }

    public void setSelectedLocation(TransferLine l) {
        selectedLocation = l;
    }

    @Override
    public Journal getJournal() {
        return journal;
    }

    public void setJournal(Journal j) {
        journal = j;
    }
}
