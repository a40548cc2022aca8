/*
 * Turns a deeplink URL into an Observable of DeeplinkData, choosing the parser by the URI host and
 * attaching UTM analytics values to every result. Search, browse, day view and booking links carry
 * a search config whose origin and destination fillConfig then resolves through geo lookup, the
 * most recent origin, or a place built from the selected market code. A PlaceFiller for each
 * payload type lets that one resolver read and replace the places inside different parsed
 * structures. Collaboration, watched-flights, home and unrecognised links emit their result at
 * once without any lookups.
 */
package net.brasaro.platform.flights.util.deeplink;

import android.net.Uri;

import com.brasaro.sdk.flightssdk.model.GeoPlace;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.deeplink.BookingDeeplinkParams;
import net.brasaro.platform.flights.pojo.deeplink.CollabDeeplinkData;
import net.brasaro.platform.flights.pojo.deeplink.DayViewDeeplinkParams;
import net.brasaro.platform.flights.pojo.deeplink.DeeplinkAnalyticsData;
import net.brasaro.platform.flights.pojo.deeplink.DeeplinkData;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class DeeplinkDataProvider {
    /**
     * The parser reads the URL. The recent-places handler supplies a default origin, and the
     * localization manager supplies the market used when that fails. The geo lookup resolves
     * partial places.
     */
    DeeplinkUrlParser mUrlParser;
    LocalizationManager mLocalizationManager;
    RecentPlacesDataHandler mRecentPlacesDataHandler;
    GeoLookupDataHandler mGeoLookupDataHandler;

    public DeeplinkDataProvider(LocalizationManager localizationManager, RecentPlacesDataHandler recentPlacesDataHandler, GeoLookupDataHandler geoLookupDataHandler, DeeplinkUrlParser urlParser) {
        mLocalizationManager = localizationManager;
        mRecentPlacesDataHandler = recentPlacesDataHandler;
        mGeoLookupDataHandler = geoLookupDataHandler;
        mUrlParser = urlParser;
    }

    public Observable<DeeplinkData> parseDeeplink(String deeplinkUrl) {
        // "&amp;" is unescaped first so an HTML-escaped link still splits into separate query
        // parameters. A null string is passed through unchanged.
        deeplinkUrl = fixDeeplink(deeplinkUrl);
        Uri deepLinkUri = Uri.parse(deeplinkUrl);
        final String host = deepLinkUri.getHost();
        // Analytics values are read from the URI for every link, before the host decides how the
        // rest is parsed.
        DeeplinkAnalyticsData analyticsData = new DeeplinkAnalyticsData(mUrlParser.getUtmCampaign(deepLinkUri), mUrlParser.getUtmMedium(deepLinkUri), mUrlParser.getUtmSource(deepLinkUri), mUrlParser.getGaCampaingParams(deepLinkUri));

        // Raw type, because the branches emit DeeplinkData with different payload types.
        Observable deeplinkDataObservable;
        // The host must be non-null: Java throws a NullPointerException when switching on a null
        // String, for example for a URL with no host part.
        switch (host) {
            case DeeplinkUrlParser.PATH_KEY_SEARCH:
            case DeeplinkUrlParser.PATH_KEY_SEARCH_COMPRESSED: {

                final DeeplinkData<SearchConfig> tmpData = new DeeplinkData<>(host, mUrlParser.parseSearchDeeplink(deepLinkUri), analyticsData);
                // The full and single-letter search hosts share one filler, which writes the
                // resolved places into the SearchConfig.
                deeplinkDataObservable = fillConfig(tmpData, new PlaceFiller<SearchConfig>() {
                    @Override
                    public SearchConfig fillPlace(SearchConfig data, Place origin, Place destination) {
                        return data.changeOriginPlace(origin).changeDestinationPlace(destination);
                    }

                    @Override
                    public Place getOriginPlace(SearchConfig data) {
                        return data.getOriginPlace();
                    }

                    @Override
                    public Place getDestinationPlace(SearchConfig data) {
                        return data.getDestinationPlace();
                    }
                });

            }
            break;

            case DeeplinkUrlParser.PATH_KEY_BROWSE: {
                // Handled the same way as search; only the parser call differs.
                final DeeplinkData<SearchConfig> tmpData = new DeeplinkData<>(host, mUrlParser.parseBrowseDeeplink(deepLinkUri), analyticsData);
                deeplinkDataObservable = fillConfig(tmpData, new PlaceFiller<SearchConfig>() {
                    @Override
                    public SearchConfig fillPlace(SearchConfig data, Place origin, Place destination) {
                        return data.changeOriginPlace(origin).changeDestinationPlace(destination);
                    }

                    @Override
                    public Place getOriginPlace(SearchConfig data) {
                        return data.getOriginPlace();
                    }

                    @Override
                    public Place getDestinationPlace(SearchConfig data) {
                        return data.getDestinationPlace();
                    }
                });
            }
            break;

            case DeeplinkUrlParser.PATH_KEY_DAYVIEW: {
                final DeeplinkData<DayViewDeeplinkParams> tmpData = new DeeplinkData<>(host, mUrlParser.parseDayViewDeeplink(deepLinkUri), analyticsData);
                deeplinkDataObservable = fillConfig(tmpData, new PlaceFiller<DayViewDeeplinkParams>() {
                    @Override
                    public DayViewDeeplinkParams fillPlace(DayViewDeeplinkParams data, Place origin, Place destination) {
                        // The day-view payload is rebuilt around the updated config, and its
                        // airline ids and price-alert flag are carried over.
                        SearchConfig modifiedSearchConfig = data.searchConfig.changeOriginPlace(origin).changeDestinationPlace(destination);
                        return new DayViewDeeplinkParams(modifiedSearchConfig, data.initialAirlineIds, data.isOpenPriceAlert);
                    }

                    @Override
                    public Place getOriginPlace(DayViewDeeplinkParams data) {
                        return data.searchConfig.getOriginPlace();
                    }

                    @Override
                    public Place getDestinationPlace(DayViewDeeplinkParams data) {
                        return data.searchConfig.getDestinationPlace();
                    }
                });
            }
            break;

            case DeeplinkUrlParser.PATH_KEY_BOOKING: {
                final DeeplinkData<BookingDeeplinkParams> tmpData = new DeeplinkData<>(host, mUrlParser.parseBookingDeeplink(deepLinkUri), analyticsData);
                deeplinkDataObservable = fillConfig(tmpData, new PlaceFiller<BookingDeeplinkParams>() {
                    @Override
                    public BookingDeeplinkParams fillPlace(BookingDeeplinkParams data, Place origin, Place destination) {
                        SearchConfig newSearchConfig = data.getSearchConfig().changeOriginPlace(origin).changeDestinationPlace(destination);
                        // Passenger counts, cabin class and leg ids are copied unchanged; only the
                        // places in the search config change.
                        return new BookingDeeplinkParams(newSearchConfig, data.getAdults(), data.getChildren(), data.getInfants(), data.getCabinClass(), data.getOutboundLegId(), data.getInboundLegId());
                    }

                    @Override
                    public Place getOriginPlace(BookingDeeplinkParams data) {
                        return data.getSearchConfig().getOriginPlace();
                    }

                    @Override
                    public Place getDestinationPlace(BookingDeeplinkParams data) {
                        return data.getSearchConfig().getDestinationPlace();
                    }
                });
            }
            break;

            case DeeplinkUrlParser.PATH_KEY_COLLABORATION:
            case DeeplinkUrlParser.PATH_KEY_COLLABORATION_COMPRESSED:
                // Collaboration links need no place resolution, so the parsed id is emitted
                // straight away.
                CollabDeeplinkData data = mUrlParser.parseCollaborationId(deepLinkUri);
                deeplinkDataObservable = Observable.just(new DeeplinkData(host, data, analyticsData));
                break;

            case DeeplinkUrlParser.PATH_KEY_WATCHEDFLIGHTS:
            case DeeplinkUrlParser.PATH_KEY_WATCHEDFLIGHTS_COMPRESSED:
                // Watched-flights links have no payload, so consumers get null parsed data.
                deeplinkDataObservable = Observable.just(new DeeplinkData(host, null, analyticsData));
                break;
            case DeeplinkUrlParser.PATH_KEY_HOME:
            case DeeplinkUrlParser.PATH_KEY_HOME_COMPRESSED:
            // Unknown hosts fall through to the same result as home: null parsed data plus the
            // analytics values.
            default:
                deeplinkDataObservable = Observable.just(new DeeplinkData(host, null, analyticsData));
        }
        return deeplinkDataObservable;
    }

    public boolean doesContainValidDatesForDayView(SearchConfig searchConfig) {
        return mUrlParser.doesContainValidDatesForDayView(searchConfig);
    }

    /**
     * Lets fillConfig read the origin and destination out of any payload type and get back a
     * payload that holds the resolved places.
     */
    interface PlaceFiller<T> {
        T fillPlace(T data, Place origin, Place destination);

        Place getOriginPlace(T data);

        Place getDestinationPlace(T data);
    }

    private <T> Observable<DeeplinkData<T>> fillConfig(final DeeplinkData<T> deeplinkData, final PlaceFiller<T> placeFiller) {

        // getOriginPlace must return a Place, not null, because its id is read at once. A place
        // with no id or of type ANYWHERE counts as unset.
        Place origin = placeFiller.getOriginPlace(deeplinkData.getParsedData());
        if (origin.getId() == null || origin.getType() == PlaceType.ANYWHERE) {
            origin = null;
        }
        Place dest = placeFiller.getDestinationPlace(deeplinkData.getParsedData());
        if (dest.getId() == null || dest.getType() == PlaceType.ANYWHERE) {
            dest = null;
        }
        final Place destination = dest;
        // When origin and destination share an id, compared ignoring case, the origin is dropped.
        // A link from LON to lon is then handled as destination-only and takes its origin from
        // recent places.
        if (origin != null && destination != null && origin.getId().equalsIgnoreCase(destination.getId())) {
            origin = null;
        }

        Observable<DeeplinkData<T>> resultObs;
        // Both places set: both are geolooked up and zipped into one result. An error from either
        // lookup fails the whole Observable.
        if (origin != null && destination != null) {

            final Observable<Place> originObservable = fillPlace(origin);
            final Observable<Place> destinationObservable = fillPlace(destination);

            final Observable<DeeplinkData<T>> combineObservable = Observable.zip(originObservable, destinationObservable, new Func2<Place, Place, DeeplinkData<T>>() {
                @Override
                public DeeplinkData<T> call(Place origin, Place destination) {
                    return new DeeplinkData<>(deeplinkData.getHost(), placeFiller.fillPlace(deeplinkData.getParsedData(), origin, destination), deeplinkData.getAnalyticsData());
                }
            });

            resultObs = combineObservable;
        } else if (origin != null) {
            final Observable<Place> fillPlace = fillPlace(origin);
            Observable<DeeplinkData<T>> originWithEverywhere =
                    fillPlace.flatMap(new Func1<Place, Observable<DeeplinkData<T>>>() {
                        @Override
                        public Observable<DeeplinkData<T>> call(Place place) {
                            return Observable.just(new DeeplinkData<>(deeplinkData.getHost(), placeFiller.fillPlace(deeplinkData.getParsedData(), place, Place.getEverywhere()), deeplinkData.getAnalyticsData()));
                        }
                    });

            resultObs = originWithEverywhere;
        } else if (destination != null && destination.getType() == null) {
            final Observable<Place> lastOriginObs = mRecentPlacesDataHandler.getLastOrigin()
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends Place>>() {
                        @Override
                        public Observable<? extends Place> call(Throwable throwable) {
                            // If reading the last origin fails, a Place holding only the selected
                            // market code as its id is used as the origin.
                            return Observable.just(new Place.Builder()
                                    .setId(mLocalizationManager.getSelectedMarket().getCode()).build());
                        }
                    });

            Observable<Place> filledDestination = fillPlace(destination);

            Observable<DeeplinkData<T>> originWithDestination =
                    Observable.zip(lastOriginObs, filledDestination, new Func2<Place, Place, DeeplinkData<T>>() {
                        @Override
                        public DeeplinkData<T> call(Place origin, Place destination) {
                            return new DeeplinkData<>(deeplinkData.getHost(), placeFiller.fillPlace(deeplinkData.getParsedData(), origin, destination), deeplinkData.getAnalyticsData());
                        }
                    });

            resultObs = originWithDestination;
        } else {
            resultObs = mRecentPlacesDataHandler.getLastOrigin()
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends Place>>() {
                        @Override
                        public Observable<? extends Place> call(Throwable throwable) {
                            return Observable.just(new Place.Builder()
                                    .setId(mLocalizationManager.getSelectedMarket().getCode()).build());
                        }
                    })
                    .flatMap(new Func1<Place, Observable<DeeplinkData<T>>>() {
                        @Override
                        public Observable<DeeplinkData<T>> call(Place place) {
                            return Observable.just(new DeeplinkData<>(deeplinkData.getHost(), placeFiller.fillPlace(deeplinkData.getParsedData(), place, (destination == null) ? Place.getEverywhere() : destination), deeplinkData.getAnalyticsData()));
                        }
                    });
        }
        return resultObs;
    }

    private Observable<Place> fillPlace(final Place place) {
        // Geo lookup errors are not caught here, so they reach the zip or flatMap in fillConfig.
        return mGeoLookupDataHandler.geolookup(place).map(new Func1<GeoPlace, Place>() {
            @Override
            public Place call(GeoPlace geoPlace) {
                return geoPlace.getPlace();
            }
        });
    }

    /**
     * Only "&amp;" is replaced; any other HTML entity stays in the string.
     */
    private String fixDeeplink(String deepLinkString) {

        String linkString = deepLinkString;

        if (deepLinkString != null) {
            linkString = linkString.replace("&amp;", "&");
        }

        return linkString;
    }


}
