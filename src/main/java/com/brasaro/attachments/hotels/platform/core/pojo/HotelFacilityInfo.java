/*
 * Parcelable record of one hotel facility: numeric id, type, name, key and count. The type
 * defaults to ACCOMODATION and the count to zero. Besides the empty constructor, two public
 * constructors set all five fields and differ only in argument order. writeToParcel and the Parcel
 * constructor must keep the same field order, because CREATOR rebuilds each object by reading the
 * fields back in sequence.
 */
package com.brasaro.attachments.hotels.platform.core.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasaro.attachments.hotels.platform.core.pojo.enums.FacilityType;

public class HotelFacilityInfo implements Parcelable {

    private int mId;
    private FacilityType mType = FacilityType.ACCOMODATION;
    private String mName;
    private String mKey;
    private int mCount = 0;

    public HotelFacilityInfo() {

    }

    /**
     * Takes id and count first, unlike the constructor below, which takes count after the two
     * strings.
     */
    public HotelFacilityInfo(int id, int count, String name, String key, FacilityType facilityType) {
        mId = id;
        mName = name;
        mKey = key;
        mCount = count;
        mType = facilityType;
    }

    public HotelFacilityInfo(int id, String name, String key, int count, FacilityType type) {
        mId = id;
        mType = type;
        mName = name;
        mKey = key;
        mCount = count;
    }

    protected HotelFacilityInfo(Parcel in) {
        mId = in.readInt();
        // The type travels as its ordinal, so the writing and reading sides must share the same
        // FacilityType constant order. An out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        mType = FacilityType.values()[in.readInt()];
        mName = in.readString();
        mKey = in.readString();
        mCount = in.readInt();
    }

    public FacilityType getType() {
        return mType;
    }

    public void setType(FacilityType type) {
        mType = type;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        this.mKey = key;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        // mType must be non-null when writing, since ordinal() is called on it.
        dest.writeInt(mType.ordinal());
        dest.writeString(mName);
        dest.writeString(mKey);
        dest.writeInt(mCount);
    }

    public static final Parcelable.Creator<HotelFacilityInfo> CREATOR = new Parcelable.Creator<HotelFacilityInfo>() {
        @Override
        public HotelFacilityInfo createFromParcel(Parcel in) {
            return new HotelFacilityInfo(in);
        }

        @Override
        public HotelFacilityInfo[] newArray(int size) {
            return new HotelFacilityInfo[size];
        }
    };

    @Override
    public String toString() {
        // Shows only the id and leaves out the name, key, type and count.
        return "HotelFacilityInfo [mId=" + mId + "]";
    }
}
