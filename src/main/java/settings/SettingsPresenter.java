package settings;

import android.webkit.URLUtil;

import analytics.AnalyticsEvent;
import app.dao.ConfigDao;
import app.stock.view.StockJournalView;
import codec.JsonEncoder;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.configuration.model.WebShopConfig;
import com.telvovex.recreatex.mstock.engines.networkengines.SessionConfig;
import com.google.gson.Gson;
import view.Presenter;
import com.google.zxing.Result;

/**
 * Presenter for the configuration screen. confirmSettings persists settings; saveSettings applies
 * activeSettings to settings and to the session.
 */
public class SettingsPresenter implements Presenter {

    private final StockJournalView view;
    private final ConfigDao configStore;
    private final AppConfiguration settings;

    protected AppConfiguration activeSettings;

    public SettingsPresenter(StockJournalView view, ConfigDao configStore, AppConfiguration settings) {
        this.view = view;
        this.configStore = configStore;
        this.settings = settings;
        // activeSettings (the settings to fall back to) starts from settings.copy() taken here and
        // again by confirmSettings; updateSettings writes only to settings.
        this.activeSettings = settings.copy();
    }

    public void attach() {
        view.setScanListener(this);
        view.setKeyListeners(this);
    }

    public void pauseView() {
        view.removeKeyListeners();
        view.clearScanListener();
    }

    public void updateSettings(String url, String password, String webShopId) {
        settings.setWebServiceUrl(url);
        settings.setWebServicePassword(password);
        settings.setWebShopId(webShopId);
    }

    public void resetConfig() {
        SessionConfig.initialize(settings);

        view.showProgressOnUi();
        view.validateConfig();
    }

    /**
     * Applies activeSettings to settings first, then starts the session from activeSettings.
     * message is shown to the user as given.
     */
    public void saveSettings(String message) {
        view.hideProgressOnUi();
        settings.copyFrom(activeSettings);
        SessionConfig.initialize(activeSettings);
        view.showConfigFailed(message);
    }

    /**
     * webServiceConnected 1 is stored with the configuration, and loadSettingsIntoView hides
     * the save button whenever settings have webServiceConnected 1.
     */
    public void confirmSettings() {
        view.hideProgressOnUi();
        settings.setWebServiceConnected(1);
        activeSettings = settings.copy();

        configStore.saveConfig(settings);
        view.completeConfiguration();
    }

    /**
     * The scanner is closed before parsing, so it is closed even when the scanned text fails to
     * parse.
     */
    public void onScanned(Result scanResult) {
        view.closeScanner();
        parseConfig(scanResult.getText());
    }

    private void retryLoad() {
        submitConfig();
    }

    /**
     * The callback retryLoad reruns submitConfig, including its validation.
     */
    public void scheduleRetry() {
        view.hideProgressOnUi();
        view.showRequestFailed(this::retryLoad);
    }

    public void submit() {
        boolean valid = validateInputs();
        String url = view.getWebServiceUrl();
        String password = view.getWebServicePassword();
        String webShopId = view.getWebShopId();

        if (valid) {
            view.updateSettings(url, password, webShopId);
        }
    }

    /**
     * Works like submit but also resets the configuration. Nothing reaches the view when validation
     * fails, although the fields are still read.
     */
    public void submitConfig() {
        boolean valid = this.validateInputs();
        String url = view.getWebServiceUrl();
        String password = view.getWebServicePassword();
        String webShopId = view.getWebShopId();

        if (valid) {
            view.updateSettings(url, password, webShopId);
            view.resetConfig();
        }
    }

    public void saveAndFinish() {
        loadSettingsIntoView();
        view.setButtonListeners();
    }

    // Reports the first missing or invalid input to the view
    private boolean validateInputs() {
        String url = view.getWebServiceUrl();
        if (url == null || url.isEmpty()) {
            view.showUrlRequiredError();

            return false;
        }
        // Reached only with a non-empty url. The url must also pass URLUtil.isValidUrl before the
        // web shop id is checked.
        if (!URLUtil.isValidUrl(url)) {
            view.showInvalidUrlError();

            return false;
        }
        String webShopId = view.getWebShopId();
        if (webShopId == null || webShopId.isEmpty()) {
            view.showWebShopIdRequiredError();

            return false;
        }
        return true;
    }

    @Override
    public void onScanned(String code) {
        view.parseScannedConfig(code);
    }

    public void ensureOnline() {
        if (!view.hasCamera()) {
            view.hideScanMenuItem();
        }
    }

    /**
     * Fills the same three view fields that parseConfig fills, in the same order, but from
     * settings.
     */
    public void loadSettingsIntoView() {
        view.setWebServiceUrl(settings.getWebServiceUrl());
        view.setWebServicePassword(settings.getWebServicePassword());
        view.setWebShopId(settings.getWebShopId());

        view.focusWebServiceUrl();
        // webServiceConnected 1 is set by confirmSettings.
        if (settings.getWebServiceConnected() == 1) {
            view.hideSaveButton();
        }
    }

    /**
     * Shows a scanned configuration in the view without writing it to settings or activeSettings.
     */
    public void parseConfig(String rawConfig) {
        // Null, empty or whitespace-only text is logged as a failed scan and leaves the view
        // untouched.
        if (rawConfig == null || rawConfig.length() == 0 || rawConfig.trim().length() == 0) {
            view.signalScanFailure(AnalyticsEvent.SCAN_CONFIG);
            return;
        }

        try {
            String json = new JsonEncoder().encode(rawConfig.trim());
            WebShopConfig config = new Gson().fromJson(json, WebShopConfig.class);
            view.setWebServiceUrl(config.getWebShopUrl());

            view.setWebServicePassword(config.getWebShopPassword());

            view.setWebShopId(config.getWebShopId());

            view.signalScanSuccess(AnalyticsEvent.SCAN_CONFIG);
        } catch (Exception e) {
            e.printStackTrace();
            view.signalScanFailure(AnalyticsEvent.SCAN_CONFIG);
        }
    }

    public void showLoading() {
        view.openScanner();
    }

    public void hideLoading() {
        view.closeScanner();
    }
}
