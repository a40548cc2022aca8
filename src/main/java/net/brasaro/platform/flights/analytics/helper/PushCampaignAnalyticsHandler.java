/*
 * Declares analytics callbacks for actions users take in the flights app; three of the five
 * receive the SearchConfig the action used.
 */
package net.brasaro.platform.flights.analytics.helper;

import net.brasaro.platform.flights.parameter.SearchConfig;

public interface PushCampaignAnalyticsHandler {

    void onBookTapped(SearchConfig searchConfig);

    void onEveryWhereTapped();

    void onPriceAlerCreated(SearchConfig searchConfig);

    void onFlightSearch(SearchConfig searchConfig);

    void onPushExperimentReceived();
}
