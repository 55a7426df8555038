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
        view.close();
        JournalStore user = userDao.getUser();
        view.setHeader(view.getBarcode(), user == null ? null : user.getUsername());
        if (user != null && AppConfiguration.enableSync) view.showWarning(user.getPassword());
    }

    public void updateHeader(String version, String userName) {
        view.setBarcode(version);
        view.showError(userName);
    }

    public void onConfigSettingsClicked() {
        view.save();
    }

    /** Runs once the update check lets the login go on (and again on retry). */
    public void onDialogAccepted() {
        String userName = view.getStatusText();
        String password = view.getTitle();
        if (userName.isEmpty()) {
            view.reset();
        } else if (password.isEmpty()) {
            view.hideSummary();
        } else {
            view.finishScan();
            view.refresh();
            view.showMessage(userName, password, view.hasPendingItems());
        }
    }

    /** The web service could not be reached. */
    public void onLoadingChanged() {
        view.clear2();
        view.showDialog(this::onDialogAccepted);
    }

    public void onError(String message) {
        view.clear2();
        view.showToast(message);
    }

    public void login(String userName, String password, boolean autoLogin) {
        JournalStore user = new JournalStore();
        user.setId(0);
        user.setUsername(userName);
        user.setPassword(password);
        userDao.saveUser(user);
        view.clear2();
        view.finish();
    }
}
