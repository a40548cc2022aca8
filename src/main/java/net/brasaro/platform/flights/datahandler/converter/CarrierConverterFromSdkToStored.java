/*
 * Turns an SDK carrier into a stored carrier by copying its id, name, alternative id, image URL
 * and display code in that order. As a Guava Function, it can be passed to Iterables.transform
 * over carrier lists.
 */
package net.brasaro.platform.flights.datahandler.converter;

import com.google.common.base.Function;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;

import net.brasaro.platform.flights.pojo.stored.GoStoredDetailedCarrier;

public class CarrierConverterFromSdkToStored implements Function<DetailedCarrier, GoStoredDetailedCarrier> {

    @Override
    public GoStoredDetailedCarrier apply(DetailedCarrier pDetailedCarrier) {
        GoStoredDetailedCarrier carrier = null;

        // A null carrier maps to null, so null entries in a transformed list stay null in the same
        // positions.
        if (pDetailedCarrier != null) {
            carrier = new GoStoredDetailedCarrier(
                    pDetailedCarrier.getId(),
                    pDetailedCarrier.getName(),
                    pDetailedCarrier.getAlternativeId(),
                    pDetailedCarrier.getImageUrl(),
                    pDetailedCarrier.getDisplayCode());
        }

        return carrier;
    }
}
