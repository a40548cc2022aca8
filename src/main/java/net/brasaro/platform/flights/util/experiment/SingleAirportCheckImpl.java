/*
 * Resolves a place to its only child place when the places database lists exactly one place under
 * it, and otherwise keeps the given place. The database lookup by parent id feeds a flatMap that
 * first logs an analytics event with the number of children found. It then either geolooks up that
 * single child's id and unwraps the GeoPlace, or emits the given place unchanged. Any error raised
 * in this chain, from the database query, the logging or the geolookup, is replaced by an emission
 * of the given place.
 */
package net.brasaro.platform.flights.util.experiment;

import android.content.Context;

import com.brasaro.sdk.flightssdk.model.GeoPlace;
import com.brasaro.sdk.flightssdk.model.Place;

import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.database.model.DbPlaceDto;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;

import rx.Observable;
import rx.functions.Func1;

public class SingleAirportCheckImpl implements SingleAirportCheck {

    final Context mContext;
    private GeoLookupDataHandler mGeoLookupDataHandler;
    private GoPlacesDatabase mPlacesDatabase;

    public SingleAirportCheckImpl(Context context, GeoLookupDataHandler geoLookupDataHandler, GoPlacesDatabase placesDatabase) {
        this.mContext = context;
        this.mGeoLookupDataHandler = geoLookupDataHandler;
        this.mPlacesDatabase = placesDatabase;
    }

    @Override
    public Observable<Place> getPlaceByParentId(final Place place) {

        return mPlacesDatabase.getPlacesbyParentId(place.getId())
                .flatMap(new Func1<List<DbPlaceDto>, Observable<Place>>() {
                    @Override
                    public Observable<Place> call(List<DbPlaceDto> dbPlaceDtos) {
                        // A final local is needed so the anonymous ExtensionDataProvider below can
                        // read the list.
                        final List<DbPlaceDto> places = dbPlaceDtos;

                        // Logged for every list the database emits, before the branch, so the
                        // count is recorded even when the given place is kept; with three children
                        // the event carries "3".
                        AnalyticsDispatcher.getInstance().logSpecial(
                                AnalyticsEvent.EVENT,
                                mContext.getString(R.string.analytics_name_event_singleairport_browse_results_loaded),
                                new ExtensionDataProvider() {
                                    @Override
                                    public void fillContext(Map<String, Object> context) {
                                        context.put("BrowseResultsCount", String.valueOf(places.size()));
                                    }
                                });
                        // Zero children and two or more both fall through to keeping the given
                        // place.
                        if (dbPlaceDtos.size() == 1) {
                            return mGeoLookupDataHandler.geolookup(dbPlaceDtos.get(0).getId()).map(new Func1<GeoPlace, Place>() {
                                @Override
                                public Place call(GeoPlace geoPlace) {
                                    return geoPlace.getPlace();
                                }
                            });
                        } else {
                            return Observable.just(place);
                        }
                    }
                })
                .onErrorReturn(new Func1<Throwable, Place>() {
                    // Errors end the chain with the given place instead of reaching the subscriber
                    // as onError.
                    @Override
                    public Place call(Throwable throwable) {
                        return place;
                    }
                });
    }
}
