/*
 * Builds a stored watched flight from a priced itinerary and its search config, as an RxJava Func1
 * invoked through call. The first two itinerary legs go through the SDK-to-stored leg converter,
 * and the search config through the SDK-to-stored search converter. The multi-ticket flag, the
 * minimum price and the agent behind that price come from the itinerary via ItineraryUtil.
 * Currency and market are the LocalizationManager's current selection.
 */
package net.brasaro.platform.flights.datahandler.converter;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.converter.input.WatchedFlightConverterFromItineraryToStoredInput;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.stored.GoStoredDetailedFlightLeg;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;
import net.brasaro.platform.flights.pojo.stored.SearchConfigStorage;
import net.brasaro.platform.flights.util.ItineraryUtil;

import rx.functions.Func1;

public class WatchedFlightConverterFromItineraryToStored implements Func1<WatchedFlightConverterFromItineraryToStoredInput, GoStoredFlight> {

    private final SearchConfigConverterFromSdkToStored mSearchConfigConverterFromSdkToStored;

    private final DetailedFlightLegConverterFromSdkToStored mDetailedFlightLegConverterFromSdkToStored;

    private final LocalizationManager mLocalizationManager;

    private final ItineraryUtil mItineraryUtil;

    public WatchedFlightConverterFromItineraryToStored(SearchConfigConverterFromSdkToStored searchConfigConverterFromSdkToStored,
                                                       DetailedFlightLegConverterFromSdkToStored detailedFlightLegConverterFromSdkToStored,
                                                       LocalizationManager localizationManager,
                                                       ItineraryUtil itineraryUtil

    ) {
        mSearchConfigConverterFromSdkToStored = searchConfigConverterFromSdkToStored;
        mDetailedFlightLegConverterFromSdkToStored = detailedFlightLegConverterFromSdkToStored;
        mLocalizationManager = localizationManager;
        mItineraryUtil = itineraryUtil;
    }

    @Override
    public GoStoredFlight call(WatchedFlightConverterFromItineraryToStoredInput pInput) {
        GoStoredFlight WatchedFlight = null;

        // The input itself is not null-checked, so a null input throws NullPointerException. A
        // null itinerary, leg list or search config gives null instead.
        ItineraryV3 itinerary = pInput.getItinerary();
        SearchConfig searchConfig = pInput.getSearchConfig();

        if (itinerary != null
                && itinerary.getLegs() != null
                && searchConfig != null) {
            List<GoStoredDetailedFlightLeg> WatchedFlightLegs = new ArrayList<>();

            // Only the outbound (one-way searches) and outbound + inbound (round trip searches) legs are converted
            if (itinerary.getLegs().size() > 0) {
                DetailedFlightLeg leg = itinerary.getLegs().get(0);
                WatchedFlightLegs.add(mDetailedFlightLegConverterFromSdkToStored.apply(leg));
            }

            if (itinerary.getLegs().size() > 1) {
                DetailedFlightLeg leg = itinerary.getLegs().get(1);
                WatchedFlightLegs.add(mDetailedFlightLegConverterFromSdkToStored.apply(leg));
            }

            SearchConfigStorage searchConfigStored = mSearchConfigConverterFromSdkToStored.apply(searchConfig);
            // The itinerary's multi-ticket flag fills the same constructor slot as the booking
            // converter's multi-booking flag.
            Boolean isMultiBooking = itinerary.isMultiTicket();

            String agentName = mItineraryUtil.getMinPriceAgentName(itinerary);


            // A missing minimum price becomes 0.0 and a missing agent name becomes an empty
            // string, so neither is stored as null. For example, a minimum price of 123.45 is
            // stored as the double 123.45.
            WatchedFlight =
                    new GoStoredFlight(searchConfigStored,
                            WatchedFlightLegs,
                            isMultiBooking,
                            mLocalizationManager.getSelectedCurrency().getCode(),
                            mLocalizationManager.getSelectedMarket().getCode(),
                            itinerary.getMinPrice() != null ? itinerary.getMinPrice().doubleValue() : 0.0,
                            new Date(),
                            agentName != null ? agentName : ""
                    );
        }

        return WatchedFlight;
    }
}
