/*
 * Describes a selectable filter entry, holding a key, display name, travel direction, optional
 * price, selection flag and id set, that sorts by price. Public constructors funnel into the
 * protected one: the single-id form uses the key as its only id, the array form copies ids into a
 * new HashSet, and both start unselected. One special key marks a combined multiple-airlines entry
 * whose name comes from localization. deepCopy gives the copy its own id set, so addIds on it
 * leaves the source alone.
 */
package net.brasaro.platform.flights.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;

public class AirlinesAndAirportsModel implements Serializable, Comparable<AirlinesAndAirportsModel> {

    public static final String KEY_MULTIPLE_AIRLINES = "MultipleAirlines";

    String mKey;
    String mName;
    boolean mSelected;
    TravelType mTravelType;
    Double mPrice;
    Set<String> mIds;

    /**
     * The stored name is empty because getName substitutes the localized text for this key.
     */
    public static AirlinesAndAirportsModel newMultipleAirlinesInstance(TravelType travelType, Double price, String[] ids) {
        return new AirlinesAndAirportsModel(KEY_MULTIPLE_AIRLINES, "", travelType, price, ids);
    }

    public AirlinesAndAirportsModel(String key, String name, TravelType travelType, Double price) {
        this(key, name, travelType, price, new String[]{key});
    }

    public AirlinesAndAirportsModel(String key, String name, TravelType travelType, Double price, String[] ids) {
        // Duplicates collapse in the HashSet, so ids {"A","A","B"} yield two ids.
        this(key, name, travelType, price, new HashSet(Arrays.asList(ids)), false);
    }

    protected AirlinesAndAirportsModel(String key, String name, TravelType travelType, Double price, Set<String> ids, boolean isSelected) {
        mKey = key;
        mName = name;
        mTravelType = travelType;
        mPrice = price;
        mIds = ids;
        mSelected = isSelected;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Returns a fresh array whose order follows HashSet iteration, not insertion order.
     */
    public String[] getIds() {
        return mIds.toArray(new String[mIds.size()]);
    }

    public void addIds(Collection<String> pIds) {
        mIds.addAll(pIds);
    }

    public String getName(LocalizationManager pLocalizationManager) {
        return KEY_MULTIPLE_AIRLINES.equals(mKey) ? pLocalizationManager.getLocalizedString(R.string.dayview_multipleairlines) : mName;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean pSelected) {
        mSelected = pSelected;
    }

    public TravelType getTravelType() {
        return mTravelType;
    }

    public void setTravelType(TravelType travelType) {
        mTravelType = travelType;
    }

    public Double getPrice() {
        return mPrice;
    }

    public void setPrice(Double price) {
        mPrice = price;
    }

    public AirlinesAndAirportsModel deepCopy() {
        return new AirlinesAndAirportsModel(this.mKey, this.mName, this.mTravelType, this.mPrice, new HashSet(this.mIds), this.mSelected);
    }

    @Override
    public int compareTo(AirlinesAndAirportsModel another) {
        // Orders by price ascending with null prices first: null against 120.0 gives -1, 120.0
        // against null gives 1, and two nulls give 0.
        return this.mPrice != null && another.getPrice() != null ? this.mPrice.compareTo(another.getPrice()) :
            (this.mPrice == null && another.getPrice() != null) ? -1
                : (this.mPrice != null && another.getPrice() == null) ? 1 : 0;
    }

    public enum TravelType {
        OUTBOUND, INBOUND
    }

}
