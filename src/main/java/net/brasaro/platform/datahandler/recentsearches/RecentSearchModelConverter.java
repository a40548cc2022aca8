/*
 * Converts recent searches between the stored history model and the Go search model. Each
 * direction yields its result as an Observable.
 */
package net.brasaro.platform.datahandler.recentsearches;

import net.brasaro.platform.recentsearch.GoRecentSearchModel;
import net.brasaro.travellerid.core.recentsearch.datamodels.HistoryItem;
import net.brasaro.travellerid.core.recentsearch.datamodels.RecentSearchModel;

import rx.Observable;

public interface RecentSearchModelConverter {
    /**
     * The result is a hotel, flight or car hire search, chosen by the history item's trip type.
     */
    Observable<GoRecentSearchModel> convertHistoryItemToGoRecentSearchModel(HistoryItem pHistoryItem);

    Observable<RecentSearchModel> convertGoRecentSearchModelToRecentSearchModel(GoRecentSearchModel pGoRecentSearchModel);
}
