/*
 * Holds one room of a room offer and carries it between Android components as a Parcelable.
 * CREATOR rebuilds it through the protected Parcel constructor, which must read the four fields in
 * exactly the order writeToParcel writes them.
 */
package com.brasaro.sdk.hotelssdk.model.prices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable room of a room offer: guest counts, room type and name.
 */
public class Room implements Parcelable {

    /**
     * Guest counts are longs, so they are written with writeLong and must be read back with
     * readLong; mixing in readInt would shift every later field.
     */
    private long mChildren;
    private String mType;
    private long mAdults;
    private String mName;

    public Room(long pChildren, String pType, long pAdults, String pName) {
        mChildren = pChildren;
        mType = pType;
        mAdults = pAdults;
        mName = pName;
    }

    public long getChildren() {
        return mChildren;
    }

    public String getType() {
        return mType;
    }

    public long getAdults() {
        return mAdults;
    }

    public String getName() {
        return mName;
    }

    /**
     * Parcelable requires this static field: Android looks it up to rebuild single Room instances
     * and Room arrays from a Parcel.
     */
    public static final Parcelable.Creator<Room> CREATOR = new Parcelable.Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel in) {
            return new Room(in);
        }

        @Override
        public Room[] newArray(int size) {
            // Only allocates the array; the system fills its slots afterwards.
            return new Room[size];
        }
    };

    /**
     * Read order must match writeToParcel: children, type, adults, name.
     */
    protected Room(Parcel in) {
        mChildren = in.readLong();
        mType = in.readString();
        mAdults = in.readLong();
        mName = in.readString();
    }

    @Override
    public int describeContents() {
        // Nothing in a Room is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mChildren);
        dest.writeString(mType);
        dest.writeLong(mAdults);
        dest.writeString(mName);
    }

    @Override
    public String toString() {
        // Lists name and type before the counts, unlike the parcel order; this affects only log
        // output.
        return "Room [mName=" + mName + ", mType=" + mType + ", mAdults=" + mAdults + ", mChildren=" + mChildren + "]";
    }
}
