/*
 * Dagger module that supplies the SDK factories for flights, hotels and car hire. Hotels and car
 * hire get the default factories unchanged. Flights get an anonymous DefaultFlightsFactory
 * subclass that returns the injected time-zone and id translators and builds its own HTTP adapter.
 * That adapter wraps a fresh OkHttpClient through OkHttpClientWrapper with the flights platform
 * configuration, and takes its proxy and timeout settings from the service config passed in.
 */
package net.brasaro.go.module.app;

import com.brasaro.sdk.carhiresdk.internal.factory.CarHireFactory;
import com.brasaro.sdk.carhiresdk.internal.factory.DefaultCarHireFactory;
import com.brasaro.sdk.common.config.BaseServiceConfig;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.network.SquareOkHttpAdapter;
import com.brasaro.sdk.flightssdk.internal.factory.DefaultFlightsFactory;
import com.brasaro.sdk.flightssdk.internal.factory.FlightsFactory;
import com.brasaro.sdk.flightssdk.internal.util.IdTranslator;
import com.brasaro.sdk.flightssdk.internal.util.TimeZoneTranslator;
import com.brasaro.sdk.hotelssdk.internal.factory.DefaultHotelsFactory;
import com.brasaro.sdk.hotelssdk.internal.factory.HotelsFactory;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.util.OkHttpClientWrapper;

/**
 * This module contains the dependencies for the SDK factories.
 */
@Module
public class SdkFactoryModule {

    @Provides
    FlightsFactory provideFactory(final TimeZoneTranslator pTimeZoneTranslator, final IdTranslator pIdTranslator,
                                  final FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider) {

        // The parameters are final because the anonymous subclass captures them. Each override
        // returns the same injected objects on every call.
        return new DefaultFlightsFactory() {

            @Override
            public TimeZoneTranslator getTimeZoneTranslator() {
                return pTimeZoneTranslator;
            }

            @Override
            public IdTranslator getIdTranslator() {
                return pIdTranslator;
            }

            @Override
            public HttpAdapter getHttpClient(BaseServiceConfig config) {
                // A new OkHttpClient is created on every getHttpClient call, so adapters built for
                // different configs never share a client.
                SquareOkHttpAdapter result = new SquareOkHttpAdapter(
                        OkHttpClientWrapper.wrap(new OkHttpClient(), flightsPlatformConfigurationProvider),
                        config.getProxyAddress(),
                        config.getProxyPort(),
                        config.getNetworkConnectTimeoutInMs(),
                        config.getNetworkReadTimeoutInMs(),
                        config.getNetworkWriteTimeoutInMs());
                // Caching is turned on only when a cache directory is set, already exists on disk
                // and the size is positive. For example, a size of 0, or a directory that has not
                // been created yet, leaves the adapter without a cache; the directory is never
                // created here.
                if (config.getCacheDirectory() != null && config.getCacheDirectory().exists() && config.getCacheSizeBytes() > 0) {
                    result.enableCaching(config.getCacheDirectory(), config.getCacheSizeBytes());
                }
                return result;
            }
        };
    }

    /**
     * Hotels and car hire need no injected dependencies, so each call returns a new default
     * factory.
     */
    @Provides
    HotelsFactory provideHotelsFactory() {
        return new DefaultHotelsFactory();
    }

    @Provides
    CarHireFactory provideCarHireFactory() {
        return new DefaultCarHireFactory();
    }

}
