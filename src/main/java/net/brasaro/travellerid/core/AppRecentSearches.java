/*
 * Reads or clears the app's locally stored recent searches.
 */
package net.brasaro.travellerid.core;

import java.util.List;

import net.brasaro.travellerid.core.recentsearch.datamodels.ImportSearchItem;

public interface AppRecentSearches {
    List<ImportSearchItem> localRecents();
    void clearRecents();
}
