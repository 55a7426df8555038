/*
 * Runs the login screen: it collects the user name, password and remember-login choice, and hands
 * them to LoginPresenter and LoginViewModel. A login tap, or GO in the password field, first runs
 * UpdateManager's version check when a configuration exists. onAccepted passes the answer to the
 * presenter, and onCancelled downloads the newer release. authenticate keeps the credentials in
 * fields and asks the view model. When an employee is published, saveAndLogin records analytics
 * and crash keys, stores the employee and calls presenter.login. completeLogin then notifies the
 * host, which must implement LoginFragmentListener.
 */
package com.telvovex.recreatex.mstock.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.configuration.model.Credentials;
import com.telvovex.recreatex.mstock.configuration.model.CredentialsRequest;
import com.telvovex.recreatex.mstock.configuration.model.Employee;
import com.telvovex.recreatex.mstock.engines.networkengines.AppConfigHolder;
import com.telvovex.recreatex.mstock.login.activity.AuthActivity;
import com.telvovex.recreatex.mstock.login.viewmodel.LoginViewModel;

import view.StockJournal;

import crashreport.CrashlyticsKey;

import presenters.LoginPresenter;

import analytics.AnalyticsEvent;
import analytics.AnalyticsKey;
import analytics.ConfigResult;
import analytics.ConfigurationType;

import app.update.DialogActionListener;
import app.update.UpdateManager;

import app.util.UiHelper;

import views.LoginView;

public class LoginFragment extends HiltLoginFragment implements LoginView, DialogActionListener {

    @BindView(R.id.edtUserName)
    EditText edtUserName;

    @BindView(R.id.edtPassword)
    EditText edtPassword;

    @BindView(R.id.txtAppDesc)
    TextView txtAppDesc;

    @BindView(R.id.chkAutologin)
    CheckBox chkAutologin;

    @BindView(R.id.btnLogin)
    View btnLogin;

    @BindView(R.id.txtConfigSettings)
    TextView txtConfigSettings;

    @BindView(R.id.rootLayout)
    ConstraintLayout rootLayout;

    private LoginFragmentListener listener;
    private LoginPresenter presenter;
    private UpdateManager updateManager;

    private LoginViewModel viewModel;
    private String userName;
    private String password;
    private boolean autoLogin;

    /**
     * The view is inflated from fragment_login_start, but the constraints cloned here come from
     * fragment_login. After a 10 ms post, the views move to their fragment_login positions over
     * 500 ms. This runs on each onStart; when the constraints already match, applying them again
     * leaves the layout unchanged.
     */
    private void scheduleLayoutTransition() {
        final Transition transition = new ChangeBounds();
        transition.setDuration(500L);
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(getActivity(), R.layout.fragment_login);
        rootLayout.postDelayed(() -> applyLayoutTransition(transition, constraintSet), 10L);
    }

    /**
     * beginDelayedTransition must come before applyTo, so the transition records the old bounds
     * and animates the change the ConstraintSet makes.
     */
    private void applyLayoutTransition(Transition transition, ConstraintSet constraintSet) {
        TransitionManager.beginDelayedTransition(rootLayout, transition);
        constraintSet.applyTo(rootLayout);
    }

    private void onConfigSettingsClicked(View view) {
        presenter.onConfigSettingsClicked();
    }

    private void onAutologinToggled(CompoundButton compoundButton, boolean isChecked) {
        // Writes the static AppConfiguration.rememberLogin directly, so the choice takes effect
        // before any login attempt.
        AppConfiguration.rememberLogin = isChecked;
        // Analytics receives ON or OFF for the new state on every toggle, including changes made
        // through setChecked after the listener is set.
        analytics.logEvent(AnalyticsEvent.REMEMBER_ME, isChecked ? ConfigResult.ON : ConfigResult.OFF);
    }

    private void onLoginClicked(View view) {
        // Login starts with the update check, which uses the configured web service version.
        // Without a confirmed configuration, only an info dialog is shown.
        if (configuration.isConfigured()) {
            // updateManager is created in onViewCreated, so this click handler depends on the view
            // having been created first.
            updateManager.checkLatestVersion(firestore, configuration.getRcxVersion());
        } else {
            UiHelper.showInfoDialog(getContext(), getString(R.string.config_required), getString(android.R.string.ok));
        }
    }

