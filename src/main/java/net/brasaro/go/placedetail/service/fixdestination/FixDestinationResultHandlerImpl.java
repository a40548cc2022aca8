/*
 * Fetches fixed-destination timeline results through FixDestinationService, using the selected
 * market, currency and locale, then flattens them into a raw list of header, quote and empty items
 * for display. When the local estimated price cache holds a record for a quote, it overrides the
 * quote's price and direct flag. When an item is picked, its group and item indices map back into
 * the same summary or full group list to build an updated SearchConfig, so conversion and
 * selection must use the same showAll value.
 */
package net.brasaro.go.placedetail.service.fixdestination;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.pojo.InspirationPlace;
import net.brasaro.go.placedetail.pojo.fixdestination.TimeLineEmptyItem;
import net.brasaro.go.placedetail.pojo.fixdestination.TimeLineHeaderItem;
import net.brasaro.go.placedetail.pojo.fixdestination.TimeLineItem;
import net.brasaro.go.placedetail.pojo.fixdestination.service.FixDestinationResult;
import net.brasaro.go.placedetail.pojo.fixdestination.service.TimeLineQuote;
import net.brasaro.go.placedetail.pojo.fixdestination.service.TimeLineQuotesGroup;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;
import net.brasaro.platform.flights.datahandler.localestimatedprice.model.EstimatedPriceRecord;
import net.brasaro.platform.flights.parameter.SearchConfig;

import rx.Observable;

public class FixDestinationResultHandlerImpl implements FixDestinationResultHandler {

    /**
     * Shape of the placeholder list built when no result is available: two groups of two blank
     * items each.
     */
    static final int FIX_DEST_LOADING_GROUPS = 2;
    static final int FIX_DEST_LOADING_ITEMS_PER_GROUP = 2;
    LocalizationManager mLocalizationManager;
    FixDestinationService mDestinationService;
    LocalEstimatedPriceCache mLocalEstimatedPriceCache;

    public FixDestinationResultHandlerImpl(LocalizationManager localizationManager,
                                           FixDestinationService destinationService,
                                           LocalEstimatedPriceCache localEstimatedPriceCache) {

        mLocalizationManager = localizationManager;
        mDestinationService = destinationService;
        mLocalEstimatedPriceCache = localEstimatedPriceCache;
    }

    /**
     * Reads market, currency and locale from the localization manager at call time, so each
     * request reflects the current selection.
     */
    @Override
    public Observable<FixDestinationResult> getFixDestination(String originPlaceId, String destinationPlaceId, String tripType) {

        return mDestinationService.getFlexibleDestinations(
                mLocalizationManager.getSelectedMarket().getCode(),
                mLocalizationManager.getSelectedCurrency().getCode(),
                mLocalizationManager.getSkyscannerLocale(),
                originPlaceId,
                destinationPlaceId,
                tripType);
    }

