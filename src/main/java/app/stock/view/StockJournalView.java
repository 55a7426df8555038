/*
 * Declares what the configuration screen exposes: getters and setters for the web service URL,
 * password and web shop id, and updateSettings to set all three at once. It also covers error
 * messages for missing or invalid values, opening and closing the scanner, listener setup, and
 * progress display. It extends Service, takes a Presenter for key listeners and takes a
 * StockJournal when a request fails.
 */
package app.stock.view;

import app.core.base.Service;
import view.Presenter;
import view.StockJournal;

/**
 * Operations called on the configuration screen (ConfigFragment). The field values are exchanged as
 * raw text, so checking happens outside the view.
 */
public interface StockJournalView extends Service {
    String getWebServiceUrl();
    void completeConfiguration();
    String getWebServicePassword();
    void setWebServicePassword(String password);
    void setWebShopId(String webShopId);
    String getWebShopId();
    void parseScannedConfig(String rawConfig);
    void setWebServiceUrl(String url);
    void setButtonListeners();
    void showInvalidUrlError();
    void validateConfig();
    void hideSaveButton();
    void showConfigFailed(String message);
    void resetConfig();
    void hideScanMenuItem();
    void updateSettings(String url, String password, String webShopId);
    void showProgressOnUi();
    void openScanner();

    boolean hasCamera();

    void showRequestFailed(StockJournal retryAction);

    void showUrlRequiredError();

    void focusWebServiceUrl();

    void showWebShopIdRequiredError();

    void closeScanner();

    void setKeyListeners(Presenter presenter);

    void removeKeyListeners();

    void clearScanListener();

    void hideProgressOnUi();
}
