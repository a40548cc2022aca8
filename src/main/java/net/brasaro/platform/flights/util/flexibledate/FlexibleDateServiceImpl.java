/*
 * Turns a list of cached quotes into two maps from date to cheapest price, one keyed by outbound
 * departure date and one by inbound departure date, and then fills min, max and average figures
 * from them. getPrices chooses the order: with a fixed date it first builds the fixed axis
 * unconstrained, takes the entry at that date, and uses it to filter and re-price the other axis.
 * Both axis builders share the same steps: drop non-direct quotes when asked, classify the quote
 * as scheduled when both legs carry a departure date, adjust its price in priceForSelection, and
 * keep the lowest price per date in updateHashTableWithPrice.
 */
package net.brasaro.platform.flights.util.flexibledate;

import com.brasaro.sdk.flightssdk.model.EstimatedQuote;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlexibleDateServiceImpl implements FlexibleDateService {

    @Override
    public FlexibleDateServiceResult getPrices(List<EstimatedQuote> cached_quotes, boolean directOnly) {
        // With a null date the axis argument is never consulted.
        return getPrices(cached_quotes, null, Directionality.UNKNOWN, directOnly);
    }

    @Override
    public FlexibleDateServiceResult getPrices(List<EstimatedQuote> cached_quotes, Date fixedDate, Directionality fixed_axis, boolean directOnly) {
        FlexibleDateServiceResult result = new FlexibleDateServiceResult();

        // 1. Calculate all the elements
        Map<Date, FlexiblePrice> departure_prices = new HashMap<>();
        // If a date is given but the axis is neither INBOUND nor OUTBOUND, both maps stay empty
        // and all statistics stay 0.
        Map<Date, FlexiblePrice> return_prices = new HashMap<>();

        // No dates fixed, calculate the whole array
        if (fixedDate == null) {
            departure_prices = calculateDeparturePrice(cached_quotes, null, directOnly);
            return_prices = calculateReturnPrice(cached_quotes, null, directOnly);
        } else if (fixed_axis == Directionality.INBOUND) {
            return_prices = calculateReturnPrice(cached_quotes, null, directOnly);
            // When no return entry exists at the fixed date this is null, and the departure axis
            // is then built exactly as if nothing were fixed.
            FlexiblePrice fixed = return_prices.get(fixedDate);
            departure_prices = calculateDeparturePrice(cached_quotes, fixed, directOnly);
        } else if (fixed_axis == Directionality.OUTBOUND) {
            departure_prices = calculateDeparturePrice(cached_quotes, null, directOnly);
            FlexiblePrice fixed = departure_prices.get(fixedDate);
            return_prices = calculateReturnPrice(cached_quotes, fixed, directOnly);
        }

        result.setDeparturePrices(departure_prices);
        result.setReturnPrices(return_prices);

        // Must run after both setters, since it reads the maps back from the result.
        calculateStatistics(result);

        return result;
    }

    /**
     * Works on each date's minimumPrice. The minimum treats 0.0 as unset and the maximum starts
     * from 0.0. For per-date prices 120, 80 and 100: min goes 120 then 80, max becomes 120, and
     * the average is 300 / 3 = 100.
     */
    private void calculateStatistics(FlexibleDateServiceResult result) {
        double sumDeparture = 0.0;
        double sumReturn = 0.0;


        // An empty map skips the loop, leaving its figures at 0 and avoiding a division by zero.
        if (result.getDeparturePrices().size() > 0) {
            for (FlexiblePrice price : result.getDeparturePrices().values()) {
                sumDeparture += price.getMinimumPrice();

                if (result.getDepartureMinPrice() == 0.0 || price.getMinimumPrice() < result.getDepartureMinPrice()) {
                    result.setDepartureMinPrice(price.getMinimumPrice());
                }
                if (price.getMinimumPrice() > result.getDepartureMaxPrice()) {
                    result.setDepartureMaxPrice(price.getMinimumPrice());
                }

            }
            result.setDepartureAveragePrice(sumDeparture / result.getDeparturePrices().values().size());
        }
        if (result.getReturnPrices().size() > 0) {
            for (FlexiblePrice price : result.getReturnPrices().values()) {
                sumReturn += price.getMinimumPrice();

                if (result.getReturnMinPrice() == 0.0 || price.getMinimumPrice() < result.getReturnMinPrice()) {
                    result.setReturnMinPrice(price.getMinimumPrice());
                }
                if (price.getMinimumPrice() > result.getReturnMaxPrice()) {
                    result.setReturnMaxPrice(price.getMinimumPrice());
                }
            }
            result.setReturnAvergePrice(sumReturn / result.getReturnPrices().values().size());
        }
    }

    private HashMap<Date, FlexiblePrice> calculateDeparturePrice(List<EstimatedQuote> cached_quotes, FlexiblePrice return_fixed, boolean directOnly) {
        HashMap<Date, FlexiblePrice> prices = new HashMap<>();

        for (EstimatedQuote quote : cached_quotes) {
            // A quote passes when it is direct, or when direct-only filtering is off.
            if (quote.isDirect() || !directOnly) {
                boolean has_outbound = quote.getOutboundLeg() == null || quote.getOutboundLeg().getDepartureDate() == null ? false : true;
                boolean has_inbound = quote.getInboundLeg() == null || quote.getInboundLeg().getDepartureDate() == null ? false : true;

                // Scheduled means both legs have dates; an outbound-only quote counts as
                // non-scheduled.
                boolean is_scheduled = has_inbound && has_outbound;

                if (has_outbound) {
                    // A quote is accepted when nothing is fixed, or when it is scheduled and its
                    // inbound date equals the fixed date and the fixed entry has a scheduled
                    // price, or when it is non-scheduled and the fixed entry has a non-scheduled
                    // price; non-scheduled quotes are never matched by date.
                    if (return_fixed == null || // Return not fixed
                            ((return_fixed.getMinimumScheduledPrice() != null && is_scheduled) && return_fixed.getDate().equals(quote.getInboundLeg().getDepartureDate())) // return and day are ok
                            || (return_fixed.getMinimumNonScheduledPrice() != null  && !is_scheduled)) {

                        Date departureDate = quote.getOutboundLeg().getDepartureDate();

                        double price = priceForSelection(quote.getMinimumPrice(),
                                return_fixed, is_scheduled);

                        updateHashTableWithPrice(price, prices, departureDate, is_scheduled);
                    }
                }
            }
        }

        return prices;
    }

    /**
     * Mirror of calculateDeparturePrice: it needs an inbound leg, keys by the inbound date, and
     * matches scheduled quotes on their outbound date against the fixed entry.
     */
    private HashMap<Date, FlexiblePrice> calculateReturnPrice(List<EstimatedQuote> cached_quotes, FlexiblePrice departure_fixed, boolean directOnly) {
        HashMap<Date, FlexiblePrice> prices = new HashMap<>();

        for (EstimatedQuote quote : cached_quotes) {
            if (quote.isDirect() || !directOnly) {
                boolean has_outbound = quote.getOutboundLeg() == null || quote.getOutboundLeg().getDepartureDate() == null ? false : true;
                boolean has_inbound = quote.getInboundLeg() == null || quote.getInboundLeg().getDepartureDate() == null ? false : true;

                boolean is_scheduled = has_inbound && has_outbound;

                if (has_inbound) {
                    if (departure_fixed == null || ((departure_fixed.getMinimumScheduledPrice() != null && is_scheduled) && departure_fixed.getDate().equals(quote.getOutboundLeg().getDepartureDate())) || (departure_fixed.getMinimumNonScheduledPrice() != null  && !is_scheduled)) {

                        Date departureDate = quote.getInboundLeg().getDepartureDate();

                        double price = priceForSelection(quote.getMinimumPrice(),
                                departure_fixed, is_scheduled);

                        updateHashTableWithPrice(price, prices, departureDate, is_scheduled);
                    }
                }

            }
        }

        return prices;
    }

    /**
     * A scheduled price is first halved, so a 300 quote gives 150. Against a scheduled fixed entry
     * with a scheduled minimum of 100, that becomes 150 + 150 - 100 = 200. A non-scheduled 90
     * against that entry, with a non-scheduled minimum of 70, becomes 70 + 90 - 100 = 60. A
     * scheduled 300 against a non-scheduled entry with a minimum of 80 becomes 150 + 150 - 80 =
     * 220. With no fixed entry, only the halving applies.
     */
    double priceForSelection(double price, FlexiblePrice fixedDate, boolean isScheduled) {
        if (isScheduled) {
            price = price / 2;
        }

        if (fixedDate != null && fixedDate.isScheduled() && isScheduled) {
            price = price + price - fixedDate.getMinimumScheduledPrice();
        }

        if (fixedDate != null && fixedDate.isScheduled() && !isScheduled) {
            price = fixedDate.getMinimumNonScheduledPrice() + price - fixedDate.getMinimumScheduledPrice();
        }

        if (fixedDate != null && !fixedDate.isScheduled() && isScheduled) {
            price = price + price  - fixedDate.getMinimumNonScheduledPrice();
        }


        return price;
    }

    /**
     * Each date keeps separate minimums for scheduled and non-scheduled quotes, plus an overall
     * minimum flagged with the kind that supplied it. For example, a non-scheduled 90 creates the
     * entry with minimumPrice 90; a later scheduled 80 sets the scheduled minimum to 80, lowers
     * minimumPrice to 80 and flips isScheduled to true. Dates are matched by equals, so two dates
     * differing in time of day give separate entries.
     */
    void updateHashTableWithPrice(double price, HashMap<Date, FlexiblePrice> prices, Date date, boolean isScheduled) {
        if (prices.containsKey(date)) {
            FlexiblePrice bestQuote = prices.get(date);
            if (isScheduled && (bestQuote.getMinimumScheduledPrice() == null || bestQuote.getMinimumScheduledPrice() > price)) {
                bestQuote.setMinimumScheduledPrice(price);
            } else if (!isScheduled && (bestQuote.getMinimumNonScheduledPrice() == null || bestQuote.getMinimumNonScheduledPrice() > price)) {
                bestQuote.setMinimumNonScheduledPrice(price);
            }

            if (bestQuote.getMinimumPrice() > price) {
                bestQuote.setMinimumPrice(price);
                bestQuote.setIsScheduled(isScheduled);
            }
        } else {
            FlexiblePrice flexiblePrice = new FlexiblePrice();
            flexiblePrice.setDate(date);

            if (isScheduled) {
                flexiblePrice.setMinimumScheduledPrice(price);
            } else {
                flexiblePrice.setMinimumNonScheduledPrice(price);
            }

            flexiblePrice.setMinimumPrice(price);
            flexiblePrice.setIsScheduled(isScheduled);
            prices.put(date, flexiblePrice);
        }
    }

}
