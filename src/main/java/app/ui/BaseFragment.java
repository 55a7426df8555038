package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsManager;
import crashreport.CrashlyticsManager;
import app.dao.ConfigDao;
import app.dao.JournalLineDao;
import app.dao.LocationDao;
import app.dao.UserDao;
import app.dao.WarehouseDao;
import app.eventlog.EventLogger;
import app.helper.ActionbarHelper;
import app.helper.FragmentTransactionHelper;
import app.helper.ProgressHelper;
import app.helper.SnackbarHelper;
import view.StockJournal;
import store.JournalStore;
import listener.ListenerSource;
import locale.LocaleManager;
import app.remote.ReleaseService;
import analytics.AnalyticsEvent;
import analytics.ConfigurationType;
import version.VersionChecker;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Base for screens. The attached Context must implement all four helper interfaces, and analytics
 * and logger must be injected before onAttach (the Hilt bases inject from onAttach(Activity), which
 * Fragment.onAttach(Context) calls first).
 */
public abstract class BaseFragment extends Fragment {

    protected ProgressHelper progressHelper;
    protected ListenerSource hintStore;
    protected ReleaseService releaseService;
    protected ConfigDao configDao;
    protected UserDao userDao;
    protected WarehouseDao warehouseDao;
    protected LocationDao locationDao;
    protected JournalLineDao journalLineDao;
    protected JournalStore journalStore;
    protected AppConfiguration configuration;
    protected AnalyticsManager analytics;
    protected CrashlyticsManager crashlytics;
    protected EventLogger logger;
    protected LocaleManager localeManager;
    protected FirebaseRemoteConfig remoteConfig;
    protected FirebaseFirestore firestore;
    protected VersionChecker versionChecker;
    private SnackbarHelper snackbarHelper;
    private ActionbarHelper actionbarHelper;
    private FragmentTransactionHelper transactionHelper;
    private Runnable showProgressDialogRunnable;
    private Handler uiHandler;
    private Dialog progressDialog;

    protected abstract ConfigurationType getScreenName();

    protected String getTitleText() {
        return "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A missing interface fails here, at attach time, rather than on first use.
        if (context instanceof ProgressHelper) progressHelper = (ProgressHelper) context;
        else throw new RuntimeException(context.toString() + " must implement IProgressHelper");
        if (context instanceof SnackbarHelper) snackbarHelper = (SnackbarHelper) context;
        else throw new RuntimeException(context.toString() + " must implement ISnackbarHelper");
        if (context instanceof ActionbarHelper) actionbarHelper = (ActionbarHelper) context;
        else throw new RuntimeException(context.toString() + " must implement IActionbarHelper");
        if (context instanceof FragmentTransactionHelper) transactionHelper = (FragmentTransactionHelper) context;
        else throw new RuntimeException(context.toString() + " must implement IFragmentTransactionHelper");
        // These read analytics and logger, so injection must already have happened.
        trackScreenName();
        logScreenOpened();
    }

    private void trackScreenName() {
        analytics.logEvent(AnalyticsEvent.SCREEN_NAME, getScreenName().toString());
    }

    private void logScreenOpened() {
        logger.log(4, getScreenName().toString());
    }

    @Override
    public void onDestroyView() {
        // Removes a pending delayed show so it cannot fire after onDestroyView.
        cancelProgressDialog();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        logScreenClosed();
        // Releases the helper taken in onAttach. showProgressNow and hideProgressNow must not run after
        // this point.
        progressHelper = null;
        super.onDetach();
    }

    private void logScreenClosed() {
        logger.log(5, getScreenName().toString());
    }

    protected void showActionbar() {
        actionbarHelper.showActionbar();
    }

    protected void hideActionbar() {
        actionbarHelper.hideActionbar();
    }

    protected void showSnackbar(StockJournal stockJournal) {
        showSnackbarOnUi(getString(R.string.snackbar_request_failed), stockJournal);
    }


    protected void showSnackbarOnUi(String text, StockJournal stockJournal) {
        // Runs on the UI thread, so it may be called from any thread. Does nothing when getActivity
        // returns null.
        if (getActivity() != null) getActivity().runOnUiThread(() -> showSnackbarNow(text, stockJournal));
    }

    private void showSnackbarNow(String text, StockJournal stockJournal) {
        snackbarHelper.showSnackbar(text, stockJournal);
    }


    // Shows the progress dialog once 10 seconds have passed without a cancel
    protected void scheduleProgressDialog() {
        try {
            // Cancels any earlier schedule so only one delayed show is pending.
            cancelProgressDialog();
            // The main looper makes the show run on the UI thread, whatever thread calls this.
            uiHandler = new Handler(Looper.getMainLooper());
            showProgressDialogRunnable = this::showProgressDialogNow;
            uiHandler.postDelayed(showProgressDialogRunnable, 10_000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressDialogNow() {
        // progressDialog exists only after buildProgressDialog, which onViewCreated calls.
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        cancelProgressDialog();
        // Dismisses only when showing, so a call before the delayed show just cancels it.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    private void cancelProgressDialog() {
        // Both fields stay null until the first scheduleProgressDialog. Until then nothing is pending.
        if (uiHandler != null && showProgressDialogRunnable != null)
            uiHandler.removeCallbacks(showProgressDialogRunnable);
    }

    private void buildProgressDialog() {
        // Called only from onViewCreated.
        progressDialog = new Dialog(getContext());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_progress);
        // Title and action button are hidden, leaving only the text and the progress bar.
        CustomTextView titleTextView = progressDialog.findViewById(R.id.dialog_tittle_tv);
        titleTextView.setVisibility(View.GONE);
        CustomTextView contentTextView = progressDialog.findViewById(R.id.dialog_content_tv);
        contentTextView.setText(getString(R.string.progress_please_wait));
        Button actionButton = progressDialog.findViewById(R.id.dialog_action_btn);
        actionButton.setVisibility(View.GONE);
        ProgressBar progressBar = progressDialog.findViewById(R.id.dialog_pb);
        progressBar.setVisibility(View.VISIBLE);
    }

    protected void hideKeyboard(View anchorView) {
        try {
            // Any failure here, including a null host or anchor, is printed and ignored so setup
            // goes on.
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides progress on the UI thread (callers use it once a result or error is in). Does nothing
     * when getActivity returns null.
     */
    public void hideProgressOnUi() {
        if (getActivity() != null) getActivity().runOnUiThread(this::hideProgressNow);
    }

    private void showProgressNow() {
        progressHelper.showProgress();
    }

    /**
     * Shows progress on the UI thread (callers use it before a request). Does nothing when
     * getActivity returns null.
     */
    public void showProgressOnUi() {
        if (getActivity() != null) getActivity().runOnUiThread(this::showProgressNow);
    }

    private void hideProgressNow() {
        progressHelper.hideProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getTitleText defaults to an empty string. Subclasses override it to set a title.
        transactionHelper.setTitle(getTitleText());
        super.onViewCreated(view, savedInstanceState);
        // Built before onAfterViewCreated, so subclass code there may schedule or dismiss the
        // dialog.
        buildProgressDialog();
        // Uses getView unless a subclass overrides getInputAnchorView.
        hideKeyboard(getInputAnchorView());
        showActionbar();
        // Subclass hook. It runs last, after the dialog is built and the action bar shown.
        onAfterViewCreated();
    }

    protected View getInputAnchorView() {
        return getView();
    }

    protected void onAfterViewCreated() {
    }

    public boolean isInteractionEnabled() {
        // False by default. Subclasses override this to enable interaction.
        return false;
    }

    protected void saveConfiguration() {
        configDao.saveConfig(configuration);
    }
}
