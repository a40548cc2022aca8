/*
 * Base for the outcome of one price comparison. It keeps the source titles, currency and billing
 * country that every event shares, and each subclass adds its own values and sends them to
 * Mixpanel.
 */
package net.brasaro.platform.flights.util.pricetracking.trackresult;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

public abstract class PriceTrackResult {
    protected final String estimatedPriceSource;
    protected final String actualPriceSource;
    protected final String currencyId;
    /**
     * Holds the billing country id, which subclasses send under the BILLING_COUNTRY_CODE key.
     */
    protected final String marketId;

    public static final String ESTIMATED_PRICE_SOURCE = "Estimated Price Source";
    public static final String ACUTAL_PRICE_SOURCE = "Actual Price Source";
    public static final String CURRENCY_CODE = "Currency Code";
    public static final String BILLING_COUNTRY_CODE = "Billing Country Code";

    public PriceTrackResult(String estimatedPriceSource, String actualPriceSource, String currencyId, String marketId) {
        this.estimatedPriceSource = estimatedPriceSource;
        this.actualPriceSource = actualPriceSource;
        this.currencyId = currencyId;
        this.marketId = marketId;
    }

    public abstract void sendTrackResultAnalytics(MixpanelAPI mixpanelAPI);
}
