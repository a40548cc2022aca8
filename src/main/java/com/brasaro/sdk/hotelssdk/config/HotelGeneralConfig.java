/*
 * Holds the search fields shared by accommodation and price requests: check-in and check-out
 * dates, guest and room counts, and a high-res flag. All fields are mutable through setters and
 * protected for subclasses, which extend both the Parcel constructor and writeToParcel by
 * appending their own fields after these. Equality and hashing cover all five fields.
 */
package com.brasaro.sdk.hotelssdk.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * General query parameters which are used in both accomodations and prices search requests.
 *
 */
@SuppressWarnings({
        "WeakerAccess",
        "unused"
})
public class HotelGeneralConfig implements Parcelable {

    protected Date mCheckIn;
    protected Date mCheckOut;
    protected int mGuestsNumber;
    protected int mRoomsNumber;
    // True after every constructor except the Parcel one, which restores whatever was written.
    protected boolean isHighRes = true;

    // Leaves dates null and counts zero; AccommodationConfig's copy constructor starts from this.
    public HotelGeneralConfig() {
    }

    // A stored -1 stands for a null date, so a Date set to exactly -1 ms before the epoch would
    // read back as null.
    protected HotelGeneralConfig(Parcel in) {
        long tmpMCheckIn = in.readLong();
        mCheckIn = tmpMCheckIn != -1 ? new Date(tmpMCheckIn) : null;
        long tmpMCheckOut = in.readLong();
        mCheckOut = tmpMCheckOut != -1 ? new Date(tmpMCheckOut) : null;
        mGuestsNumber = in.readInt();
        mRoomsNumber = in.readInt();
        // The flag travels as one byte, and any non-zero value reads as true.
        isHighRes = in.readByte() != 0;
    }

    public HotelGeneralConfig(Date checkIn, Date checkOut, int guestsNumber, int roomsNumber) {
        this.mCheckIn = checkIn;
        this.mCheckOut = checkOut;
        this.mGuestsNumber = guestsNumber;
        this.mRoomsNumber = roomsNumber;
    }

    public Date getCheckIn() {
        return mCheckIn;
    }

    public void setCheckIn(Date checkIn) {
        mCheckIn = checkIn;
    }

    public Date getCheckOut() {
        return mCheckOut;
    }

    public void setCheckOut(Date checkOut) {
        mCheckOut = checkOut;
    }

    public int getGuestsNumber() {
        return mGuestsNumber;
    }

    @SuppressWarnings("SameParameterValue")
    public void setGuestsNumber(int guestsNumber) {
        mGuestsNumber = guestsNumber;
    }

    public int getRoomsNumber() {
        return mRoomsNumber;
    }

    @SuppressWarnings("SameParameterValue")
    public void setRoomsNumber(int roomsNumber) {
        mRoomsNumber = roomsNumber;
    }

    public boolean isHighRes() {
        return isHighRes;
    }

    public void setIsHighRes(boolean highRes) {
        isHighRes = highRes;
    }

    public static final Parcelable.Creator<HotelGeneralConfig> CREATOR = new Parcelable.Creator<HotelGeneralConfig>() {
        @Override
        public HotelGeneralConfig createFromParcel(Parcel in) {
            return new HotelGeneralConfig(in);
        }

        @Override
        public HotelGeneralConfig[] newArray(int size) {
            return new HotelGeneralConfig[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a HotelGeneralConfig never equals an
        // AccommodationConfig even when the shared fields match.
        if (o == null || getClass() != o.getClass()) return false;

        HotelGeneralConfig that = (HotelGeneralConfig) o;

        if (mGuestsNumber != that.mGuestsNumber) return false;
        if (mRoomsNumber != that.mRoomsNumber) return false;
        if (isHighRes != that.isHighRes) return false;
        if (mCheckIn != null ? !mCheckIn.equals(that.mCheckIn) : that.mCheckIn != null)
            return false;
        return mCheckOut != null ? mCheckOut.equals(that.mCheckOut) : that.mCheckOut == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal configs always produce equal hashes.
        int result = mCheckIn != null ? mCheckIn.hashCode() : 0;
        result = 31 * result + (mCheckOut != null ? mCheckOut.hashCode() : 0);
        result = 31 * result + mGuestsNumber;
        result = 31 * result + mRoomsNumber;
        result = 31 * result + (isHighRes ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HotelGeneralConfig{" +
                "mCheckIn=" + mCheckIn +
                ", mCheckOut=" + mCheckOut +
                ", mGuestsNumber=" + mGuestsNumber +
                ", mRoomsNumber=" + mRoomsNumber +
                ", isHighRes=" + isHighRes +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null dates are written as -1 so the reader can restore null. The write order here is the
        // read order in the Parcel constructor, and any subclass fields follow.
        dest.writeLong(mCheckIn != null ? mCheckIn.getTime() : -1L);
        dest.writeLong(mCheckOut != null ? mCheckOut.getTime() : -1L);
        dest.writeInt(mGuestsNumber);
        dest.writeInt(mRoomsNumber);
        dest.writeByte((byte) (isHighRes ? 1 : 0));
    }
}
