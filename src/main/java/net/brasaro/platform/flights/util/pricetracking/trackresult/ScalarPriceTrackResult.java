/*
 * Carries the outcome of comparing an estimated single price with the actual one. It sends the
 * outcome as one Mixpanel event, adding the percentage difference and both prices to the shared
 * source, currency and billing country properties.
 */
package net.brasaro.platform.flights.util.pricetracking.trackresult;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import net.brasaro.go.core.util.logging.SLOG;

import org.json.JSONObject;

public class ScalarPriceTrackResult extends PriceTrackResult {
    /**
     * Signed percentage computed by ScalarTrackedPrice, positive when the actual price is above
     * the estimate.
     */
    final Double priceAccuracy;
    final Double estimatedPrice;
    final Double actualPrice;

    public static final String EVENT_NAME = "Scalar Price Accuracy Tracked";

    public static final String PRICE_ACCURACY = "Price Accuracy";
    public static final String ESTIMATED_PRICE = "Estimated Price";
    public static final String ACTUAL_PRICE = "Actual Price";

    public ScalarPriceTrackResult(String estimatedPriceSource, String actualPriceSource, String currencyId, String marketId,
                                  Double priceAccuracy, Double estimatedPrice, Double actualPrice) {
        super(estimatedPriceSource, actualPriceSource, currencyId, marketId);
        this.priceAccuracy = priceAccuracy;
        this.estimatedPrice = estimatedPrice;
        this.actualPrice = actualPrice;
    }

    @Override
    public void sendTrackResultAnalytics(MixpanelAPI mixpanelAPI) {
        // Exceptions while building the properties or tracking are logged and not rethrown, so
        // trackPrice still stores the new price afterwards.
        try {
            JSONObject variables = new JSONObject();
            variables.put(ESTIMATED_PRICE_SOURCE, estimatedPriceSource);
            variables.put(ACUTAL_PRICE_SOURCE, actualPriceSource);
            variables.put(CURRENCY_CODE, currencyId);
            variables.put(BILLING_COUNTRY_CODE, marketId);
            variables.put(PRICE_ACCURACY, priceAccuracy);
            variables.put(ESTIMATED_PRICE, estimatedPrice);
            variables.put(ACTUAL_PRICE, actualPrice);
            mixpanelAPI.track(EVENT_NAME, variables);
        } catch (Exception e) {
            SLOG.e(ScalarPriceTrackResult.class.getSimpleName(), "Failed to send price tracking analytics!", e);
        }
    }
}
