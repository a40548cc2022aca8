/*
 * Wraps a callback-style GeoClient so that its nearby-place and lookup queries come back as RxJava
 * Observables. Each method builds a PendingResultProvider whose providePendingResult forwards its
 * captured arguments to the wrapped client held by RxClientBase. The provider is then handed to
 * the base class's createObservableFromPendingResult, which turns it into an Observable.
 */
package com.brasaro.sdk.flightssdk.internal.clients;

import com.brasaro.sdk.common.clients.base.RxClientBase;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.flightssdk.clients.GeoClient;
import com.brasaro.sdk.flightssdk.clients.GeoClientRx;
import com.brasaro.sdk.flightssdk.model.GeoPlace;
import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.List;

import rx.Observable;

public class GeoClientRxImpl
        extends RxClientBase<GeoClient>
        implements GeoClientRx {

    public GeoClientRxImpl(GeoClient wrappedGeoClient) {
        super(wrappedGeoClient);
    }

    @Override
    public Observable<List<NearbyPlace>> getNearbyGeoPlaces(final String referencePlaceId,
                                              final int maxItems,
                                              final int maxDistance,
                                              final PlaceType type) {
        // The wrapped client is called from inside the provider, not here, so the base class
        // decides when the call is made. The final parameters are captured by the anonymous class.
        return createObservableFromPendingResult(
                new PendingResultProvider<List<NearbyPlace>, SkyException>() {
                    @Override
                    public PendingResult<List<NearbyPlace>, SkyException> providePendingResult() {
                        return mWrappedClient.getNearbyGeoPlaces(referencePlaceId, maxItems, maxDistance, type);
                    }
                }
        );
    }

    @Override
    public Observable<GeoPlace> geoLookup(final long pRouteNodeId) {
        return createObservableFromPendingResult(
                new PendingResultProvider<GeoPlace, SkyException>() {
                    @Override
                    public PendingResult<GeoPlace, SkyException> providePendingResult() {
                        return mWrappedClient.geoLookup(pRouteNodeId);
                    }
                }
        );
    }
}
