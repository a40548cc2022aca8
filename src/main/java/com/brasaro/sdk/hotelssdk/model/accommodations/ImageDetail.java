/*
 * Android Parcelable, so an image variant can be passed between components. The fields have no
 * setters and change only through a constructor or the Parcel round trip.
 */
package com.brasaro.sdk.hotelssdk.model.accommodations;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable image variant: absolute URL and pixel size. The empty constructor gives a null URL
 * and a 0 x 0 size.
 */
public class ImageDetail implements Parcelable {

    /**
     * A null URL is written and read back as null, since writeString and readString carry null.
     */
    private String mUrl;
    private int mWidth;
    private int mHeight;

    public ImageDetail() {
    }

    public ImageDetail(String pUrl, int pWidth, int pHeight) {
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
     * Android finds this field by its exact name to rebuild ImageDetail objects; createFromParcel
     * calls the protected Parcel constructor.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ImageDetail> CREATOR = new Parcelable.Creator<ImageDetail>() {
        @Override
        public ImageDetail createFromParcel(Parcel in) {
            return new ImageDetail(in);
        }

        @Override
        public ImageDetail[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new ImageDetail[size];
        }
    };

    /**
     * Reads URL, width and height, the order writeToParcel writes them.
     */
    protected ImageDetail(Parcel in) {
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
        dest.writeString(mUrl);
        // If width and height were swapped here alone, a 640 x 480 image would come back as 480 x
        // 640, with no error.
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
    }

    @Override
    public String toString() {
        return "ImageDetail{" +
                "mUrl='" + mUrl + '\'' +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                '}';
    }
}
