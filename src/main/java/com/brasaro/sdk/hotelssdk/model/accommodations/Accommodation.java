/*
 * A mutable accommodation record holding name, stars, rating, location, image, price and facility
 * data, passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must write and read the fields in exactly the same order and with the same
 * encodings, because the Parcel carries no field names. An instance built with the no-arg
 * constructor starts with id -1, empty lists and pivot type OTHER. An unparceled instance keeps
 * whatever was written, including null lists.
 */
package com.brasaro.sdk.hotelssdk.model.accommodations;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasaro.sdk.hotelssdk.model.accommodations.enums.BucketSpecifier;
import com.brasaro.sdk.hotelssdk.model.accommodations.enums.PivotType;

import java.util.ArrayList;
import java.util.List;

public class Accommodation implements Parcelable {

    private String mName;
    private String mNameWithStars;
    private String mStarsText;
    /**
     * Held as a double, so fractional ratings fit; mStarsText keeps a separate textual form that
     * is not derived from this value.
     */
    private double mStars;
    private double mRelevance;
    /**
     * Starts at -1 rather than 0, so an id that setId never assigned stays distinguishable from id
     * 0.
     */
    private long mId = -1;
    private LatLng mCoord;
    private double mCustomerRating;
    private String mCustomerRatingDescription;
    /**
     * The lists start empty rather than null, but the setters and unparceling can still leave them
     * null.
     */
    private List<Image> mImageLinks = new ArrayList<>();
    private Price mPrice;
    private Price mOfficialPrice;
    private List<Facility> mAmenities = new ArrayList<>();
    private List<Facility> mAccomodation = new ArrayList<>();
    private BucketSpecifier mBucketSpecifier;
    private double mDistanceFromCenter;
    /**
     * Defaults to OTHER, but setPivotType will also accept and store null.
     */
    private PivotType mType = PivotType.OTHER;

    public Accommodation() {
    }

    public LatLng getCoord() {
        return mCoord;
    }

    public void setCoord(LatLng pCoord) {
        mCoord = pCoord;
    }

    public String getName() {
        return mName;
    }

    public void setName(String pName) {
        this.mName = pName;
    }

    public String getNameWithStars() {
        return mNameWithStars;
    }

    public void setNameWithStars(String pNameWithStars) {
        this.mNameWithStars = pNameWithStars;
    }

    public String getStarsText() {
        return mStarsText;
    }

    public void setStarsText(String pStarsText) {
        this.mStarsText = pStarsText;
    }

    public double getStars() {
        return mStars;
    }

    public void setStars(double pStars) {
        this.mStars = pStars;
    }

    public double getRelevance() {
        return mRelevance;
    }

    public void setRelevance(double pRelevance) {
        mRelevance = pRelevance;
    }

    public long getId() {
        return mId;
    }

    public void setId(long pId) {
        this.mId = pId;
    }

    public double getCustomerRating() {
        return mCustomerRating;
    }

    public void setCustomerRating(double pCustomerRating) {
        mCustomerRating = pCustomerRating;
    }

    public String getCustomerRatingDescription() {
        return mCustomerRatingDescription;
    }

    public void setCustomerRatingDescription(String pCustomerRatingDescription) {
        mCustomerRatingDescription = pCustomerRatingDescription;
    }

    public BucketSpecifier getBucketSpecifier() {
        return mBucketSpecifier;
    }

    public void setBucketSpecifier(BucketSpecifier pBucketSpecifier) {
        mBucketSpecifier = pBucketSpecifier;
    }

    public double getDistanceFromCenter() {
        return mDistanceFromCenter;
    }

    public void setDistanceFromCenter(double pDistanceFromCenter) {
        mDistanceFromCenter = pDistanceFromCenter;
    }

    public PivotType getPivotType() {
        return mType;
    }

