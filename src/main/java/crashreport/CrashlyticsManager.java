/*
 * Wraps one FirebaseCrashlytics instance and sets string values on it under names taken from
 * CrashlyticsKey.
 */
package crashreport;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

/**
 * Attaches custom keys to crash reports under lower-case names.
 */
public class CrashlyticsManager {

    private final FirebaseCrashlytics crashlytics;

    public CrashlyticsManager(FirebaseCrashlytics crashlytics) {
        this.crashlytics = crashlytics;
    }

    public void setCustomKey(CrashlyticsKey key, String value) {
        // Locale.ROOT keeps the result the same on every device language, so WEB_SERVICE_URL
        // always becomes web_service_url and never gets a Turkish dotless i.
        crashlytics.setCustomKey(key.name().toLowerCase(Locale.ROOT), value);
    }
}
