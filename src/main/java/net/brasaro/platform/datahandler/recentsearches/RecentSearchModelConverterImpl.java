/*
 * Converts stored search history entries into Go search models and back, each conversion running
 * inside an Observable that does its work when subscribed. Hotel and car hire entries map field by
 * field, and their date strings are parsed with fixed patterns. Flight entries look up their
 * origin and destination in the places database by route node id and zip the two results into
 * Place objects carrying the flights client's locale. The reverse direction formats the Go model's
 * dates back into strings with the same patterns, so a round trip keeps those dates. All three
 * patterns are held in shared static formatters.
 */
package net.brasaro.platform.datahandler.recentsearches;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.model.GeoCoordinate;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.database.model.DbPlaceDto;
import net.brasaro.platform.recentsearch.GoCarHireSearch;
import net.brasaro.platform.recentsearch.GoFlightSearch;
import net.brasaro.platform.recentsearch.GoHotelSearch;
import net.brasaro.platform.recentsearch.GoRecentSearchModel;
import net.brasaro.travellerid.core.recentsearch.datamodels.CarHireSearch;
import net.brasaro.travellerid.core.recentsearch.datamodels.HistoryItem;
import net.brasaro.travellerid.core.recentsearch.datamodels.HotelSearch;
import net.brasaro.travellerid.core.recentsearch.datamodels.RecentSearchModel;
import net.brasaro.travellerid.core.recentsearch.datamodels.TransportSearch;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class RecentSearchModelConverterImpl implements RecentSearchModelConverter {

    private static final String TAG = RecentSearchModelConverterImpl.class.getSimpleName();

    /**
     * Parses the history item's added timestamp, to whole seconds and with no zone offset in the
     * pattern. The car hire pattern below is the same text.
     */
    public static final SimpleDateFormat UTC_ADDED_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    /**
     * Used both to parse hotel check-in and check-out strings and to format them back, so the two
     * directions agree.
     */
    public static final SimpleDateFormat HOTELS_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public static final SimpleDateFormat CAR_HIRE__DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    private final GoPlacesDatabase mPlacesDatabase;
    private final SdkPrimitiveModelConverter mSdkPrimitiveModelConverter;
    /**
     * Supplies the culture locale given to the origin and destination Places built for flight
     * searches.
     */
    private FlightsClient mFlightsClient;

    public RecentSearchModelConverterImpl(GoPlacesDatabase placesDatabase, SdkPrimitiveModelConverter sdkPrimitiveModelConverter,
                                          FlightsClient flightsClient) {
        mPlacesDatabase = placesDatabase;
        mSdkPrimitiveModelConverter = sdkPrimitiveModelConverter;
        mFlightsClient = flightsClient;
    }

    /**
     * Nothing runs until subscription, and each subscriber repeats the whole conversion.
     * Exceptions thrown synchronously by convertHistoryItem, such as a failed cast, reach the
     * subscriber as onError. For flights, the result may arrive after this call has returned.
     */
    @Override
    public Observable<GoRecentSearchModel> convertHistoryItemToGoRecentSearchModel(final HistoryItem pItem) {
        return Observable.create(new Observable.OnSubscribe<GoRecentSearchModel>() {
            @Override
            public void call(Subscriber<? super GoRecentSearchModel> pSubscriber) {
                try {
                    convertHistoryItem(pSubscriber, pItem);
                } catch (Exception e) {
                    pSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits exactly one converted model and then completes. Any exception from
     * convertRecentSearchItem, such as formatting a null date, is delivered as onError instead.
     */
    @Override
    public Observable<RecentSearchModel> convertGoRecentSearchModelToRecentSearchModel(final GoRecentSearchModel pItem) {
        return Observable.create(new Observable.OnSubscribe<RecentSearchModel>() {
            @Override
            public void call(Subscriber<? super RecentSearchModel> pSubscriber) {
                try {
                    pSubscriber.onNext(convertRecentSearchItem(pItem));
                    pSubscriber.onCompleted();
                } catch (Exception e) {
                    pSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Chooses the branch by the runtime type of the trip item, and anything that is neither a
     * hotel nor a transport search is cast to CarHireSearch. A null trip item fails both
     * instanceof checks, passes the cast as null and then throws on getId(). Either failure
     * reaches the subscriber as onError through the caller.
     */
    private void convertHistoryItem(final Subscriber<? super GoRecentSearchModel> pSubscriber, final HistoryItem pItem) {
        RecentSearchModel recentSearchModel = pItem.getTripItem();
        // Parsed once, before the type branch, so all three model types share the same added date,
        // which is null when the string can't be parsed.
        final Date utcAddedDate = getUtcAddedDate(pItem);
        if (recentSearchModel instanceof HotelSearch) {
            HotelSearch hotelSearch = (HotelSearch) recentSearchModel;
            // Check-in and check-out strings that don't match the hotel pattern become null dates
            // rather than failing the conversion.
            GoHotelSearch goHotelSearch = new GoHotelSearch(hotelSearch.getId(), pItem.getDeepLinkUrlPart(), hotelSearch.getType(),
                    utcAddedDate, hotelSearch.getPlace(), hotelSearch.getPlaceName(), convertHotelsStringToDate(hotelSearch.getCheckInDate()),
                    convertHotelsStringToDate(hotelSearch.getCheckOutDate()), hotelSearch.getGuests(),
                    hotelSearch.getRooms());
            pSubscriber.onNext(goHotelSearch);
            pSubscriber.onCompleted();
        } else if (recentSearchModel instanceof TransportSearch) {
            final TransportSearch flightSearch = (TransportSearch) recentSearchModel;

            // Two independent database lookups keyed by the route node ids, so the search's own
            // origin and destination ids are what identify the places.
            Observable<DbPlaceDto> originDto = mPlacesDatabase.getPlaceByRouteNodeId(flightSearch.getOrigin());
            Observable<DbPlaceDto> destinationDto = mPlacesDatabase.getPlaceByRouteNodeId(flightSearch.getDestination());
            Observable<GoFlightSearch> flightSearchObservable =
                    Observable.zip(originDto, destinationDto, new Func2<DbPlaceDto, DbPlaceDto, GoFlightSearch>() {
                        @Override
                        public GoFlightSearch call(DbPlaceDto pOriginDto, DbPlaceDto pDestinationDto) {
                            GoFlightSearch goFlightSearch = null;
                            // Both places must exist with non-empty ids, and the origin needs a
                            // time zone. If any of these fails, the function returns null and the
                            // subscriber receives a null search.
                            if (pOriginDto != null && pDestinationDto != null && pOriginDto.getId() != null && !pOriginDto.getId().isEmpty()
                                    && pOriginDto.getTimeZone() != null && pDestinationDto.getId() != null
                                    && !pDestinationDto.getId().isEmpty()) {
                                SkyDate inboundDatePart = null;
                                SkyDate outboundDatePart = null;
                                // The two dates are parsed separately, so an unparsable or absent
                                // inbound date leaves only that date null. A one-way search
                                // therefore still converts.
                                try {
                                    inboundDatePart =
                                            mSdkPrimitiveModelConverter.convertStringToSkyDate(flightSearch.getInboundDatePart());
                                } catch (ParseException e) {
                                    // leave the inbound date unset
                                }
                                try {
                                    outboundDatePart =
                                            mSdkPrimitiveModelConverter.convertStringToSkyDate(flightSearch.getOutboundDatePart());
                                } catch (ParseException e) {
                                    // leave the outbound date unset
                                }

                                // The place type is inferred from the id string alone, not from a
                                // stored type column.
                                PlaceType originType = mSdkPrimitiveModelConverter.getTypeOfPlaceBasedOnId(pOriginDto.getId());
                                PlaceType destinationType = mSdkPrimitiveModelConverter.getTypeOfPlaceBasedOnId(pDestinationDto.getId());

                                // The parent Places carry only an id and a type inferred from that
                                // id. No name or coordinates are given.
                                Place originParent = new Place.Builder().setId(pOriginDto.getParentId()).setType(mSdkPrimitiveModelConverter
                                        .getTypeOfPlaceBasedOnId(pOriginDto.getParentId())).build();

                                Place destinationParent =
                                        new Place.Builder().setId(pDestinationDto.getParentId()).setType(mSdkPrimitiveModelConverter
                                                .getTypeOfPlaceBasedOnId(pDestinationDto.getParentId())).build();

                                // The display name comes from the history entry, not from the
                                // database row. The coordinate is built longitude first, then
                                // latitude.
                                Place origin =
                                        new Place(pOriginDto.getId(), flightSearch.getOriginName(), mFlightsClient.getCultureSettings()
                                                .getLocale(), originType, originParent, new GeoCoordinate(pOriginDto.getLng(), pOriginDto
                                                .getLat()), pOriginDto.getTimeZone());
                                Place destination =
                                        new Place(pDestinationDto.getId(), flightSearch.getDestinationName(), mFlightsClient
                                                .getCultureSettings().getLocale(), destinationType, destinationParent,
                                                new GeoCoordinate(pDestinationDto.getLng(), pDestinationDto.getLat()),
                                                pDestinationDto.getTimeZone());
                                goFlightSearch =
                                        new GoFlightSearch(flightSearch.getId(), pItem.getDeepLinkUrlPart(), flightSearch.getType(),
                                                utcAddedDate, flightSearch.getOrigin(), flightSearch.getOriginDisplayCode(),
                                                flightSearch.getDestination(), flightSearch.getDestinationDisplayCode(), outboundDatePart,
                                                inboundDatePart, origin, destination, flightSearch.getCabinClass(),
                                                flightSearch.getIsReturn(), flightSearch.getAdults(), flightSearch.getChildren(),
                                                flightSearch.getInfants());
                            }
                            return goFlightSearch;
                        }
                    }).onErrorReturn(new Func1<Throwable, GoFlightSearch>() {
                        @Override
                        public GoFlightSearch call(Throwable pThrowable) {
                            SLOG.d(TAG, "onErrorReturn " + pThrowable);
                            return null;
                        }
                    });

            // Subscribing here is what starts the two lookups. The outer subscriber is completed
            // from inside this callback, so it finishes only when the zipped result arrives.
            flightSearchObservable.subscribe(new Action1<GoFlightSearch>() {
                @Override
                public void call(GoFlightSearch pGoFlightSearch) {
                    pSubscriber.onNext(pGoFlightSearch);
                    pSubscriber.onCompleted();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable pThrowable) {
                    // Upstream failures are already replaced by a null result above, so errors
                    // arrive here only from outside that chain. They are wrapped in a
                    // RuntimeException.
                    pSubscriber.onError(new RuntimeException(pThrowable));
                }
            });
        } else {
            // This is the fallback for every type other than hotel and transport. A different
            // RecentSearchModel subclass throws ClassCastException here, which the caller reports
            // through onError.
            CarHireSearch carHireSearch = (CarHireSearch) recentSearchModel;
            GoCarHireSearch goCarHireSearch = new GoCarHireSearch(carHireSearch.getId(), pItem.getDeepLinkUrlPart(),
                    carHireSearch.getType(), utcAddedDate, carHireSearch.getPickUpPlace(), carHireSearch.getDropOffPlace(),
                    carHireSearch.getDriverAge(), carHireSearch.getPickUpPlaceName(), carHireSearch.getDropOffPlaceName(),
                    convertCarHireStringToDate(carHireSearch.getPickUpDateTime()),
                    convertCarHireStringToDate(carHireSearch.getDropOffDateTime()));
            pSubscriber.onNext(goCarHireSearch);
            pSubscriber.onCompleted();
        }
    }

    /**
     * Prints the stack trace and returns null when the added timestamp doesn't match the pattern.
     * Callers still build a model in that case, with a null added date.
     */
    private Date getUtcAddedDate(final HistoryItem pItem) {
        String utcDateTimeAdded = pItem.getUtcDateTimeAdded();
        Date utcAddedDate = null;
        try {
            utcAddedDate = UTC_ADDED_DATE_FORMAT.parse(utcDateTimeAdded);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return utcAddedDate;
    }

    /**
     * Returns null instead of throwing when the string doesn't match the car hire pattern, so one
     * bad date doesn't fail the whole conversion.
     */
    private Date convertCarHireStringToDate(final String pDate) {
        Date formattedDate = null;
        try {
            formattedDate = CAR_HIRE__DATE_FORMAT.parse(pDate);
        } catch (ParseException e) {
            // unparsable dates are returned as null
        }
        return formattedDate;
    }

    /**
     * Same as the car hire parser but date-only. A value that doesn't match the date-only pattern
     * becomes null.
     */
    private Date convertHotelsStringToDate(final String pDate) {
        Date formattedDate = null;
        try {
            formattedDate = HOTELS_DATE_FORMAT.parse(pDate);
        } catch (ParseException e) {
            // unparsable dates are returned as null
        }
        return formattedDate;
    }

    /**
     * This reverses convertHistoryItem: dates are formatted back to strings with the same patterns
     * used for parsing. Formatting a null Date or calling toString on a null outbound SkyDate throws, and
     * the caller turns that into onError.
     */
    private RecentSearchModel convertRecentSearchItem(GoRecentSearchModel pItem) {
        RecentSearchModel recentSearchModel;
        // The branches mirror those of convertHistoryItem. Any Go model other than hotel or flight
        // is cast to GoCarHireSearch, and a mismatch throws, which the caller turns into onError.
        if (pItem instanceof GoHotelSearch) {
            recentSearchModel = new HotelSearch();
            GoHotelSearch goHotelSearch = (GoHotelSearch) pItem;

            ((HotelSearch) recentSearchModel).setId(goHotelSearch.getId());
            ((HotelSearch) recentSearchModel).setType(goHotelSearch.getType());
            ((HotelSearch) recentSearchModel).setCheckInDate(HOTELS_DATE_FORMAT.format(goHotelSearch.getCheckInDate()));
            ((HotelSearch) recentSearchModel).setCheckOutDate(HOTELS_DATE_FORMAT.format(goHotelSearch.getCheckOutDate()));
            ((HotelSearch) recentSearchModel).setGuests(goHotelSearch.getGuests());
            ((HotelSearch) recentSearchModel).setRooms(goHotelSearch.getRooms());
            ((HotelSearch) recentSearchModel).setPlace(goHotelSearch.getPlace());
            ((HotelSearch) recentSearchModel).setPlaceName(goHotelSearch.getPlaceName());

        } else if (pItem instanceof GoFlightSearch) {
            // Only the ids, passenger counts, cabin class, dates and return flag are copied back.
            // Names, display codes and the resolved Place objects are not restored to the
            // transport search.
            recentSearchModel = new TransportSearch();
            GoFlightSearch goFlightSearch = (GoFlightSearch) pItem;

            ((TransportSearch) recentSearchModel).setId(goFlightSearch.getId());
            ((TransportSearch) recentSearchModel).setType(goFlightSearch.getType());

            ((TransportSearch) recentSearchModel).setAdults(goFlightSearch.getAdults());
            ((TransportSearch) recentSearchModel).setChildren(goFlightSearch.getChildren());
            ((TransportSearch) recentSearchModel).setInfants(goFlightSearch.getInfants());
            ((TransportSearch) recentSearchModel).setCabinClass(goFlightSearch.getCabinClass());
            ((TransportSearch) recentSearchModel).setDestination(goFlightSearch.getDestination());
            ((TransportSearch) recentSearchModel).setOrigin(goFlightSearch.getOrigin());
            ((TransportSearch) recentSearchModel).setOutbountDatePart(goFlightSearch.getOutboundDatePart().toString());
            ((TransportSearch) recentSearchModel).setInboundDatePart(
                    goFlightSearch.getInboundDatePart() == null ? null : goFlightSearch.getInboundDatePart().toString());
            ((TransportSearch) recentSearchModel).setIsReturn(goFlightSearch.isReturn());

        } else {
            // The driver age, both places with their names, and both date-times are copied back.
            // The date-times use the car hire pattern that was used to parse them.
            recentSearchModel = new CarHireSearch();
            GoCarHireSearch goCarHireSearch = (GoCarHireSearch) pItem;

            ((CarHireSearch) recentSearchModel).setId(goCarHireSearch.getId());
            ((CarHireSearch) recentSearchModel).setType(goCarHireSearch.getType());
            ((CarHireSearch) recentSearchModel).setDriverAge(goCarHireSearch.getDriverAge());
            ((CarHireSearch) recentSearchModel).setDropOffDateTime(CAR_HIRE__DATE_FORMAT.format(goCarHireSearch.getDropOffDateTime()));
            ((CarHireSearch) recentSearchModel).setDropOffPlace(goCarHireSearch.getDropOffPlace());
            ((CarHireSearch) recentSearchModel).setDropOffPlaceName(goCarHireSearch.getDropOffPlaceName());
            ((CarHireSearch) recentSearchModel).setPickUpDateTime(CAR_HIRE__DATE_FORMAT.format(goCarHireSearch.getPickUpDateTime()));
            ((CarHireSearch) recentSearchModel).setPickUpPlace(goCarHireSearch.getPickUpPlace());
            ((CarHireSearch) recentSearchModel).setPickUpPlaceName(goCarHireSearch.getPickUpPlaceName());
        }
        // The caller emits this single model and then completes.
        return recentSearchModel;
    }
}
