/*
 * Contract for reading, publishing and removing recent searches. Results and errors go to the
 * handler arguments, and merging an anonymous user's history into a user id is the only call that
 * takes no handler.
 */
package net.brasaro.travellerid.core;

import net.brasaro.travellerid.core.callbacks.RecentSearchDownloadHandler;
import net.brasaro.travellerid.core.callbacks.RecentSearchesErrorHandler;
import net.brasaro.travellerid.core.recentsearch.datamodels.RecentSearchModel;

public interface RecentSearches {

        void downloadRecentSearchesAsync(RecentSearchDownloadHandler callback);

        void publishRecentSearch(RecentSearchModel recentSearchModel, RecentSearchesErrorHandler errorHandler);

        void deleteSearchAsync(String searchId, RecentSearchesErrorHandler callback);

        void deleteAllAsync(RecentSearchesErrorHandler callback);

        void mergeAnonymousHistory(String userId, String anonymousUserId);

}
