package com.brasaro.sdk.carhiresdk.model.quotes;

import android.os.Parcelable;

import java.io.Serializable;

/**
 * Base class of quotes
 */
public abstract class QuoteBase implements Parcelable, Serializable {
    /**
     * Fields are protected so Quote's parcel constructor can fill them directly. Any field added
     * here must also be written and read, in the same position, by Quote's parcel methods.
     */
    protected Additions mAdditions;
    protected int mNumberOfBags;
    protected String mDropOff;
    protected int mDropOffRnId;
    protected String mDeeplinkUrl;
    protected String mFuelPolicy;
    protected String mGroupId;
    protected String mPickupType;
    protected double mPrice = 0;
    protected String mProviderId;
    protected String mPickUp;
    protected int mPickUpRnId;
    protected double mScore;
    protected String mSippCode;
    protected String mVendor;
    protected String mVendorImageUrl;

    /**
     * Leaves every field at its default (null or 0). Quote's parcel constructor uses it and
     * assigns the fields afterwards.
     */
    public QuoteBase() {}

    /**
     * Stores each argument as given, with no checks. Null strings and null additions stay null,
     * and the getters return them unchanged.
     */
    public QuoteBase(Additions additions, int numberOfBags, String dropOff, int dropOffRnId,
                     String deeplinkUrl, String fuelPolicy, String groupId, String pickupType,
                     double price, String providerId, String pickUp, int pickUpRnId, double score,
                     String sippCode, String vendor, String vendorImageUrl) {
        this.mAdditions = additions;
        this.mNumberOfBags = numberOfBags;
        this.mDropOff = dropOff;
        this.mDropOffRnId = dropOffRnId;
        this.mDeeplinkUrl = deeplinkUrl;
        this.mFuelPolicy = fuelPolicy;
        this.mGroupId = groupId;
        this.mPickupType = pickupType;
        this.mPrice = price;
        this.mProviderId = providerId;
        this.mPickUp = pickUp;
        this.mPickUpRnId = pickUpRnId;
        this.mScore = score;
        this.mSippCode = sippCode;
        this.mVendor = vendor;
        this.mVendorImageUrl = vendorImageUrl;
    }

    /**
     * @return Additional products of this quote
     */
    public Additions getAdditions() {
        return mAdditions;
    }

    /**
     * @return The max number of bags (luggage capacity)
     */
    public int getNumberOfBags() {
        return mNumberOfBags;
    }

    /**
     * @return Drop off location
     */
    public String getDropOff() {
        return mDropOff;
    }

    /**
     * @return Drop off location id
     */
    public int getDropOffRnId() {
        return mDropOffRnId;
    }

    /**
     * @return Url for creating a booking session with the same
     * parameters as used to request this quote
     */
    public String getDeeplinkUrl() {
        return mDeeplinkUrl;
    }

    /**
     * @return Fuel policy
     */
    public String getFuelPolicy() {
        return mFuelPolicy;
    }

    /**
     * @return A group id to be used to group displayed quotes
     */
    public String getGroupId() {
        return mGroupId;
    }

    /**
     * @return Pickup type (on airport, off airport, shuttle, train, etc)
     */
    public String getPickupType() {
        return mPickupType;
    }

    /**
     * @return Price for this booking option
     */
    public double getPrice() {
        // Quote.compareTo orders quotes by this value, not by the score.
        return mPrice;
    }

    /**
     * @return id for the provider that has the price defined in this booking option
     */
    public String getProviderId() {
        return mProviderId;
    }

    /**
     * @return Pickup location
     */
    public String getPickUp() {
        return mPickUp;
    }

    /**
     * @return Pickup location id
     */
    public int getPickUpRnId() {
        return mPickUpRnId;
    }

    /**
     * @return The sort score of this quote
     */
    public double getScore() {
        // Not used by Quote.compareTo, which orders by price only.
        return mScore;
    }

    /**
     * @return Industry category code for the car powertrain and category
     */
    public String getSippCode() {
        return mSippCode;
    }

    /**
     * @return Name of car hire vendor/hire company
     */
    public String getVendor() {
        return mVendor;
    }

    /**
     * @return Image url for car hire vendor/hire company
     */
    public String getVendorImageUrl() {
        return mVendorImageUrl;
    }
}
