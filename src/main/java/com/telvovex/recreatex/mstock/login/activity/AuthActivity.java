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

import app.helper.ProgressHelper;
import contracts.SubtitleController;
import contracts.ToolbarSubtitleHost;

import app.util.UiHelper;

/**
 * Hosts the configuration and login screens and opens MainActivity after a successful login.
 */
public class AuthActivity extends HiltAuthActivity implements LoginFragment.LoginFragmentListener, ConfigFragment.ConfigFragmentListener, ToolbarSubtitleHost, ProgressHelper, SubtitleController {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Raw numeric id; must match the one in AuthActivity_ViewBinding.
     */
    @BindView(2131362252)
    View progress;

    @BindView(R.id.card_content)
    View containerView;

    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }

    @Override
    protected int getThemeResId() {
        return 2131886088;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before
        // setupToolbar and hideLoading read the bound views.
        setContentView(2131558428);
        ButterKnife.bind(this);
        setupToolbar();
        hideLoading();
        // SessionConfig is initialised before the login screen appears. Without a configuration,
        // the config screen is shown and nothing is added to the back stack.
        if (configurationModel.isConfigured()) {
            SessionConfig.initialize(configurationModel);
            showLoginFragment();
        } else {
            showConfigFragment(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        UiHelper.tintMenuIcons(this, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showSubtitle() {
        G0().A();
    }

    @Override
    public void setSubtitle(String errorMessage) {
        // A blank message hides the subtitle instead of showing empty text.
        if (UiHelper.isNotBlank(errorMessage)) {
            showSubtitle();
            G0().y(errorMessage);
        } else {
            hideSubtitle();
        }
    }

    @Override
    public void hideSubtitle() {
        G0().l();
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
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    /**
     * Only the addToBackstack branch names the transaction "Service configurations".
     * onConfigurationRequested uses it to open the configuration screen over login.
     */
    private void showConfigFragment(boolean addToBackstack) {
        (addToBackstack
                ? v0().l().q(R.id.content, ConfigFragment.newInstance()).g("Service configurations")
                : v0().l().q(R.id.content, ConfigFragment.newInstance())).i();
    }

    private void showLoginFragment() {
        // popBackStack() runs before the replace, so leaving configuration through onAuthExit
        // returns to a fresh login screen.
        popBackStack();
        v0().l().q(R.id.content, LoginFragment.newInstance()).i();
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() keeps the auth screens from being reachable again from MainActivity.
        finish();
    }

    private void setupToolbar() {
        P0(toolbar);
    }

    private void popBackStack() {
        v0().T0();
    }
}
