/*
 * Fills the login screen from the stored user, checks the typed name and password, and starts
 * authentication through the view. A successful login writes the user row and finishes; failures
 * hide progress and offer a retry or a message. Retry calls onDialogAccepted again, so it reads
 * the fields as they are then.
 */
package presenters;

import app.dao.UserDao;
import app.user.JournalStore;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import views.LoginView;

/**
 * Login screen logic. The user of the last successful login is stored (User row, id 0): its name
 * is filled in at start, its password too while remember-me is on, and AppLifecycleObserver checks
 * it again whenever the app comes back to the foreground.
 */
public class LoginPresenter {

    private final LoginView view;
    private final UserDao userDao;

    public LoginPresenter(LoginView view, UserDao userDao) {
        this.view = view;
        this.userDao = userDao;
    }

    public void start() {
        view.setupListeners();
        JournalStore user = userDao.getUser();
        // Without a stored user the header gets a null name.
        view.setHeader(view.getAppVersion(), user == null ? null : user.getUsername());
        // A static configuration flag decides whether the password is prefilled.
        if (user != null && AppConfiguration.rememberLogin) view.setPassword(user.getPassword());
    }

    public void updateHeader(String version, String userName) {
        view.showAppVersion(version);
        view.setUserName(userName);
    }

    public void onConfigSettingsClicked() {
        view.openConfiguration();
    }

    /** Runs once the update check lets the login go on (and again on retry). */
    public void onDialogAccepted() {
        String userName = view.getUserName();
        String password = view.getPassword();
        // The name is checked before the password. A missing password only moves focus and shows
        // no message.
        if (userName.isEmpty()) {
            view.showUserNameMissing();
        } else if (password.isEmpty()) {
            view.moveFocusToPassword();
        } else {
            view.hideKeyboard();
            view.showProgressOnUi();
            // Progress stays visible until one of the result methods hides it.
            view.authenticate(userName, password, view.isAutoLoginChecked());
        }
    }

    /** The web service could not be reached. */
    public void onNetworkFailure() {
        view.hideProgressOnUi();
        // The retry runs the full check again with the fields as they are at that moment.
        view.showRetry(this::onDialogAccepted);
    }

    public void onError(String message) {
        view.hideProgressOnUi();
        view.showToast(message);
    }

    public void login(String userName, String password, boolean autoLogin) {
        JournalStore user = new JournalStore();
        // Id 0 is the single stored user row, so each login writes that row with the new name and
        // password.
        user.setId(0);
        user.setUsername(userName);
        user.setPassword(password);
        userDao.saveUser(user);
        view.hideProgressOnUi();
        view.completeLogin();
    }
}