    /**
     * GO on the keyboard reuses the login button's click path, so both inputs take the same route.
     * Returning true marks the action as handled; any other action returns false and falls back to
     * default handling.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_GO) {

            btnLogin.performClick();
            return true;
        }
        return false;
    }

    private void observeViewModel() {
        // All four observers are bound to the view's lifecycle and registered once, in
        // onViewCreated; onLoadingChanged ignores the value it is given.
        viewModel.getNetworkFailure().observe(getViewLifecycleOwner(),
                this::onLoadingChanged);

        viewModel.getMessage().observe(getViewLifecycleOwner(),
                this::showErrorMessage);

        viewModel.getMessageResource().observe(getViewLifecycleOwner(),
                this::showErrorResource);

        // Each published employee runs saveAndLogin, which relies on the credentials that
        // authenticate stored.
        viewModel.getEmployee().observe(getViewLifecycleOwner(), this::saveAndLogin);
    }

    private void onLoadingChanged(Boolean aBoolean) {
        presenter.onNetworkFailure();
    }

    private void showErrorMessage(String message) {
        presenter.onError(message);
    }

    /**
     * Resource ids are turned into text here, so the presenter only receives strings.
     */
    private void showErrorResource(Integer resId) {
        presenter.onError(getString(resId));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.login_title);
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        scheduleLayoutTransition();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host does not implement LoginFragmentListener, because
        // openConfiguration() and completeLogin() call it without a check.
        if (context instanceof LoginFragmentListener) {
            listener = (LoginFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment. The presenter is created here because
        // onViewCreated and the view callbacks use it.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        presenter = new LoginPresenter(this, userDao);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the start layout, which scheduleLayoutTransition later animates toward
        // fragment_login. Binding must happen before the password field is touched.
        View rootView = inflater.inflate(R.layout.fragment_login_start, container, false);
        ButterKnife.bind(this, rootView);
        edtPassword.setTransformationMethod(new PasswordTransformationMethod());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException unless the host is an AuthActivity. presenter.start
        // runs after updateManager and the observers exist, so callbacks it triggers can use them.
        updateManager = new UpdateManager((AuthActivity) getActivity(), this);
        observeViewModel();
        presenter.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // listener is null from here on, so openConfiguration() and completeLogin() must not run
        // after onDetach.
        listener = null;
    }

    @Override
    public void setHeader(String version, String userName) {
        // The header is built by the presenter, not by this fragment.
        presenter.updateHeader(version, userName);
    }

    @Override
    public void showAppVersion(String desc) {
        txtAppDesc.setText(desc);
    }


    @Override
    public void setUserName(String userName) {
        // A null value keeps the field's current text, while an empty string clears it.
        if (userName != null) {
            edtUserName.setText(userName);
        }
    }

    @Override
    public void setPassword(String password) {
        if (password != null) {
            edtPassword.setText(password);
        }
    }

    @Override
    public void showToast(String message) {
        // Each toast is logged as a failed login before it is shown.
        analytics.logEvent(AnalyticsEvent.LOGIN, ConfigResult.FAILURE);
        UiHelper.showToast(getContext(), message);
    }

    @Override
    public String getPassword() {
        // Returns the password text; getUserName returns the user name.
        return edtPassword.getText().toString();
    }

    @Override
    public String getAppVersion() {
        return UiHelper.getAppVersion(getActivity());
    }

    public void disableLoginButton() {
        // Only touch taps are blocked while progress is shown; showProgressOnUi and
        // hideProgressOnUi pair these two calls.
        btnLogin.setClickable(false);
    }

    public void enableLoginButton() {
        btnLogin.setClickable(true);
    }

    // Stores the autologin choice and returns it.
    @Override
    public boolean isAutoLoginChecked() {
        return AppConfiguration.rememberLogin = chkAutologin.isChecked();
    }

    @Override
    public void showUserNameMissing() {
        // Does nothing once getActivity() is null. Otherwise the UI work runs on the UI thread, so
        // callers may be on any thread.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(this::showUserNameError);
    }

    @Override
    public void openConfiguration() {
        listener.onConfigurationRequested();
    }

    @Override
    public void hideProgressOnUi() {
        // The button is re-enabled after the base class hides progress.
        super.hideProgressOnUi();
        enableLoginButton();
    }


    @Override
    public void completeLogin() {
        // Success is logged first. With AuthActivity as host, the listener then starts
        // MainActivity and finishes that activity.
        analytics.logEvent(AnalyticsEvent.LOGIN, ConfigResult.SUCCESS);
        listener.onLoginSucceeded();
    }

    @Override
    public void setupListeners() {
        txtConfigSettings.setOnClickListener(this::onConfigSettingsClicked);
        chkAutologin.setOnCheckedChangeListener(this::onAutologinToggled);
        btnLogin.setOnClickListener(this::onLoginClicked);
        edtPassword.setOnEditorActionListener(this::onEditorAction);
    }


    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.LOGIN;
    }


