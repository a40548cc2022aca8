/*
 * Bundles the groups of a car hire search with the query that produced them and two counts
 * supplied by the caller. The list is stored as given, not copied, so changes made through
 * getGroups are seen by every holder of this result.
 */
package com.brasaro.sdk.carhiresdk.model.quotes;

import java.io.Serializable;
import java.util.List;

public class CarHireQueryResult implements Serializable {
    private List<Group> mGroups;
    private int mJsonGroupCount;
    private Query mQuery;
    private int mJsonQuoteCount;

    public CarHireQueryResult(List<Group> groups, int JsonGroupCount, Query query, int JsonQuoteCount) {
        mGroups = groups;
        mJsonGroupCount = JsonGroupCount;
        mQuery = query;
        mJsonQuoteCount = JsonQuoteCount;
    }

    public List<Group> getGroups() {
        return mGroups;
    }

    public int getJsonGroupsCount() {
        return mJsonGroupCount;
    }

    public Query getQuery() {
        return mQuery;
    }

    public int getJsonQuotesCount() {
        return mJsonQuoteCount;
    }
}
