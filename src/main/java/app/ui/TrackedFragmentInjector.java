package app.ui;

import analytics.AnalyticsManager;
import app.eventlog.EventLogger;

/**
 * Both fields must be set before onAttach runs, because onAttach uses them.
 */
public final class TrackedFragmentInjector {
    public static void setAnalytics(BaseTrackedFragment fragment, AnalyticsManager analytics) {
        fragment.analytics = analytics;
    }

    public static void setLogger(BaseTrackedFragment fragment, EventLogger logger) {
        fragment.logger = logger;
    }
}
