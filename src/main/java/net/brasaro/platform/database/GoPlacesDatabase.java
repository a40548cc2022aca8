package net.brasaro.platform.database;

import java.util.List;

import net.brasaro.platform.database.model.DbPlaceDto;

import rx.Observable;

/**
 * Access to the places database
 */
public interface GoPlacesDatabase {

    /**
     * Overloaded with the List version below; they differ only in parameter type.
     */
    Observable<DbPlaceDto> getPlaceByStringId(String pPlaceId);

    /**
     * @param pPlaceIds list of ids we want to receive places for
     * @return Observable<List<DbPlaceDto>> to subscribe for
     */
    Observable<List<DbPlaceDto>> getPlaceByStringId(final List<String> pPlaceIds);

    /**
     * Overloaded with the long[] version, which emits a single list.
     */
    Observable<DbPlaceDto> getPlaceByRouteNodeId(long pRouteNodeId);

    /**
     * @param pDdbIds list of ddb ids we want to receive places for
     * @return Observable<List<DbPlaceDto>> to subscribe for
     */
    Observable<List<DbPlaceDto>> getPlacesbyDdbId(List<Long> pDdbIds);

    /**
     * @param pPlaceRouteIds array of longs with routenode ids we want to receive places for
     * @return Observable<List<DbPlaceDto>> to subscribe for
     */
    Observable<List<DbPlaceDto>> getPlaceByRouteNodeId(long[] pPlaceRouteIds);

    Observable<DbPlaceDto> getPlaceIdbyDdbId(long pDdbId);

    Observable<List<DbPlaceDto>> getPlacesbyParentId(String pParentId);

    Observable<DbPlaceDto> getNearestPlace(double pLatitude, double pLongitude, double pCurrentBoundingBoxSize);
}
