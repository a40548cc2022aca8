/*
 * Point with no setters, built from two degree values or from a Parcel; CREATOR lets Android
 * recreate it after it has been passed through a Parcel.
 */
package com.brasaro.sdk.hotelssdk.model.accommodations;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable geographic point in degrees.
 */
public class LatLng implements Parcelable {

    /**
     * Not final, but no method changes them after construction.
     */
    private double mLatitude;
    private double mLongitude;

    /**
     * Takes latitude first, the opposite order to GeoCoordinate, and checks neither value's range.
     */
    public LatLng(double pLatitude, double pLongitude) {
        mLatitude = pLatitude;
        mLongitude = pLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    /**
     * Reads latitude then longitude, the order writeToParcel writes them.
     */
    protected LatLng(Parcel in) {
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping only this pair would turn (48.85, 2.35) into (2.35, 48.85) on the reading side,
        // since both values are plain doubles.
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
    }

    @Override
    public String toString() {
        return "LatLng{" +
                "mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                '}';
    }
}
