/*
 * Builds a stored watched flight from booking details. The outbound and inbound legs go through
 * the SDK-to-stored leg converter, and the search config through the SDK-to-stored search
 * converter. Currency and market are read from the LocalizationManager's selection at conversion
 * time. Price, multi-booking flag and agent come from the booking, and the creation time is the
 * moment of conversion.
 */
package net.brasaro.platform.flights.datahandler.converter;

import com.google.common.base.Function;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.pojo.stored.GoStoredDetailedFlightLeg;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;
import net.brasaro.platform.flights.pojo.stored.SearchConfigStorage;

public class WatchedFlightConverterFromBookingToStored implements Function<BookingDetailsParameters, GoStoredFlight> {

    private final SearchConfigConverterFromSdkToStored mSearchConfigConverterFromSdkToStored;

    private final DetailedFlightLegConverterFromSdkToStored mDetailedFlightLegConverterFromSdkToStored;

    private final LocalizationManager mLocalizationManager;

    public WatchedFlightConverterFromBookingToStored(
            SearchConfigConverterFromSdkToStored pSearchConfigConverterFromSdkToStored,
            DetailedFlightLegConverterFromSdkToStored pDetailedFlightLegConverterFromSdkToStored,
            LocalizationManager pLocalizationManager) {
        mSearchConfigConverterFromSdkToStored = pSearchConfigConverterFromSdkToStored;
        mDetailedFlightLegConverterFromSdkToStored = pDetailedFlightLegConverterFromSdkToStored;
        mLocalizationManager = pLocalizationManager;
    }

    @Override
    public GoStoredFlight apply(BookingDetailsParameters pBookingDetailsParameters) {

        GoStoredFlight WatchedFlight = null;
        // Without booking details, legs or a search config, no flight is built and null is
        // returned.
        if (pBookingDetailsParameters != null
                && pBookingDetailsParameters.getDetailedFlightLegs() != null
                && pBookingDetailsParameters.getSearchConfig() != null) {
            List<GoStoredDetailedFlightLeg> WatchedFlightLegs = new ArrayList<GoStoredDetailedFlightLeg>();


            // Legs are picked by the hasOutbound and hasInbound flags, not by list size. The
            // outbound is always index 0 and the inbound index 1, so hasInbound needs at least two
            // legs in the list or get throws IndexOutOfBoundsException. With only hasInbound set,
            // the inbound leg becomes the first stored leg.
            if (pBookingDetailsParameters.hasOutbound()) {
                DetailedFlightLeg leg = pBookingDetailsParameters.getDetailedFlightLegs().get(0);
                WatchedFlightLegs.add(mDetailedFlightLegConverterFromSdkToStored.apply(leg));
            }

            if (pBookingDetailsParameters.hasInbound()) {
                DetailedFlightLeg leg = pBookingDetailsParameters.getDetailedFlightLegs().get(1);
                WatchedFlightLegs.add(mDetailedFlightLegConverterFromSdkToStored.apply(leg));
            }

            SearchConfigStorage searchConfigStored = mSearchConfigConverterFromSdkToStored.apply(pBookingDetailsParameters.getSearchConfig());

            // An absent agent is stored as null, while the itinerary converter stores an empty
            // string.
            WatchedFlight =
                    new GoStoredFlight(searchConfigStored,
                            WatchedFlightLegs,
                            pBookingDetailsParameters.isMultiBooking(),
                            mLocalizationManager.getSelectedCurrency().getCode(),
                            mLocalizationManager.getSelectedMarket().getCode(),
                            pBookingDetailsParameters.getLastPrice(),
                            new Date(),
                            pBookingDetailsParameters.getAgent().isPresent() ? pBookingDetailsParameters.getAgent().get() : null
                    );
        }

        return WatchedFlight;
    }
}
