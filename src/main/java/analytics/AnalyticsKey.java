/*
 * Names the user properties that AnalyticsManager sets, sent as lower-case names.
 */
package analytics;

/**
 * The user properties set in analytics.
 */
public enum AnalyticsKey {
    USERNAME, UUID, WEB_SERVICE_URL, WEB_SERVICE_VERSION, WEB_SHOP_ID
}