    @Override
    public void onCancelled() {
        progressHelper.hideProgress();
        // The user chose to update: the newer release is downloaded and there is no login.
        updateManager.downloadLatestApk(releaseService);
    }

    @Override
    public void onAccepted() {
        progressHelper.hideProgress();
        // Progress is hidden before the presenter takes over, in the same way as onCancelled.
        presenter.onDialogAccepted();
    }

    @Override
    public void showProgressOnUi() {
        super.showProgressOnUi();
        disableLoginButton();
    }

    @Override
    public String getUserName() {
        return edtUserName.getText().toString();
    }

    @Override
    public void showRetry(StockJournal j) {
        // The journal is passed on unchanged to the inherited showSnackbar.
        showSnackbar(j);
    }


    @Override
    public void authenticate(String userName, String password, boolean autoLogin) {
        // Kept for saveAndLogin, which the employee observer (registered once) runs when an
        // employee arrives.
        this.userName = userName;
        this.password = password;
        this.autoLogin = autoLogin;
        // The request wraps a Credentials object holding the name and password. autoLogin is not
        // part of it and is used only later, in presenter.login.
        final CredentialsRequest credentialsRequest =
                new CredentialsRequest().setCredentials(new Credentials()
                        .setUsername(userName)
                        .setPassword(password));
        viewModel.authenticateUser(credentialsRequest);
    }

    private void saveAndLogin(Employee employee) {
        // Analytics keys and the employee are stored before presenter.login, so they are set
        // before the presenter proceeds.
        saveCredentials(userName);
        AppConfigHolder.getInstance().setEmployee(employee);
        presenter.login(userName, password, autoLogin);
    }

    @Override
    public void moveFocusToPassword() {
        // Follows the same pattern as showUserNameMissing: it does nothing when detached, and
        // otherwise the focus change runs on the UI thread.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(this::focusPassword);
    }

    @Override
    public void hideKeyboard() {
        // The login button is the view handed to the inherited hideKeyboard(View).
        hideKeyboard(btnLogin);
    }

    private void focusPassword() {
        edtPassword.requestFocus();
    }

    private void showUserNameError() {
        // The required-name message is shown on the user name field itself.
        UiHelper.setFieldError(edtUserName, getString(R.string.msg_user_name_required));
    }

    /**
     * The same four values go to both analytics user properties and crash-report custom keys. The
     * password is never passed here.
     */
    private void saveCredentials(String userName) {

        analytics.setUserProperty(AnalyticsKey.USERNAME, userName);
        crashlytics.setCustomKey(CrashlyticsKey.USERNAME, userName);

        analytics.setUserProperty(AnalyticsKey.WEB_SERVICE_URL, configuration.getWebServiceUrl());
        crashlytics.setCustomKey(CrashlyticsKey.WEB_SERVICE_URL, configuration.getWebServiceUrl());

        analytics.setUserProperty(AnalyticsKey.WEB_SHOP_ID, configuration.getWebShopId());
        crashlytics.setCustomKey(CrashlyticsKey.WEB_SHOP_ID, configuration.getWebShopId());

        analytics.setUserProperty(AnalyticsKey.WEB_SERVICE_VERSION, configuration.getRcxVersion());
        crashlytics.setCustomKey(CrashlyticsKey.WEB_SERVICE_VERSION, configuration.getRcxVersion());
    }

    /**
     * Hosts must implement this or onAttach throws. AuthActivity responds to a configuration
     * request by pushing the configuration screen, and to a login success by opening MainActivity.
     */
    public interface LoginFragmentListener {
        void onConfigurationRequested();
        void onLoginSucceeded();
    }
}
