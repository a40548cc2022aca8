/*
 * Holds a RemoteConfigurationManager and a map of mocked features given at construction, and hands
 * them out to the dependency graph. provideRemoteConfigurationManager returns the stored manager
 * unchanged. provideTweakManager builds a new TweakManager on each call from the injected context
 * and ConfigurationManager together with the stored mocked-feature map.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import java.util.Map;

import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.tweak.TweakManager;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public class FeatureConfiguratorModule {

    /**
     * Returned as is by provideRemoteConfigurationManager; if the constructor receives null, the
     * matching factory's checkNotNull will throw.
     */
    private RemoteConfigurationManager mRemoteConfigurationManager;
    /**
     * The map's values are of unknown type. The module keeps the caller's reference without
     * copying it and passes that same map into every TweakManager it builds.
     */
    private Map<Integer, ?> mMockedFeatures;

    public FeatureConfiguratorModule(RemoteConfigurationManager remoteConfigurationManager, Map<Integer, ?> mockedFeatures) {
        mRemoteConfigurationManager = remoteConfigurationManager;
        mMockedFeatures = mockedFeatures;
    }

    /**
     * Always returns the same instance received in the constructor, so every consumer shares one
     * manager.
     */
    RemoteConfigurationManager provideRemoteConfigurationManager() {
        return mRemoteConfigurationManager;
    }

    TweakManager provideTweakManager(BookingDetailsConfigurationProvider bookingDetailsConfigurationProvider,
                                     CollabConfigurationProvider collabConfigurationProvider,
                                     DayViewConfigurationProvider dayViewConfigurationProvider,
                                     FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider,
                                     GoConfigurationProvider goConfigurationProvider,
                                     PlatformConfigurationProvider platformConfigurationProvider,
                                     Context ctx,
                                     ConfigurationManager configurationManager) {
        // Of the eight parameters, only ctx and configurationManager are passed to TweakManager,
        // together with the stored mocked features.
        return new TweakManager(ctx, configurationManager, mMockedFeatures);
    }
}
