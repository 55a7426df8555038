/*
 * Hosts the main screen: a toolbar, a navigation drawer whose header shows the employee's photo,
 * name and stored journal line count, and a content area where drawer choices and settings
 * callbacks swap fragments. Every fragment swap here goes through replaceContentFragment, which
 * chooses between add and replace and pushes a back stack entry only for tagged swaps. setTitle
 * then reads the back stack depth to show either the drawer icon or an up arrow. observeData links
 * the JournalViewModel's values to a LoadingCallback and starts the journal count request, hiding
 * the loading overlay when a result arrives. Back presses close the drawer, then pop fragments,
 * then ask to exit; logout and auth exit lead to AuthActivity, and journal selection leads to
 * JournalActivity.
 */
package com.telvovex.recreatex.mstock.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import analytics.AnalyticsEvent;
import analytics.ConfigResult;
import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.configuration.fragment.ConfigFragment;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.journal.activity.JournalActivity;
import com.telvovex.recreatex.mstock.journal.model.Journal.JournalType;
import com.telvovex.recreatex.mstock.journal.model.JournalRequest;
import com.telvovex.recreatex.mstock.journal.viewmodel.JournalViewModel;
import com.telvovex.recreatex.mstock.login.activity.AuthActivity;
import com.telvovex.recreatex.mstock.nav_drawer.about.fragment.AboutFragment;
import com.telvovex.recreatex.mstock.nav_drawer.app_tour.fragment.AppTourFragment;
import com.telvovex.recreatex.mstock.nav_drawer.blank.fragment.BlankFragment;
import com.telvovex.recreatex.mstock.nav_drawer.settings.fragment.SettingsFragment;
import com.telvovex.recreatex.mstock.nav_drawer.settings.preferences.fragment.LocalizationSettingFragment;
import com.telvovex.recreatex.mstock.nav_drawer.settings.preferences.fragment.SettingsDimTimeoutFragment;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;
import help.HelpFragment;
import home.HomeContract;
import weltelor.WelteLor;
import app.journal.ui.JournalFragment;
import loading.LoadingCallback;
import screen.ScreenHelper;
import app.util.UiHelper;
import app.helper.ActionbarHelper;
import app.helper.FragmentTransactionHelper;
import app.helper.ProgressHelper;
import app.helper.SnackbarHelper;
import view.StockJournal;

