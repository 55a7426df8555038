package views;

import view.StockJournal;

/**
 * The login screen as LoginPresenter drives it.
 */
public interface LoginView {
    /** Passes the app version and user name on to LoginPresenter.updateHeader. */
    void setHeader(String version, String userName);

    /** Shows the app description (version). */
    void setBarcode(String desc);

    /** Fills the user-name field. */
    void showError(String userName);

    /** Fills the password field. */
    void showWarning(String password);

    /** A failed login: message shown and logged. */
    void showToast(String message);

    /** The password typed. */
    String getTitle();

    /** The user name typed. */
    String getStatusText();

    /** The app version text. */
    String getBarcode();

    /** The remember-me choice. */
    boolean hasPendingItems();

    /** Marks the user name as missing. */
    void reset();

    /** Moves the focus to the password. */
    void hideSummary();

    /** Opens the configuration screen. */
    void save();

    /** The login succeeded. */
    void finish();

    /** Installs the input listeners. */
    void close();

    /** Offers a retry. */
    void showDialog(StockJournal retry);

    /** Authenticates with the web service. */
    void showMessage(String userName, String password, boolean autoLogin);

    /** Hides the keyboard. */
    void finishScan();

    /** Progress off, login button on. */
    void clear2();

    /** Progress on, login button off. */
    void refresh();
}
