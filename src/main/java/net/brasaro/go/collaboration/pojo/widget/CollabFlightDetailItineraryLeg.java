/*
 * Describes one flight leg with two Dates, a carrier name and image, a duration as a long, a leg
 * id and a stop count, plus optional preformatted date, time, duration and stops texts. The full
 * constructor sets all eleven fields. The shorter one sets only the raw values and leaves the four
 * text fields null, and CollabFlightDetailShareItem builds its legs that way. equals and hashCode
 * cover every field, so two legs differ if only one of them has its text fields filled. The class
 * is Serializable, so widget items can carry it through Java serialization.
 */
package net.brasaro.go.collaboration.pojo.widget;

import java.io.Serializable;
import java.util.Date;

public class CollabFlightDetailItineraryLeg implements Serializable{

    String mDateString;
    String mTimeString;
    Date mOutboundDate;
    Date mInboundDate;
    String mCarrierName;
    String mCarrierImage;
    /**
     * A raw number; the share item fills it from the leg's duration in minutes.
     */
    long mDuration;
    String mDurationText;
    String mLegId;
    int mStops;
    String mStopsText;

    public CollabFlightDetailItineraryLeg(String dateString, String timeString, Date outboundDate,
                                          Date inboundDate, String carrierName, String carrierImage,
                                          long duration, String durationText, String legId, int stops, String stopsText) {
        this.mDateString = dateString;
        this.mTimeString = timeString;
        this.mOutboundDate = outboundDate;
        this.mInboundDate = inboundDate;
        this.mCarrierName = carrierName;
        this.mCarrierImage = carrierImage;
        this.mDuration = duration;
        this.mDurationText = durationText;
        this.mLegId = legId;
        this.mStops = stops;
        this.mStopsText = stopsText;
    }

    /**
     * Used when no formatted text exists yet; mDateString, mTimeString, mDurationText and
     * mStopsText stay null.
     */
    public CollabFlightDetailItineraryLeg(Date outboundDate,
                                          Date inboundDate, String carrierName, String carrierImage,
                                          long duration, String legId, int stops) {
        this.mOutboundDate = outboundDate;
        this.mInboundDate = inboundDate;
        this.mCarrierName = carrierName;
        this.mCarrierImage = carrierImage;
        this.mDuration = duration;
        this.mLegId = legId;
        this.mStops = stops;
    }

    public String getDateString() {
        return mDateString;
    }

    public String getTimeString() {
        return mTimeString;
    }

    public Date getOutboundDate() {
        return mOutboundDate;
    }

    public String getDurationText() {
        return mDurationText;
    }

    public String getStopsText() {
        return mStopsText;
    }

    public Date getInboundDate() {
        return mInboundDate;
    }

    public String getCarrierName() {
        return mCarrierName;
    }

    public String getCarrierImage() {
        return mCarrierImage;
    }

    public long getDuration() {
        return mDuration;
    }

    public String getLegId() {
        return mLegId;
    }

    public int getStops() {
        return mStops;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual;
        if (this == o) {
            isEqual = true;
        } else if (o == null || getClass() != o.getClass()) {
            isEqual = false;
        } else {

            CollabFlightDetailItineraryLeg that = (CollabFlightDetailItineraryLeg) o;

            // Null-aware comparison: each ternary is true when the fields differ, either because
            // this field is non-null and not equal or because it is null while the other is not,
            // and the leading ! turns that into a match. Two legs whose text fields are both null
            // therefore compare equal.
            isEqual = mDuration == that.mDuration
                    && mStops == that.mStops
                    && !(mDateString != null ? !mDateString.equals(that.mDateString) : that.mDateString != null)
                    && !(mTimeString != null ? !mTimeString.equals(that.mTimeString) : that.mTimeString != null)
                    && !(mOutboundDate != null ? !mOutboundDate.equals(that.mOutboundDate) : that.mOutboundDate != null)
                    && !(mInboundDate != null ? !mInboundDate.equals(that.mInboundDate) : that.mInboundDate != null)
                    && !(mCarrierName != null ? !mCarrierName.equals(that.mCarrierName) : that.mCarrierName != null)
                    && !(mCarrierImage != null ? !mCarrierImage.equals(that.mCarrierImage) : that.mCarrierImage != null)
                    && !(mDurationText != null ? !mDurationText.equals(that.mDurationText) : that.mDurationText != null)
                    && !(mLegId != null ? !mLegId.equals(that.mLegId) : that.mLegId != null)
                    && !(mStopsText != null ? !mStopsText.equals(that.mStopsText) : that.mStopsText != null);
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals checks, in a fixed order with the usual factor of
        // 31 and with null counting as 0, so equal legs always produce equal hashes.
        int result = mDateString != null ? mDateString.hashCode() : 0;
        result = 31 * result + (mTimeString != null ? mTimeString.hashCode() : 0);
        result = 31 * result + (mOutboundDate != null ? mOutboundDate.hashCode() : 0);
        result = 31 * result + (mInboundDate != null ? mInboundDate.hashCode() : 0);
        result = 31 * result + (mCarrierName != null ? mCarrierName.hashCode() : 0);
        result = 31 * result + (mCarrierImage != null ? mCarrierImage.hashCode() : 0);
        // Folds the 64-bit duration into an int by XOR of its high and low halves. For example, a
        // duration of 90 has all high bits zero, so it adds 90.
        result = 31 * result + (int) (mDuration ^ (mDuration >>> 32));
        result = 31 * result + (mDurationText != null ? mDurationText.hashCode() : 0);
        result = 31 * result + (mLegId != null ? mLegId.hashCode() : 0);
        result = 31 * result + mStops;
        result = 31 * result + (mStopsText != null ? mStopsText.hashCode() : 0);
        return result;
    }
}
