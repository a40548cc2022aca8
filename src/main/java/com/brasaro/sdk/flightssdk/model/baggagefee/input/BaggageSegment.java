/*
 * Describes one flight segment for a baggage fee lookup: its id, departure and arrival dates,
 * origin and destination place ids, and marketing and operating carrier ids. All of these are set
 * once by the constructor and kept in final fields. Places and carriers are referred to by id
 * strings rather than by Place or Carrier objects.
 */
package com.brasaro.sdk.flightssdk.model.baggagefee.input;

import java.io.Serializable;
import java.util.Date;

/**
 * Encapsulates the information needed for a baggage segment in a baggage fee lookup.
 *
 */
public class BaggageSegment implements Serializable {

    private final String mId;
    private final Date mDepartureDate;
    private final Date mArrivalDate;
    private final String mOriginPlaceId;
    private final String mDestinationPlaceId;
    private final String mMarketingCarrierId;
    private final String mOperatingCarrierId;

    /**
     * Keeps the Date arguments by reference; java.util.Date is mutable, so a caller that changes a
     * passed Date afterwards also changes what the getters return.
     */
    public BaggageSegment(String id, Date departureDate, Date arrivalDate, String originPlaceId, String destinationPlaceId, String marketingCarrierId, String operatingCarrierId) {
        mId = id;
        mDepartureDate = departureDate;
        mArrivalDate = arrivalDate;
        mOriginPlaceId = originPlaceId;
        mDestinationPlaceId = destinationPlaceId;
        mMarketingCarrierId = marketingCarrierId;
        mOperatingCarrierId = operatingCarrierId;
    }

    public String getId() {
        return mId;
    }

    public Date getDepartureDate() {
        return mDepartureDate;
    }

    public Date getArrivalDate() {
        return mArrivalDate;
    }

    public String getOriginPlaceId() {
        return mOriginPlaceId;
    }

    public String getDestinationPlaceId() {
        return mDestinationPlaceId;
    }

    public String getMarketingCarrierId() {
        return mMarketingCarrierId;
    }

    public String getOperatingCarrierId() { return mOperatingCarrierId; }
}
