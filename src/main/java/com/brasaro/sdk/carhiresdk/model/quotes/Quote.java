/*
 * Quote holds a car-hire quote: the QuoteBase fields plus a Provider. It sorts by price and saves
 * and restores itself through an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and CREATOR is how the platform rebuilds instances
 * from that data.
 */
package com.brasaro.sdk.carhiresdk.model.quotes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents a quote
 *
 */
public class Quote extends QuoteBase implements Parcelable, Comparable<Quote> {
    // Flag indicating that vendor name from poll was unknown.
    public static String UNKNOWN_VENDOR_VALUE = "";
    public static String UNKNOWN_VENDOR_IMAGE_URL_VALUE = "";
    // Flag indicating that fuel policy from poll was unknown.
    public static String UNKNOWN_FUEL_POLICY_VALUE = "";
    // Flag indicating that pick up type (on/off airport) from poll was unknown.
    public static String UNKNOWN_PICK_UP_TYPE = "";

    /**
     * Provider lives only in this subclass, so it is not set by any QuoteBase constructor and must
     * be parcelled here, as the first value.
     */
    private Provider mProvider;

    public Quote(Additions additions, int numberOfBags, String dropOff, int dropOffRnId, String deeplinkUrl, String fuelPolicy, String groupId, String pickupType, double price, String providerId, String pickUp, int pickUpRnId, double score, String sippCode, String vendor, String vendorImageUrl, Provider provider) {
        super(additions, numberOfBags, dropOff, dropOffRnId, deeplinkUrl, fuelPolicy, groupId, pickupType, price, providerId, pickUp, pickUpRnId, score, sippCode, vendor, vendorImageUrl);
        mProvider = provider;
    }

    /**
     * @return Current Provider information for the quoted booking option
     */
    public Provider getProvider() {
        return mProvider;
    }

    @Override
    public int compareTo(final Quote compareQuote) {
        // Prices are compared with Double.compare, which gives a consistent total order.
        final double compareQuantity = compareQuote.getPrice();
        // Orders by ascending price, so sorting puts the cheapest quote first; for example, prices
        // 10.0 and 12.5 give a negative result, and 12.5 and 12.5 give zero.
        return Double.compare(getPrice(), compareQuantity);
    }

    /**
     * Each read must match the write at the same position in writeToParcel, since a Parcel has no
     * field names and one mismatch shifts every later value. The class loaders let readValue
     * rebuild Provider and Additions.
     */
    protected Quote(Parcel in) {
        mProvider = (Provider) in.readValue(Provider.class.getClassLoader());
        mAdditions = (Additions) in.readValue(Additions.class.getClassLoader());
        mNumberOfBags = in.readInt();
        mDropOff = in.readString();
        mDropOffRnId = in.readInt();
        mDeeplinkUrl = in.readString();
        mFuelPolicy = in.readString();
        mGroupId = in.readString();
        mPickupType = in.readString();
        mPrice = in.readDouble();
        mProviderId = in.readString();
        mPickUp = in.readString();
        mPickUpRnId = in.readInt();
        mScore = in.readDouble();
        mSippCode = in.readString();
        mVendor = in.readString();
        mVendorImageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with the object, so readValue can rebuild it and a null
        // can pass through.
        dest.writeValue(mProvider);
        dest.writeValue(mAdditions);
        dest.writeInt(mNumberOfBags);
        dest.writeString(mDropOff);
        dest.writeInt(mDropOffRnId);
        dest.writeString(mDeeplinkUrl);
        dest.writeString(mFuelPolicy);
        dest.writeString(mGroupId);
        dest.writeString(mPickupType);
        dest.writeDouble(mPrice);
        dest.writeString(mProviderId);
        dest.writeString(mPickUp);
        dest.writeInt(mPickUpRnId);
        dest.writeDouble(mScore);
        dest.writeString(mSippCode);
        dest.writeString(mVendor);
        dest.writeString(mVendorImageUrl);
    }

    /**
     * Android finds this field by its name CREATOR when it unparcels a Quote, so it must stay
     * public, static and final.
     */
    public static final Parcelable.Creator<Quote> CREATOR = new Parcelable.Creator<Quote>() {
        @Override
        public Quote createFromParcel(Parcel in) {
            return new Quote(in);
        }

        @Override
        public Quote[] newArray(int size) {
            return new Quote[size];
        }
    };
}
