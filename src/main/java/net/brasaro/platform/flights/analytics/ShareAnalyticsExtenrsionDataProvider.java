/*
 * Records how a share was made: the app name under ShareVia, and the origin and destination joined
 * as one label.
 */
package net.brasaro.platform.flights.analytics;

import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;

public class ShareAnalyticsExtenrsionDataProvider implements ExtensionDataProvider {

    private final String mAppName;
    private final String mOrigin;
    private final String mDestination;

    public ShareAnalyticsExtenrsionDataProvider(String appName, String origin, String destination) {
        mAppName = appName;
        mOrigin = origin;
        mDestination = destination;
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        context.put(FlightsAnalyticsProperties.ShareVia, mAppName);
        // Joined with a dash, so origin A and destination B give A-B; a null part appears as the
        // text null.
        context.put(FlightsAnalyticsProperties.RawLabel, mOrigin + "-" + mDestination);
    }
}
