/*
 * Represents one group of car quotes: the car details and price statistics inherited from
 * GroupBase plus the list of quotes in the group. Groups sort by their minimum price and can be
 * sent as a Parcel, written and read back field by field in one fixed order. A leading flag byte
 * records whether the quote list is present.
 */
package com.brasaro.sdk.carhiresdk.model.quotes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Group extends GroupBase implements Parcelable, Comparable<Group> {

    private ArrayList<Quote> mQuotes;

    public ArrayList<Quote> getQuotes() {
        return mQuotes;
    }


    public Group(String id, boolean airConditioning, String carName, String carClass, String numberOfDoors, String imageUrl,
                 int maxBags, double maxScore, int maxSeats, double meanPrice, double minPrice, int quotesCount, String transmission,
                 ArrayList<Quote> quotes) {

        super(id, airConditioning, carName, carClass, numberOfDoors, imageUrl, maxBags, maxScore, maxSeats, meanPrice, minPrice,
                quotesCount, transmission);
        this.mQuotes = quotes;
    }

    /**
     * Orders groups by min price, ascending. Only the sign of the result is meaningful.
     */
    @Override
    public int compareTo(Group compareGroup) {
        double compareQuantity = compareGroup.getMinPrice();
        // Double.compare gives a negative value when this group is cheaper, for example 20.0
        // against 35.5, and zero for equal prices, so sorting a list of groups puts the cheapest
        // first.
        return Double.compare(this.getMinPrice(), compareQuantity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 0 for a missing list, or 1 followed by the list, so a null list comes back as
        // null rather than as an empty list.
        if (mQuotes == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(mQuotes);
        }

        // The remaining fields follow in this exact order, which the Parcel constructor reads back
        // one to one.
        dest.writeString(mId);
        dest.writeByte((byte) (mAirConditioning ? 1 : 0));
        dest.writeString(mCarName);
        dest.writeString(mCarClass);
        dest.writeString(mNumberOfDoors);
        dest.writeString(mImageUrl);
        dest.writeInt(mMaxBags);
        dest.writeDouble(mMaxScore);
        dest.writeInt(mMaxSeats);
        dest.writeDouble(mMeanPrice);
        dest.writeDouble(mMinPrice);
        dest.writeInt(mJsonQuotesCount);
        dest.writeString(mTransmission);
    }

    protected Group(Parcel in) {

        if (in.readByte() == 1) {
            mQuotes = new ArrayList<Quote>();
            in.readList(mQuotes, Quote.class.getClassLoader());
        } else {
            mQuotes = null;
        }

        this.mId = in.readString();
        this.mAirConditioning = in.readByte() != 0;
        this.mCarName = in.readString();
        this.mCarClass = in.readString();
        this.mNumberOfDoors = in.readString();
        this.mImageUrl = in.readString();
        this.mMaxBags = in.readInt();
        this.mMaxScore = in.readDouble();
        this.mMaxSeats = in.readInt();
        this.mMeanPrice = in.readDouble();
        this.mMinPrice = in.readDouble();
        // Holds the value that the public constructor received as quotesCount.
        this.mJsonQuotesCount = in.readInt();
        this.mTransmission = in.readString();
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };


}
