/*
 * Carries one picture's URL and size between screens in a Parcel. The values are set once by a
 * constructor and are only read after that.
 */
package com.brasaro.attachments.hotels.details.core.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of the details header gallery: its URL and pixel size, so a cell can keep the
 * picture's aspect ratio at a fixed height.
 */
public class HotelDetailsImageViewModel implements Parcelable {
    private String mUrl;
    private int mHeight;
    private int mWidth;

    /**
     * The arguments go URL, height, width; passing the width first swaps the aspect ratio, so 800
     * by 600 would become 600 by 800.
     */
    public HotelDetailsImageViewModel(String url, int height, int width) {
        mUrl = url;
        mHeight = height;
        mWidth = width;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<HotelDetailsImageViewModel> CREATOR = new Parcelable.Creator<HotelDetailsImageViewModel>() {
        @Override
        public HotelDetailsImageViewModel createFromParcel(Parcel in) {
            return new HotelDetailsImageViewModel(in);
        }

        @Override
        public HotelDetailsImageViewModel[] newArray(int size) {
            return new HotelDetailsImageViewModel[size];
        }
    };

    /**
     * Reads URL, height and width, the order writeToParcel writes them.
     */
    protected HotelDetailsImageViewModel(Parcel in) {
        mUrl = in.readString();
        mHeight = in.readInt();
        mWidth = in.readInt();
    }

    /**
     * None of the fields is a file descriptor, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUrl);
        dest.writeInt(mHeight);
        dest.writeInt(mWidth);
    }
}
