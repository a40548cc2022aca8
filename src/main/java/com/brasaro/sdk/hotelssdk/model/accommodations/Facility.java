/*
 * Facility with no setters, whose four values come from the public constructor or are rebuilt from
 * a Parcel. Android recreates it through CREATOR, and writeToParcel and the Parcel constructor
 * must list the fields in the same order.
 */
package com.brasaro.sdk.hotelssdk.model.accommodations;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasaro.sdk.hotelssdk.model.accommodations.enums.FacilityType;

/**
 * Parcelable hotel facility from the render info: its filter id, display name, render-info key and
 * whether it is an amenity or an accommodation type.
 */
public class Facility implements Parcelable {

    private int mId;
    private String mName;
    private String mKey;
    /**
     * Travels through writeValue and readValue, which write a type tag before the value, so a null
     * type survives the round trip.
     */
    private FacilityType mType;

    public Facility(int pId, String pName, String pKey, FacilityType pType) {
        mId = pId;
        mName = pName;
        mKey = pKey;
        mType = pType;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getKey() {
        return mKey;
    }

    public FacilityType getType() {
        return mType;
    }

    /**
     * Android looks this field up by the exact name CREATOR; createFromParcel hands the Parcel to
     * the protected constructor.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Facility> CREATOR = new Parcelable.Creator<Facility>() {
        @Override
        public Facility createFromParcel(Parcel in) {
            return new Facility(in);
        }

        @Override
        public Facility[] newArray(int size) {
            return new Facility[size];
        }
    };

    /**
     * Read order must match writeToParcel: id, name, key, type.
     */
    protected Facility(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mKey = in.readString();
        // readValue needs a class loader that can see FacilityType; the cast throws if the parcel
        // holds something else at this position.
        mType = (FacilityType) in.readValue(FacilityType.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order without changing the Parcel constructor would read values into the
        // wrong fields, for example the name into mKey.
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeString(mKey);
        dest.writeValue(mType);
    }

    @Override
    public String toString() {
        return "Facility{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                ", mKey='" + mKey + '\'' +
                ", mType=" + mType +
                '}';
    }
}
