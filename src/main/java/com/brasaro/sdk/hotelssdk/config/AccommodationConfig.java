/*
 * Holds the parameters of one accommodation search: a query id and query text, a paging offset and
 * limit, a sort-and-filter config and an image count, layered on the dates, guest and room counts
 * kept by HotelGeneralConfig. The change methods never mutate. Each builds a new instance through
 * the full constructor, carrying over dates, counts, sort-and-filter, offset and limit, while
 * image number and the high-res flag take their field defaults. Instances pass between Android
 * components as a Parcel, with this class writing its fields after the parent's and reading them
 * back in the same order.
 */
package com.brasaro.sdk.hotelssdk.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasaro.sdk.hotelssdk.config.sortandfilter.SortAndFilterBuilder;
import com.brasaro.sdk.hotelssdk.config.sortandfilter.SortAndFilterConfig;
import com.brasaro.sdk.hotelssdk.config.sortandfilter.SortConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Hotels configuration
 *
 */
@SuppressWarnings({
        "WeakerAccess",
        "unused"
})
public class AccommodationConfig extends HotelGeneralConfig implements Parcelable {

    // Defaults used only by createDefaultAccommodationConfig: two guests in one room.
    public static final int DEFAULT_GUEST_NUMBER = 2;
    public static final int DEFAULT_ROOM_NUMBER = 1;

    protected String mQueryId;
    protected String mQuery;

    // Starts at IMAGE_NUMBER (6); only the Parcel constructor sets another value, and there is no
    // setter.
    private int mImageNumber = IMAGE_NUMBER;
    public static final int IMAGE_NUMBER = 6;

    // Paging window: offset is the index of the first result and limit the most results to fetch.
    // Both are fixed once built, so changeOffset returns a new config instead.
    private final int mOffset;
    private final int mLimit;

    private SortAndFilterConfig mSortAndFilterConfig;

    // Reads fields in exactly the order writeToParcel writes them, after the parent has consumed
    // its own; changing one side without the other misaligns every later value.
    protected AccommodationConfig(Parcel in) {
        super(in);
        mQueryId = in.readString();
        mQuery = in.readString();
        mImageNumber = in.readInt();
        mOffset = in.readInt();
        mLimit = in.readInt();
        mSortAndFilterConfig = (SortAndFilterConfig) in.readValue(SortAndFilterConfig.class.getClassLoader());
    }

    /**
     * Copy Constructor
     *
     * @param other another AccommodationConfig to copy from
     */
    public AccommodationConfig(AccommodationConfig other) {
        // Runs after the implicit no-arg parent constructor, so the copy has isHighRes true and
        // mImageNumber 6 whatever the source held. Dates are cloned so that mutating a Date in one
        // object leaves the other untouched.
        if (other.mQueryId != null) {
            this.mQueryId = other.mQueryId;
        }
        if (other.mQuery != null) {
            this.mQuery = other.mQuery;
        }
        if (other.mCheckIn != null) {
            this.mCheckIn = new Date(other.mCheckIn.getTime());
        }
        if (other.mCheckOut != null) {
            this.mCheckOut = new Date(other.mCheckOut.getTime());
        }
        this.mGuestsNumber = other.mGuestsNumber;
        this.mRoomsNumber = other.mRoomsNumber;
        this.mOffset = other.mOffset;
        this.mLimit = other.mLimit;
        // The sort-and-filter object is shared by reference, not cloned.
        if (other.mSortAndFilterConfig != null) {
            this.mSortAndFilterConfig = other.mSortAndFilterConfig;
        }
    }

    /**
     * This constructor is called with all parameters initialized
     *  @param pQueryId            queryId of the search
     * @param pQuery              query of the search
     * @param pCheckIn            check-in date
     * @param pCheckOut           check-out date
     * @param pAdultsNumber       number of adults
     * @param pRoomsNumber        number of rooms booked
     * @param sortAndFilterConfig sorting and filtering restrictions
     * @param offset              index of the first result to fetch
     * @param limit               maximum number of results to fetch
     */
    public AccommodationConfig(final String pQueryId, String pQuery, Date pCheckIn, Date pCheckOut, int pAdultsNumber, int pRoomsNumber, SortAndFilterConfig sortAndFilterConfig, int offset, int limit) {
        super(pCheckIn, pCheckOut, pAdultsNumber, pRoomsNumber);
        this.mQueryId = pQueryId;
        this.mQuery = pQuery;
        this.mSortAndFilterConfig = sortAndFilterConfig;
        this.mOffset = offset;
        this.mLimit = limit;
    }

