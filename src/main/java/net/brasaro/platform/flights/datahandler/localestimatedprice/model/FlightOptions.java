/*
 * Value object describing a trip query: origin, destination, outbound and inbound dates and a
 * direct-only flag. It is the wrapped part of a price cache key. Fields are final, and equals and
 * hashCode cover all five, so instances built from the same values find the same cache entry.
 */
package net.brasaro.platform.flights.datahandler.localestimatedprice.model;

import com.brasaro.sdk.flightssdk.model.SkyDate;

import java.io.Serializable;

public class FlightOptions implements Serializable {
    private final String mOriginPlaceId;
    private final String mDestinationPlaceId;
    private final SkyDate mOutboundDate;
    private final SkyDate mInboundDate;
    private final Boolean mIsDirect;

    public FlightOptions(String originPlaceId,
                         String destinationPlaceId,
                         SkyDate outboundDate,
                         SkyDate inboundDate,
                         Boolean isDirect) {
        mOriginPlaceId = originPlaceId;
        mDestinationPlaceId = destinationPlaceId;
        mOutboundDate = outboundDate;
        mInboundDate = inboundDate;
        mIsDirect = isDirect;
    }

    public String getOriginPlace() {
        return mOriginPlaceId;
    }

    public String getDestinationPlace() {
        return mDestinationPlaceId;
    }

    public SkyDate getOutboundDate() {
        return mOutboundDate;
    }

    public SkyDate getInboundDate() {
        return mInboundDate;
    }

    public Boolean getIsDirect() {
        return mIsDirect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of a subclass never equals a FlightOptions.
        if (o == null || getClass() != o.getClass()) return false;

        FlightOptions that = (FlightOptions) o;

        // Each field is compared null-safely; two nulls count as equal.
        return (mOriginPlaceId != null ? mOriginPlaceId.equals(that.mOriginPlaceId) : that.mOriginPlaceId == null)
                && (mDestinationPlaceId != null ? mDestinationPlaceId.equals(that.mDestinationPlaceId) : that.mDestinationPlaceId == null)
                && (mOutboundDate != null ? mOutboundDate.equals(that.mOutboundDate) : that.mOutboundDate == null)
                && (mInboundDate != null ? mInboundDate.equals(that.mInboundDate) : that.mInboundDate == null)
                && (mIsDirect != null ? mIsDirect.equals(that.mIsDirect) : that.mIsDirect == null);
    }

    @Override
    public int hashCode() {
        int result = mOriginPlaceId != null ? mOriginPlaceId.hashCode() : 0;
        result = 31 * result + (mDestinationPlaceId != null ? mDestinationPlaceId.hashCode() : 0);
        result = 31 * result + (mOutboundDate != null ? mOutboundDate.hashCode() : 0);
        result = 31 * result + (mInboundDate != null ? mInboundDate.hashCode() : 0);
        // The flag adds 1 or 0 last, so the direct and non-direct options for the same route and
        // dates hash exactly 1 apart.
        result = 31 * result + (mIsDirect ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Produces text such as {Origin=A, Destination=B, Outbound=..., Inbound=...,
        // IsDirect=true}.
        return "{" +
                "Origin=" + mOriginPlaceId +
                ", Destination=" + mDestinationPlaceId +
                ", Outbound=" + mOutboundDate +
                ", Inbound=" + mInboundDate +
                ", IsDirect=" + mIsDirect +
                '}';
    }
}
