/*
 * Supplies an AppRecentSearches that stores no searches. Clearing only writes a log line, and the
 * local list always comes back empty.
 */
package net.brasaro.go.identity;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.util.logging.SLOG;
import net.brasaro.travellerid.core.AppRecentSearches;
import net.brasaro.travellerid.core.recentsearch.datamodels.ImportSearchItem;

public class GoAppRecentSearches implements AppRecentSearches {

    private static final String TAG = GoAppRecentSearches.class.getSimpleName();

    @Override
    public void clearRecents() {
        SLOG.i(TAG, "clearRecents");
    }

    @Override
    public List<ImportSearchItem> localRecents() {
        // A new list is built on each call, so callers may change it without affecting later
        // calls; the log line therefore always shows an empty list.
        List<ImportSearchItem> retList = new ArrayList<>();
        SLOG.i(TAG, "localRecents " + retList);
        return retList;
    }

}
