/*
 * Stores one flight leg in a JSON form through Jackson. A leg has an id, origin and destination
 * places, a duration, departure and arrival times, a stop count and stop places, carrier and
 * operating-carrier lists, a leg type string and a directionality. The nested
 * GoStoredDirectionality enum links the stored direction to the SDK Directionality in the same
 * lookup style GoStoredCabinClass uses. equals and hashCode identify a leg by id, endpoints,
 * duration and times only, and GoStoredFlight's list comparison relies on that.
 */
package net.brasaro.platform.flights.pojo.stored;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoStoredDetailedFlightLeg implements Serializable {

    @JsonProperty("legId")
    private String mLegId;

    @JsonProperty("origin")
    private GoStoredPlace mOrigin;

    @JsonProperty("destination")
    private GoStoredPlace mDestination;

    /**
     * Primitive ints default to 0, so a JSON object without duration or stopsCount reads back as 0
     * rather than null.
     */
    @JsonProperty("duration")
    private int mDuration;

    @JsonProperty("departureDate")
    private Date mDepartureDate;

    @JsonProperty("arrivalDate")
    private Date mArrivalDate;

    @JsonProperty("stopsCount")
    private int mStopsCount;

    @JsonProperty("directionality")
    GoStoredDirectionality mGoStoredDirectionality;

    @JsonProperty("carriers")
    List<GoStoredDetailedCarrier> mCarriers;

    @JsonProperty("operatingCarriers")
    List<GoStoredDetailedCarrier> mOperatingCarriers;

    /**
     * The leg type is a free-form string under the key legType, and no value is checked on read or
     * write.
     */
    @JsonProperty("legType")
    String itineraryLegType;

    @JsonProperty("stops")
    List<GoStoredPlace> mStops;

    /**
     * Jackson creates the instance through this constructor before the annotated setters fill it.
     */
    public GoStoredDetailedFlightLeg() {
    }

    /**
     * Takes every field except directionality, which stays null until setGoStoredDirectionality is
     * called or the JSON carries a directionality key.
     */
    public GoStoredDetailedFlightLeg(String pLegId, GoStoredPlace pOrigin, GoStoredPlace pDestination, int pDuration, Date pDepartureDate, Date pArrivalDate, int stopsCount, List<GoStoredDetailedCarrier> pCarriers, List<GoStoredDetailedCarrier> pOperatingCarriers, String pItineraryLegType, List<GoStoredPlace> pStops) {
        mLegId = pLegId;
        mOrigin = pOrigin;
        mDestination = pDestination;
        mDuration = pDuration;
        mDepartureDate = pDepartureDate;
        mArrivalDate = pArrivalDate;
        mStopsCount = stopsCount;
        mCarriers = pCarriers;
        mOperatingCarriers = pOperatingCarriers;
        itineraryLegType = pItineraryLegType;
        mStops = pStops;
    }

    @JsonProperty("legId")
    public String getLegId() {
        return mLegId;
    }

    @JsonProperty("origin")
    public GoStoredPlace getOrigin() {
        return mOrigin;
    }

    @JsonProperty("destination")
    public GoStoredPlace getDestination() {
        return mDestination;
    }

    @JsonProperty("duration")
    public int getDuration() {
        return mDuration;
    }

    @JsonProperty("departureDate")
    public Date getDepartureDate() {
        return mDepartureDate;
    }

    @JsonProperty("arrivalDate")
    public Date getArrivalDate() {
        return mArrivalDate;
    }

    @JsonProperty("legId")
    public void setLegId(String legId) {
        this.mLegId = legId;
    }

    @JsonProperty("origin")
    public void setOrigin(GoStoredPlace origin) {
        this.mOrigin = origin;
    }

    @JsonProperty("destination")
    public void setDestination(GoStoredPlace destination) {
        this.mDestination = destination;
    }

    @JsonProperty("duration")
    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    @JsonProperty("departureDate")
    public void setDepartureDate(Date departureDate) {
        this.mDepartureDate = departureDate;
    }

    @JsonProperty("arrivalDate")
    public void setArrivalDate(Date arrivalDate) {
        this.mArrivalDate = arrivalDate;
    }

    @JsonProperty("stopsCount")
    public int getStopsCount() {
        return mStopsCount;
    }

    @JsonProperty("stopsCount")
    public void setStopsCount(int stopsCount) {
        this.mStopsCount = stopsCount;
    }

    @JsonProperty("carriers")
    public List<GoStoredDetailedCarrier> getCarriers() {
        return mCarriers;
    }

    @JsonProperty("carriers")
    public void setCarriers(List<GoStoredDetailedCarrier> pCarriers) {
        this.mCarriers = pCarriers;
    }

    @JsonProperty("operatingCarriers")
    public List<GoStoredDetailedCarrier> getOperatingCarriers() {
        return mOperatingCarriers;
    }

    @JsonProperty("operatingCarriers")
    public void setOperatingCarriers(List<GoStoredDetailedCarrier> pOperatingCarriers) {
        this.mOperatingCarriers = pOperatingCarriers;
    }

    @JsonProperty("legType")
    public String getItineraryLegType() {
        return itineraryLegType;
    }

    @JsonProperty("legType")
    public void setItineraryLegType(String itineraryLegType) {
        this.itineraryLegType = itineraryLegType;
    }

    @JsonProperty("stops")
    public List<GoStoredPlace>  getStops(){
        return  mStops;
    }

    @JsonProperty("stops")
    public void setStops( List<GoStoredPlace> pStops){
        this.mStops=pStops;
    }

    @JsonProperty("directionality")
    public GoStoredDirectionality getGoStoredDirectionality() {
        return mGoStoredDirectionality;
    }

    @JsonProperty("directionality")
    public void setGoStoredDirectionality(GoStoredDirectionality pGoStoredDirectionality) {
        this.mGoStoredDirectionality = pGoStoredDirectionality;
    }

    /**
     * Covers leg id, endpoints, duration, times and both carrier lists; stops count, stops, leg
     * type and directionality are not part of the text.
     */
    @Override
    public String toString() {
        return "GoStoredDetailedFlightLeg{" +
                "mLegId='" + mLegId + '\'' +
                ", mOrigin='" + mOrigin + '\'' +
                ", mDestination='" + mDestination + '\'' +
                ", mDuration=" + mDuration +
                ", mDepartureDate=" + mDepartureDate +
                ", mArrivalDate=" + mArrivalDate +
                ", mCarriers=" + mCarriers +
                ", mOperatingCarriers=" + mOperatingCarriers +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoStoredDetailedFlightLeg that = (GoStoredDetailedFlightLeg) o;

        // The int comparison runs first, so legs with different durations are rejected before any
        // object equals call.
        if (mDuration != that.mDuration) return false;
        // Stops count, carriers, operating carriers, leg type, stops and directionality are not
        // compared, so two legs that differ only in those are equal.
        if (mLegId != null ? !mLegId.equals(that.mLegId) : that.mLegId != null) return false;
        // Origin and destination equality is whatever GoStoredPlace.equals defines, while
        // Date.equals compares millisecond instants.
        if (mOrigin != null ? !mOrigin.equals(that.mOrigin) : that.mOrigin != null) return false;
        if (mDestination != null ? !mDestination.equals(that.mDestination) : that.mDestination != null)
            return false;
        if (mDepartureDate != null ? !mDepartureDate.equals(that.mDepartureDate) : that.mDepartureDate != null)
            return false;
        return !(mArrivalDate != null ? !mArrivalDate.equals(that.mArrivalDate) : that.mArrivalDate != null);

    }

    @Override
    public int hashCode() {
        // Combines exactly the six fields equals compares, mapping null to 0 and adding the int
        // duration directly, so equal legs get equal hashes. For example, with every object field
        // null and a duration of 90, the steps give 0, 0, 0, 90, 2790 and finally 86490.
        int result = mLegId != null ? mLegId.hashCode() : 0;
        result = 31 * result + (mOrigin != null ? mOrigin.hashCode() : 0);
        result = 31 * result + (mDestination != null ? mDestination.hashCode() : 0);
        result = 31 * result + mDuration;
        result = 31 * result + (mDepartureDate != null ? mDepartureDate.hashCode() : 0);
        result = 31 * result + (mArrivalDate != null ? mArrivalDate.hashCode() : 0);
        return result;
    }

    /**
     * Mirrors the SDK Directionality with one constant each for UNKNOWN, INBOUND and OUTBOUND;
     * without custom Jackson configuration, constants are stored by name, so renaming one changes
     * the stored format.
     */
    public enum GoStoredDirectionality {

        UNKNOWN(Directionality.UNKNOWN),
        INBOUND(Directionality.INBOUND),
        OUTBOUND(Directionality.OUTBOUND);

        Directionality mGoStoredDirectionality;

        public Directionality getDirectionality() {
            return mGoStoredDirectionality;
        }

        GoStoredDirectionality(Directionality pGoStoredDirectionality) {
            mGoStoredDirectionality = pGoStoredDirectionality;
        }

        /**
         * Scans for the constant that wraps the identical Directionality, and null or any
         * unmatched input yields UNKNOWN; for example, Directionality.OUTBOUND matches OUTBOUND on
         * the third check.
         */
        public static GoStoredDirectionality valeOf(Directionality pDirectionality) {
            GoStoredDirectionality[] directionalitys = values();

            for (GoStoredDirectionality directionality : directionalitys) {
                if (directionality.getDirectionality() == pDirectionality) {
                    return directionality;
                }
            }
            return GoStoredDirectionality.UNKNOWN;
        }
    }
}