    /**
     * Builds a Default config
     *
     * @return a general default accommodation config
     */
    public static AccommodationConfig createDefaultAccommodationConfig() {
        // Example: if today is local day D, the stay runs from D+1 to D+3 (two nights), sorted by
        // rating descending, fetching results from index 0 up to 30 of them.
        return new AccommodationConfig(null, null, getDefaultArrivalDate(), getDefaultLeaveDate(), DEFAULT_GUEST_NUMBER, DEFAULT_ROOM_NUMBER, new SortAndFilterBuilder(SortConfig.RATING_DESC).build(), 0, 30);
    }

    public static Date getDefaultArrivalDate() {
        return addDays(getLocalTodayDate(), 1);
    }

    public static Date getDefaultLeaveDate() {
        return addDays(getLocalTodayDate(), 3);
    }

    // Midnight of the current day in the device's default time zone.
    private static Date getLocalTodayDate() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    // Adds whole days on a UTC calendar, so each day adds exactly 24 hours to the instant. A
    // local-midnight input stays at local midnight unless a daylight-saving change falls in
    // between.
    private static Date addDays(Date date, int offset) {
        final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTime(date);
        cal.add(Calendar.DATE, offset);
        return cal.getTime();
    }

    public int getImageNumber() {
        return mImageNumber;
    }

    public String getQuery() {
        return mQuery;
    }

    public String getQueryId() {
        return mQueryId;
    }

    public SortAndFilterConfig getSortAndFilterConfig() {
        return mSortAndFilterConfig;
    }

    public int getOffset() {
        return mOffset;
    }

    public int getLimit() {
        return mLimit;
    }

    // Keeps dates, counts, sort-and-filter and paging while swapping the query id and text.
    public AccommodationConfig changeQueryIdAndQuery(String queryId, String query) {
        return new AccommodationConfig(queryId, query, getCheckIn(), getCheckOut(), getGuestsNumber(), getRoomsNumber(), getSortAndFilterConfig(), getOffset(), getLimit());
    }

    public AccommodationConfig changeSortAndFilterConfig(SortAndFilterConfig sortAndFilterConfig) {
        return new AccommodationConfig(getQueryId(), getQuery(), getCheckIn(), getCheckOut(), getGuestsNumber(), getRoomsNumber(), sortAndFilterConfig, getOffset(), getLimit());
    }

    public AccommodationConfig changeOffset(int newOffset) {
        return new AccommodationConfig(getQueryId(), getQuery(), getCheckIn(), getCheckOut(), getGuestsNumber(), getRoomsNumber(), getSortAndFilterConfig(), newOffset, getLimit());
    }

    // Equal only when both are the same class and every field here and in the parent matches; a
    // null string or sort-and-filter equals only null.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AccommodationConfig that = (AccommodationConfig) o;

        if (mImageNumber != that.mImageNumber) return false;
        if (mQueryId != null ? !mQueryId.equals(that.mQueryId) : that.mQueryId != null)
            return false;
        if (mQuery != null ? !mQuery.equals(that.mQuery) : that.mQuery != null) return false;
        if (mOffset != that.mOffset) return false;
        if (mLimit != that.mLimit) return false;
        return mSortAndFilterConfig != null ? mSortAndFilterConfig.equals(that.mSortAndFilterConfig) : that.mSortAndFilterConfig == null;

    }

    // Folds each field into the parent hash with the 31 multiplier, covering the same fields as
    // equals so equal configs hash alike.
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mQueryId != null ? mQueryId.hashCode() : 0);
        result = 31 * result + (mQuery != null ? mQuery.hashCode() : 0);
        result = 31 * result + mImageNumber;
        result = 31 * result + (mSortAndFilterConfig != null ? mSortAndFilterConfig.hashCode() : 0);
        result = 31 * result + mOffset;
        result = 31 * result + mLimit;
        return result;
    }

    @Override
    public String toString() {
        return "AccommodationConfig{" +
                "mQueryId='" + mQueryId + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mQueryId);
        dest.writeString(mQuery);
        dest.writeInt(mImageNumber);
        dest.writeInt(mOffset);
        dest.writeInt(mLimit);
        dest.writeValue(mSortAndFilterConfig);
    }

    // Rebuilds instances through the Parcel constructor, so the field order there must match
    // writeToParcel.
    public static final Parcelable.Creator<AccommodationConfig> CREATOR = new Parcelable.Creator<AccommodationConfig>() {
        @Override
        public AccommodationConfig createFromParcel(Parcel in) {
            return new AccommodationConfig(in);
        }

        @Override
        public AccommodationConfig[] newArray(int size) {
            return new AccommodationConfig[size];
        }
    };
}
