package app.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import analytics.AnalyticsManager;
import app.eventlog.EventLogger;
import analytics.AnalyticsEvent;
import analytics.ConfigurationType;

import com.telvovex.recreatex.mstock.base.activity.BaseActivity;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;

/**
 * Tracks the screen and logs lifecycle events. Subclasses supply the name, and analytics and
 * logger must be set before onAttach.
 */
public abstract class BaseTrackedFragment extends DialogFragment {

  protected AnalyticsManager analytics;
  protected EventLogger logger;

  protected abstract ConfigurationType getScreenName();

  private void trackScreenName() {
    analytics.logEvent(AnalyticsEvent.SCREEN_NAME, getScreenName().toString());
  }

  private void logScreenOpened() {
    // Code 4 is logged on onAttach and code 5 on onDetach.
    logger.log(4, getScreenName().toString());
  }

  private void logScreenClosed() {
    logger.log(5, getScreenName().toString());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    trackScreenName();
    logScreenOpened();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Switched off while this fragment exists, back on when it is destroyed
    AppConfiguration.scanningEnabled = false;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Restores the static flag cleared in onCreate. This setting is shared by every user of
    // AppConfiguration.
    AppConfiguration.scanningEnabled = true;
  }

  @Override
  public void onDetach() {
    logScreenClosed();
    super.onDetach();
  }

  protected void notifyUserInteraction() {
    // The cast throws if the host is not a BaseActivity. A null from getActivity skips the call.
    BaseActivity activity = (BaseActivity) getActivity();
    if (activity != null) activity.onUserInteraction();
  }
}
