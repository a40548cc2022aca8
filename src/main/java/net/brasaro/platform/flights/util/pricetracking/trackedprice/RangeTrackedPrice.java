/*
 * Holds a price shown as a minimum to maximum range and compares it against a later single price.
 * When the shared rules in validatePrice pass and all three values are present, it reports whether
 * the later price lies inside the range. TrackedPrice.comparePrice(TrackedPrice) picks the
 * overload from the argument's runtime type. Any exception is logged and turns into a null result,
 * so nothing is sent.
 */
package net.brasaro.platform.flights.util.pricetracking.trackedprice;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.flights.util.pricetracking.PriceSource;
import net.brasaro.platform.flights.util.pricetracking.trackresult.PriceTrackResult;
import net.brasaro.platform.flights.util.pricetracking.trackresult.RangePriceTrackResult;

public class RangeTrackedPrice extends TrackedPrice {
    /**
     * Either bound may be null, in which case no comparison result is produced.
     */
    Double mMinPrice;
    Double mMaxPrice;

    public RangeTrackedPrice(Place originPlace, Place destinationPlace, SkyDate outboundDate, SkyDate inboundDate, boolean isRetour,
                             CabinClass cabinClass, String billingCountryId, String currencyId, PriceSource priceSource, Double minPrice, Double maxPrice) {
        super(originPlace, destinationPlace, outboundDate, inboundDate, isRetour, cabinClass, billingCountryId, currencyId, priceSource);
        mMinPrice = minPrice;
        mMaxPrice = maxPrice;
    }

    @Override
    protected PriceTrackResult comparePrice(ScalarTrackedPrice trackedPriceToCompare) {
        try {
            if (!validatePrice(trackedPriceToCompare)) {
                return null;
            }

            if (mMinPrice == null || mMaxPrice == null || trackedPriceToCompare.mPrice == null) {
                return null;
            }

            // The Double bounds and price are unboxed here, which is why the null checks above
            // must come first. Both ends are inclusive: for example, min 100, max 150 and actual
            // 150 give true, while actual 150.01 gives false.
            boolean priceIsInRange = checkPriceIsInRange(mMinPrice, mMaxPrice, trackedPriceToCompare.mPrice);

            return new RangePriceTrackResult(mPriceSource.toString(), trackedPriceToCompare.mPriceSource.toString(), mCurrencyId, mBillingCountryId,
                    priceIsInRange, mMinPrice, mMaxPrice, trackedPriceToCompare.mPrice);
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
        return "RangeTrackedPrice{" +
                "mOriginPlace=" + mOriginPlace +
                ", mDestinationPlace=" + mDestinationPlace +
                ", mOutboundDate=" + mOutboundDate +
                ", mInboundDate=" + mInboundDate +
                ", mIsRetour=" + mIsRetour +
                ", mCabinClass=" + mCabinClass +
                ", mBillingCountryId='" + mBillingCountryId + '\'' +
                ", mCurrencyId='" + mCurrencyId + '\'' +
                ", mPriceSource=" + mPriceSource +
                ", mMinPrice=" + mMinPrice +
                ", mMaxPrice=" + mMaxPrice +
                '}';
    }

    private boolean checkPriceIsInRange(double lowPrice, double highPrice, double actualPrice) {
        return lowPrice <= actualPrice && highPrice >= actualPrice;
    }
}
