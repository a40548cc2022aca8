/*
 * Fetches two flight-specific services from the application context by custom service names. Each
 * getter calls getSystemService on the application context with its name constant and casts the
 * result. Whatever answers those names must therefore return a PlaceNameManager or a
 * FlightsPlatformConfigurationProvider, or the cast throws.
 */
package net.brasaro.platform.flights.util;

import android.content.Context;

import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.util.PlatformUiUtil;

public class FlightsPlatformUiUtil extends PlatformUiUtil {

    public static final String PLACE_NAME_SERVICE = "placename_service";
    public static final String FLIGHTS_PLATFORM_CONFIG_PROVIDER_SERVICE = "flights_platform_config_provider_service";
    
    public static PlaceNameManager getPlaceNameManager(Context context) {
        return (PlaceNameManager)context.getApplicationContext().getSystemService(PLACE_NAME_SERVICE);
    }

    public static FlightsPlatformConfigurationProvider getFlightsPlatformConfigurationProvider(Context context) {
        return (FlightsPlatformConfigurationProvider) context.getApplicationContext().getSystemService(FLIGHTS_PLATFORM_CONFIG_PROVIDER_SERVICE);
    }
}
