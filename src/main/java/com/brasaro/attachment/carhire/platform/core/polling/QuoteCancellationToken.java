/*
 * Cancels a quote poll by handing its search config back to the polling data handler, then cancels
 * an optional wrapped token. The handler maps the config to a key, so cancelling affects every
 * listener of that search.
 */
package com.brasaro.attachment.carhire.platform.core.polling;

import com.google.common.base.Optional;
import com.brasaro.sdk.carhiresdk.internal.clients.model.CarHireSearchConfig;

/**
 * <p/>
 * CarHireCancellationToken for a quote poll.  Cancels the poll through the data handler, then any wrapped token.
 */
public class QuoteCancellationToken implements CarHireCancellationToken {

    CarHirePollingDataHandler mCarHirePollingDataHandler;
    CarHireSearchConfig mSearchConfig;
    /**
     * Absent when the two-argument constructor is used, because it passes null.
     */
    Optional<CarHireCancellationToken> mWrappedToken;


    public QuoteCancellationToken(CarHirePollingDataHandler carHirePollingDataHandler, CarHireSearchConfig searchConfig, CarHireCancellationToken wrappedToken) {
        mCarHirePollingDataHandler = carHirePollingDataHandler;
        mSearchConfig = searchConfig;
        mWrappedToken = Optional.fromNullable(wrappedToken);
    }

    public QuoteCancellationToken(CarHirePollingDataHandler carHirePollingDataHandler, CarHireSearchConfig searchConfig) {
        this(carHirePollingDataHandler, searchConfig, null);
    }

    @Override
    public void cancel() {
        // The handler runs first, so the poll and listeners for this config are dropped before any
        // wrapped token is cancelled.
        mCarHirePollingDataHandler.cancelPolling(mSearchConfig);
        if (mWrappedToken.isPresent()) {
            mWrappedToken.get().cancel();
        }
    }
}
