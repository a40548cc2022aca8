/*
 * Carries the inputs of an auto-suggest screen as one serializable value: a search config, a
 * suggest type, an optional query and place, four flags and a status bar colour resource id.
 * Instances come only from the nested Builder, since the constructor is private and copies the
 * builder's fields. Each setX method on the instance goes through createBuilder(), which copies
 * the current values into a fresh Builder, changes one field and builds a new object, so the
 * receiver is left as it was. Serializing an instance works only if the SearchConfig and Place it
 * holds are serializable themselves.
 */
package net.brasaro.platform.flights.parameter;

import com.brasaro.sdk.flightssdk.model.Place;

import java.io.Serializable;

import net.brasaro.platform.flights.enums.AutoSuggestType;

public class AutoSuggestParams implements Serializable {
    /**
     * Starting status bar colour id in both this class and the Builder, so an object built without
     * setStatusBarColorResId reports -1.
     */
    public static int COLOR_STATUS_BAR_DEFAULT = -1;
    /**
     * Fixed key offered for storing this object in a Bundle or Intent extras; nothing in this
     * class reads it.
     */
    public static final String BUNDLE_KEY = "bundle_key_AutoSuggestParams";

    /**
     * Fields have package access and are not final, so code in the same package can write them
     * directly; the public methods only read them or return copies.
     */
    SearchConfig mSearchConfig;
    AutoSuggestType mAutoSuggestType;
    String mQuery;
    Place mPlace;
    boolean mIsOnlyCityAirportEnabled;
    boolean mIsNewNavigation;
    boolean mIsSecondLine;
    boolean mShowDestinationDatePresets;
    int mStatusBarColorResId = COLOR_STATUS_BAR_DEFAULT;

    /**
     * Copies each of the nine builder fields; references such as the SearchConfig and Place are
     * shared with the builder, not cloned.
     */
    private AutoSuggestParams(Builder builder) {
        this.mSearchConfig = builder.mSearchConfig;
        this.mAutoSuggestType = builder.mAutoSuggestType;
        this.mQuery = builder.mQuery;
        this.mPlace = builder.mPlace;
        this.mIsOnlyCityAirportEnabled = builder.mIsOnlyCityAirportEnabled;
        this.mIsNewNavigation = builder.mIsNewNavigation;
        this.mIsSecondLine = builder.mIsSecondLine;
        this.mShowDestinationDatePresets = builder.mShowDestinationDatePresets;
        this.mStatusBarColorResId = builder.mStatusBarColorResId;
    }

    /**
     * Both values are stored as given, with no null check; every other field starts at false, null
     * or the status bar default.
     */
    public static Builder createBuilder(SearchConfig searchConfig, AutoSuggestType autoSuggestType) {
        return new Builder(searchConfig, autoSuggestType);
    }

    /**
     * Returns a builder preloaded with all nine current values, the base that every instance
     * setter below changes one field of.
     */
    public Builder createBuilder() {
        Builder builder = createBuilder(mSearchConfig, mAutoSuggestType);
        builder.mQuery = this.mQuery;
        builder.mPlace = this.mPlace;
        builder.mIsOnlyCityAirportEnabled = this.mIsOnlyCityAirportEnabled;
        builder.mIsNewNavigation = this.mIsNewNavigation;
        builder.mIsSecondLine = this.mIsSecondLine;
        builder.mShowDestinationDatePresets = this.mShowDestinationDatePresets;
        builder.mStatusBarColorResId = this.mStatusBarColorResId;

        return builder;
    }

    public static class Builder {
        SearchConfig mSearchConfig;
        AutoSuggestType mAutoSuggestType;
        String mQuery;
        Place mPlace;
        boolean mIsOnlyCityAirportEnabled;
        boolean mIsNewNavigation;
        boolean mIsSecondLine;
        boolean mShowDestinationDatePresets;
        int mStatusBarColorResId = COLOR_STATUS_BAR_DEFAULT;

