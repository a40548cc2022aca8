/*
 * Contract for fetching fixed-destination timeline results and turning them into list items or
 * into a chosen search configuration.
 */
package net.brasaro.go.placedetail.service.fixdestination;

import java.util.List;

import net.brasaro.go.placedetail.pojo.fixdestination.TimeLineItem;
import net.brasaro.go.placedetail.pojo.fixdestination.service.FixDestinationResult;
import net.brasaro.platform.flights.parameter.SearchConfig;

import rx.Observable;

public interface FixDestinationResultHandler {
    Observable<FixDestinationResult> getFixDestination(String origin, String destination, String tripType);

    List convertResults(FixDestinationResult fixDestResult, boolean showAll, boolean isDirectOnly);

    /**
     * The position is expected to come from convertResults, called with the same result and the
     * same showAll value.
     */
    SearchConfig getSelectedConfig(TimeLineItem.ItemPosition position, SearchConfig currentConfig, FixDestinationResult fixDestResult, boolean showAll);
}
