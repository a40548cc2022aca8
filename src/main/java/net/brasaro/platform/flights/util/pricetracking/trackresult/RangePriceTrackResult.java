/*
 * Carries the outcome of checking a single actual price against an estimated price range. It sends
 * the outcome as one Mixpanel event named by EVENT_NAME, with the shared base properties plus the
 * in-range flag, both bounds and the actual price.
 */
package net.brasaro.platform.flights.util.pricetracking.trackresult;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import net.brasaro.go.core.util.logging.SLOG;

import org.json.JSONObject;

public class RangePriceTrackResult extends PriceTrackResult {
    final Boolean isInRange;
    final Double estimatedMinPrice;
    final Double estimatedMaxPrice;
    final Double actualPrice;

    public static final String EVENT_NAME = "Range Price Accuracy Tracked";

    /**
     * Property keys of the event built in sendTrackResultAnalytics. ACTUAL_PRICE has the same text
     * as the key used by the scalar result.
     */
    public static final String PRICE_IS_IN_RANGE = "Price Is In Range";
    public static final String ESTIMATED_PRICE_MIN = "Estimated Price Min";
    public static final String ESTIMATED_PRICE_MAX = "Estimated Price Max";
    public static final String ACTUAL_PRICE = "Actual Price";

    public RangePriceTrackResult(String estimatedPriceSource, String actualPriceSource, String currencyId, String marketId, Boolean isInRange,
                                 Double estimatedMinPrice, Double estimatedMaxPrice, Double actualPrice) {
        super(estimatedPriceSource, actualPriceSource, currencyId, marketId);
        this.isInRange = isInRange;
        this.estimatedMinPrice = estimatedMinPrice;
        this.estimatedMaxPrice = estimatedMaxPrice;
        this.actualPrice = actualPrice;
    }

    @Override
    public void sendTrackResultAnalytics(MixpanelAPI mixpanelAPI) {
        // Any exception while building the JSON properties or tracking is logged and not rethrown,
        // so trackPrice in PriceTracker still goes on to store the new price.
        try {
            JSONObject variables = new JSONObject();
            variables.put(ESTIMATED_PRICE_SOURCE, estimatedPriceSource);
            variables.put(ACUTAL_PRICE_SOURCE, actualPriceSource);
            variables.put(CURRENCY_CODE, currencyId);
            variables.put(BILLING_COUNTRY_CODE, marketId);
            variables.put(PRICE_IS_IN_RANGE, isInRange);
            variables.put(ESTIMATED_PRICE_MIN, estimatedMinPrice);
            variables.put(ESTIMATED_PRICE_MAX, estimatedMaxPrice);
            variables.put(ACTUAL_PRICE, actualPrice);
            mixpanelAPI.track(EVENT_NAME, variables);
        } catch (Exception e) {
            SLOG.e(ScalarPriceTrackResult.class.getSimpleName(), "Failed to send price tracking analytics!", e);
        }
    }
}
