/*
 * Three counts with no setters, built by the public constructor or rebuilt from a Parcel through
 * CREATOR; writeToParcel and the Parcel constructor list the counts in the same order.
 */
package com.brasaro.sdk.hotelssdk.model.accommodations;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result counts of an accommodations query: all matching hotels, and of those the
 * ones that pass the current filters with and without an available price.
 */
public class Stats implements Parcelable {

    private int mTotalResults;
    private int mTotalAvailable;
    private int mTotalUnavailable;

    /**
     * The counts are stored as given, with no check of how they relate; Stats(100, 20, 5) keeps
     * all three numbers unchanged.
     */
    public Stats(int pTotalResults, int pTotalAvailable, int pTotalUnavailable) {
        mTotalResults = pTotalResults;
        mTotalAvailable = pTotalAvailable;
        mTotalUnavailable = pTotalUnavailable;
    }

    public int getTotalResults() {
        return mTotalResults;
    }

    public int getTotalAvailable() {
        return mTotalAvailable;
    }

    public int getTotalUnavailable() {
        return mTotalUnavailable;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Stats> CREATOR = new Parcelable.Creator<Stats>() {
        @Override
        public Stats createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads the counts back.
            return new Stats(in);
        }

        @Override
        public Stats[] newArray(int size) {
            return new Stats[size];
        }
    };

    /**
     * Reads the three counts in the order writeToParcel writes them.
     */
    protected Stats(Parcel in) {
        mTotalResults = in.readInt();
        mTotalAvailable = in.readInt();
        mTotalUnavailable = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All three are plain ints, so a mismatch in order would not fail; it would silently swap
        // counts, for example 20 available read back as the total.
        dest.writeInt(mTotalResults);
        dest.writeInt(mTotalAvailable);
        dest.writeInt(mTotalUnavailable);
    }

    @Override
    public String toString() {
        return "Stats{" +
                "mTotalResults=" + mTotalResults +
                ", mTotalAvailable=" + mTotalAvailable +
                ", mTotalUnavailable=" + mTotalUnavailable +
                '}';
    }
}
