/*
 * Stores one journey segment as an origin place, a destination place and a sky date, each
 * serialized by Jackson under its own key. Equality and hashing cover all three fields, so a leg's
 * identity rests on GoStoredPlace ids and on GoStoredSkyDate's precision-based comparison.
 */
package net.brasaro.platform.flights.pojo.stored;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class GoStoredLeg implements Serializable {

    public GoStoredLeg() {
    }

    /**
     * Keeps the given references as they are, so later changes to the passed objects show through
     * the leg.
     */
    public GoStoredLeg(GoStoredPlace pOrigin, GoStoredPlace pDestination, GoStoredSkyDate pDate) {
        mOrigin = pOrigin;
        mDestination = pDestination;
        mDate = pDate;
    }

    @JsonProperty("origin")
    GoStoredPlace mOrigin;
    @JsonProperty("destination")
    GoStoredPlace mDestination;
    @JsonProperty("date")
    GoStoredSkyDate mDate;

    @JsonProperty("origin")
    public GoStoredPlace getOrigin() {
        return mOrigin;
    }

    @JsonProperty("origin")
    public void setOrigin(GoStoredPlace pOrigin) {
        mOrigin = pOrigin;
    }

    @JsonProperty("destination")
    public GoStoredPlace getDestination() {
        return mDestination;
    }

    @JsonProperty("destination")
    public void setDestination(GoStoredPlace pDestination) {
        mDestination = pDestination;
    }

    @JsonProperty("date")
    public GoStoredSkyDate getDate() {
        return mDate;
    }

    @JsonProperty("date")
    public void setDate(GoStoredSkyDate pDate) {
        mDate = pDate;
    }

    @Override
    public String toString() {
        return "GoStoredLeg{" +
                "mOrigin='" + mOrigin + '\'' +
                ", mDestination='" + mDestination + '\'' +
                ", mDate=" + mDate +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoStoredLeg that = (GoStoredLeg) o;

        if (mOrigin != null ? !mOrigin.equals(that.mOrigin) : that.mOrigin != null) return false;
        if (mDestination != null ? !mDestination.equals(that.mDestination) : that.mDestination != null) return false;
        return !(mDate != null ? !mDate.equals(that.mDate) : that.mDate != null);

    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with the usual 31 multiplier and uses 0 for a null
        // field. This stays in step with equals because each part hashes what its own equals
        // compares.
        int result = mOrigin != null ? mOrigin.hashCode() : 0;
        result = 31 * result + (mDestination != null ? mDestination.hashCode() : 0);
        result = 31 * result + (mDate != null ? mDate.hashCode() : 0);
        return result;
    }
}
