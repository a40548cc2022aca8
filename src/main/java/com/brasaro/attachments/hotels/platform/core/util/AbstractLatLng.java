/*
 * Holds a mutable latitude/longitude pair in degrees that can be passed between Android components
 * as a Parcelable. writeToParcel writes latitude then longitude, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must change together.
 * Equality and hash code compare both coordinates as boxed values through Guava's Objects helpers.
 */
package com.brasaro.attachments.hotels.platform.core.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

/**
 * Represents an abstract longitude and latitude.
 */
public class AbstractLatLng implements Parcelable {
    /**
     * Latitude, in degrees.
     */
    public double latitude;

    /**
     * Longitude, in degrees.
     */
    public double longitude;


    public AbstractLatLng(double pLatitude, double pLongitude) {
        this.latitude = pLatitude;
        this.longitude = pLongitude;
    }


    /**
     * Copy constructor; pOther must be non-null, since its fields are read directly.
     */
    public AbstractLatLng(AbstractLatLng pOther) {
        this.latitude = pOther.latitude;
        this.longitude = pOther.longitude;
    }


    @Override
    public String toString() {
        return "AbstractLatLng [latitude=" + latitude + ", longitude=" + longitude + "]";
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o instanceof AbstractLatLng) {
            AbstractLatLng other = (AbstractLatLng) o;
            // Objects.equal boxes the doubles and uses Double.equals, so NaN equals NaN while 0.0
            // and -0.0 are unequal, unlike a plain == comparison.
            return Objects.equal(latitude, other.latitude) && Objects.equal(longitude, other.longitude);
        }

        return false;
    }


    @Override
    public int hashCode() {
        return Objects.hashCode(latitude, longitude);
    }



    protected AbstractLatLng(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Parcelable.Creator<AbstractLatLng> CREATOR = new Parcelable.Creator<AbstractLatLng>() {
        @Override
        public AbstractLatLng createFromParcel(Parcel in) {
            return new AbstractLatLng(in);
        }

        @Override
        public AbstractLatLng[] newArray(int size) {
            return new AbstractLatLng[size];
        }
    };

}