    public void setPivotType(PivotType pType) {
        this.mType = pType;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to it changes this
     * accommodation.
     */
    public List<Facility> getAmenities() {
        return mAmenities;
    }

    public void setAmenities(List<Facility> pAmenities) {
        mAmenities = pAmenities;
    }

    public List<Facility> getAccomodation() {
        return mAccomodation;
    }

    public void setAccomodation(List<Facility> pAccomodation) {
        mAccomodation = pAccomodation;
    }

    /**
     * Shares the stored list in the same way as the other list getters.
     */
    public List<Image> getImageLinks() {
        return mImageLinks;
    }

    public void setImageLinks(List<Image> pImageLinks) {
        mImageLinks = pImageLinks;
    }


    public Price getPrice() {
        return mPrice;
    }

    public void setPrice(Price pPrice) {
        mPrice = pPrice;
    }

    public Price getOfficialPrice() {
        return mOfficialPrice;
    }

    public void setOfficialPrice(Price pOfficialPrice) {
        mOfficialPrice = pOfficialPrice;
    }

    @Override
    public String toString() {
        // Nested prices, images and facilities print through their own toString; null fields print
        // as "null".
        return "Accommodation{" +
                "mName='" + mName + '\'' +
                ", mNameWithStars='" + mNameWithStars + '\'' +
                ", mStarsText='" + mStarsText + '\'' +
                ", mStars=" + mStars +
                ", mRelevance=" + mRelevance +
                ", mId=" + mId +
                ", mCoord=" + mCoord +
                ", mCustomerRating=" + mCustomerRating +
                ", mCustomerRatingDescription='" + mCustomerRatingDescription + '\'' +
                ", mImageLinks=" + mImageLinks +
                ", mPrice=" + mPrice +
                ", mOfficialPrice=" + mOfficialPrice +

                ", mAmenities=" + mAmenities +
                ", mAccomodation=" + mAccomodation +
                ", mBucketSpecifier=" + mBucketSpecifier +
                ", mDistanceFromCenter=" + mDistanceFromCenter +
                ", mType=" + mType +
                '}';
    }

    /**
     * Android looks up this public static field by name to rebuild single objects and arrays from
     * a Parcel; it delegates to the protected Parcel constructor.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Accommodation> CREATOR = new Parcelable.Creator<Accommodation>() {
        @Override
        public Accommodation createFromParcel(Parcel in) {
            return new Accommodation(in);
        }

        @Override
        public Accommodation[] newArray(int size) {
            return new Accommodation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mNameWithStars);
        dest.writeString(mStarsText);
        dest.writeDouble(mStars);
        dest.writeDouble(mRelevance);
        dest.writeLong(mId);
        // writeValue stores a type tag with the value and also encodes null, so readValue can
        // return the same type or null.
        dest.writeValue(mCoord);
        dest.writeDouble(mCustomerRating);
        dest.writeString(mCustomerRatingDescription);
        // A flag byte, 0x00 for null and 0x01 for present, goes before each list so the reader can
        // restore a null list as null instead of as an empty list.
        if (mImageLinks == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mImageLinks);
        }

        dest.writeValue(mPrice);
        dest.writeValue(mOfficialPrice);
        if (mAmenities == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mAmenities);
        }

        if (mAccomodation == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mAccomodation);
        }

        dest.writeValue(mBucketSpecifier);
        dest.writeDouble(mDistanceFromCenter);
        // The pivot type is written last; any new field must be added at the same position on both
        // the writing side and the reading side.
        dest.writeValue(mType);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A single mismatch shifts every
     * later read and produces wrong values or casting errors. The unchecked warning is suppressed
     * because readList fills the typed lists without generic checks.
     */
    @SuppressWarnings("unchecked")
    protected Accommodation(Parcel in) {
        mName = in.readString();
        mNameWithStars = in.readString();
        mStarsText = in.readString();
        mStars = in.readDouble();
        mRelevance = in.readDouble();
        mId = in.readLong();
        // Passing the expected class's loader lets readValue find the custom class when it
        // rebuilds the value.
        mCoord = (LatLng) in.readValue(LatLng.class.getClassLoader());
        mCustomerRating = in.readDouble();
        mCustomerRatingDescription = in.readString();
        // Only the flag byte 0x01 rebuilds a list; any other byte leaves the list null.
        if (in.readByte() == 0x01) {
            mImageLinks = new ArrayList<>();
            in.readList(mImageLinks, Image.class.getClassLoader());
        } else {
            mImageLinks = null;
        }
        mPrice = (Price) in.readValue(Price.class.getClassLoader());
        mOfficialPrice = (Price) in.readValue(Price.class.getClassLoader());
        if (in.readByte() == 0x01) {
            mAmenities = new ArrayList<>();
            in.readList(mAmenities, Facility.class.getClassLoader());
        } else {
            mAmenities = null;
        }
        if (in.readByte() == 0x01) {
            mAccomodation = new ArrayList<>();
            in.readList(mAccomodation, Facility.class.getClassLoader());
        } else {
            mAccomodation = null;
        }
        // Enums also go through readValue, so a bucket or pivot type that was null when written
        // comes back null.
        mBucketSpecifier = (BucketSpecifier) in.readValue(BucketSpecifier.class.getClassLoader());
        mDistanceFromCenter = in.readDouble();
        mType = (PivotType) in.readValue(PivotType.class.getClassLoader());
    }

}
