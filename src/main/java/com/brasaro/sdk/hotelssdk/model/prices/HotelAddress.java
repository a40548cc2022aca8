/*
 * Holds a hotel address made of city id, nation, composed address text, district and optional
 * latitude and longitude, and parcels it. Values come in through the six-argument constructor.
 * There are no setters, and the no-argument constructor leaves every field null.
 */
package com.brasaro.sdk.hotelssdk.model.prices;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelAddress implements Parcelable {

    public static final Creator<HotelAddress> CREATOR = new Creator<HotelAddress>() {
        @Override
        public HotelAddress createFromParcel(Parcel in) {
            return new HotelAddress(in);
        }

        @Override
        public HotelAddress[] newArray(int size) {
            return new HotelAddress[size];
        }
    };

    String mCityId;
    String mNation;
    String mAddressComposedText;
    String mDistrict;
    /**
     * Boxed so a missing coordinate can be null rather than 0, since 0 is itself a valid latitude
     * or longitude.
     */
    Float mCoordLat;
    Float mCoordLong;

    public HotelAddress() {
    }

    public HotelAddress(String pCityId, String pNation, String pAddressComposedText, String pDistrict, Float pCoordLat, Float pCoordLong) {
        mCityId = pCityId;
        mNation = pNation;
        mAddressComposedText = pAddressComposedText;
        mDistrict = pDistrict;
        mCoordLat = pCoordLat;
        mCoordLong = pCoordLong;
    }

    public Float getCoordLong() {
        return mCoordLong;
    }

    public Float getCoordLat() {
        return mCoordLat;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getAddressComposedText() {
        return mAddressComposedText;
    }

    public String getNationId() {
        return mNation;
    }

    public String getCityId() {
        return mCityId;
    }

    /** Parcelling part */
    protected HotelAddress(Parcel in){
        // Reads the strings first, then each coordinate as a flag byte followed by a float only
        // when the flag is not 0, matching writeToParcel step for step.
        this.mCityId = in.readString();
        this.mNation = in.readString();
        this.mAddressComposedText = in.readString();
        this.mDistrict = in.readString();
        this.mCoordLat = in.readByte() == 0x00 ? null : in.readFloat();
        this.mCoordLong = in.readByte() == 0x00 ? null : in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCityId);
        dest.writeString(mNation);
        dest.writeString(mAddressComposedText);
        dest.writeString(mDistrict);
        // Example: latitude 45.5 and a null longitude write 1, 45.5, then 0, and read back as 45.5
        // and null.
        if (mCoordLat == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeFloat(mCoordLat);
        }
        if (mCoordLong == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeFloat(mCoordLong);
        }
    }
}
