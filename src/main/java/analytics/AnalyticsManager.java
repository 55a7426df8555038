/*
 * Wraps one FirebaseAnalytics instance. Each call turns its enum into a lower-case name and sends
 * either an event with a single string parameter or a user property.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

/**
 * Logs events and user properties to Firebase Analytics under lower-case names.
 */
public class AnalyticsManager {

    private final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsManager(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public void logEvent(AnalyticsEvent event, String value) {
        Bundle params = new Bundle();
        params.putString("value", value);
        firebaseAnalytics.logEvent(name(event), params);
    }

    public void logEvent(AnalyticsEvent event, ConfigResult result) {
        Bundle params = new Bundle();
        params.putString("result", name(result));
        firebaseAnalytics.logEvent(name(event), params);
    }

    public void setUserProperty(AnalyticsKey key, String value) {
        firebaseAnalytics.setUserProperty(name(key), value);
    }

    /**
     * Locale.ROOT keeps the lower-casing the same whatever the device locale, so WEB_SHOP_ID
     * always becomes web_shop_id.
     */
    private static String name(Enum<?> value) {
        return value.name().toLowerCase(Locale.ROOT);
    }
}
