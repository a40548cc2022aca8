/*
 * A mutable Parcelable price record with a total and a per-night amount, a cancellation type and
 * text, and a provider name. The two amounts are separate fields, and neither is computed from the
 * other here. writeToParcel and the Parcel constructor must follow the same five-step field order.
 */
package com.brasaro.sdk.hotelssdk.model.accommodations;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasaro.sdk.hotelssdk.model.accommodations.enums.CancellationType;

public class Price implements Parcelable {

    /**
     * Both amounts default to 0.0, which cannot be told apart from a real price of zero.
     */
    private double mPrice;
    private double mPricePerNight;
    private CancellationType mCancellationType;
    private String mCancellationText;
    private String mProvider;

    public double getPrice() {
        return mPrice;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public double getPricePerNight() {
        return mPricePerNight;
    }

    public void setPricePerNight(double pricePerNight) {
        mPricePerNight = pricePerNight;
    }

    public CancellationType getCancellationType() {
        return mCancellationType;
    }

    public void setCancellationType(CancellationType cancellationType) {
        mCancellationType = cancellationType;
    }

    public String getCancellationText() {
        return mCancellationText;
    }

    public void setCancellationText(String cancellationText) {
        mCancellationText = cancellationText;
    }

    public String getProvider() {
        return mProvider;
    }

    public void setProvider(String provider) {
        mProvider = provider;
    }

    public Price() {
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };

    /**
     * Reads in writeToParcel's order: two doubles, then the cancellation type through readValue,
     * then two strings. Changing one side without the other misreads every field that follows.
     */
    protected Price(Parcel in) {
        mPrice = in.readDouble();
        mPricePerNight = in.readDouble();
        mCancellationType = (CancellationType) in.readValue(CancellationType.class.getClassLoader());
        mCancellationText = in.readString();
        mProvider = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mPrice);
        dest.writeDouble(mPricePerNight);
        // writeValue keeps a null cancellation type as null through the round trip.
        dest.writeValue(mCancellationType);
        dest.writeString(mCancellationText);
        dest.writeString(mProvider);

    }

    /**
     * Gives the same result as the no-arg constructor: both amounts 0.0, and a null type, text and
     * provider.
     */
    public static Price createEmpty() {
        return new Price();
    }

    /**
     * Prints the raw fields, so an unset price shows 0.0 and null values.
     */
    @Override
    public String toString() {
        return "Price{" +
                "mProvider='" + mProvider + '\'' +
                ", mPrice=" + mPrice +
                ", mPricePerNight=" + mPricePerNight +
                ", mCancellationType=" + mCancellationType +
                ", mCancellationText='" + mCancellationText + '\'' +
                '}';
    }
}
