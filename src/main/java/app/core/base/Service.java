package app.core.base;

import analytics.AnalyticsEvent;
import view.Presenter;

/**
 * Implementers must provide all five callbacks; there are no default methods.
 */
public interface Service {
    void onStart();

    void onStop();

    void signalScanSuccess(AnalyticsEvent event);

    void signalScanFailure(AnalyticsEvent event);

    void setScanListener(Presenter presenter);
}
