/*
 * Builds an SDK DetailedCarrier from the same five stored fields in the same order, which reverses
 * the SDK-to-stored carrier conversion.
 */
package net.brasaro.platform.flights.datahandler.converter;

import com.google.common.base.Function;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;

import net.brasaro.platform.flights.pojo.stored.GoStoredDetailedCarrier;

public class CarrierConverterFromStoredToSdk implements Function<GoStoredDetailedCarrier, DetailedCarrier> {
    @Override
    public DetailedCarrier apply(GoStoredDetailedCarrier pGoStoredCarrier) {
        DetailedCarrier carrier = null;

        // A null stored carrier returns null, so null entries in stored carrier lists come back as
        // null SDK carriers.
        if (pGoStoredCarrier != null) {
            carrier = new DetailedCarrier(
                    pGoStoredCarrier.getId(),
                    pGoStoredCarrier.getName(),
                    pGoStoredCarrier.getAlternativeId(),
                    pGoStoredCarrier.getImageUrl(),
                    pGoStoredCarrier.getDisplayCode());
        }

        return carrier;
    }
}
