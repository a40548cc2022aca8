/*
 * Fetches flexible-destination quotes through the Retrofit service, using the user's current
 * market, currency and locale, and turns a result into list cells for display. convertResults()
 * wraps convertResult() in a deferred Observable. convertResult() indexes the result's places by
 * airport id. It then builds one cell per quote with localized dates, a night count, a price,
 * direct or stops text, a price-age label and a ready SearchConfig. A locally cached estimated
 * price, when one exists, replaces the quote's price, and every stride-th cell is full width; with
 * no result yet, a fixed set of empty placeholder cells is returned instead.
 */
package net.brasaro.go.placedetail.service.flexibledestinations;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.brasaro.common.datepicker.DateUtils;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.configuration.PriceAgeConfiguration;
import net.brasaro.go.placedetail.pojo.InspirationPlace;
import net.brasaro.go.placedetail.pojo.flexibledestination.FlexibleDestinationCellItem;
import net.brasaro.go.placedetail.pojo.flexibledestination.FlexibleDestinationFullCellItem;
import net.brasaro.go.placedetail.pojo.flexibledestination.service.DestinationQuote;
import net.brasaro.go.placedetail.pojo.flexibledestination.service.FlexibleDestinationsResult;
import net.brasaro.go.placedetail.pojo.flexibledestination.service.FlexibleDestinationsWidgetResult;
import net.brasaro.go.placedetail.pojo.flexibledestination.service.FlexibleQuote;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;
import net.brasaro.platform.flights.datahandler.localestimatedprice.model.EstimatedPriceRecord;
import net.brasaro.platform.flights.parameter.SearchConfig;

import rx.Observable;
import rx.Subscriber;

public class FlexibleDestinationResultHandlerImpl implements FlexibleDestinationResultHandler {
    /**
     * Localization supplies market, currency, locale and language codes, plus every formatted
     * string and date used in the cells.
     */
    LocalizationManager mLocalizationManager;
    FlexibleDestinationService mFlexibleDestinationService;
    /**
     * Consulted once per quote for a cheaper, locally known price keyed by route, dates, language,
     * market and currency.
     */
    LocalEstimatedPriceCache mLocalEstimatedPriceCache;
    /**
     * Number of empty placeholder cells emitted while no widget result is available.
     */
    static final int FLEXIBLE_DEST_LOADING_ITEMS = 5;

    public FlexibleDestinationResultHandlerImpl(final LocalizationManager localizationManager, final FlexibleDestinationService flexibleDestinationService, final LocalEstimatedPriceCache localEstimatedPriceCache) {
        mLocalizationManager = localizationManager;
        mFlexibleDestinationService = flexibleDestinationService;
        mLocalEstimatedPriceCache = localEstimatedPriceCache;
    }

    @Override
    public Observable<FlexibleDestinationsResult> getFlexibleDestinations(final String origin, final String destination, final String outbound, final String inbound) {
        // Market, currency and locale are read at call time, so a request always reflects the
        // settings selected when it is made, not when this handler was built.
        return mFlexibleDestinationService.getFlexibleDestinations(mLocalizationManager.getSelectedMarket().getCode(),
                mLocalizationManager.getSelectedCurrency().getCode(), mLocalizationManager.getSkyscannerLocale(), origin, destination, outbound, inbound);
    }

