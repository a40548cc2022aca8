/*
 * Records third-party login analytics events, each identified by a flag string.
 */
package net.brasaro.travellerid.core;

public interface ThirdPartyLoginAnalytics {
    void logEvent(String eventFlag);
}
