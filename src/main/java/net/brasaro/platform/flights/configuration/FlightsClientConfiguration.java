/*
 * Gathers the settings a flights client needs: a secret key, service base URLs resolved against
 * the platform configuration provider, a poll timeout, a cache location and size, and a deep link
 * URL.
 */
package net.brasaro.platform.flights.configuration;

import android.content.Context;

import java.io.File;

public interface FlightsClientConfiguration {

    String getFpsSecretKey();

    String getAutoSuggestInternalBaseUrl(FlightsPlatformConfigurationProvider configurationProvider);

    String getBrowseInternalBaseUrl(FlightsPlatformConfigurationProvider configurationProvider);

    String getFpsInternalBaseUrl(FlightsPlatformConfigurationProvider configurationProvider);

    long getPollTimeoutMs();

    File getCacheDirectory(Context ctx);

    int getCacheSizeBytes();
    String getDeeplinkUrl();
}
