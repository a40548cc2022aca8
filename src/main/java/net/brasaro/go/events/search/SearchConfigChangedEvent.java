/*
 * Carries a new SearchConfig together with two flags: whether all existing data should be cleared
 * and whether only direct results are wanted. The fields have package-private access and are set
 * only by the constructors.
 */
package net.brasaro.go.events.search;

import net.brasaro.platform.flights.parameter.SearchConfig;

public class SearchConfigChangedEvent {
    SearchConfig mNewSearchConfig;
    boolean mNeedClearAllData;
    boolean mIsDirectOnly;

    /**
     * Leaves mNeedClearAllData and mIsDirectOnly at Java's default of false, so this form never
     * requests a clear or a direct-only search.
     */
    public SearchConfigChangedEvent(SearchConfig pNewSearchConfig){
        mNewSearchConfig = pNewSearchConfig;
    }

    public SearchConfigChangedEvent(SearchConfig newSearchConfig, boolean needClearAllData, boolean isDirectOnly) {
        mNewSearchConfig = newSearchConfig;
        mNeedClearAllData = needClearAllData;
        mIsDirectOnly = isDirectOnly;
    }

    public SearchConfig getSearchConfig(){
        return mNewSearchConfig;
    }

    public boolean isNeedClearAllData() {
        return mNeedClearAllData;
    }

    public boolean isDirectOnly() {
        return mIsDirectOnly;
    }
}