    /**
     * Returns an untyped list that mixes TimeLineHeaderItem, TimeLineItem and TimeLineEmptyItem in
     * display order.
     */
    @Override
    public List convertResults(FixDestinationResult fixDestResult, boolean showAll, boolean isDirectOnly) {
        List items = new ArrayList();

        // With no result yet, builds a loading skeleton of blank texts: header, two items, header,
        // two items and a closing header, seven entries in all.
        if (fixDestResult == null || fixDestResult.getTimelineWidgetResult() == null) {

            for (int i = 0; i < FIX_DEST_LOADING_GROUPS; i++) {
                // Only the first header omits the top arrow divider, matching the real path below.
                items.add(new TimeLineHeaderItem("", i != 0));
                for (int j = 0; j < FIX_DEST_LOADING_ITEMS_PER_GROUP; j++) {
                    // The first blank item in each group sets the flag that the real path uses for
                    // "another quote follows", and the second clears it.
                    items.add(
                            new TimeLineItem(new TimeLineItem.ItemPosition(i, j),
                                    "",
                                    "",
                                    "",
                                    "",
                                    false,
                                    j == 0,
                                    "",
                                    "",
                                    "",
                                    "")
                    );
                }
            }

            // A trailing empty header closes the skeleton and shows an arrow divider.
            items.add(new TimeLineHeaderItem("", true));

        } else {

            // The group list chosen here must match the one used later in getSelectedConfig, since
            // item positions index into it.
            List<TimeLineQuotesGroup> quotesGroup;
            if (showAll) {
                quotesGroup = fixDestResult.getTimelineWidgetResult().getAll();
            } else {
                quotesGroup = fixDestResult.getTimelineWidgetResult().getSummary();
            }

            boolean allEmpty = true;
            for (int i = 0; i < quotesGroup.size(); i++) {
                final boolean showTopArrowDiv = i != 0;
                items.add(new TimeLineHeaderItem(quotesGroup.get(i).getTitle(), showTopArrowDiv));

                boolean containDirect = false; // A group without direct quotes is shown as empty when direct_only is selected.
                // A null direct flag counts as not direct.
                for (TimeLineQuote timeLineQuote : quotesGroup.get(i).getQuotes()) {
                    if (Boolean.TRUE.equals(timeLineQuote.getDirect())) {
                        containDirect = true;
                    }
                }
                // A group gets an empty item when it has no quotes, or when direct only is on and
                // none of its quotes is direct. Its header is still added above it.
                if (quotesGroup.get(i).getQuotes().isEmpty() || (isDirectOnly && !containDirect)) {
                    items.add(new TimeLineEmptyItem(
                            mLocalizationManager.getLocalizedString(R.string.placedetail_timelineemptygrouptitle,
                                    quotesGroup.get(i).getTitle())));
                } else {

                    // Any group that yields quotes keeps the whole list from being discarded at
                    // the end.
                    allEmpty = false;
                    final int quotesSizeInGroup = quotesGroup.get(i).getQuotes().size();

                    for (int j = 0; j < quotesSizeInGroup; j++) {

                        TimeLineQuote timeLineQuote = quotesGroup.get(i).getQuotes().get(j);
                        // Starts from the quote's own price and direct flag. A null price later
                        // shows the check-price text instead of a currency amount.
                        Integer price = timeLineQuote.getPrice();
                        String directLabel = mLocalizationManager.getLocalizedString(timeLineQuote.getDirect() == null || !timeLineQuote.getDirect() ? R.string.common_stops_1plus : R.string.common_direct);
                        Boolean direct = timeLineQuote.getDirect();
                        // A cached estimate for the same route, dates, locale, market and currency
                        // replaces the price, truncated to int. It also replaces the direct flag
                        // and its label.
                        EstimatedPriceRecord cachedPrice = mLocalEstimatedPriceCache.getCheapestEstimatedPriceRecord(timeLineQuote.getOriginPlaceId(),
                                timeLineQuote.getDestinationPlaceId(), timeLineQuote.getOutboundDepartureDate(), timeLineQuote.getInboundDepartureDate(),
                                mLocalizationManager.getSelectedLanguage().getDefaultLocaleCode(),
                                mLocalizationManager.getSelectedMarket().getCode(), mLocalizationManager.getSelectedCurrency().getCode());
                        if (cachedPrice != null) {
                            price = (int) cachedPrice.getPrice();
                            direct = cachedPrice.getIsDirect();
                            if (direct) {
                                directLabel = mLocalizationManager.getLocalizedString(R.string.common_direct);
                            } else {
                                directLabel = mLocalizationManager.getLocalizedString(R.string.common_stops_1plus);
                            }
                        }
                        // The night count picks the string: 2 or more selects the plural text, and
                        // 1 or less the singular one.
                        final int nights = TimeUtils.getDaysBetween(timeLineQuote.getOutboundDepartureDate(), timeLineQuote.getInboundDepartureDate());
                        // The filter reads the quote's own direct flag, not a cached override. j
                        // keeps its index in the unfiltered group, so positions stay valid for
                        // getSelectedConfig. The next-item flag, j + 1 < group size, is also
                        // counted on the unfiltered quotes.
                        if (!isDirectOnly || Boolean.TRUE.equals(timeLineQuote.getDirect())) {
                            // Only direct quotes are added when direct_only is selected.
                            items.add(
                                    new TimeLineItem(new TimeLineItem.ItemPosition(i, j),
                                            mLocalizationManager.getComplexString(R.string.common_separator,
                                                    mLocalizationManager.getLocalizedDate(timeLineQuote.getOutboundDepartureDate(), R.string.trends_date_format),
                                                    mLocalizationManager.getLocalizedDate(timeLineQuote.getInboundDepartureDate(), R.string.trends_date_format)),
                                            mLocalizationManager.getComplexString(R.string.common_separator,
                                                    mLocalizationManager.getLocalizedDate(timeLineQuote.getOutboundDepartureDate(), R.string.trends_days_format),
                                                    mLocalizationManager.getLocalizedDate(timeLineQuote.getInboundDepartureDate(), R.string.trends_days_format))
                                                    + ", "
                                                    + mLocalizationManager.getLocalizedString(nights > 1 ? R.string.placedetail_1plusnights : R.string.placedetail_1night, nights),
                                            price != null ? mLocalizationManager.getLocalizedCurrency(price, true, 0) : mLocalizationManager.getLocalizedString(R.string.booking_checkprice),
                                            directLabel,
                                            direct,
                                            j + 1 < quotesSizeInGroup,
                                            timeLineQuote.getDestinationPlaceId(),
                                            timeLineQuote.getOriginPlaceId(),
                                            mLocalizationManager.getLocalizedDate(timeLineQuote.getOutboundDepartureDate(), R.string.common_datepattern_general_date),
                                            mLocalizationManager.getLocalizedDate(timeLineQuote.getInboundDepartureDate(), R.string.common_datepattern_general_date)
                                    )
                            );
                        }
                    }
                }
            }

            // If every group was empty, or there were no groups at all, the headers and empty
            // items are dropped and an empty list is returned.
            if (allEmpty) {
                items = new ArrayList();
            }
        }

        return items;
    }