        public Builder(SearchConfig config, AutoSuggestType autoSuggestType) {
            mSearchConfig = config;
            mAutoSuggestType = autoSuggestType;
        }

        public Builder setSearchConfig(SearchConfig config) {
            this.mSearchConfig = config;
            return this;
        }

        public Builder setAutoSuggestType(AutoSuggestType autoSuggestType) {
            this.mAutoSuggestType = autoSuggestType;
            return this;
        }

        public Builder setQuery(String query) {
            this.mQuery = query;
            return this;
        }

        public Builder setPlace(Place place) {
            this.mPlace = place;
            return this;
        }

        public Builder setIsOnlyCityAirportEnabled(boolean onlyCityAirportEnabled) {
            this.mIsOnlyCityAirportEnabled = onlyCityAirportEnabled;
            return this;
        }

        public Builder setIsNewNavigation(boolean newNavigation) {
            this.mIsNewNavigation = newNavigation;
            return this;
        }

        public Builder setIsSecondLine(boolean secondLine) {
            this.mIsSecondLine = secondLine;
            return this;
        }

        public Builder setShowDestinationDatePresets(boolean showdestinationDatePresets) {
            this.mShowDestinationDatePresets = showdestinationDatePresets;
            return this;
        }

        public Builder setStatusBarColorResId(int statusBarColorResId) {
            this.mStatusBarColorResId = statusBarColorResId;
            return this;
        }

        /**
         * Each call returns a new object, so one builder can produce several instances; later
         * builder changes do not reach objects already built.
         */
        public AutoSuggestParams build() {
            AutoSuggestParams autoSuggestParams = new AutoSuggestParams(this);

            return autoSuggestParams;
        }
    }

    public SearchConfig getSearchConfig() {
        return mSearchConfig;
    }

    public AutoSuggestType getAutoSuggestType() {
        return mAutoSuggestType;
    }

    public String getQuery() {
        return mQuery;
    }

    public Place getPlace() {
        return mPlace;
    }

    public boolean isOnlyCityAirportEnabled() {
        return mIsOnlyCityAirportEnabled;
    }

    public boolean isNewNavigation() {
        return mIsNewNavigation;
    }

    public boolean isSecondLine() {
        return mIsSecondLine;
    }

    public boolean isShowDestinationDatePresets() {
        return mShowDestinationDatePresets;
    }

    public int getStatusBarColorResId() {
        return this.mStatusBarColorResId;
    }

    /**
     * For example, with params whose query is "par", params.setQuery("ber") returns a new object
     * with query "ber" while params.getQuery() still returns "par"; callers must use the return
     * value.
     */
    public AutoSuggestParams setSearchConfig(SearchConfig searchConfig) {
        return createBuilder().setSearchConfig(searchConfig).build();
    }

    public AutoSuggestParams setAutoSuggestType(AutoSuggestType autoSuggestType) {
        return createBuilder().setAutoSuggestType(autoSuggestType).build();
    }

    public AutoSuggestParams setQuery(String query) {
        return createBuilder().setQuery(query).build();
    }

    public AutoSuggestParams setPlace(Place place) {
        return createBuilder().setPlace(place).build();
    }

    public AutoSuggestParams setIsOnlyCityAirportEnabled(boolean onlyCityAirportEnabled) {
        return createBuilder().setIsOnlyCityAirportEnabled(onlyCityAirportEnabled).build();
    }

    public AutoSuggestParams setIsNewNavigation(boolean newNavigation) {
        return createBuilder().setIsNewNavigation(newNavigation).build();
    }

    public AutoSuggestParams setIsSecondLine(boolean secondLine) {
        return createBuilder().setIsSecondLine(secondLine).build();
    }

    public AutoSuggestParams setShowDestinationDatePresets(boolean showDestinationDatePresets) {
        return createBuilder().setShowDestinationDatePresets(showDestinationDatePresets).build();
    }

    public AutoSuggestParams setStatusBarColorResId(int statusBarColorResId) {
        return createBuilder().setStatusBarColorResId(statusBarColorResId).build();
    }

}
