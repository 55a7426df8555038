/*
 * Runs the configuration screen, where the user enters a web service URL, password and web shop
 * id, or fills them by scanning a code with the camera. Most user actions go to a
 * SettingsPresenter built in onCreate with this fragment as its view, configDao and the
 * configModel held at that moment. LiveData from a ConfigViewModel is watched from onViewCreated,
 * and each change is passed to the presenter, except version info. Version info goes to
 * onConfigLoaded, which stores the service version in configModel and saves it before checking
 * connectivity. The lifecycle runs onAttach, then onCreate, onCreateView and onViewCreated.
 * Menu-item code needs optionsMenu, which is set only once onCreateOptionsMenu has run.
 */
package com.telvovex.recreatex.mstock.configuration.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.app.MStockApp;
import com.telvovex.recreatex.mstock.base.activity.BarcodeScanActivity;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.configuration.model.QueryRequest;
import com.telvovex.recreatex.mstock.configuration.model.VersionInfo;
import com.telvovex.recreatex.mstock.configuration.viewmodel.ConfigViewModel;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;
import com.telvovex.recreatex.mstock.login.activity.AuthActivity;
import com.telvovex.recreatex.mstock.main.activity.MainActivity;

import analytics.AnalyticsEvent;
import analytics.AnalyticsKey;
import analytics.ConfigResult;
import analytics.ConfigurationType;
import crashreport.CrashlyticsKey;
import view.Presenter;
import view.StockJournal;
import pub.devrel.easypermissions.EasyPermissions;
import com.google.zxing.Result;
import app.scanner.ScannerFragment;
import settings.SettingsPresenter;
import app.update.DialogActionListener;
import app.update.UpdateManager;
import app.util.UiHelper;
import app.stock.view.StockJournalView;

public class ConfigFragment extends HiltInjectedFragment implements StockJournalView, DialogActionListener, ScannerFragment.ScannerListener {

