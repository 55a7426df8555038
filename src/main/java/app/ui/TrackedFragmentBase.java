/*
 * Adds scan feedback to BaseFragment. The signal methods sound and vibrate according to the
 * injected configuration, then log the result to analytics. The listener methods cast getActivity
 * to BarcodeScanActivity, which throws for any other host.
 */
package app.ui;

import view.Presenter;
import app.timing.TimingHelper;
import analytics.AnalyticsEvent;
import analytics.ConfigResult;

import com.telvovex.recreatex.mstock.base.activity.BarcodeScanActivity;

public abstract class TrackedFragmentBase extends BaseFragment {
  /**
   * Set through TimingInjector. It is read only when sound or vibration is enabled.
   */
  TimingHelper timingHelper;

  public void clearScanListener() {
    ((BarcodeScanActivity) getActivity()).clearScanListener();
  }

  public void vibrateIfEnabled() {
    // A getEnableVibration of 0 means no vibration.
    if (configuration.getEnableVibration() != 0) timingHelper.vibrate();
  }

  public void signalScanSuccess(AnalyticsEvent analyticsAction) {
    // Success or failure is signalled only when getEnableSound is nonzero. The result is tracked
    // either way.
    if (configuration.getEnableSound() != 0) timingHelper.signalSuccess();
    vibrateIfEnabled();
    analytics.logEvent(analyticsAction, ConfigResult.SUCCESS);
  }

  /**
   * With enableSound 0 and enableVibration 1, only the vibration fires and FAILURE is still
   * logged.
   */
  public void signalScanFailure(AnalyticsEvent analyticsAction) {
    if (configuration.getEnableSound() != 0) timingHelper.signalFailure();
    vibrateIfEnabled();
    analytics.logEvent(analyticsAction, ConfigResult.FAILURE);
  }

  public void setScanListener(Presenter presenter) {
    registerScanListener(presenter);
  }

  private void registerScanListener(Presenter presenter) {
    ((BarcodeScanActivity) getActivity()).setScanListener(presenter);
  }
}
