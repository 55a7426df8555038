package views;

import view.StockJournal;

/**
 * The login screen as LoginPresenter drives it.
 */
public interface LoginView {
    /** Passes the app version and user name on to LoginPresenter.updateHeader. */
    void setHeader(String version, String userName);

    /** Shows the app description (version). */
    void showAppVersion(String version);

    /** Fills the user-name field. */
    void setUserName(String userName);

    /** Fills the password field. */
    void setPassword(String password);

    /** A failed login: message shown and logged. */
    void showToast(String message);

    /** The password typed. */
    String getPassword();

    /** The user name typed. */
    String getUserName();

    /** The app version text. */
    String getAppVersion();

    /** The remember-me choice. */
    boolean isAutoLoginChecked();

    /** Marks the user name as missing. */
    void showUserNameMissing();

    /** Moves the focus to the password. */
    void moveFocusToPassword();

    /** Opens the configuration screen. */
    void openConfiguration();

    /** The login succeeded. */
    void completeLogin();

    /** Installs the input listeners. */
    void setupListeners();

    /** Offers a retry. */
    void showRetry(StockJournal retry);

    /** Authenticates with the web service. */
    void authenticate(String userName, String password, boolean autoLogin);

    /** Hides the keyboard. */
    void hideKeyboard();

    /** Progress off, login button on. */
    void hideProgressOnUi();

    /** Progress on, login button off. */
    void showProgressOnUi();
}
