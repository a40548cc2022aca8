/*
 * Holds four timetable counts: outbound legs, disabled outbound legs, inbound legs and disabled
 * inbound legs. It can write them to and read them from an Android Parcel. A parcel is read back
 * by position, so writeToParcel and the Parcel constructor must keep the same field order.
 */
package net.brasaro.flights.bookingdetails.analytics.core;

import android.os.Parcel;
import android.os.Parcelable;

public class TimetableAnalyticsModel implements Parcelable {
    /**
     * Both constructors overwrite these zero initial values.
     */
    private int mOutboundLegsCount = 0;
    private int mOutboundDisabledLegsCount = 0;
    private int mInboundLegsCount = 0;
    private int mInboundDisabledLegsCount = 0;

    public TimetableAnalyticsModel(int outboundLegsCount, int outboundDisabledLegsCount, int inboundLegsCount, int inboundDisabledLegsCount) {
        this.mOutboundLegsCount = outboundLegsCount;
        this.mOutboundDisabledLegsCount = outboundDisabledLegsCount;
        this.mInboundLegsCount = inboundLegsCount;
        this.mInboundDisabledLegsCount = inboundDisabledLegsCount;
    }

    /**
     * The read order must match writeToParcel exactly. Swapping two lines would silently exchange
     * those two counts.
     */
    protected TimetableAnalyticsModel(Parcel in) {
        mOutboundLegsCount = in.readInt();
        mOutboundDisabledLegsCount = in.readInt();
        mInboundLegsCount = in.readInt();
        mInboundDisabledLegsCount = in.readInt();
    }

    public int getOutboundLegsCount() {
        return this.mOutboundLegsCount;
    }

    public int getOutboundDisabledLegsCount() {
        return this.mOutboundDisabledLegsCount;
    }

    public int getInboundLegsCount() {
        return this.mInboundLegsCount;
    }

    public int getInboundDisabledLegsCount() {
        return this.mInboundDisabledLegsCount;
    }

    /**
     * Returns the same static CREATOR that Android looks up by field name.
     */
    public static Creator<TimetableAnalyticsModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mOutboundLegsCount);
        dest.writeInt(mOutboundDisabledLegsCount);
        dest.writeInt(mInboundLegsCount);
        dest.writeInt(mInboundDisabledLegsCount);
    }

    /**
     * Android rebuilds instances through this public static CREATOR field. newArray returns an
     * array of the given size whose elements are all null.
     */
    public static final Creator<TimetableAnalyticsModel> CREATOR = new Creator<TimetableAnalyticsModel>() {

        @Override
        public TimetableAnalyticsModel createFromParcel(Parcel in) {
            return new TimetableAnalyticsModel(in);
        }

        @Override
        public TimetableAnalyticsModel[] newArray(int size) {
            return new TimetableAnalyticsModel[size];
        }
    };
}
