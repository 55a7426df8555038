package app.core.base;

import analytics.AnalyticsEvent;
import view.Presenter;

/**
 * Implementers must provide all six callbacks; there are no default methods.
 */
public interface Service {
    void onStart();

    void onStop();

    void onItemSelected2(AnalyticsEvent item);

    void onItemChanged(AnalyticsEvent item);

    void onQueryChanged(Presenter presenter);

    void setKeyListeners(Presenter presenter);
}
