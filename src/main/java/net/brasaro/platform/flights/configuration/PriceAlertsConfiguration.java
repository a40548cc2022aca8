/*
 * Exposes a price alert update interval and a channel name.
 */
package net.brasaro.platform.flights.configuration;

public interface PriceAlertsConfiguration {
    long getUpdateFrequency();
    String getChannelName();
}
