/*
 * Exposes the combined price-alert and recent-search entries as an RxJava Observable of lists, so
 * each emission delivers a whole list rather than single items.
 */
package net.brasaro.platform.flights.datahandler.aggregated;

import java.util.List;

import net.brasaro.platform.flights.pojo.aggregated.AggregatedPriceAlertRecentSearch;

import rx.Observable;

public interface AggregatedPriceAlertsRecentSearchesDataHandler {

    Observable<List<AggregatedPriceAlertRecentSearch>> getAggregatedPriceAlertsRecentSearches();

}
