/*
 * Adds a hotel id to the general hotel search settings (dates, guest count, room count), so a
 * price query for one hotel can be passed between Android components as a Parcelable. Writing to
 * and reading from a parcel both handle the superclass fields first and the id last. Equality and
 * hashing also start from the superclass result and then fold in the id.
 */
package com.brasaro.sdk.hotelssdk.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class PricesConfig extends HotelGeneralConfig implements Parcelable {
    protected long mHotelId;

    public PricesConfig(long hotelId, Date checkInDate, Date checkOutDate, int guestNumber, int roomsNumber) {
        super(checkInDate, checkOutDate, guestNumber, roomsNumber);
        this.mHotelId = hotelId;
    }

    public long getHotelId() {
        return this.mHotelId;
    }

    /**
     * Reads the superclass fields first and the long last. This order must mirror writeToParcel,
     * or the id would be read from the wrong position in the parcel.
     */
    protected PricesConfig(Parcel in) {
        super(in);
        mHotelId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(mHotelId);
    }

    public static final Creator<PricesConfig> CREATOR = new Creator<PricesConfig>() {
        @Override
        public PricesConfig createFromParcel(Parcel in) {
            return new PricesConfig(in);
        }

        @Override
        public PricesConfig[] newArray(int size) {
            return new PricesConfig[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class comparison rather than instanceof, so a subclass instance never
        // equals a PricesConfig with the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        PricesConfig that = (PricesConfig) o;

        return mHotelId == that.mHotelId;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves. For example, id 5
        // contributes 5, and id 2^32 also contributes 1.
        result = 31 * result + (int) (mHotelId ^ (mHotelId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PricesConfig{");
        sb.append("mHotelId=").append(mHotelId);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