    /**
     * Maps a tapped item back to its quote and returns the current config with the destination
     * place and the day-precision outbound and inbound dates replaced.
     */
    @Override
    public SearchConfig getSelectedConfig(TimeLineItem.ItemPosition position, SearchConfig currentConfig, final FixDestinationResult fixDestResult, boolean showAll) {
        List<TimeLineQuotesGroup> quotesGroups;
        if (showAll) {
            quotesGroups = fixDestResult.getTimelineWidgetResult().getAll();
        } else {
            quotesGroups = fixDestResult.getTimelineWidgetResult().getSummary();
        }

        // Indices come from the ItemPosition set in convertResults. An index outside the lists
        // throws rather than returning null.
        final TimeLineQuote quote = quotesGroups.get(position.getGroupPosition()).getQuotes().get(position.getItemPosition());

        // Finds the place whose airport id equals the quote's destination id. Guava's
        // Iterables.find throws NoSuchElementException when none matches, and the first match wins
        // when there are duplicates.
        InspirationPlace dest = Iterables.find(fixDestResult.getTimelineWidgetResult().getPlaces(), new Predicate<InspirationPlace>() {
            @Override
            public boolean apply(InspirationPlace input) {
                return input.getAirportId().equals(quote.getDestinationPlaceId());
            }
        });

        // Each change call's result feeds the next, so all three changes end up in the returned
        // config.
        return currentConfig
                .changeDestinationPlace(dest.getPlace())
                .changeOutboundDate(new SkyDate(quote.getOutboundDepartureDate(), SkyDateType.DAY))
                .changeInboundDate(new SkyDate(quote.getInboundDepartureDate(), SkyDateType.DAY));
    }
}
