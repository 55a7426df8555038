/*
 * Hosts the sign-in flow: on creation it shows the login screen in R.id.content, or the
 * configuration screen when no configuration exists. The two fragments report back through their
 * listener interfaces. A configuration request from login pushes the configuration screen onto the
 * back stack, and leaving it returns to login. A successful login starts MainActivity and closes
 * this activity. It also serves the fragments' helper interfaces for progress, snackbars, the
 * action bar and fragment transactions, using the views bound in onCreate.
 */
package com.telvovex.recreatex.mstock.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.configuration.fragment.ConfigFragment;
import com.telvovex.recreatex.mstock.engines.networkengines.SessionConfig;
import com.telvovex.recreatex.mstock.login.fragment.LoginFragment;
import com.telvovex.recreatex.mstock.main.activity.MainActivity;

import app.helper.ActionbarHelper;
import app.helper.FragmentTransactionHelper;
import app.helper.ProgressHelper;
import app.helper.SnackbarHelper;
import view.StockJournal;

import app.util.UiHelper;

public class AuthActivity extends HiltAuthActivity implements LoginFragment.LoginFragmentListener, ConfigFragment.ConfigFragmentListener,
        ProgressHelper, SnackbarHelper, ActionbarHelper, FragmentTransactionHelper {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Its id must match the one in AuthActivity_ViewBinding.
     */
    @BindView(R.id.progress)
    View progress;

    @BindView(R.id.card_content)
    View containerView;

    /**
     * Snackbars raised through showSnackbar are anchored to the card content view.
     */
    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }

    @Override
    public int getThemeResId() {
        return R.style.AppTheme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before
        // setupToolbar and hideProgress read the bound views.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setupToolbar();
        hideProgress();
        // SessionConfig is initialized from the stored configuration before the login screen is
        // shown. On a first run the configuration screen is added without a back-stack entry, so
        // back leaves the activity.
        if (configurationModel.isConfigured()) {
            SessionConfig.initialize(configurationModel);
            showLoginFragment();
        } else {
            showConfigFragment(false);
        }
    }

    /**
     * Icons are tinted on the menu passed in, and returning true lets that menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        UiHelper.tintMenuIcons(this, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the action bar; hideActionbar hides it (the configuration screen shows it only
     * while its QR scanner is open).
     */
    @Override
    public void showActionbar() {
        getSupportActionBar().show();
    }

    @Override
    public void setTitle(String title) {
        // A blank title hides the action bar instead of showing empty text.
        if (UiHelper.isNotBlank(title)) {
            showActionbar();
            getSupportActionBar().setTitle(title);
        } else {
            hideActionbar();
        }
    }

    @Override
    public void hideActionbar() {
        getSupportActionBar().hide();
    }

    @Override
    public void showSnackbar(String message, StockJournal action) {
        showMessage(message, action);
    }

    @Override
    public void onLoginSucceeded() {
        openMainActivity();
    }

    @Override
    public void onConfigurationRequested() {
        showConfigFragment(true);
    }

    @Override
    public void onAuthExit() {
        showLoginFragment();
    }


    @Override
    public void showProgress() {
        // progress is bound in onCreate, so the progress methods must not run before
        // ButterKnife.bind.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    /**
     * With addToBackstack, the replacement is recorded under the name "Service configurations", so
     * back or popBackStack restores the login screen. Without it there is nothing to return to.
     */
    private void showConfigFragment(boolean addToBackstack) {
        (addToBackstack
                ? getSupportFragmentManager().beginTransaction().replace(R.id.content, ConfigFragment.newInstance()).addToBackStack("Service configurations")
                : getSupportFragmentManager().beginTransaction().replace(R.id.content, ConfigFragment.newInstance())).commit();
    }

    /**
     * The pop removes the configuration entry if there is one, and the new LoginFragment then
     * replaces whatever is in the container. With an empty back stack the pop has no effect.
     */
    private void showLoginFragment() {
        popBackStack();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, LoginFragment.newInstance()).commit();
    }

    /**
     * finish() removes this activity, so back from MainActivity does not return to the sign-in
     * screens.
     */
    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
    }

    private void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }
}
