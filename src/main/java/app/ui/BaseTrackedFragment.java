package app.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.e_2;

import analytics.AnalyticsManager;
import app.eventlog.EventLogger;
import analytics.AnalyticsEvent;
import analytics.ConfigurationType;

import com.telvovex.recreatex.mstock.base.activity.BaseActivity;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;

/**
 * Tracks the screen and logs lifecycle events. Subclasses supply the name, and analytics and
 * logger must be set before H3.
 */
public abstract class BaseTrackedFragment extends e_2 {

  protected AnalyticsManager analytics;
  protected EventLogger logger;

  protected abstract ConfigurationType getScreenName();

  private void trackScreenName() {
    analytics.logEvent(AnalyticsEvent.SCREEN_NAME, getScreenName().toString());
  }

  private void logFourthEvent() {
    // Code 4 is logged on H3 and code 5 on S3.
    logger.log(4, getScreenName().toString());
  }

  private void logFifthEvent() {
    logger.log(5, getScreenName().toString());
  }

  @Override
  public void H3(Context context) {
    super.H3(context);
    trackScreenName();
    logFourthEvent();
  }

  @Override
  public void K3(Bundle savedInstanceState) {
    super.K3(savedInstanceState);
    // Switched off while this fragment exists, back on when it is destroyed
    AppConfiguration.enableLogging = false;
  }

  @Override
  public void R3() {
    super.R3();
    // Restores the static flag cleared in K3. This setting is shared by every user of
    // AppConfiguration.
    AppConfiguration.enableLogging = true;
  }

  @Override
  public void S3() {
    logFifthEvent();
    super.S3();
  }

  protected void notifyUserInteraction() {
    // The cast throws if the host is not a BaseActivity. A null from G2 skips the call.
    BaseActivity activity = (BaseActivity) G2();
    if (activity != null) activity.onUserInteraction();
  }
}
