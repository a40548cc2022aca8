/*
 * Converts price alerts between the remote alert service's format and the app's own models, in
 * both directions, by joining alert data with place records from a local places database.
 * convertPriceAlert parses the alert's numeric origin and destination ids, finds each in the
 * supplied place list, then zips two database lookups into a PriceAlert built from SDK places,
 * parsed dates, passenger counts and a currency matched by code. convertPriceAlertForTid goes the
 * other way: it zips two lookups by string id and fills a new Alert from a SearchConfig and the
 * current localization settings. In both, the result object is only built once each lookup has
 * emitted a value.
 */
package net.brasaro.platform.flights.datahandler.pricealerts;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.brasaro.sdk.flightssdk.model.GeoCoordinate;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import java.text.ParseException;
import java.util.List;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.database.model.DbPlaceDto;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.pricealerts.PriceAlert;
import net.brasaro.travellerid.core.pricealert.pojo.Alert;
import net.brasaro.travellerid.core.pricealert.pojo.AlertInfo;
import net.brasaro.travellerid.core.pricealert.pojo.AlertUserInfo;
import net.brasaro.travellerid.core.pricealert.pojo.Currency;
import net.brasaro.travellerid.core.pricealert.pojo.Filters;
import net.brasaro.travellerid.core.pricealert.pojo.PassengerInfo;
import net.brasaro.travellerid.core.pricealert.pojo.Place;

import rx.Observable;
import rx.functions.Func2;

/**
 *  Implementation of the converter that will transform a Price Alert Coming from TID to a well structured Price Alert Object
 */
public class PriceAlertConverterImpl implements PriceAlertConverter {

    /**
     * Type string written into every AlertInfo that convertPriceAlertForTid builds.
     */
    public static final String TYPE_TRANSPORT_SEARCH_ALERT_INFO = "TransportSearchAlertInfo";
    GoPlacesDatabase mPlacesDatabase;
    SdkPrimitiveModelConverter mSdkPrimitiveModelConverter;
    LocalizationManager mLocalizationManager;
    /**
     * Channel name copied into every outgoing Alert.
     */
    String mChannelName;

    /**
     * @param pPlacesDatabase DatabaseOperations to check info on the place from go database
     * @param pSdkPrimitiveModelConverter To convert primitive objects from sdk
     * @param pLocalizationManager Manager able to tell the current currency, locale and market of the user
     * @param pChannelName Channel being used
     */
    public PriceAlertConverterImpl(GoPlacesDatabase pPlacesDatabase, SdkPrimitiveModelConverter pSdkPrimitiveModelConverter, LocalizationManager pLocalizationManager, String pChannelName) {
        this.mPlacesDatabase = pPlacesDatabase;
        this.mSdkPrimitiveModelConverter = pSdkPrimitiveModelConverter;
        this.mLocalizationManager = pLocalizationManager;
        this.mChannelName = pChannelName;
    }

