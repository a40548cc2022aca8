/*
 * Holds one recent flight search and defines when two such searches are equal. One constructor
 * builds a fresh search from Place objects: it takes the display codes from their ids, uses a
 * fixed type and the current time, and leaves the numeric origin and destination at zero. The
 * other constructor restores every field as stored. The numeric ids can be filled in later through
 * setOrigin and setDestination, which also changes equals and hashCode, so a search should not be
 * changed while it sits in a hash-based collection.
 */
package net.brasaro.platform.recentsearch;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;

import java.util.Date;

public class GoFlightSearch extends GoRecentSearchModel {

    /**
     * Numeric origin id; it stays zero after the Place-based constructor until setOrigin is
     * called.
     */
    int mOrigin;
    String mOriginDisplayCode = "";
    int mDestination;
    String mDestinationDisplayCode = "";
    SkyDate mOutboundDatePart;
    SkyDate mInboundDatePart;
    /**
     * The full Place objects are kept for reading back but take no part in equals or hashCode.
     */
    Place mOriginPlace;
    Place mDestinationPlace;
    String mCabinClass;
    boolean mIsReturn;
    int mAdults;
    int mChildren;
    int mInfants;

    public GoFlightSearch(Place pOrigin, Place pDestination, SkyDate pOutboundDatePart, SkyDate pInboundDatePart, String pCabinClass, boolean pIsReturn, int pAdults, int pChildren, int pInfants) {
        // A fresh search has an empty id and the current time as its added time, so two searches
        // built a millisecond apart are not equal even when their criteria are identical.
        super("", "", "TransportSearch", new Date());
        this.mOrigin = 0;
        // A null Place gives an empty display code rather than null; for example, a null
        // destination yields "" for the code while mDestinationPlace stays null.
        this.mOriginDisplayCode = pOrigin != null ? pOrigin.getId() : "";
        this.mDestination = 0;
        this.mDestinationDisplayCode = pDestination != null ? pDestination.getId() : "";
        this.mOutboundDatePart = pOutboundDatePart;
        this.mInboundDatePart = pInboundDatePart;
        this.mOriginPlace = pOrigin;
        this.mDestinationPlace = pDestination;
        this.mCabinClass = pCabinClass;
        this.mIsReturn = pIsReturn;
        this.mAdults = pAdults;
        this.mChildren = pChildren;
        this.mInfants = pInfants;
    }

    /**
     * Restores a stored search with every field supplied explicitly, applying no null handling or
     * defaults.
     */
    public GoFlightSearch(String pId, String pDeepLinkUrlPart, String pType, Date pUtcDateTimeAdded, int pOrigin, String pOriginDisplayCode, int pDestination, String pDestinationDisplayCode, SkyDate pOutboundDatePart, SkyDate pInboundDatePart, Place pOriginPlace, Place pDestinationPlace, String pCabinClass, boolean pIsReturn, int pAdults, int pChildren, int pInfants) {
        super(pId, pDeepLinkUrlPart, pType, pUtcDateTimeAdded);
        this.mOrigin = pOrigin;
        this.mOriginDisplayCode = pOriginDisplayCode;
        this.mDestination = pDestination;
        this.mDestinationDisplayCode = pDestinationDisplayCode;
        this.mOutboundDatePart = pOutboundDatePart;
        this.mInboundDatePart = pInboundDatePart;
        this.mOriginPlace = pOriginPlace;
        this.mDestinationPlace = pDestinationPlace;
        this.mCabinClass = pCabinClass;
        this.mIsReturn = pIsReturn;
        this.mAdults = pAdults;
        this.mChildren = pChildren;
        this.mInfants = pInfants;
    }

    public int getOrigin() {
        return mOrigin;
    }

    public String getOriginDisplayCode() {
        return mOriginDisplayCode;
    }

    public int getDestination() {
        return mDestination;
    }

    public String getDestinationDisplayCode() {
        return mDestinationDisplayCode;
    }

    public SkyDate getOutboundDatePart() {
        return mOutboundDatePart;
    }

    public SkyDate getInboundDatePart() {
        return mInboundDatePart;
    }

    public Place getOriginPlace() {
        return mOriginPlace;
    }

    public Place getDestinationPlace() {
        return mDestinationPlace;
    }

    public String getCabinClass() {
        return mCabinClass;
    }

    public boolean isReturn() {
        return mIsReturn;
    }

    public int getAdults() {
        return mAdults;
    }

    public int getChildren() {
        return mChildren;
    }

    public int getInfants() {
        return mInfants;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The superclass check adds the id and added-time comparison, so both the base record and
        // the flight criteria must match.
        if (!(o instanceof GoFlightSearch) || !super.equals(o)) {
            return false;
        }

        GoFlightSearch that = (GoFlightSearch) o;

        // Primitive fields are compared first, then the nullable ones.
        if (mOrigin != that.mOrigin) {
            return false;
        }
        if (mDestination != that.mDestination) {
            return false;
        }
        if (mIsReturn != that.mIsReturn) {
            return false;
        }
        if (mAdults != that.mAdults) {
            return false;
        }
        if (mChildren != that.mChildren) {
            return false;
        }
        if (mInfants != that.mInfants) {
            return false;
        }

        // A nullable field counts as equal when both sides are null, and as unequal when only one
        // side is.
        if (mOriginDisplayCode != null ? !mOriginDisplayCode.equals(that.mOriginDisplayCode) : that.mOriginDisplayCode != null) {
            return false;
        }
        if (mDestinationDisplayCode != null ? !mDestinationDisplayCode.equals(that.mDestinationDisplayCode) : that.mDestinationDisplayCode != null) {
            return false;
        }
        if (mOutboundDatePart != null ? !mOutboundDatePart.equals(that.mOutboundDatePart) : that.mOutboundDatePart != null) {
            return false;
        }
        if (mInboundDatePart != null ? !mInboundDatePart.equals(that.mInboundDatePart) : that.mInboundDatePart != null) {
            return false;
        }
        return mCabinClass != null ? mCabinClass.equals(that.mCabinClass) : that.mCabinClass == null;

    }

    @Override
    public int hashCode() {
        // Folds in the same fields that equals compares, starting from the base hash, each step as
        // 31 * result + field; for example, a base hash of 7 and an origin of 3 give 31 * 7 + 3 =
        // 220 before the next field is added.
        int result = super.hashCode();
        result = 31 * result + mOrigin;
        result = 31 * result + (mOriginDisplayCode != null ? mOriginDisplayCode.hashCode() : 0);
        result = 31 * result + mDestination;
        result = 31 * result + (mDestinationDisplayCode != null ? mDestinationDisplayCode.hashCode() : 0);
        result = 31 * result + (mOutboundDatePart != null ? mOutboundDatePart.hashCode() : 0);
        result = 31 * result + (mInboundDatePart != null ? mInboundDatePart.hashCode() : 0);
        result = 31 * result + (mCabinClass != null ? mCabinClass.hashCode() : 0);
        result = 31 * result + (mIsReturn ? 1 : 0);
        result = 31 * result + mAdults;
        result = 31 * result + mChildren;
        result = 31 * result + mInfants;
        return result;
    }

    public void setOrigin(int pOrigin) {
        this.mOrigin = pOrigin;
    }

    public void setDestination(int pDestination) {
        this.mDestination = pDestination;
    }
}
