/*
 * Holds the car and price details that describe a group of quotes: id, air conditioning, car name
 * and class, doors, image, bags, best score, seats, mean and minimum price, a quote count and the
 * transmission. Fields are protected so subclasses such as Group can read and write them directly,
 * which Group does when it rebuilds itself from a Parcel. Apart from the quote count setter,
 * values change only through constructors.
 */
package com.brasaro.sdk.carhiresdk.model.quotes;

import android.os.Parcelable;

import java.io.Serializable;

public abstract class GroupBase implements Parcelable, Serializable {
    /**
     * Transmission labels; the constructor stores any transmission string as given, without
     * checking it against these.
     */
    public static final String TRANS_AUTO = "automatic";
    public static final String TRANS_MANUAL = "manual";

    protected String mId;
    protected boolean mAirConditioning;
    protected String mCarName;
    protected String mCarClass;
    protected String mNumberOfDoors;
    protected String mImageUrl;
    protected int mMaxBags;
    protected double mMaxScore;
    protected int mMaxSeats;
    protected double mMeanPrice;
    protected double mMinPrice;
    protected int mJsonQuotesCount;
    protected String mTransmission;

    /**
     * Leaves every field at its default of null, false or zero for a subclass to fill in; Group's
     * Parcel constructor relies on it.
     */
    public GroupBase(){}
    public GroupBase(String id, boolean airConditioning, String carName, String carClass, String numberOfDoors, String imageUrl,
                      int maxBags, double maxScore, int maxSeats, double meanPrice, double minPrice, int JsonQuotesCount,
                      String transmission) {

        this.mId = id;
        this.mAirConditioning = airConditioning;
        this.mCarName = carName;
        this.mCarClass = carClass;
        this.mNumberOfDoors = numberOfDoors;
        this.mImageUrl = imageUrl;
        this.mMaxBags = maxBags;
        this.mMaxScore = maxScore;
        this.mMaxSeats = maxSeats;
        this.mMeanPrice = meanPrice;
        this.mMinPrice = minPrice;
        this.mJsonQuotesCount = JsonQuotesCount;
        this.mTransmission = transmission;
    }

    public String getTransmission() {
        return mTransmission;
    }

    public int getJsonQuotesCount() {
        return mJsonQuotesCount;
    }

    public void setJsonQuotesCount(int jsonQuotesCount) {
        mJsonQuotesCount = jsonQuotesCount;
    }

    public double getMinPrice() {
        return mMinPrice;
    }

    public double getMeanPrice() {
        return mMeanPrice;
    }

    public int getMaxSeats() {
        return mMaxSeats;
    }

    public double getMaxScore() {
        return mMaxScore;
    }

    public int getMaxBags() {
        return mMaxBags;
    }
        
    public String getImageUrl() {
        return mImageUrl;
    }

    public String getNumberOfDoors() {
        return mNumberOfDoors;
    }

    public String getCarClass() {
        return mCarClass;
    }

    public String getCarName() {
        return mCarName;
    }

    public boolean isAirConditioning() {
        return mAirConditioning;
    }

    public String getId() {
        return mId;
    }
}
