/*
 * Wraps a list of recent search strings, read from and written to JSON under the single property
 * "searches".
 */
package net.brasaro.travellerid.flexiblestorage.endpoint;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PinnedRecentSearch {

    private List<String> mRecentSearches;

    public PinnedRecentSearch(@JsonProperty("searches") List<String> recentSearches) {
        mRecentSearches = recentSearches;
    }

    @JsonProperty("searches")
    public List<String> getRecentSearches() {
        return mRecentSearches;
    }
}
