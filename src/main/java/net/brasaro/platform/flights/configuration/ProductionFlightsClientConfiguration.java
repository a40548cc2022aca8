/*
 * Fixed production values, where the three service base URLs each switch between HTTPS and HTTP
 * according to their own feature flag, read from the platform configuration provider.
 */
package net.brasaro.platform.flights.configuration;

import android.content.Context;

import java.io.File;

import net.brasaro.platform.flights.R;

public class ProductionFlightsClientConfiguration implements FlightsClientConfiguration {

    @Override
    public String getFpsSecretKey() {
        return "YOUR_FPS_SECRET_KEY";
    }

    @Override
    public String getAutoSuggestInternalBaseUrl(FlightsPlatformConfigurationProvider configurationProvider) {
        // A disabled flag gives the plain HTTP URL. The three flags are independent, so different
        // services may use different schemes.
        return configurationProvider.isFeatureEnabled(R.string.feature_autosuggest_https) ? "https://api.travel.example" : "http://api.travel.example";
    }

    @Override
    public String getBrowseInternalBaseUrl(FlightsPlatformConfigurationProvider configurationProvider) {
        return configurationProvider.isFeatureEnabled(R.string.feature_browse_https) ? "https://api.travel.example" : "http://api.travel.example";
    }

    @Override
    public String getFpsInternalBaseUrl(FlightsPlatformConfigurationProvider configurationProvider) {
        return configurationProvider.isFeatureEnabled(R.string.feature_fps_https) ? "https://api.travel.example" : "http://api.travel.example";
    }

    @Override
    public long getPollTimeoutMs() {
        // 66,000 ms, which is 66 seconds.
        return 66000;
    }

    @Override
    public File getCacheDirectory(Context ctx) {
        // Uses the app's own cache directory from the Context.
        return ctx.getCacheDir();
    }

    @Override
    public int getCacheSizeBytes() {
        // 5 × 1024 × 1024 = 5,242,880 bytes.
        return 5 * 1024 * 1024;
    }

    @Override
    public String getDeeplinkUrl() {
        return "http://www.travel.example";
    }
}
