/*
 * URL plus pixel size, written to and read from a Parcel in one fixed order, with no setters after
 * construction; the layout matches ImageDetail.
 */
package com.brasaro.sdk.hotelssdk.model.prices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable hotel image variant: absolute URL and pixel size. The empty constructor gives a null
 * URL and a 0 x 0 size.
 */
public class HotelImage implements Parcelable {

    private String mUrl;
    private int mWidth;
    private int mHeight;

    public HotelImage() {
    }

    public HotelImage(String pUrl, int pWidth, int pHeight) {
        mUrl = pUrl;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Android finds this field by its exact name to rebuild HotelImage objects from a Parcel.
     */
    public static final Parcelable.Creator<HotelImage> CREATOR = new Parcelable.Creator<HotelImage>() {
        @Override
        public HotelImage createFromParcel(Parcel in) {
            return new HotelImage(in);
        }

        @Override
        public HotelImage[] newArray(int size) {
            return new HotelImage[size];
        }
    };

    /**
     * Reads URL, width and height, the order writeToParcel writes them.
     */
    protected HotelImage(Parcel in) {
        mUrl = in.readString();
        mWidth = in.readInt();
        mHeight = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A HotelImage from the empty constructor writes (null, 0, 0) and reads back the same
        // three values.
        dest.writeString(mUrl);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null URL shows as mUrl=null.
        return "HotelImage [mUrl=" + mUrl + ", mWidth=" + mWidth + ", mHeight=" + mHeight + "]";
    }
}
