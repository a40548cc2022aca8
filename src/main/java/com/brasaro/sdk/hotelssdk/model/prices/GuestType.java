/*
 * Stores a guest type as three strings, traveller type, percentage and score, and parcels them for
 * passing between Android components. The values stay as text, so no numeric parsing or range
 * check happens here.
 */
package com.brasaro.sdk.hotelssdk.model.prices;

import android.os.Parcel;
import android.os.Parcelable;

public class GuestType implements Parcelable {

    public static final Creator<GuestType> CREATOR = new Creator<GuestType>() {
        @Override
        public GuestType createFromParcel(Parcel in) {
            return new GuestType(in);
        }

        @Override
        public GuestType[] newArray(int size) {
            return new GuestType[size];
        }
    };

    private String mTravellerType;
    private String mPercentage;
    private String mScore;

    /**
     * Arguments follow the same order as the parcel: traveller type, percentage, score.
     */
    public GuestType(String pTravellerType, String pPercentage, String pScore) {
        mTravellerType = pTravellerType;
        mPercentage = pPercentage;
        mScore = pScore;
    }

    public void setTravellerType(String pTravellerType) {
        mTravellerType = pTravellerType;
    }

    public void setScore(String pScore) {
        mScore = pScore;
    }

    public void setPercentage(String pPercentage) {
        mPercentage = pPercentage;
    }

    public String getPercentage() {
        return mPercentage;
    }

    public String getTravellerType() {
        return mTravellerType;
    }

    public String getScore() {
        return mScore;
    }

    /** Parcelling part */
    protected GuestType(Parcel in){
        // Reads the three strings in the order writeToParcel writes them. A change to one side
        // must be mirrored on the other, or fields would swap; e.g. the percentage would land in
        // mTravellerType.
        this.mTravellerType = in.readString();
        this.mPercentage = in.readString();
        this.mScore = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTravellerType);
        dest.writeString(mPercentage);
        dest.writeString(mScore);
    }
}
