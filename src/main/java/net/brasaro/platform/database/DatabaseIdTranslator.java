/*
 * Implements the SDK's IdTranslator by looking places up in GoPlacesDatabase. Each method
 * subscribes to a lookup, lets the callbacks write into a one-element array, and returns that slot
 * as soon as subscribe returns. The result only reflects what the observable delivered during the
 * subscribe call; otherwise the array's default is returned.
 */
package net.brasaro.platform.database;

import com.brasaro.sdk.flightssdk.internal.util.IdTranslator;

import net.brasaro.platform.database.model.DbPlaceDto;

import rx.functions.Action1;

/**
 * Implementation of {@link com.brasaro.sdk.flightssdk.internal.util.IdTranslator} that uses the places database to convert the two types of ids
 */
public class DatabaseIdTranslator implements IdTranslator {

    GoPlacesDatabase mPlacesDatabase;

    public DatabaseIdTranslator(GoPlacesDatabase pPlacesDatabase) {
        mPlacesDatabase = pPlacesDatabase;
    }

    @Override
    public long skyscannerIdToRouteNodeId(String skyscannerId) {
        //the response is collected in an array so it can be returned from the callbacks
        final long[] result = new long[1];
        mPlacesDatabase.getPlaceByStringId(skyscannerId).subscribe(new Action1<DbPlaceDto>() {
            @Override
            public void call(DbPlaceDto pDbPlaceDto) {
                // A null place leaves the slot at its default 0, unlike the -1 written on error.
                if (pDbPlaceDto != null) {
                    result[0] = pDbPlaceDto.getRouteNodeId();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable pThrowable) {
                result[0] = -1L;
            }
        });

        return result[0];
    }

    @Override
    public String routeNodeIdToSkyscannerId(long routeNodeId) {
        final String[] result = new String[1];
        mPlacesDatabase.getPlaceByRouteNodeId(routeNodeId).subscribe(new Action1<DbPlaceDto>() {
            @Override
            public void call(DbPlaceDto pDbPlaceDto) {
                // A missing place gives the empty string, the same as an error, so callers cannot
                // tell the two apart; if no callback runs, null is returned.
                result[0] = pDbPlaceDto != null ? pDbPlaceDto.getId() : "";
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable pThrowable) {
                result[0] = "";
            }
        });

        return result[0];
    }
}
