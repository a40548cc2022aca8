/*
 * Adds four values about a finished poll to an analytics context, all stored as strings: the
 * duration, the cache and deal flags, and a poll method name.
 */
package net.brasaro.platform.flights.analytics;

import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;

public class PollingFinishedExtensionDataProvider implements ExtensionDataProvider {

    /**
     * Method codes the constructor accepts; any other int is reported as Unknown rather than
     * rejected.
     */
    public final static int LISTPRICES = 0;
    public final static int BOOKING = 1;

    private final int mPollMethod;
    private final boolean mIsFromCache;
    private final long mPollDuration;
    private final boolean mIsDeal;

    public PollingFinishedExtensionDataProvider(int pollMethod, boolean isFromCache, long duration, boolean isDeal) {
        mPollMethod = pollMethod;
        mIsFromCache = isFromCache;
        mPollDuration = duration;
        mIsDeal = isDeal;
    }


    @Override
    public void fillContext(Map<String, Object> context) {
        // Values become text, so a duration of 1500 stores "1500" and a true flag stores "true".
        context.put(FlightsAnalyticsProperties.PollDuration, Long.toString(mPollDuration));
        context.put(FlightsAnalyticsProperties.IsFromCache, Boolean.toString(mIsFromCache));
        context.put(FlightsAnalyticsProperties.IsDeal, Boolean.toString(mIsDeal));

        String pollMethod;
        if(mPollMethod == LISTPRICES) {
            pollMethod = "ListPrices";
        } else if(mPollMethod == BOOKING) {
            pollMethod = "Booking";
        } else {
            pollMethod = "Unknown";
        }

        context.put(FlightsAnalyticsProperties.PollMethod, pollMethod);
    }
}
