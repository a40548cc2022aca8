/*
 * Holds a flight search setup for storage: an ordered list of legs, passenger counts for adults,
 * children and infants, and a cabin class, all exposed to Jackson through annotated fields and
 * accessors. Equality and hashing consider only the legs and the cabin class. Configurations that
 * differ only in passenger counts therefore compare equal and hash alike.
 */
package net.brasaro.platform.flights.pojo.stored;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchConfigStorage implements Serializable {

    public SearchConfigStorage() {
    }

    /**
     * Stores the list reference as given without copying it, so the caller's later edits to that
     * list also change this object's legs.
     */
    public SearchConfigStorage(List<GoStoredLeg> pLegs, int pAdults, GoStoredCabinClass pCabinClass, int pChildren, int pInfants) {
        mLegs = pLegs;
        mAdults = pAdults;
        mCabinClass = pCabinClass;
        mChildren = pChildren;
        mInfants = pInfants;
    }

    @JsonProperty("legs")
    List<GoStoredLeg> mLegs;
    @JsonProperty("adults")
    private int mAdults;
    @JsonProperty("cabinClass")
    private GoStoredCabinClass mCabinClass;
    @JsonProperty("numberOfChildren")
    private int mChildren;
    @JsonProperty("numberOfInfants")
    private int mInfants;

    @JsonProperty("legs")
    public List<GoStoredLeg> getLegs() {
        return mLegs;
    }

    @JsonProperty("legs")
    public void setLegs(List<GoStoredLeg> pLegs) {
        mLegs = pLegs;
    }

    @JsonProperty("adults")
    public int getAdults() {
        return mAdults;
    }

    @JsonProperty("adults")
    public void setAdults(int pAdults) {
        mAdults = pAdults;
    }

    @JsonProperty("cabinClass")
    public GoStoredCabinClass getCabinClass() {
        return mCabinClass;
    }

    @JsonProperty("cabinClass")
    public void setCabinClass(GoStoredCabinClass pCabinClass) {
        mCabinClass = pCabinClass;
    }

    @JsonProperty("children")
    public int getChildren() {
        return mChildren;
    }

    @JsonProperty("children")
    public void setChildren(int pChildren) {
        mChildren = pChildren;
    }

    @JsonProperty("infants")
    public int getInfants() {
        return mInfants;
    }

    @JsonProperty("infants")
    public void setInfants(int pInfants) {
        mInfants = pInfants;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchConfigStorage that = (SearchConfigStorage) o;

        // List equality compares legs pairwise in order, so the same legs in another order make a
        // different configuration, and passenger counts are not checked.
        if (mLegs != null ? !mLegs.equals(that.mLegs) : that.mLegs != null) return false;
        return mCabinClass == that.mCabinClass;

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, using 0 for a null value.
        int result = mLegs != null ? mLegs.hashCode() : 0;
        result = 31 * result + (mCabinClass != null ? mCabinClass.hashCode() : 0);
        return result;
    }
}
