/*
 * Builds an SDK DetailedFlightLeg from a stored leg, the reverse of the SDK-to-stored leg
 * conversion. Carrier, operating-carrier and stop lists are converted one element at a time
 * through the injected converters into fresh lists. Origin and destination are converted by the
 * stored places' own toPlace method. A null stored leg yields null.
 */
package net.brasaro.platform.flights.datahandler.converter;

import com.google.common.base.Function;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.Place;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.platform.flights.pojo.stored.GoStoredDetailedCarrier;
import net.brasaro.platform.flights.pojo.stored.GoStoredDetailedFlightLeg;
import net.brasaro.platform.flights.pojo.stored.GoStoredPlace;

/**
 * Convert from a stored leg to an SDK DetailedFlightLeg
 */
public class DetailedFlightLegConverterFromStoredToSdk implements Function<GoStoredDetailedFlightLeg, DetailedFlightLeg> {
    private final CarrierConverterFromStoredToSdk mCarrierConverterFromStoredToSdk;

    private final PlaceConverterFromStoredToSdk mPlaceConverterFromStoredToSdk;

    /**
     * The converters are used for each list element; a null converter throws only once its list
     * has at least one element.
     */
    public DetailedFlightLegConverterFromStoredToSdk(CarrierConverterFromStoredToSdk pCarrierConverterFromStoredToSdk, PlaceConverterFromStoredToSdk pPlaceConverterFromStoredToSdk) {
        this.mCarrierConverterFromStoredToSdk = pCarrierConverterFromStoredToSdk;
        this.mPlaceConverterFromStoredToSdk = pPlaceConverterFromStoredToSdk;
    }

    @Override
    public DetailedFlightLeg apply(GoStoredDetailedFlightLeg pGoStoredDetailedFlightLeg) {
        DetailedFlightLeg detailedFlightLeg = null;
        if (pGoStoredDetailedFlightLeg != null) {
            // All three lists start empty, so a null source list comes out as an empty list. A
            // null operating-carrier list therefore comes out as an empty list here, while the
            // SDK-to-stored direction keeps it null.
            List<DetailedCarrier> sdkCarriers = new ArrayList<>();
            List<DetailedCarrier> sdkOperatingCarriers = new ArrayList<>();
            List<Place> sdkStops = new ArrayList<>();

            if (pGoStoredDetailedFlightLeg.getCarriers() != null) {
                // Element order is kept, and null elements stay null because the carrier converter
                // maps null to null.
                for (GoStoredDetailedCarrier detailedCarrier : pGoStoredDetailedFlightLeg.getCarriers()) {
                    sdkCarriers.add(mCarrierConverterFromStoredToSdk.apply(detailedCarrier));
                }
            }

            if (pGoStoredDetailedFlightLeg.getOperatingCarriers() != null) {
                for (GoStoredDetailedCarrier detailedCarrier : pGoStoredDetailedFlightLeg.getOperatingCarriers()) {
                    sdkOperatingCarriers.add(mCarrierConverterFromStoredToSdk.apply(detailedCarrier));
                }
            }

            if (pGoStoredDetailedFlightLeg.getStops() != null) {
                for (GoStoredPlace storedPlace : pGoStoredDetailedFlightLeg.getStops()) {
                    sdkStops.add(mPlaceConverterFromStoredToSdk.apply(storedPlace));

                }
            }

            // Origin and destination are not null-checked, so a stored leg missing either throws
            // NullPointerException here. The leg id follows the departure date in this
            // constructor, and a missing directionality becomes null. The last argument is always
            // a new empty list.
            detailedFlightLeg = new DetailedFlightLeg(pGoStoredDetailedFlightLeg.getOrigin().toPlace(),
                    pGoStoredDetailedFlightLeg.getDestination().toPlace(),
                    pGoStoredDetailedFlightLeg.getDepartureDate(),
                    pGoStoredDetailedFlightLeg.getLegId(),
                    pGoStoredDetailedFlightLeg.getDuration(),
                    pGoStoredDetailedFlightLeg.getGoStoredDirectionality() != null ? pGoStoredDetailedFlightLeg.getGoStoredDirectionality().getDirectionality() : null,
                    pGoStoredDetailedFlightLeg.getArrivalDate(),
                    pGoStoredDetailedFlightLeg.getStopsCount(),
                    sdkCarriers,
                    sdkOperatingCarriers,
                    sdkStops,
                    new ArrayList<>()
                    );
        }

        return detailedFlightLeg;
    }
}
