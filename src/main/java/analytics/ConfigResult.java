/*
 * Values that AnalyticsManager sends, lower-cased, as an event's result parameter.
 */
package analytics;

/**
 * The outcome logged with an analytics event.
 */
public enum ConfigResult {
    SUCCESS, FAILURE, ON, OFF, TUTORIAL_BEGIN, TUTORIAL_COMPLETE
}
