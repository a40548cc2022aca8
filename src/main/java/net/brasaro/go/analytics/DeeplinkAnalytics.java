/*
 * Declares the callback for reporting a valid deep link with its UTM values.
 */
package net.brasaro.go.analytics;

public interface DeeplinkAnalytics {
    void onValidDeeplink(String pReferralUrl, String utm_campaign, String utm_medium, String utm_source);
}
