/*
 * Declares the flights navigation contract layered on NavigationHelper: methods that turn an
 * Android Context plus search, carrier, booking or deeplink-key inputs into Intents, and getters
 * for the two result codes and the extras key tied to the booking flow.
 */
package net.brasaro.platform.flights.navigation;

import android.content.Context;
import android.content.Intent;

import com.brasaro.sdk.flightssdk.model.DetailedCarrier;

import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.navigation.NavigationHelper;

public interface FlightsNavigationHelper extends NavigationHelper {
    Intent createTopDealsIntent(Context context, SearchConfig searchConfig, boolean requireAuth);

    Intent createBookingTimetableDetailsIntent(Context context, SearchConfig searchConfig, DetailedCarrier detailedCarrier);

    Intent createBookingDetailsIntent(Context context, BookingDetailsParameters bookingParam);

    Intent createDeeplinkIntent(Context context, String key, boolean newRabbit, boolean fromNavigationInput);

    int getBookingNoResultCode();

    int getBookingCommonErrorResultCode();

    String getBookingResultOptionsKey();
}
