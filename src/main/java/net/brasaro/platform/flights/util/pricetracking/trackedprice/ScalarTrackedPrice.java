/*
 * Holds a single estimated price and compares it with a later single price. The difference becomes
 * a signed percentage, sent as a ScalarPriceTrackResult. The shared checks in validatePrice decide
 * whether the two prices can be compared at all. A failed check, a missing price or any exception
 * gives null, and then PriceTracker sends nothing.
 */
package net.brasaro.platform.flights.util.pricetracking.trackedprice;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.flights.util.pricetracking.PriceSource;
import net.brasaro.platform.flights.util.pricetracking.trackresult.PriceTrackResult;
import net.brasaro.platform.flights.util.pricetracking.trackresult.ScalarPriceTrackResult;

public class ScalarTrackedPrice extends TrackedPrice {
    Double mPrice;

    public ScalarTrackedPrice(Place originPlace, Place destinationPlace, SkyDate outboundDate, SkyDate inboundDate, boolean isRetour,
                              CabinClass cabinClass, String billingCountryId, String currencyId, PriceSource priceSource, Double price) {
        super(originPlace, destinationPlace, outboundDate, inboundDate, isRetour, cabinClass, billingCountryId, currencyId, priceSource);
        mPrice = price;
    }

    @Override
    public PriceTrackResult comparePrice(ScalarTrackedPrice trackedPriceToCompare) {
        try {
            if (!validatePrice(trackedPriceToCompare)) {
                return null;
            }

            if (mPrice == null || trackedPriceToCompare.mPrice == null) {
                return null;
            }

            Double priceAccuracy = calculateScalarPriceAccuracy(mPrice, trackedPriceToCompare.mPrice);

            return new ScalarPriceTrackResult(mPriceSource.toString(), trackedPriceToCompare.mPriceSource.toString(), mCurrencyId, mBillingCountryId,
                    priceAccuracy, mPrice, trackedPriceToCompare.mPrice);
        } catch (Exception e) {
            SLOG.e("TrackedPrice", "Failed to track price!", e);
            return null;
        }
    }

    @Override
    protected PriceTrackResult comparePrice(RangeTrackedPrice trackedPriceToCompare) {
        //TODO think if we have to do anything here.
        return null;
    }

    @Override
    public String toString() {
        return "ScalarTrackedPrice{" +
                "mOriginPlace=" + mOriginPlace +
                ", mDestinationPlace=" + mDestinationPlace +
                ", mOutboundDate=" + mOutboundDate +
                ", mInboundDate=" + mInboundDate +
                ", mIsRetour=" + mIsRetour +
                ", mCabinClass=" + mCabinClass +
                ", mBillingCountryId='" + mBillingCountryId + '\'' +
                ", mCurrencyId='" + mCurrencyId + '\'' +
                ", mPriceSource=" + mPriceSource +
                ", mPrice=" + mPrice +
                '}';
    }

    /**
     * The result is positive when the actual price is above the estimate. For example, estimate
     * 200 and actual 230 give (230 - 200) / 200 * 100 = 15.0, and actual 180 gives -10.0. An
     * estimate of zero makes the double division yield an infinity or NaN instead of throwing.
     */
    private Double calculateScalarPriceAccuracy(double estimatedPrice, double actualPrice) {
        return (actualPrice - estimatedPrice) / estimatedPrice * 100;
    }
}