public class MainActivity extends MainActivityBase implements HomeContract,
        FragmentTransactionHelper, SettingsFragment.OnFragmentInteractionListener, JournalFragment.OnJournalEntryListener, LocalizationSettingFragment.LanguageChangeListener,
        NavigationView.OnNavigationItemSelectedListener, SettingsDimTimeoutFragment.TimeoutChangeListener, ConfigFragment.ConfigFragmentListener, ProgressHelper,
        SnackbarHelper, ActionbarHelper {

    /**
     * Set by onEntrySelected and sent to JournalActivity by openJournal; stays DEFAULT until a
     * selection arrives.
     */
    private JournalType selectedJournalType = JournalType.DEFAULT;

    @BindView(R.id.containerView)
    View containerView;

    /**
     * Bound by ButterKnife.bind in bindViews, as is drawer; setupToolbar and setupDrawer read
     * these fields, so bindViews must run before them.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    /**
     * Created in setupDrawer; setTitle calls syncState on it when the back stack is empty, so
     * setupDrawer must have run by then.
     */
    private ActionBarDrawerToggle drawerToggle;

    private NavigationView navigationView;

    private View loadingView;

    /**
     * Assigned in setupDrawer and rewritten by updateNavigationHeader after a language change.
     */
    private TextView headerSubtitleView;

    /**
     * Scoped to this activity through ViewModelProvider, so it outlives configuration changes;
     * observeData subscribes to its values.
     */
    private JournalViewModel journalViewModel;

    // region 'Setup'
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that views inflated afterwards use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        journalViewModel = new ViewModelProvider(this).get(JournalViewModel.class);

        new ScreenHelper(this);
    }


    @Override
    public void bindViews() {
        // The content view must exist before ButterKnife.bind looks up the annotated views inside
        // it; loadingView has no binding, so it is looked up directly.
        setContentView(R.layout.activity_main);

        loadingView = findViewById(R.id.loadingView);

        ButterKnife.bind(this);
    }

    @Override
    public void setupToolbar() {
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTitle);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so the order of
        // these two calls matters.
        getSupportActionBar().setTitle(getString(R.string.home_title));
    }

    @Override
    public void setupDrawer() {
        // Both accessibility descriptions use app_name; the toggle ties the toolbar's navigation
        // icon to the drawer.
        drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(drawerToggle);

        /* Set the navigation listener and update the header data */
        navigationView = findViewById(R.id.navigation_view);
        // Enable the default icon color
        navigationView.setItemIconTintList(null);

        // All three views come from the drawer's first header view.
        ImageView userPhoto = navigationView.getHeaderView(0).findViewById(R.id.nav_pic);
        TextView userName = navigationView.getHeaderView(0).findViewById(R.id.nav_title);
        headerSubtitleView = navigationView.getHeaderView(0).findViewById(R.id.nav_subtitle);
        // Without an employee the header keeps its layout defaults, including the subtitle.
        if(AppConfigHolder.getInstance().getEmployee() != null) {
            String logoPath = AppConfigHolder.getInstance().getEmployee().getPictureUrl();
            // Update the Logo image.
            if (!TextUtils.isEmpty(logoPath)) {
                // Requests a 200 by 200 image; buildImageUrl shows how the address is formed.
                String url = buildImageUrl(logoPath, 200, 200);

                // The app logo shows while loading and stays in place if the load fails.
                Picasso.get().load(url).error(R.drawable.ic_logo).placeholder(R.drawable.ic_logo).into(userPhoto);
            }
            // Update the user name.
            userName.setText(AppConfigHolder.getInstance().getEmployee().getName().getFullName());

            // Update the journals value.
            headerSubtitleView.setText(getString(R.string.home_drawer_subtitle, journalStore.getStoredLineCount()));
        }

        // Aligns the toggle icon with the drawer's current open or closed state.
        drawerToggle.syncState();

        // Listen for menu item selection.
        navigationView.setNavigationItemSelectedListener(this);
    }

    // endregion

    // region 'Back Button'

    @Override
    public void onBackPressed() {

        // Try to close the drawer first.
        drawer = findViewById(R.id.drawer_layout);
        // Order matters: an open drawer takes the press first, then a fragment back stack entry,
        // and only with neither does the exit dialog appear.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }

        // Try to remove fragment from back stack.
        if (hasBackStackEntries()){
            // The default handling pops the top fragment transaction.
            super.onBackPressed();
            return;
        }

        showExitDialog();
    }

    private boolean hasBackStackEntries(){
        // True while at least one tagged fragment swap is on the stack; setTitle uses this to
        // choose the drawer icon or the up arrow.
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    /**
     * Declining logout is logged as FAILURE for the LOGOUT event, and only the dialog closes.
     */
    private void onLogoutCancelled(DialogInterface dialogInterface, int which){
        analyticsManager.logEvent(AnalyticsEvent.LOGOUT, ConfigResult.FAILURE);
        dialogInterface.dismiss();
    }

    /**
     * A confirmed logout is logged as SUCCESS before leaving for the login screen.
     */
    private void onLogoutConfirmed(DialogInterface dialogInterface, int which){
        analyticsManager.logEvent(AnalyticsEvent.LOGOUT, ConfigResult.SUCCESS);
        navigateToAuth();
    }

    private static void onDialogDismissed(DialogInterface dialogInterface, int which){
        dialogInterface.dismiss();
    }

    private void onExitConfirmed(DialogInterface dialogInterface, int which){
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity.
        finishAffinity();
    }

    private void onAuthDialogConfirmed(DialogInterface dialog, int which) {
        navigateToAuth();
    }

    private void navigateToAuth(){
        // Navigate to the Login screen.
        final Intent intent = new Intent(this, AuthActivity.class);
        startActivity(intent);
        // finish removes this activity, so back from the login screen does not return here.
        finish();
    }

    /**
     * The toolbar's up arrow behaves like the system back button.
     */
    private void onBackIconClicked(View view){
        onBackPressed();
    }

    private void onNavigationIconClicked(View view){
        drawer.openDrawer(GravityCompat.START);
    }

    private void clearBackStack(){
        // Pops only the top entry, unlike popAllBackStack.
        getSupportFragmentManager().popBackStack();
    }
    // endregion

    // region 'Progress/Loading UI'
    @Override
    public void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        loadingView.setVisibility(View.GONE);
    }

    public void dismissLoading() {
        hideProgress();
    }

    @Override
    public void showSnackbar(String message, StockJournal listener) {
        showMessage(message, listener);
    }
    // endregion

    // region 'Loading Callback'
    private void onLoadingSuccess(LoadingCallback callback, Boolean aBoolean){
        // Any emission of the loading value, true or false, hides the overlay and reports success;
        // with a null callback the overlay is only hidden.
        hideProgress();
        if(callback != null)
            callback.onSuccess();
    }

    /**
     * The journal count result arrives as a WelteLor and is passed on to onSummaryLoaded.
     */
    private void onItemLoaded(LoadingCallback callback, WelteLor welteLor){
        hideProgress();
        if(callback != null)
            callback.onSummaryLoaded(welteLor);
    }

    private void onLoadingError(LoadingCallback callback, String message) {
        hideProgress();
        if(callback != null)
            callback.onError(message);
    }

    /**
     * Errors given as a resource id go to a toast rather than to the callback.
     */
    private void onLoadingErrorResource(Integer errorMessageResourceId) {
        hideProgress();
        showMessage(getString(errorMessageResourceId));
    }

    @Override
    public void observeData(LoadingCallback callback) {

        // The overlay stays visible until one of the observers below receives a value.
        showProgress();
        journalViewModel.getLoading().observe(this, aBoolean -> onLoadingSuccess(callback, aBoolean));
        journalViewModel.getMessage().observe(this, message -> onLoadingError(callback, message));
        journalViewModel.getMessageResource().observe(this, this::onLoadingErrorResource);
        journalViewModel.getJournalCount().observe(this, item -> onItemLoaded(callback, item));

        // Start loading the journals.
        journalViewModel.getJournalsCount(new JournalRequest().withCriteria(null));
    }

    @Override
    public void showMessage(String message) {
        // Any message ends the loading state before the toast is shown.
        dismissLoading();
        UiHelper.showToast(this, message);
    }
    // endregion

    // region 'Initial data setup'

    private void updateNavigationHeader(){
        // Clear the menu
        navigationView.getMenu().clear();
        // Inflate the new menu
        navigationView.inflateMenu(R.menu.activity_main_drawer);

        // Update the journal value.
        headerSubtitleView.setText(getString(R.string.home_drawer_subtitle, journalStore.getStoredLineCount()));
    }

    // endregion

    // region 'Navigation Drawer Callbacks'
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Save the menu item id before removing all worker fragments.
        final int menuId = menuItem.getItemId();

        // Remove all worker fragments from back stack.
        popAllBackStack();

        // The back stack was emptied just above, so each chosen screen is pushed onto an empty
        // stack.
        switch (menuId){
            case R.id.nav_help: {
                showHelpScreen();

                break;
            }
            case R.id.nav_app_tour: {
                // Add to the back stack.
                showAppTourScreen();

                break;
            }
            case R.id.nav_about: {
                // Add to the back stack.
                showAboutScreen();

                break;
            }
            case R.id.nav_settings: {
                // Add to the back stack.
                showSettingsScreen();

                break;
            }
            // Logout leaves the content unchanged and only opens the confirmation dialog.
            case R.id.nav_logout:{

                // show dialog
                showLogoutDialog();

                break;
            }
            default:{
                // Any id not matched above shows a BlankFragment with no title and no subtitle.
                showBlankScreen(null, null);
            }
        }

        // Close the navigation drawer
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // Returning true marks the item as selected in the drawer.
        return true;
    }

    @Override
    public void setTitle(String title){

        // The text "-1" keeps the current title, a title without text clears it, and anything else
        // is shown.
        if(UiHelper.hasText(title)) {
            if (!title.equals("-1")) {
                getSupportActionBar().setTitle(title);
            }
        } else {
            getSupportActionBar().setTitle("");
        }

        // With an empty back stack the navigation icon opens the drawer; otherwise it shows an up
        // arrow that acts as back.
        if(!hasBackStackEntries()){
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            // syncState restores the drawer icon after the up arrow was shown.
            drawerToggle.syncState();
            toolbar.setNavigationOnClickListener(this::onNavigationIconClicked);
        }
        else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(this::onBackIconClicked);
        }
    }

    @Override
    public void showActionbar(){
        getSupportActionBar().show();
    }

    @Override
    public void hideActionbar(){
        getSupportActionBar().hide();
    }

    // endregion

    // region 'Operation'

    public void popAllBackStack(){
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry and leaves only content that
        // was added without a tag.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void replaceContentFragment(Fragment fragment, String fragmentTag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Custom animations run only when animateTransitions is set and a tag is given.
        if(AppConfiguration.animateTransitions && !TextUtils.isEmpty(fragmentTag))
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

        // The first fragment is added to an empty container, and later ones replace whatever it
        // holds.
        if(getSupportFragmentManager().findFragmentById(R.id.content) == null)
            transaction.add(R.id.content, fragment);
        else
            transaction.replace(R.id.content, fragment);

        // Only tagged swaps can be undone with back; an untagged one, such as the journal summary,
        // becomes the new base content.
        if(UiHelper.hasText(fragmentTag))
            transaction.addToBackStack(fragmentTag);
        // Commits even after the activity state was saved, so this change may be lost if that
        // state is restored.
        transaction.commitAllowingStateLoss();
    }

    private void showLogoutDialog(){
        // Yes confirms logout; No logs the cancellation and closes the dialog.
        UiHelper.showAlertDialog(this, null,
                getString(R.string.home_logout_question), -1,
                getString(R.string.yes),
                this::onLogoutConfirmed,
                getString(R.string.no),
                this::onLogoutCancelled, true);
    }

    private void showExitDialog(){
        UiHelper.showAlertDialog(this, null,
                getString(R.string.home_exit_question), -1,
                getString(R.string.yes),
                this::onExitConfirmed,
                getString(R.string.no),
                MainActivity::onDialogDismissed, true);
    }

    private void showAboutScreen(){
        // Each drawer screen logs its selection event with an empty value before the swap.
        analyticsManager.logEvent(AnalyticsEvent.SELECT_ABOUT_US, "");
        replaceContentFragment(AboutFragment.newInstance(), AboutFragment.class.getName());
    }

    public void showHelpScreen(){
        analyticsManager.logEvent(AnalyticsEvent.SELECT_HELP, "");
        replaceContentFragment(HelpFragment.newInstance(), HelpFragment.class.getName());
    }

    private void showAppTourScreen(){
        analyticsManager.logEvent(AnalyticsEvent.SELECT_APP_TOUR, "");
        replaceContentFragment(AppTourFragment.newInstance(), AppTourFragment.class.getName());
    }

    private void showBlankScreen(String title, String subTitle) {
        // Tagged like the other drawer screens, so back returns from it.
        replaceContentFragment(BlankFragment.newInstance(title, subTitle), BlankFragment.class.getName());
    }

    private void showSettingsScreen() {
        analyticsManager.logEvent(AnalyticsEvent.SELECT_SETTINGS, "");
        replaceContentFragment(SettingsFragment.newInstance(), SettingsFragment.class.getName());
    }

    private String buildImageUrl(String logoPath, int width, int height){
        // Example: a base ending in /json, such as svc/json, becomes svc/WebShopImageService.svc,
        // and a base not ending in json gets /WebShopImageService.svc appended.
        String url = configurationModel.getWebServiceUrl();

        // The suffix check ignores case; the replace branch lowercases the whole base and replaces
        // every /json in it, while a base ending in json with no slash comes back only lowercased.
        if(!url.toLowerCase().endsWith("json"))
            url = url + "/WebShopImageService.svc";
        else
            url = url.toLowerCase().replace("/json", "/WebShopImageService.svc");

        // With logoPath pic.png and a 200 by 200 size the result ends in
        // WebShopImageService.svc/pic.png?width=200&height=200.
        url = url + "/" + logoPath;
        // Adding the size parameters.
        url = url + "?width=" + width + "&height=" + height;

        return url;
    }

    public void openJournal(){
        // Remove all worker fragments from back stack.
        popAllBackStack();

        final Intent intent = new Intent(this, JournalActivity.class);
        // Logs the readable type name, then sends the type's value as the JOURNAL_TYPE extra.
        analyticsManager.logEvent(AnalyticsEvent.SELECT_JOURNAL_TYPE, UiHelper.getJournalTypeName(selectedJournalType));
        intent.putExtra("JOURNAL_TYPE", selectedJournalType.getValue());
        startActivity(intent);
        // This activity finishes, so it does not stay behind JournalActivity.
        finish();
    }

    // endregion

    // region 'Callback Listeners'
    @Override
    public void onLanguageChanged() {
        // Pops one entry, then re-inflates the drawer menu so its titles are read from resources
        // again, and refreshes the subtitle count.
        clearBackStack();
        updateNavigationHeader();
    }

    @Override
    public void onConfigurationSelected() {
        // The settings sub-screens are tagged, so back returns to the screen below them.
        replaceContentFragment(ConfigFragment.newInstance(), ConfigFragment.class.getName());
    }

    @Override
    public void onDimTimeoutSelected() {
        replaceContentFragment(SettingsDimTimeoutFragment.newInstance(), SettingsDimTimeoutFragment.class.getName());
    }

    @Override
    public void onLanguageSettingsSelected() {
        replaceContentFragment(LocalizationSettingFragment.newInstance(), LocalizationSettingFragment.class.getName());
    }

    @Override
    protected View getSnackbarAnchor() {
        // Snackbars attach to the bound container view.
        return containerView;
    }

    @Override
    public int getThemeResId() {
        return R.style.AppTheme;
    }

    @Override
    public void onTimeoutChanged() {
        // Pops one entry once the timeout has changed.
        clearBackStack();
    }

    @Override
    public void onEntrySelected(JournalType journalType) {
        // The type is stored before openJournal reads it.
        this.selectedJournalType = journalType;
        openJournal();
    }

    @Override
    public void showSummary(WelteLor item) {
        // A null summary leaves the content as it is; otherwise the journal fragment is swapped in
        // without a tag, so it joins no back stack and runs no custom animation.
        if(item != null){
            replaceContentFragment(JournalFragment.newInstance(item), null);
        }
    }

    @Override
    public void onAuthExit() {
        // The back stack is cleared before the dialog, whose confirm button leads to the login
        // screen.
        popAllBackStack();

        UiHelper.showConfirmDialog(this, getString(R.string.home_auth_exit_message), getString(R.string.home_auth_exit_ok), this::onAuthDialogConfirmed);
    }
    // endregion
}
