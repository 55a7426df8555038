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

/**
 * Login screen: collects credentials, runs the update check before logging in, and reports the
 * result to the host through LoginFragmentListener.
 */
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
    private UpdateManager navigator;

    private LoginViewModel viewModel;

    /**
     * Loads a second constraint set from a layout and applies it to rootLayout 10 ms later, rather
     * than at once.
     */
    private void scheduleLayoutTransition() {
        final k1.m_2 transition = new k1.c_2();
        transition.b0(500L);
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.f(G2(), 2131558467);
        rootLayout.postDelayed(() -> applyLayoutTransition(transition, constraintSet), 10L);
    }

    private void applyLayoutTransition(k1.m_2 transition, ConstraintSet constraintSet) {
        k1.o_2.a(rootLayout, transition);
        constraintSet.c(rootLayout);
    }

    private void onConfigSettingsClicked(View view) {
        presenter.onConfigSettingsClicked();
    }

    private void onAutologinToggled(CompoundButton compoundButton, boolean isChecked) {
        // Writes the static AppConfiguration.enableSync directly, so the choice takes effect
        // before any login attempt.
        AppConfiguration.enableSync = isChecked;
        analytics.logEvent(AnalyticsEvent.REMEMBER_ME, isChecked ? ConfigResult.ON : ConfigResult.OFF);
    }

    private void onLoginClicked(View view) {
        // Login starts with the update check, which uses the configured web service version. If
        // loginState does not allow it, only an info dialog is shown.
        if (loginState.canProceed()) {
            navigator.checkForUpdate(appInfo, serviceConfig.getWebServiceVersion());
        } else {
            UiHelper.showInfoDialog(M2(), l3(2131820600), l3(android.R.string.ok));
        }
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only IME_ACTION_GO goes down the same path as tapping the login button. Returning false
        // lets other actions keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {

            btnLogin.performClick();
            return true;
        }
        return false;
    }

    private void observeViewModel() {
        // All three observers are bound to q3(); onLoadingChanged ignores the value it is given.
        viewModel.getLoading().e(q3(),
                this::onLoadingChanged);

        viewModel.getErrorMessage().e(q3(),
                this::showError2);

        viewModel.getErrorResId().e(q3(),
                this::showErrorResource);
    }

    private void onLoadingChanged(Boolean aBoolean) {
        presenter.onLoadingChanged();
    }

    private void showError2(String message) {
        presenter.onError(message);
    }

    private void showErrorResource(Integer resId) {
        presenter.onError(l3(resId));
    }

    @Override
    protected String getTitleText() {
        return l3(2131820719);
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void g4() {
        super.g4();
        scheduleLayoutTransition();
        observeViewModel();
    }


    @Override
    public void H3(Context context) {
        super.H3(context);
        // Throws when the host does not implement LoginFragmentListener, because save() and
        // finish() call it without a check.
        if (context instanceof LoginFragmentListener) {
            listener = (LoginFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void K3(Bundle savedInstanceState) {
        super.K3(savedInstanceState);
        // The view model is scoped to this fragment. The presenter is created here because i4 and
        // the view callbacks use it.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        presenter = new LoginPresenter(this, screenRouter, sessionManager);
    }

    @Override
    public View O3(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vi = inflater.inflate(2131558468, container, false);
        ButterKnife.bind(this, vi);
        edtPassword.setTransformationMethod(new PasswordTransformationMethod());
        return vi;
    }

    @Override
    public void i4(View view, Bundle savedInstanceState) {
        super.i4(view, savedInstanceState);
        // The host must be an AuthActivity; any other activity makes this cast throw.
        navigator = new UpdateManager((AuthActivity) G2(),
                this,
                dialogHelper,
                updateSettings);
        presenter.start();

        initViews();
    }

    @Override
    public void S3() {
        super.S3();
        // listener is null from here on, so save() and finish() must not run after S3.
        listener = null;
    }

    @Override
    public void setHeader(String version, String userName) {
        presenter.updateHeader(version, userName);
    }

    @Override
    public void setBarcode(String desc) {
        txtAppDesc.setText(desc);
    }


    @Override
    public void showError(String userName) {
        // Fills the user-name field; null leaves the current text.
        if (userName != null) {
            edtUserName.setText(userName);
        }
    }

    @Override
    public void showWarning(String password) {
        // Fills the password field; null leaves the current text.
        if (password != null) {
            edtPassword.setText(password);
        }
    }

    @Override
    public void showToast(String message) {
        // Each toast also counts as a failed login in analytics.
        analytics.logEvent(AnalyticsEvent.LOGIN, ConfigResult.FAILURE);
        UiHelper.showToast(M2(), message);
    }

    @Override
    public String getTitle() {
        // Returns the password text; getStatusText returns the user name.
        return edtPassword.getText().toString();
    }

    @Override
    public String getBarcode() {
        return UiHelper.getAppVersion(G2());
    }

    public void disableLoginButton() {
        btnLogin.setClickable(false);
    }

    public void enableLoginButton() {
        btnLogin.setClickable(true);
    }

    // Stores the autologin choice and returns it.
    @Override
    public boolean hasPendingItems() {
        return AppConfiguration.enableSync = chkAutologin.isChecked();
    }

    @Override
    public void reset() {
        // Does nothing once G2() is null. Otherwise the UI work runs on the UI thread, so callers
        // may be on any thread.
        if (G2() == null) {
            return;
        }
        G2().runOnUiThread(this::showUserNameError);
    }

    @Override
    public void save() {
        listener.onConfigurationRequested();
    }

    @Override
    public void clear2() {
        super.clear2();
        enableLoginButton();
    }


    @Override
    public void openSummary() {
        screenRouter.openSummary();
    }

    @Override
    public void finish() {
        analytics.logEvent(AnalyticsEvent.LOGIN, ConfigResult.SUCCESS);
        listener.onLoginSucceeded();
    }

    @Override
    public void close() {
        // Attaches all input listeners in one place.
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
        dialogHelper.dismiss();
        // A cancelled update dialog skips that update and does not log in.
        navigator.skipUpdate(updateInfo);
    }

    @Override
    public void onAccepted() {
        dialogHelper.dismiss();
        presenter.onDialogAccepted();
    }

    @Override
    public void refresh() {
        super.refresh();
        disableLoginButton();
    }

    @Override
    public String getStatusText() {
        return edtUserName.getText().toString();
    }

    @Override
    public void showDialog(StockJournal j) {
        showSnackbar(j);
    }


    @Override
    public void showMessage(String userName, String password, boolean autoLogin) {
        // The employee observer is registered before the login request, so the response is caught.
        // saveAndLogin runs only once an employee arrives.
        viewModel.getEmployee().e(q3(), employeeResponse ->
                saveAndLogin(userName, password, autoLogin, employeeResponse));

        final CredentialsRequest credentialsRequest =
                new CredentialsRequest().credentials(new Credentials()
                        .userName(userName)
                        .password(password));
        viewModel.login(credentialsRequest);
    }

    private void saveAndLogin(String userName, String password, boolean autoLogin, Employee employee) {
        // Analytics keys and the employee config are set before presenter.login, so they are in
        // place for anything that runs after login.
        saveCredentials(userName);
        AppConfigHolder.getInstance().setConfig(employee);
        presenter.login(userName, password, autoLogin);
    }

    @Override
    public void hideSummary() {
        if (G2() == null) {
            return;
        }
        G2().runOnUiThread(this::focusPassword);
    }

    @Override
    public void finishScan() {
        hideKeyboard(btnLogin);
    }

    private void focusPassword() {
        UiHelper.focusField(edtPassword);
    }

    private void showUserNameError() {
        edtUserName.setError(l3(2131820828));
        UiHelper.focusField(edtUserName);
    }

    private void saveCredentials(String userName) {

        // Each value goes to both analytics and the crash reporter; keep the pairs together.
        analytics.setUserProperty(AnalyticsKey.USERNAME, userName);
        crashReporter.setCustomKey(CrashlyticsKey.USERNAME, userName);

        analytics.setUserProperty(AnalyticsKey.WEB_SERVICE_URL, serviceConfig.getWebServiceUrl());
        crashReporter.setCustomKey(CrashlyticsKey.WEB_SERVICE_URL, serviceConfig.getWebServiceUrl());

        analytics.setUserProperty(AnalyticsKey.WEB_SHOP_ID, serviceConfig.getWebShopId());
        crashReporter.setCustomKey(CrashlyticsKey.WEB_SHOP_ID, serviceConfig.getWebShopId());

        analytics.setUserProperty(AnalyticsKey.WEB_SERVICE_VERSION, serviceConfig.getWebServiceVersion());
        crashReporter.setCustomKey(CrashlyticsKey.WEB_SERVICE_VERSION, serviceConfig.getWebServiceVersion());
    }

    /**
     * Implemented by the hosting activity; AuthActivity supplies it.
     */
    public interface LoginFragmentListener {
        void onConfigurationRequested();
        void onLoginSucceeded();
    }
}
