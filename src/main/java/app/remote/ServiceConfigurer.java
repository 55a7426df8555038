package app.remote;

import android.content.Context;

import app.eventlog.EventLogger;

/**
 * Writes NetworkClient fields directly. A repeated call replaces the earlier value.
 */
public final class ServiceConfigurer {

    public static void setSettings(NetworkClient client, EventLogger settings) {
        client.eventLogger = settings;
    }

    public static void setContext(NetworkClient client, Context context) {
        client.context = context;
    }
}
