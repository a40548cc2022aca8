/*
 * Decorates another extension provider: the wrapped provider fills the context first, then the
 * deeplink URL and agent name are added on top.
 */
package net.brasaro.platform.flights.analytics;

import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.dataprovider.WrappingExtensionDataProvider;

public class DeeplinkExtensionDataProvider extends WrappingExtensionDataProvider {

    private final String mDeeplinkUrl;
    private final String mAgentName;

    public DeeplinkExtensionDataProvider(ExtensionDataProvider wrappedExtensionDataProvider, String deeplinkUrl, String agentName) {
        super(wrappedExtensionDataProvider);
        mDeeplinkUrl = deeplinkUrl;
        mAgentName = agentName;
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        // Runs first so the two puts below overwrite any value the wrapped provider stored under
        // the same keys.
        super.fillContext(context);

        // A null value is skipped rather than stored, leaving any earlier entry for that key in
        // place.
        if (mDeeplinkUrl != null) {
            context.put(FlightsAnalyticsProperties.DeeplinkURL, mDeeplinkUrl);
        }
        if (mAgentName != null) {
            context.put(FlightsAnalyticsProperties.AgentName, mAgentName);
        }
    }
}
