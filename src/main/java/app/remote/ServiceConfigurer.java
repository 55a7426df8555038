package app.remote;

import android.content.Context;

import app.eventlog.EventLogger;

/**
 * Writes NetworkRequest fields directly. A repeated call replaces the earlier value.
 */
public final class ServiceConfigurer {

    public static void setEventLogger(NetworkRequest client, EventLogger eventLogger) {
        client.eventLogUtils = eventLogger;
    }

    public static void setContext(NetworkRequest client, Context context) {
        client.context = context;
    }
}