    /**
     * The camera permission must be granted before the scan card starts scanning. Otherwise it is
     * requested with request code 126.
     */
    public static final String[] PERMISSIONS = new String[] {Manifest.permission.CAMERA};
    /**
     * ButterKnife fills these fields in onCreateView through ConfigFragment_ViewBinding, so they
     * are null before the view exists.
     */
    @BindView(R.id.edtWebserviceUrl)
    EditText edtWebserviceUrl;
    @BindView(R.id.edtWebservicePassword)
    EditText edtWebServicePassword;
    @BindView(R.id.edtWebShopId)
    EditText edtWebShopId;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.btnSave)
    Button btnSave;
    /**
     * A card, not a button. Its click listener is set in onViewCreated and starts the scan flow.
     */
    @BindView(R.id.card_view)
    CardView btnScanQr;
    @BindView(R.id.tvRCXVersion)
    CustomTextView tvRCXVersion;
    /**
     * Written from outside through ConfigFragmentFieldSetter and may be null, which onViewCreated
     * checks. completeConfiguration and onConfigLoaded read it without a null check.
     */
    protected AppConfiguration configModel;
    protected AppConfiguration backupConfig;
    private SettingsPresenter presenter;
    /**
     * Null until onCreateOptionsMenu runs. closeScanner, openScanner, hideScanMenuItem,
     * onOptionsItemSelected and the scan card click all look up items in it.
     */
    private Menu optionsMenu;
    private View rootView;
    /**
     * Created in onViewCreated. completeConfiguration and onCancelled use it.
     */
    private UpdateManager updateManager;
    private ConfigViewModel viewModel;
    private ConfigFragmentListener listener;

    /**
     * Returns a bare instance. configModel has to be supplied separately through
     * ConfigFragmentFieldSetter.
     */
    public static ConfigFragment newInstance() {
        return new ConfigFragment();
    }

    /**
     * Must run after onCreate has created viewModel; onViewCreated calls it. Each observer passes
     * its value on to the presenter, or to onConfigLoaded for version info.
     */
    private void observeViewModel() {
        // The observers are bound to the view lifecycle, so LiveData drops them when the view is
        // destroyed, and a re-created view does not get duplicate callbacks.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::onValidationChanged);
        viewModel.getMessage().observe(getViewLifecycleOwner(), this::onMessageChanged);
        viewModel.getMessageResource().observe(getViewLifecycleOwner(), this::onErrorResChanged);
        viewModel.getConfig().observe(getViewLifecycleOwner(), this::onConfigLoaded);
    }

    @Override
    public void setWebServiceUrl(String url) {
        edtWebserviceUrl.setText(url);
    }

    @Override
    public void completeConfiguration() {
        // Logs success first. Then the URL and web shop id are recorded both as analytics user
        // properties and as crash-report keys. Last, the update manager compares the stored RCX
        // version.
        analytics.logEvent(AnalyticsEvent.COMPLETE_CONFIG, ConfigResult.SUCCESS);
        analytics.setUserProperty(AnalyticsKey.WEB_SERVICE_URL, configModel.getWebServiceUrl());
        crashlytics.setCustomKey(CrashlyticsKey.WEB_SERVICE_URL, configModel.getWebServiceUrl());
        analytics.setUserProperty(AnalyticsKey.WEB_SHOP_ID, configModel.getWebShopId());
        crashlytics.setCustomKey(CrashlyticsKey.WEB_SHOP_ID, configModel.getWebShopId());
        updateManager.checkLatestVersion(firestore, configModel.getRcxVersion());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.scanner_str);
    }

    @Override
    public void onCancelled() {
        progressHelper.hideProgress();
        // Progress is hidden before the download of the latest APK begins.
        updateManager.downloadLatestApk(releaseService);
    }

    /**
     * Fails fast on a host without ConfigFragmentListener. From here until onDetach clears it,
     * listener is non-null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ConfigFragmentListener) {
            listener = (ConfigFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void validateConfig() {
        // The view model gets a fresh, empty QueryRequest. Its outcome reaches this fragment only
        // through the LiveData observed in observeViewModel.
        viewModel.validateConfig(new QueryRequest());
    }

    @Override
    public void showInvalidUrlError() {
        // Sets the config_info text as the error on the URL field. showUrlRequiredError instead
        // uses UiHelper.showFieldError with no message.
        UiHelper.setFieldError(edtWebserviceUrl, getString(R.string.config_info));
    }

    @Override
    public String getWebServiceUrl() {
        // The text comes back untrimmed, and an empty field gives an empty string.
        return edtWebserviceUrl.getText().toString();
    }

    @Override
    public void showWebShopIdRequiredError() {
        UiHelper.showFieldError(edtWebShopId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and outlives configuration changes. It is
        // created through the Hilt factory that HiltInjectedFragment returns from
        // getDefaultViewModelProviderFactory.
        viewModel = new ViewModelProvider(this).get(ConfigViewModel.class);
        // The presenter gets the configModel reference held now, so a later setConfig changes the
        // field but not what the presenter holds.
        presenter = new SettingsPresenter(this, configDao, configModel);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Any items already in the menu are cleared before the capture menu is inflated.
        // ensureOnline runs every time the menu is created.
        menu.clear();
        menuInflater.inflate(R.menu.capture, menu);
        optionsMenu = menu;
        presenter.ensureOnline();
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_config, container, false);
        ButterKnife.bind(this, rootView);
        edtWebServicePassword.setTransformationMethod(new PasswordTransformationMethod());
        // Asking for an options menu is what makes onCreateOptionsMenu run later and set
        // optionsMenu.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void updateSettings(String url, String password, String webShopId) {
        presenter.updateSettings(url, password, webShopId);
    }

    @Override
    public void onAccepted() {
        progressHelper.hideProgress();
        // The host is reached through listener, which onAttach guarantees is set while the
        // fragment is attached.
        listener.onAuthExit();
    }

    @Override
    public void removeKeyListeners() {
        // Undoes setKeyListeners on all three fields.
        edtWebserviceUrl.setOnKeyListener(null);
        edtWebServicePassword.setOnKeyListener(null);
        edtWebShopId.setOnKeyListener(null);
    }

    @Override
    public void closeScanner() {
        getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentById(R.id.scanner_fragment_container)).commit();
        // The scanner container is hidden and the form shown again.
        rootView.findViewById(R.id.scanner_fragment_container).setVisibility(View.GONE);
        rootView.findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
        // Reverses openScanner's menu state: cancelScan is shown again and pauseScan hidden.
        hideActionbar();
        optionsMenu.findItem(R.id.cancelScan).setVisible(true);
        optionsMenu.findItem(R.id.pauseScan).setVisible(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void signalScanSuccess(AnalyticsEvent event) {
        // The base class handles the event first. performClick then runs each click listener at
        // once, so submit runs before submitConfig.
        super.signalScanSuccess(event);
        // Save is clicked before Submit. The clicks do nothing until setButtonListeners has installed the
        // click listeners.
        btnSave.performClick();
        btnSubmit.performClick();
    }

    @Override
    public void onScanResult(final Result result) {
        // A camera result and an ENTER press in handleEnterKey both reach the presenter through
        // onScanned, the first as a Result and the second as a String.
        presenter.onScanned(result);
    }

    @Override
    public String getWebShopId() {
        return edtWebShopId.getText().toString();
    }

    @Override
    public void openScanner() {
        // replace, rather than add, keeps at most one scanner fragment in the container across
        // repeated opens.
        rootView.findViewById(R.id.main_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.scanner_fragment_container).setVisibility(View.VISIBLE);
        ScannerFragment scannerFragment = ScannerFragment.newInstance(this);
        getChildFragmentManager().beginTransaction().replace(R.id.scanner_fragment_container, scannerFragment).commit();
        // The menu item that closes the scanner.
        optionsMenu.findItem(R.id.pauseScan).setVisible(true);
        // Stale errors on the URL and shop id fields are cleared. The password field's error is
        // left as it is.
        edtWebserviceUrl.setError(null);
        edtWebShopId.setError(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // cancelScan shows loading and hides itself. pauseScan hides itself, brings cancelScan
        // back and hides loading. Every item, including any other, returns true as consumed.
        if (item.getItemId() == R.id.cancelScan) {
            presenter.showLoading();
            item.setVisible(false);
        } else if (item.getItemId() == R.id.pauseScan) {
            item.setVisible(false);
            optionsMenu.findItem(R.id.cancelScan).setVisible(true);
            presenter.hideLoading();
        }
        return true;
    }

    @Override
    public void resetConfig() {
        presenter.resetConfig();
    }

    @Override
    public void onPause() {
        // Paired with presenter.attach in onResume. Both presenter calls run before the superclass
        // callback.
        presenter.pauseView();
        super.onPause();
    }

    @Override
    public void parseScannedConfig(String rawConfig) {
        presenter.parseConfig(rawConfig);
    }

    @Override
    public void showUrlRequiredError() {
        UiHelper.showFieldError(edtWebserviceUrl);
    }

    @Override
    public void signalScanFailure(AnalyticsEvent event) {
        super.signalScanFailure(event);
        // After the base failure handling, an empty_config toast is shown.
        UiHelper.showToast(getContext(), getString(R.string.empty_config));
    }

    @Override
    public void showRequestFailed(StockJournal retryAction) {
        showSnackbar(retryAction);
    }

    @Override
    public void setButtonListeners() {
        // Submit goes to presenter.submitConfig and Save to presenter.submit, through the private
        // handlers below.
        btnSubmit.setOnClickListener(this::onSubmitClick);
        btnSave.setOnClickListener(this::onSaveClick);
    }

    @Override
    public void onResume() {
        presenter.attach();
        super.onResume();
    }

    @Override
    public void setWebShopId(String webShopId) {
        edtWebShopId.setText(webShopId);
    }

    @Override
    public String getWebServicePassword() {
        return edtWebServicePassword.getText().toString();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only AuthActivity and MainActivity are expected as hosts. Any other activity fails the
        // MainActivity cast with a ClassCastException.
        BarcodeScanActivity barcode = getActivity() instanceof AuthActivity ? (AuthActivity) getActivity() : (MainActivity) getActivity();
        updateManager = new UpdateManager(barcode, this);
        // Observers have to be registered here rather than in onCreate, because
        // getViewLifecycleOwner is only valid once the view exists.
        observeViewModel();
        presenter.saveAndFinish();
        hideActionbar();
        // The version label shows only for a non-null, non-empty RCX version and is hidden
        // otherwise.
        if (configModel != null && configModel.getRcxVersion() != null && !configModel.getRcxVersion().isEmpty()) {
            tvRCXVersion.setVisibility(View.VISIBLE);
            tvRCXVersion.setText(getString(R.string.version_holder, configModel.getRcxVersion()));
        } else {
            tvRCXVersion.setVisibility(View.GONE);
        }
        // With camera permission, the card hides the keyboard for both text fields, shows loading
        // through the presenter and hides cancelScan. Without it, EasyPermissions requests CAMERA
        // using the camera_rationale text.
        btnScanQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EasyPermissions.hasPermissions(requireActivity(), ConfigFragment.PERMISSIONS)) {
                    hideSoftKeyboard(edtWebserviceUrl);
                    hideSoftKeyboard(edtWebShopId);
                    presenter.showLoading();
                    optionsMenu.findItem(R.id.cancelScan).setVisible(false);
                } else {
                    EasyPermissions.requestPermissions(ConfigFragment.this.requireActivity(), getString(R.string.rationale_camera), 126, ConfigFragment.PERMISSIONS);
                }
            }
        });
    }

    @Override
    public void showConfigFailed(String message) {
        UiHelper.showToast(getContext(), message);
        // The toast comes first, then the failure is logged under the same COMPLETE_CONFIG event
        // that completeConfiguration logs as success.
        analytics.logEvent(AnalyticsEvent.COMPLETE_CONFIG, ConfigResult.FAILURE);
    }

    @Override
    public void setWebServicePassword(String password) {
        edtWebServicePassword.setText(password);
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.CONFIGURATION;
    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onPermissionDenied() {
        // A denied permission tears the scanner down exactly as closeScanner does.
        closeScanner();
    }

    /**
     * The keyboard is hidden through the application's InputMethodManager, so no fragment context
     * is needed. A null view does nothing.
     */
    public static void hideSoftKeyboard(View view) {
        if (view != null) {
            // Remove keyboard
            InputMethodManager imm = (InputMethodManager) MStockApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void hideScanMenuItem() {
        optionsMenu.findItem(R.id.cancelScan).setVisible(false);
    }

    @Override
    public void focusWebServiceUrl() {
        edtWebserviceUrl.requestFocus();
    }

    @Override
    public void hideSaveButton() {
        btnSave.setVisibility(View.GONE);
    }

    @Override
    public void setKeyListeners(final Presenter presenter) {
        // One listener serves all three fields and calls the presenter passed in, which shadows
        // the presenter field.
        final View.OnKeyListener keyListener = (v, keyCode, event) -> handleEnterKey(presenter, v, keyCode, event);
        edtWebserviceUrl.setOnKeyListener(keyListener);
        edtWebServicePassword.setOnKeyListener(keyListener);
        edtWebShopId.setOnKeyListener(keyListener);
    }

    @Override
    public boolean hasCamera() {
        // Needs an attached activity. FEATURE_CAMERA reports a camera that faces away from the
        // screen.
        return getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    private void onSubmitClick(final View view) {

        presenter.submitConfig();
    }

    private void onSaveClick(final View view) {
        presenter.submit();
    }

    private void onValidationChanged(final Boolean isValid) {
        // The Boolean is ignored, so every loading emission schedules a retry, whether true or
        // false.
        presenter.scheduleRetry();
    }

    private void onMessageChanged(final String message) {
        presenter.saveSettings(message);
    }

    private void onErrorResChanged(final Integer errorId) {
        // errorId has to be a valid string resource id. A null value would fail when it is
        // unboxed.
        presenter.saveSettings(getString(errorId));

    }

    /**
     * The service version is stored as the RCX version and saved before the connectivity check, so
     * it persists even offline. configModel must be non-null here.
     */
    private void onConfigLoaded(final VersionInfo configuration) {
        configModel.setRcxVersion(configuration.getServiceVersion());
        configDao.saveConfig(configModel);
        // getActiveNetworkInfo returns null when there is no active network, which sends the code
        // to the offline branch.
        NetworkInfo network = ((ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            // Online, the presenter confirms the settings. Offline, progress is hidden and a
            // config_error dialog with an OK button is shown instead.
            presenter.confirmSettings();
        } else {
            hideProgressOnUi();
            UiHelper.showInfoDialog(getContext(), getString(R.string.config_error), getString(android.R.string.ok));
        }
    }

    /**
     * Only an ENTER key-down is handled. A non-empty field sends its text to the presenter, and
     * true is returned even when the field is empty, so the field never receives that ENTER. Any
     * other key, including the ENTER key-up, returns false and is processed normally.
     */
    private static boolean handleEnterKey(final Presenter presenter, final View v, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            final EditText field = (EditText) v;
            if (UiHelper.hasTextEditable(field.getText())) {
                presenter.onScanned(field.getText().toString());
            }
            return true;
        }
        return false;
    }

    /**
     * onAttach enforces this interface on the host. onAccepted uses it to leave the auth flow.
     */
    public interface ConfigFragmentListener {
        void onAuthExit();
    }

}