    /**
     * Returns null rather than an Observable when the alert, its info or either list is null, or
     * when an id fails to parse or has no match in pPlaces, so callers must check for null before
     * subscribing.
     */
    @Override
    public Observable<PriceAlert> convertPriceAlert(final Alert pAlert, final List<Currency> pCurrencies, final List<Place> pPlaces) {
        //Basic check
        if (pAlert == null || pAlert.getAlertInfo() == null || pCurrencies == null || pPlaces == null) {
            return null;
        }
        final Place origin;
        final Place destination;

        // Final so that the anonymous predicates below can read them.
        final int originId;
        final int destinationId;
        try {

            // Origin and destination arrive as strings; a value such as "abc" makes
            // Integer.parseInt throw NumberFormatException, which the catch below turns into a
            // null return.
            originId = Integer.parseInt(pAlert.getAlertInfo().getOrigin());
            destinationId = Integer.parseInt(pAlert.getAlertInfo().getDestination());

            // Iterables.find throws NoSuchElementException when no place has the id; if several
            // places share an id, the first one in list order is used.
            origin = Iterables.find(pPlaces, new Predicate<Place>() {
                @Override
                public boolean apply(Place input) {
                    return input.getId() == originId;
                }
            });

            destination = Iterables.find(pPlaces, new Predicate<Place>() {
                @Override
                public boolean apply(Place input) {
                    return input.getId() == destinationId;
                }
            });
        } catch (Exception e) {

            // Parse failures and lookup misses both end here, so the caller sees null, not an
            // error Observable.
            return null;
        }

        // zip pairs the first item of each database lookup; if either lookup emits nothing, no
        // PriceAlert is produced.
        return Observable.zip(mPlacesDatabase.getPlaceByRouteNodeId(originId),
                mPlacesDatabase.getPlaceByRouteNodeId(destinationId),
                new Func2<DbPlaceDto, DbPlaceDto, PriceAlert>() {
                    @Override
                    public PriceAlert call(DbPlaceDto originDto, DbPlaceDto destinationDto) {
                        // Creating Skyscanner SDK Places
                        com.brasaro.sdk.flightssdk.model.Place originParent = new com.brasaro.sdk.flightssdk.model.Place(originDto.getParentId(), null, null, mSdkPrimitiveModelConverter.getTypeOfPlaceBasedOnId(originDto.getParentId()), null, null, null);
                        // Each place takes its id, coordinates, time zone and parent from the
                        // database record, and its name and geo type from the alert's place list;
                        // the parent carries only an id and a type derived from that id, and
                        // coordinates are passed as longitude, then latitude.
                        com.brasaro.sdk.flightssdk.model.Place originPlace = new com.brasaro.sdk.flightssdk.model.Place(originDto.getId(), origin.getName(), mLocalizationManager.getSkyscannerLocale(), mSdkPrimitiveModelConverter.getTypeOfPlace(origin.getGeoType()), originParent, new GeoCoordinate(originDto.getLng(), originDto.getLat()), originDto.getTimeZone());

                        // The destination is assembled the same way as the origin.
                        com.brasaro.sdk.flightssdk.model.Place destinationParent = new com.brasaro.sdk.flightssdk.model.Place(destinationDto.getParentId(), null, null, mSdkPrimitiveModelConverter.getTypeOfPlaceBasedOnId(destinationDto.getParentId()), null, null, null);
                        com.brasaro.sdk.flightssdk.model.Place destinationPlace = new com.brasaro.sdk.flightssdk.model.Place(destinationDto.getId(), destination.getName(), mLocalizationManager.getSkyscannerLocale(), mSdkPrimitiveModelConverter.getTypeOfPlace(destination.getGeoType()), destinationParent, new GeoCoordinate(destinationDto.getLng(), destinationDto.getLat()), destinationDto.getTimeZone());

                        // Retrieving outbound and inbound date; unparsable dates stay null
                        SkyDate outboundDatePart = null;
                        // A date that throws ParseException is swallowed and leaves its part null,
                        // so the alert is still built without that date.
                        SkyDate inboundDatePart = null;
                        try {
                            outboundDatePart = mSdkPrimitiveModelConverter.convertStringToSkyDate(pAlert.getAlertInfo().getOutboundDate());
                        } catch (ParseException e) {
                        }
                        try {
                            inboundDatePart = mSdkPrimitiveModelConverter.convertStringToSkyDate(pAlert.getAlertInfo().getInboundDate());

                        } catch (ParseException e) {
                        }

                        //Retrieve the currency from the list of available currencies
                        Optional<net.brasaro.localization.manager.model.Currency> currencyOptional = Iterables.tryFind(mLocalizationManager.getAvailableCurrencies(), new Predicate<net.brasaro.localization.manager.model.Currency>() {
                            @Override
                            public boolean apply(net.brasaro.localization.manager.model.Currency input) {
                                // Exact string comparison of currency codes; the first match is
                                // used, and when nothing matches the PriceAlert gets a null
                                // currency.
                                return input.getCode().equals(pAlert.getAlertInfo().getCurrency());
                            }
                        });


                        // The return-trip flag depends only on the inbound date string being
                        // non-null and non-empty, even if it failed to parse above; a missing
                        // Filters object counts as not direct-only, and the price fields pass
                        // through unchanged, null included.
                        return PriceAlert.newInstance(pAlert.getAlertInfo().getAlertId(), originPlace, destinationPlace,
                                pAlert.getAlertInfo().getInboundDate() != null && !pAlert.getAlertInfo().getInboundDate().isEmpty(),
                                outboundDatePart, inboundDatePart, pAlert.getAlertInfo().getPassengerInfo().getAdults(),
                                pAlert.getAlertInfo().getPassengerInfo().getChildren(),
                                pAlert.getAlertInfo().getPassengerInfo().getInfants(),
                                mSdkPrimitiveModelConverter.convertCabinClass(pAlert.getAlertInfo().getCabinClass()),
                                pAlert.getAlertUserInfo().getMarket(),
                                currencyOptional.isPresent() ? currencyOptional.get() : null,
                                pAlert.getFirstPrice() != null ? pAlert.getFirstPrice() : null,
                                pAlert.getLastPrice() != null ? pAlert.getLastPrice() : null,
                                pAlert.getLatestPriceDifference() != null ? pAlert.getLatestPriceDifference() : null,
                                mSdkPrimitiveModelConverter.convertTimeStampDate(pAlert.getLastChecked()),
                                (pAlert.getAlertInfo().getFilters() != null) ? pAlert.getAlertInfo().getFilters().getDirectOnly() : false);

                    }
                });
    }

