/*
 * Caches a list of widget rows together with the time they were fetched, a loading state and the
 * localization they were fetched for. Its helpers answer whether the cache is stale for a given
 * age, whether it matches a given locale, market and currency, and which rows remain once some ids
 * are excluded.
 */
package net.brasaro.go.widget.viewmodel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WidgetDataModel implements Serializable {
    WidgetDataState mWidgetDataState;
    /**
     * Starts empty for the no-argument and locale-only constructors, but the other constructors
     * and setModels store whatever list they receive, including null.
     */
    List<WidgetViewModel> mModels = new ArrayList<>();
    /**
     * Read by isOutOfDate against System.currentTimeMillis, so it is treated as epoch
     * milliseconds.
     */
    long mUpdatedDate;
    WidgetDataLocalization mSavedLocale;

    public WidgetDataModel() {
    }

    public WidgetDataModel(List<WidgetViewModel> pModels, long pUpdatedDate) {
        mModels = pModels;
        mUpdatedDate = pUpdatedDate;
    }

    public WidgetDataModel(List<WidgetViewModel> pModels, long pUpdatedDate, WidgetDataLocalization pSavedLocale) {
        mModels = pModels;
        mUpdatedDate = pUpdatedDate;
        mSavedLocale = pSavedLocale;
    }

    public WidgetDataModel(WidgetDataLocalization pSavedLocale) {
        mSavedLocale = pSavedLocale;
    }

    public List<WidgetViewModel> getModels() {
        return mModels;
    }

    public long getUpdatedDate() {
        return mUpdatedDate;
    }

    public void setModels(List<WidgetViewModel> pModels) {
        mModels = pModels;
    }

    public void setUpdatedDate(long pUpdatedDate) {
        mUpdatedDate = pUpdatedDate;
    }

    public WidgetDataState getWidgetDataState() {
        return mWidgetDataState;
    }

    public void setWidgetDataState(WidgetDataState pWidgetDataState) {
        mWidgetDataState = pWidgetDataState;
    }

    public WidgetDataLocalization getSavedLocale() {
        return mSavedLocale;
    }

    public void setSavedLocale(WidgetDataLocalization pSavedLocale) {
        mSavedLocale = pSavedLocale;
    }

    @JsonIgnore
    public List<WidgetViewModel> getFilteredModels(final ArrayList<String> filters) {
        // A null or empty filter list returns the stored list itself rather than a copy; otherwise
        // a new list keeps models whose id is absent from filters, e.g. ids [a, b, c] with filters
        // [b] give [a, c].
        if (filters == null || filters.isEmpty()) {
            return mModels;
        } else {
            return Lists.newArrayList(Iterables.filter(mModels, new Predicate<WidgetViewModel>() {
                @Override
                public boolean apply(WidgetViewModel input) {
                    return !filters.contains(input.getId());
                }
            }));
        }
    }

    @JsonIgnore
    public boolean isOutOfDate(long outofDateTimeMs) {
        // Stale once the elapsed time reaches the threshold: updated at 1000, now 61000 and
        // threshold 60000 gives 60000 >= 60000, so true; an unset date of 0 counts as stale for
        // any threshold up to the current time.
        return (System.currentTimeMillis() - mUpdatedDate) >= outofDateTimeMs;
    }

    @JsonIgnore
    public boolean isSameLanguage(String pLocale, String pMarket, String pCurrency) {
        // False when no localization was saved; otherwise the arguments are wrapped and compared
        // with the field-by-field equals.
        return mSavedLocale != null &&
                mSavedLocale.equals(new WidgetDataLocalization(pLocale, pMarket, pCurrency));
    }

    public enum WidgetDataState {
        DONE,
        LOADING,
        NO_RESULT,
        ERROR_CONNECTION,
        ERROR_MIGRATION,
        ERROR_INVALID_ORIGIN
    }
}
