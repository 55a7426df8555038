package app.remote;

import android.content.Context;

import app.eventlog.EventLogger;

/**
 * Writes NetworkRequest fields directly. A repeated call replaces the earlier value.
 */
public final class ServiceConfigurer {

    public static void setSettings(NetworkRequest client, EventLogger settings) {
        client.eventLogUtils = settings;
    }

    public static void setContext(NetworkRequest client, Context context) {
        client.context = context;
    }
}
