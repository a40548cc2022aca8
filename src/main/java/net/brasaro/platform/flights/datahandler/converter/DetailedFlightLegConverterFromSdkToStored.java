/*
 * Converts an SDK flight leg into a stored leg. Carriers and stops go through the injected carrier
 * and place converters, while origin and destination go straight through the GoStoredPlace
 * constructor. Each list is converted eagerly: Lists.newArrayList drains the lazy
 * Iterables.transform view, so the stored leg holds its own lists. A null leg yields null.
 */
package net.brasaro.platform.flights.datahandler.converter;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import java.util.ArrayList;

import net.brasaro.platform.flights.pojo.stored.GoStoredDetailedCarrier;
import net.brasaro.platform.flights.pojo.stored.GoStoredDetailedFlightLeg;
import net.brasaro.platform.flights.pojo.stored.GoStoredPlace;

public class DetailedFlightLegConverterFromSdkToStored implements Function<DetailedFlightLeg, GoStoredDetailedFlightLeg> {
    private final CarrierConverterFromSdkToStored mCarrierConverterFromSdkToStored;

    private final PlaceConverterFromSdkToStored mPlaceConverterFromSdkToStored;

    /**
     * Neither converter is null-checked here; a null converter fails only when a non-null list of
     * its kind is transformed.
     */
    public DetailedFlightLegConverterFromSdkToStored(CarrierConverterFromSdkToStored pCarrierConverterFromSdkToStored, PlaceConverterFromSdkToStored pPlaceConverterFromSdkToStored) {
        mCarrierConverterFromSdkToStored = pCarrierConverterFromSdkToStored;
        mPlaceConverterFromSdkToStored = pPlaceConverterFromSdkToStored;
    }

    @Override
    public GoStoredDetailedFlightLeg apply(DetailedFlightLeg pDetailedFlightLeg) {
        GoStoredDetailedFlightLeg detailedFlightLeg = null;
        if (pDetailedFlightLeg != null) {
            // Null carrier and stop lists become empty lists, but a null operating-carrier list
            // stays null. The empty string is passed as the tenth argument. For example, a leg
            // with two carriers, null operating carriers and null stops stores two converted
            // carriers, null and an empty stop list.
            detailedFlightLeg = new GoStoredDetailedFlightLeg(pDetailedFlightLeg.getId(),
                    new GoStoredPlace(pDetailedFlightLeg.getOrigin()),
                    new GoStoredPlace(pDetailedFlightLeg.getDestination()),
                    pDetailedFlightLeg.getDurationMinutes(),
                    pDetailedFlightLeg.getDepartureDate(),
                    pDetailedFlightLeg.getArrivalDate(),
                    pDetailedFlightLeg.getStopsCount(),
                    pDetailedFlightLeg.getCarriers() != null ? Lists.newArrayList(Iterables.transform(pDetailedFlightLeg.getCarriers(), mCarrierConverterFromSdkToStored)) : new ArrayList<GoStoredDetailedCarrier>(),
                    pDetailedFlightLeg.getOperatingCarriers() != null ? Lists.newArrayList(Iterables.transform(pDetailedFlightLeg.getOperatingCarriers(), mCarrierConverterFromSdkToStored)) : null,
                    "",
                    pDetailedFlightLeg.getStops() != null ? Lists.newArrayList(Iterables.transform(pDetailedFlightLeg.getStops(), mPlaceConverterFromSdkToStored)) : new ArrayList<GoStoredPlace>());

        }
        return detailedFlightLeg;
    }
}
