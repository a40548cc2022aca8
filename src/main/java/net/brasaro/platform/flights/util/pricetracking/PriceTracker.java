/*
 * Keeps the most recently tracked price. When a new one arrives, it compares the stored price
 * against it, sends any resulting event to Mixpanel, and then stores the new price in place of the
 * old one.
 */
package net.brasaro.platform.flights.util.pricetracking;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.flights.util.pricetracking.trackedprice.TrackedPrice;
import net.brasaro.platform.flights.util.pricetracking.trackresult.PriceTrackResult;

public class PriceTracker {
    MixpanelAPI mMixpanelAPI;
    TrackedPrice mLastTrackedPrice;

    public PriceTracker(MixpanelAPI mixpanelAPI) {
        mMixpanelAPI = mixpanelAPI;
    }

    /**
     * Synchronized so that reading, comparing and replacing mLastTrackedPrice act as one step. The
     * first call only stores its argument. The stored price is replaced even when no result is
     * produced. The argument must not be null, since toString is called on it.
     */
    public synchronized void trackPrice(TrackedPrice newTrackedPrice) {
        if (mLastTrackedPrice != null) {
            PriceTrackResult trackResult = mLastTrackedPrice.comparePrice(newTrackedPrice);
            if (trackResult != null) {
                trackResult.sendTrackResultAnalytics(mMixpanelAPI);
            }
        }

        SLOG.d(PriceTracker.class.getSimpleName(), "Saving tracked price: " + newTrackedPrice.toString());
        mLastTrackedPrice = newTrackedPrice;
    }
}
