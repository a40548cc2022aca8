/*
 * Holds the analytics context provider and the flights platform configuration provider it is built
 * with, both final and fixed for the object's lifetime.
 */
package net.brasaro.go.application;

import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

/**
 * Holds what the network acceleration integration works with: the neumob feature flag of the
 * flights platform configuration and the analytics context its state is reported in. The
 * acceleration SDK itself is not part of this build, so nothing is started and the analytics
 * context keeps no acceleration state.
 */
public class NeumobManager {

    private final AppAnalyticsContextProvider mAppAnalyticsContextProvider;
    private final FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;

    /**
     * Both arguments are stored exactly as given, without null checks, so a null reaches whatever
     * later reads these fields.
     */
    public NeumobManager(AppAnalyticsContextProvider appAnalyticsContextProvider,
                         FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider) {
        mAppAnalyticsContextProvider = appAnalyticsContextProvider;
        mFlightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
    }
}
