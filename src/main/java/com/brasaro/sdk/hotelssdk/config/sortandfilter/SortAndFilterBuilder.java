package com.brasaro.sdk.hotelssdk.config.sortandfilter;

import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.enums.FilterType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Collects filter ids per FilterType, plus one sort config, and turns them into a
 * SortAndFilterConfig. Each call adds one id. Values are sets, so adding the same id twice keeps
 * it once.
 */
public class SortAndFilterBuilder {
    private final Map<FilterType, Set<String>> mFilters = new HashMap<>();
    private final SortConfig mSortConfig;


    /**
     * The basic sorting and filter builder
     *
     * @param sortConfig the sort configuration
     */
    public SortAndFilterBuilder(SortConfig sortConfig) {
        mSortConfig = sortConfig;
        // Puts an empty set in the map for every FilterType. Because of this, the adder methods
        // below can call get(...).add without a null check.
        SortAndFilterConfig.fixFilters(mFilters);
    }

    /**
     * @param id the id of the filter
     * @return the builder with an added filter by price
     */
    public SortAndFilterBuilder price(String id) {
        mFilters.get(FilterType.PRICE).add(id);
        return this;
    }

    /**
     * @param id the id of the filter
     * @return the builder with an added filter by category
     */
    public SortAndFilterBuilder category(String id) {
        mFilters.get(FilterType.CATEGORY).add(id);
        return this;
    }

    /**
     * @param id the id of the filter
     * @return the builder with an added filter by meal plan
     */
    public SortAndFilterBuilder mealplan(String id) {
        mFilters.get(FilterType.MEALPLAN).add(id);
        return this;
    }

    /**
     * @param id the id of the filter
     * @return the builder with an added filter by cancelation
     */
    public SortAndFilterBuilder cancelation(String id) {
        mFilters.get(FilterType.CANCELLATION).add(id);
        return this;
    }

    /**
     * @param id the id of the filter
     * @return the builder with an added filter by district
     */
    public SortAndFilterBuilder district(String id) {
        mFilters.get(FilterType.DISTRICT).add(id);
        return this;
    }

    /**
     * @param id the id of the filter
     * @return the builder with an added filter by city
     */
    public SortAndFilterBuilder city(String id) {
        mFilters.get(FilterType.CITY).add(id);
        return this;
    }

    /**
     * @param id the id of the filter
     * @return the builder with an added filter by amenity
     */
    public SortAndFilterBuilder amenity(String id) {
        mFilters.get(FilterType.AMENITIES).add(id);
        return this;
    }


    /**
     * @param id the id of the filter
     * @return the builder with an added filter by accommodation
     */
    public SortAndFilterBuilder accommodation(String id) {
        mFilters.get(FilterType.ACCOMMODATION).add(id);
        return this;
    }


    /**
     * @param id the id of the filter
     * @return the builder with an added filter by accommodation chain
     */
    public SortAndFilterBuilder accommodationChain(String id) {
        mFilters.get(FilterType.ACCOMMODATION_CHAIN).add(id);
        return this;
    }


    /**
     * It builds the SortAndFilterConfig
     *
     * @return the SortAndFilterConfig
     */
    public SortAndFilterConfig build() {
        // The new config holds this builder's own map, not a copy. Filters added through the
        // builder after build() therefore also show up in the returned config.
        return new SortAndFilterConfig(mFilters, mSortConfig);
    }
}
