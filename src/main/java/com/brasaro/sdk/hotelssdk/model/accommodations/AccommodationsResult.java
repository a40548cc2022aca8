/*
 * Holds one search result: the pivot place's type and names, its accommodations, map bounds,
 * filter groups keyed by string, and stats. Everything is set once in the constructor and read
 * through getters, and there are no setters.
 */
package com.brasaro.sdk.hotelssdk.model.accommodations;

import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.enums.FilterType;
import com.brasaro.sdk.hotelssdk.model.accommodations.enums.PivotType;

import java.util.List;
import java.util.Map;

public class AccommodationsResult {

    private PivotType mType;
    private String mName;
    private String mEnglishName;
    private List<Accommodation> mAccommodations;
    private MapBoundary mMapBoundary;
    private Map<String, FilterGroup> mFilters;
    private Stats mStats;

    public AccommodationsResult(PivotType pType, String pName, String pEnglishName, List<Accommodation>
            pAccommodations, MapBoundary pMapBoundary, Map<String, FilterGroup> pFilter, Stats pStats) {
        mType = pType;
        mName = pName;
        mEnglishName = pEnglishName;
        mAccommodations = pAccommodations;
        mMapBoundary = pMapBoundary;
        mFilters = pFilter;
        mStats = pStats;
    }

    public MapBoundary getMapBoundary() {
        return mMapBoundary;
    }

    public PivotType getType() {
        return mType;
    }

    public String getEnglishName() {
        return mEnglishName;
    }

    public String getName() {
        return mName;
    }

    public List<Accommodation> getAccommodations() {
        return mAccommodations;
    }

    public Map<String, FilterGroup> getFilters() {
        return mFilters;
    }

    public Stats getStats() {
        return mStats;
    }

    /**
     * Looks up the group under the string from pFilterType.getValue(), so the map keys must use
     * those same strings. Returns null when the map is null or has no such key, and throws on a
     * null pFilterType when the map is present.
     */
    public FilterGroup getFilter(FilterType pFilterType) {

        return mFilters != null ? mFilters.get(pFilterType.getValue()) : null;
    }

    /**
     * Prints only the filters and leaves out every other field.
     */
    @Override
    public String toString() {
        return "AccommodationsResult{" +
                "mFilters=" + mFilters +
                '}';
    }
}
