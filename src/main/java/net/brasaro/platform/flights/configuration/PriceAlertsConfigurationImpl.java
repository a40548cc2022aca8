/*
 * Hard-coded price alert settings: an interval in milliseconds and a channel name.
 */
package net.brasaro.platform.flights.configuration;

import java.util.concurrent.TimeUnit;

public class PriceAlertsConfigurationImpl implements PriceAlertsConfiguration {

    @Override
    public long getUpdateFrequency() {
        // Twelve hours in milliseconds: 12 × 3,600,000 = 43,200,000.
        return TimeUnit.HOURS.toMillis(12);
    }

    @Override
    public String getChannelName() {
        return "goandroid";
    }
}
