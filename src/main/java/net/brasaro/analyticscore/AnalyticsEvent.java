/*
 * Event kinds; the dispatcher stores the constant's toString() under EventType.
 */
package net.brasaro.analyticscore;

public enum AnalyticsEvent {
    TAPPED,
    APP_START,
    APP_CLOSE,
    SELECTED,
    NAVIGATED,
    EVENT,
    VALUE_CHANGED
}
