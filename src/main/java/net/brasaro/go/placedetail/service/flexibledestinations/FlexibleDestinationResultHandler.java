/*
 * Declares the flexible-destination flow: fetch a result for a route and dates, turn that result
 * into list cells laid out by a stride and a search config, and look up one of its places by id.
 */
package net.brasaro.go.placedetail.service.flexibledestinations;

import java.util.List;

import net.brasaro.go.placedetail.pojo.InspirationPlace;
import net.brasaro.go.placedetail.pojo.flexibledestination.FlexibleDestinationCellItem;
import net.brasaro.go.placedetail.pojo.flexibledestination.service.FlexibleDestinationsResult;
import net.brasaro.platform.flights.parameter.SearchConfig;

import rx.Observable;

public interface FlexibleDestinationResultHandler {
    Observable<FlexibleDestinationsResult> getFlexibleDestinations(String origin, String destination, String outbound, String inbound);

    Observable<List<FlexibleDestinationCellItem>> convertResults(FlexibleDestinationsResult result, final int stride, final SearchConfig config);

    InspirationPlace getSelectedPlace(String id, FlexibleDestinationsResult result);
}
