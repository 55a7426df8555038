/*
 * Four constants whose names CrashlyticsManager turns into lower-case key names.
 */
package crashreport;

/**
 * The custom keys attached to crash reports.
 */
public enum CrashlyticsKey {
    USERNAME, WEB_SERVICE_URL, WEB_SERVICE_VERSION, WEB_SHOP_ID
}
