package com.brasaro.sdk.hotelssdk.config.sortandfilter;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.enums.FilterType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Parcelable sort and filter settings: a map from each FilterType to a set of filter ids, plus one
 * SortConfig.
 */
public class SortAndFilterConfig implements Parcelable {
    private Map<FilterType, Set<String>> mFilters = new HashMap<>();
    private SortConfig mSortConfig;

    /**
     * SortAndFilterConfig to use for constructing the sort and filter
     *
     * @param filters    keys are of a given filter type, while values are a filter ids
     * @param sortConfig the sort config that we will want to apply
     */
    public SortAndFilterConfig(Map<FilterType, Set<String>> filters, SortConfig sortConfig) {
        // Keeps the caller's map rather than a copy, and fixFilters then adds the missing types to
        // that same map. The map must be mutable, and a null map throws a NullPointerException.
        mFilters = filters;
        mSortConfig = sortConfig;
        fixFilters(mFilters);
    }

    /**
     * It changes the filters in the sort and filter configuration
     *
     * @param filters the new filters
     * @return a new sort and filter config with the new specified filters
     */
    public SortAndFilterConfig changeFilters(Map<FilterType, Set<String>> filters) {
        // The given map is shared with the new config and filled in place, just as in the
        // constructor.
        return new SortAndFilterConfig(filters, getSortConfig());
    }

    /**
     * It changes the sort config in the sort and filter configuration
     *
     * @param sortConfig the new sort config
     * @return a new sort and filter config with the new specified sortConfig
     */
    public SortAndFilterConfig changeSortConfig(SortConfig sortConfig) {
        // The new config shares this config's filter map, so changing the filters of one also
        // changes the other.
        return new SortAndFilterConfig(getFilters(), sortConfig);
    }

    /**
     * It returns the filters of the sort and filter configuration
     *
     * @return the whole map of filters
     */
    public Map<FilterType, Set<String>> getFilters() {
        return mFilters;
    }

    /**
     * It returns the filter types of the sort and filter configuration
     *
     * @return all the filter types that belong to the set of defined filter types
     */
    public Set<FilterType> getFilterTypes() {
        // The key set is backed by the map. After the public constructor it holds every
        // FilterType.
        return mFilters.keySet();
    }

    /**
     * It returns the filter ids for a given filter type
     *
     * @param filterType a filter type
     * @return the filter ids that belong to the filter type
     */
    public Set<String> getFiltersForType(FilterType filterType) {
        // Never null for any FilterType after the public constructor, because every type gets at
        // least an empty set.
        return mFilters.get(filterType);
    }

    /**
     * It returns the sort configuration of the sort and filter configuration
     *
     * @return the sortconfig
     */
    public SortConfig getSortConfig() {
        return mSortConfig;
    }


    //Adds an empty filter id set for every FilterType missing from the map.
    //The map is changed in place, so it must be mutable.
    public static Map<FilterType, Set<String>> fixFilters(Map<FilterType, Set<String>> filters) {
        for (FilterType filterType : FilterType.values()) {
            Set<String> filterValues = filters.get(filterType);
            if (filterValues == null) {
                filters.put(filterType, new HashSet<>());
            }
        }
        return filters;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SortAndFilterConfig that = (SortAndFilterConfig) o;

        if (mFilters != null ? !mFilters.equals(that.mFilters) : that.mFilters != null)
            return false;
        // SortConfig is an enum, so an identity comparison is enough.
        return mSortConfig == that.mSortConfig;

    }

    @Override
    public int hashCode() {
        int result = mFilters != null ? mFilters.hashCode() : 0;
        result = 31 * result + (mSortConfig != null ? mSortConfig.hashCode() : 0);
        return result;
    }

    /**
     * Reads what writeToParcel writes, in this order: the entry count; then, for each entry, the
     * FilterType name, the id count and the ids; then the sort config. A name that is not in
     * FilterType makes valueOf throw IllegalArgumentException.
     */
    protected SortAndFilterConfig(Parcel in) {
        int filtersSize = in.readInt();
        Map<FilterType, Set<String>> filters = new HashMap<>(filtersSize);
        for (int i = 0; i < filtersSize; ++i) {
            String filterTypeName = in.readString();
            int filterIdsSize = in.readInt();
            Set<String> filterIds = new HashSet<>();
            for (int j = 0; j < filterIdsSize; ++j) {
                filterIds.add(in.readString());
            }
            filters.put(FilterType.valueOf(filterTypeName), filterIds);

        }
        mFilters = filters;
        // readValue returns either null or the SortConfig constant, matching writeValue.
        mSortConfig = (SortConfig) in.readValue(SortConfig.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mFilters != null) {
            dest.writeInt(mFilters.size());
            for (Map.Entry<FilterType, Set<String>> entry : mFilters.entrySet()) {
                dest.writeString(entry.getKey().name());
                dest.writeInt(entry.getValue().size());
                for (String filterId : entry.getValue()) {
                    dest.writeString(filterId);
                }
            }
        } else {
            // A null map is written as zero entries, so it reads back as an empty map, not null.
            dest.writeInt(0);
        }
        dest.writeValue(mSortConfig);
    }

    public static final Creator<SortAndFilterConfig> CREATOR = new Creator<SortAndFilterConfig>() {
        @Override
        public SortAndFilterConfig createFromParcel(Parcel in) {
            return new SortAndFilterConfig(in);
        }

        @Override
        public SortAndFilterConfig[] newArray(int size) {
            return new SortAndFilterConfig[size];
        }
    };


}