    /**
     * Unlike convertPriceAlert, this never returns null; it zips two lookups by string id and
     * builds a new, active alert from the search config plus the user's selected currency and
     * market.
     */
    @Override
    public Observable<Alert> convertPriceAlertForTid(final SearchConfig pSearchConfig, final boolean pDirectOnlyRequested) {
        //source of info to translate is 2 places, from 2 different places
        return Observable.zip(mPlacesDatabase.getPlaceByStringId(pSearchConfig.getOriginPlace().getId()),
                mPlacesDatabase.getPlaceByStringId(pSearchConfig.getDestinationPlace().getId()),
                new Func2<DbPlaceDto, DbPlaceDto, Alert>() {

                    @Override
                    public Alert call(DbPlaceDto pOriginDbDto, DbPlaceDto pDestinationDbDto) {

                        //building stuff
                        Filters filters = new Filters();
                        // Each call builds fresh objects, so no state is shared between emitted
                        // alerts.
                        PassengerInfo passengerInfo = new PassengerInfo();
                        AlertInfo alertInfo = new AlertInfo();
                        AlertUserInfo alertUserInfo = new AlertUserInfo();
                        Alert alert = new Alert();

                        //filling information
                        filters.setDirectOnly(pDirectOnlyRequested);

                        passengerInfo.setAdults(pSearchConfig.getAdults());
                        passengerInfo.setChildren(pSearchConfig.getChildren());
                        passengerInfo.setInfants(pSearchConfig.getInfants());

                        alertInfo.setPassengerInfo(passengerInfo);
                        alertInfo.setCabinClass(convertCabinClassToPriceAlertStringFormat(pSearchConfig.getCabinClass()));
                        alertInfo.setCurrency(mLocalizationManager.getSelectedCurrency().getCode());
                        // The service identifies places by route node id, so the search config's
                        // string ids are swapped for the database's route node ids, written as
                        // decimal strings.
                        alertInfo.setOrigin("" + pOriginDbDto.getRouteNodeId());
                        alertInfo.setDestination("" + pDestinationDbDto.getRouteNodeId());
                        alertInfo.setOutboundDate(pSearchConfig.getOutboundDate().toString());
                        // The inbound date is set only for a return trip whose date and inner date
                        // are both present; otherwise the field stays unset, which the reverse
                        // conversion reads as a one-way alert.
                        if (pSearchConfig.isRetour() && pSearchConfig.getInboundDate() != null && pSearchConfig.getInboundDate().getDate() != null) {
                            alertInfo.setInboundDate(pSearchConfig.getInboundDate().toString());
                        }
                        alertInfo.setType(TYPE_TRANSPORT_SEARCH_ALERT_INFO);
                        alertInfo.setFilters(filters);

                        alertUserInfo.setMarket(mLocalizationManager.getSelectedMarket().getCode());

                        // New alerts are always created with an active subscription.
                        alert.setSubscriptionActive(true);
                        alert.setChannel(mChannelName);
                        alert.setAlertUserInfo(alertUserInfo);
                        alert.setAlertInfo(alertInfo);

                        return alert;

                    }
                });
    }

    /**
     * Maps a cabin class to the service's string names, for example BUSINESS gives "Business";
     * null and any value not listed fall back to "Economy".
     */
    private String convertCabinClassToPriceAlertStringFormat(CabinClass pCabinClass) {
        if (pCabinClass == null) {
            return "Economy";
        } else if (pCabinClass == CabinClass.ECONOMY) {
            return "Economy";
        } else if (pCabinClass == CabinClass.PREMIUMECONOMY) {
            return "PremiumEconomy";
        } else if (pCabinClass == CabinClass.BUSINESS) {
            return "Business";
        } else if (pCabinClass == CabinClass.FIRST) {
            return "First";
        } else {
            return "Economy";
        }
    }

}