    @Override
    public Observable<List<FlexibleDestinationCellItem>> convertResults(final FlexibleDestinationsResult result, final int stride, final SearchConfig config) {
        // Nothing runs until subscription, and the conversion then runs on the subscribing thread.
        // It emits exactly one list and completes. Any exception thrown while converting,
        // including from a null config or a missing place, reaches the subscriber through onError
        // instead of being thrown to the caller.
        return Observable.create(new Observable.OnSubscribe<List<FlexibleDestinationCellItem>>() {
            @Override
            public void call(Subscriber<? super List<FlexibleDestinationCellItem>> subscriber) {
                try {
                    if (!subscriber.isUnsubscribed()) {
                        // Destination country labels are wanted only when the destination is
                        // ANYWHERE. Origin city labels are wanted when the origin is a COUNTRY or
                        // ANYWHERE, since the quotes may then start from different cities.
                        subscriber.onNext(convertResult(result, stride, config.getDestinationPlace().getType() == PlaceType.ANYWHERE,
                                config.getOriginPlace().getType() == PlaceType.COUNTRY || config.getOriginPlace().getType() == PlaceType.ANYWHERE));
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public InspirationPlace getSelectedPlace(final String id, final FlexibleDestinationsResult result) {
        // Uses the same places list that convertResult() indexes, so an id taken from a built cell
        // can be looked up here.
        return getPlace(id, result.getFlexibleDestinationsWidgetResult().getPlaces());
    }

    private List<FlexibleDestinationCellItem> convertResult(FlexibleDestinationsResult result, int stride, boolean needDestinationCountries, boolean needOriginCities) {
        List<FlexibleDestinationCellItem> items = new ArrayList<>();
        if (result == null || result.getFlexibleDestinationsWidgetResult() == null) {
            // No data yet: return empty placeholder cells, every stride-th one full width
            for (int i = 0; i < FLEXIBLE_DEST_LOADING_ITEMS; i++) {
                // The same stride rule applies to real cells below. With stride 3, indexes 2 and 5
                // are full width; with five placeholders only index 2 is. A stride of 0 or less
                // yields no full-width cells.
                if (stride > 0 && (i + 1) % stride == 0) {
                    items.add(new FlexibleDestinationFullCellItem("", "", "", "", "", null, "", "", "", "", 0, 0, "", "", false, null, 0, ""));
                } else {
                    items.add(new FlexibleDestinationCellItem("", "", "", "", "", null, "", "", "", "", 0, 0, "", "", false, null, 0, ""));
                }
            }
            return items;
        }
        FlexibleDestinationsWidgetResult flexibleResults = result.getFlexibleDestinationsWidgetResult();
        // Keyed by airport id, which is the same key the quotes use for origin and destination; if
        // two places share an id, the later one wins.
        Map<String, InspirationPlace> places = new HashMap<>();
        int i;
        for (i = 0; i < flexibleResults.getPlaces().size(); i++) {
            InspirationPlace ip = flexibleResults.getPlaces().get(i);
            places.put(ip.getAirportId(), ip);
        }
        // Reuses i as the quote index so that the stride test below counts positions in the quote
        // list.
        for (i = 0; i < flexibleResults.getQuotes().size(); i++) {
            FlexibleQuote quote = flexibleResults.getQuotes().get(i);
            DestinationQuote destinationQuote = quote.getQuote();
            // Joins the localized outbound and inbound dates with the locale's separator string.
            String date = mLocalizationManager.getComplexString(R.string.common_separator,
                    mLocalizationManager.getLocalizedDate(destinationQuote.getOutboundDate(), R.string.trends_date_format),
                    mLocalizationManager.getLocalizedDate(destinationQuote.getInboundDate(), R.string.trends_date_format));
            // Night count drives the plural choice below; any duration of 1 or less picks the
            // single-night string.
            int duration = DateUtils.getDaysBetween(destinationQuote.getOutboundDate(), destinationQuote.getInboundDate());
            String days = mLocalizationManager.getComplexString(R.string.common_separator,
                    mLocalizationManager.getLocalizedDate(destinationQuote.getOutboundDate(), R.string.trends_days_format),
                    mLocalizationManager.getLocalizedDate(destinationQuote.getInboundDate(), R.string.trends_days_format))
                    + ", " + mLocalizationManager.getLocalizedString(duration > 1 ? R.string.placedetail_1plusnights : R.string.placedetail_1night, duration);
            String destinationCountry = null;
            String originCity = null;
            if (needDestinationCountries && places.containsKey(destinationQuote.getDestinationPlaceId())) {
                destinationCountry = places.get(destinationQuote.getDestinationPlaceId()).getCountryName();
            }
            if (needOriginCities && places.containsKey(destinationQuote.getOriginPlaceId())) {
                // The trailing " -" lets the origin city read as a prefix before the destination
                // name; the value stays null when the label is not wanted or the place is unknown.
                originCity = places.get(destinationQuote.getOriginPlaceId()).getCityName() + " -";
            }
            String priceString;
            String directText;
            Calendar cal = Calendar.getInstance();
            // Age is the current time minus the quote timestamp, with milliseconds truncated to
            // whole seconds. For example, a quote taken 90 minutes ago gives 5400 seconds, which
            // later reads as the one-hour label.
            int priceAgeSeconds = (int) TimeUnit.SECONDS.convert(cal.getTime().getTime() - destinationQuote.getQuoteDateTime().getTime(),
                    TimeUnit.MILLISECONDS);
            String priceAgeString = getPriceAgeString(priceAgeSeconds);
            // The quote price is truncated to an int before both formatting and weighting, so
            // 123.9 is shown and ranked as 123.
            priceString = mLocalizationManager.getLocalizedCurrency(destinationQuote.getPrice().intValue(), true, 0);
            double price = destinationQuote.getPrice().intValue();
            double weightedPrice = weightedPrice(price, priceAgeSeconds);

            directText = mLocalizationManager.getLocalizedString(destinationQuote.getIsDirect() ? R.string.common_direct : R.string.common_stops_1plus);
            Boolean isDirect = destinationQuote.getIsDirect();
            // A locally cached estimated price overrides the quote and counts as fresh
            EstimatedPriceRecord cheapestEstimatedPriceRecord = mLocalEstimatedPriceCache.getCheapestEstimatedPriceRecord(destinationQuote.getOriginPlaceId(),
                    destinationQuote.getDestinationPlaceId(), destinationQuote.getOutboundDate(), destinationQuote.getInboundDate(),
                    mLocalizationManager.getSelectedLanguage().getDefaultLocaleCode(), mLocalizationManager.getSelectedMarket().getCode(),
                    mLocalizationManager.getSelectedCurrency().getCode());
            // A cached record replaces price, direct flag and labels, and it is weighted with an
            // age of 1 second, so it always falls in the freshest weighting band and reads as just
            // now.
            if (cheapestEstimatedPriceRecord != null) {
                priceString = mLocalizationManager.getLocalizedCurrency((int) cheapestEstimatedPriceRecord.getPrice(), true, 0);
                price = cheapestEstimatedPriceRecord.getPrice();
                weightedPrice = weightedPrice(price, 1);
                isDirect = cheapestEstimatedPriceRecord.getIsDirect();
                directText = isDirect ? mLocalizationManager.getLocalizedString(R.string.common_direct) : mLocalizationManager.getLocalizedString(R.string.common_stops_1plus);
                priceAgeSeconds = 1;
                priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_justnow);
            }
            // Both the origin and destination ids of every quote must be present in places;
            // otherwise this line throws and convertResults() reports onError.
            Place originPlace = places.get(destinationQuote.getOriginPlaceId()).getPlace();
            Place destinationPlace = places.get(destinationQuote.getDestinationPlaceId()).getPlace();
            SkyDate outboundDate = new SkyDate(destinationQuote.getOutboundDate(), SkyDateType.DAY);
            SkyDate inboundDate = new SkyDate(destinationQuote.getInboundDate(), SkyDateType.DAY);
            // Builds a ready-to-run search for this exact route and day pair, with fixed remaining
            // arguments that include the economy cabin, so tapping the cell needs no further
            // lookup.
            SearchConfig searchConfig = SearchConfig.newInstance(originPlace, destinationPlace, true, outboundDate, inboundDate, 1, 0, 0, CabinClass.ECONOMY);
            // Full-width cells take the same fields as regular ones; only the cell class differs,
            // chosen by the quote's position.
            if (stride > 0 && (i + 1) % stride == 0) {
                items.add(new FlexibleDestinationFullCellItem(destinationQuote.getDestinationPlaceId(), destinationQuote.getOriginPlaceId(), quote.getCityName(),
                        originCity, destinationCountry, quote.getImageURL(), date,
                        mLocalizationManager.getLocalizedDate(destinationQuote.getOutboundDate(), R.string.common_datepattern_general_date),
                        mLocalizationManager.getLocalizedDate(destinationQuote.getInboundDate(), R.string.common_datepattern_general_date), days,
                        price, weightedPrice, priceString,
                        directText, isDirect, searchConfig, priceAgeSeconds, priceAgeString));
            } else {
                items.add(new FlexibleDestinationCellItem(destinationQuote.getDestinationPlaceId(), destinationQuote.getOriginPlaceId(), quote.getCityName(),
                        originCity, destinationCountry, quote.getImageURL(), date,
                        mLocalizationManager.getLocalizedDate(destinationQuote.getOutboundDate(), R.string.common_datepattern_general_date),
                        mLocalizationManager.getLocalizedDate(destinationQuote.getInboundDate(), R.string.common_datepattern_general_date), days,
                        price, weightedPrice, priceString, directText, isDirect, searchConfig, priceAgeSeconds, priceAgeString));
            }
        }
        return items;
    }

    /**
     * Linear search by airport id. Guava's Iterables.find throws NoSuchElementException when no
     * place matches, rather than returning null.
     */
    private InspirationPlace getPlace(final String id, final List<InspirationPlace> places) {
        return Iterables.find(places, new Predicate<InspirationPlace>() {
            @Override
            public boolean apply(final InspirationPlace input) {
                return input.getAirportId().equals(id);
            }
        });
    }

    /**
     * Picks a localized age label in three bands: under 3600 seconds is just now, under 86400 is
     * whole hours, and anything else is whole days. A negative age, from a quote stamped in the
     * future, also lands in the just-now band.
     */
    private String getPriceAgeString(int priceAgeSeconds) {
        String priceAgeString;
        if (priceAgeSeconds < TimeUnit.HOURS.toSeconds(1)) {
            priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_justnow);
        } else if (priceAgeSeconds < TimeUnit.HOURS.toSeconds(24)) {
            // Integer division keeps this between 1 and 23. For example, 30000 seconds gives 8, so
            // it reads as the eight-hour string.
            int priceAgeHours = priceAgeSeconds / (int) TimeUnit.HOURS.toSeconds(1);
            switch (priceAgeHours) {
                case 1:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_1_hour);
                    break;
                case 2:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_2_hours);
                    break;
                case 3:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_3_hours);
                    break;
                case 4:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_4_hours);
                    break;
                case 5:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_5_hours);
                    break;
                case 6:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_6_hours);
                    break;
                case 7:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_7_hours);
                    break;
                case 8:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_8_hours);
                    break;
                default:
                    // Hours 9 through 23 share one string that takes the hour count as an
                    // argument.
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_8_plushours, priceAgeHours);
            }
        } else {
            // At least 1 in this branch; for example, 100000 seconds gives 1 day.
            int priceAgeDays = priceAgeSeconds / (int) TimeUnit.HOURS.toSeconds(24);
            switch (priceAgeDays) {
                case 1:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_1_day);
                    break;
                case 2:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_2_day);
                    break;
                case 3:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_3_day);
                    break;
                case 4:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_4_day);
                    break;
                case 5:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_5_day);
                    break;
                case 6:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_6_day);
                    break;
                case 7:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_7_day);
                    break;
                case 8:
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_8_day);
                    break;
                default:
                    // Nine or more days share one string that takes the day count as an argument.
                    priceAgeString = mLocalizationManager.getLocalizedString(R.string.placedetail_priceage_8_plusday, priceAgeDays);
            }
        }
        return priceAgeString;
    }


    /**
     * Divides the price by a weight picked by the first PriceAgeConfiguration threshold that the
     * age falls below, with the last weight covering all older ages. The checks run in order, so
     * the positive band is tested before the neutral one.
     */
    private double weightedPrice(double price, int priceAgeSeconds) {
        double weightedPrice;
        if (priceAgeSeconds < PriceAgeConfiguration.PRICE_AGE_SECONDS_POSITIVE) {
            weightedPrice = price / PriceAgeConfiguration.PRICE_WEIGHT_POSITIVE;
        } else if (priceAgeSeconds < PriceAgeConfiguration.PRICE_AGE_SECONDS_NEUTRAL) {
            weightedPrice = price / PriceAgeConfiguration.PRICE_WEIGHT_NEUTRAL;
        } else {
            weightedPrice = price / PriceAgeConfiguration.PRICE_WEIGHT_NEGATIVE;
        }
        return weightedPrice;
    }

}
