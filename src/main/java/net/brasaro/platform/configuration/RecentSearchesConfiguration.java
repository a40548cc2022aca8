package net.brasaro.platform.configuration;

import java.util.concurrent.TimeUnit;

/**
 * Central place for Recent Searches configurable parameters
 */
public class RecentSearchesConfiguration {
    /**
     * How often to update the list with the latest server data
     *
     * @return Time in seconds
     */
    public long getUpdateFrequencyInSeconds() {
        // Five minutes, which is 300 seconds.
        return TimeUnit.MINUTES.toSeconds(5);
    }

    /**
     * If the server returned an error, do not retry for this time period
     *
     * @return Time in seconds
     */
    public long getRetryOnErrorCooldownInSeconds() {
        // Fixed at 30 seconds, independent of the update frequency.
        return 30;
    }
}
