package net.brasaro.platform.datahandler.recentsearches;

import java.util.List;

import net.brasaro.platform.recentsearch.GoFlightSearch;
import net.brasaro.platform.recentsearch.GoRecentSearchModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Stores/retrieves recent searches and exposes a list of searches as an observable
 */
public interface RecentSearchesDataHandler {

    /**
     * Unlike clearHistory, this returns nothing, so callers get no signal of success or failure.
     */
    public void clearCacheHistory();

    /**
     * Clears the previous search history
     *
     * @return a single boolean indicating success or failure on clearing the history
     */
    public Observable<Boolean> clearHistory();

    /**
     * @return the list of recent searches
     */
    public BehaviorSubject<List<GoRecentSearchModel>> getRecentSearches();

    /**
     * Treats the user as if he changed.
     */
    public void onUserChanged();

    /**
     * Adds a new search to the recent searches
     *
     * @param pGoFlightSearch the search to be added
     */
    public void pushRecentSearch(GoFlightSearch pGoFlightSearch);

}
