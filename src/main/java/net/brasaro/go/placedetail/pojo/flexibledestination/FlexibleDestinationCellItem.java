/*
 * Holds the display data for one flexible-destination cell: destination and origin ids and names,
 * preformatted date, price, direct-flight and price-age text, the raw and weighted prices, and the
 * SearchConfig behind the quote. The constructor copies each argument into the matching field, and
 * the getters return those fields unchanged. isLoading reads the destination id to mark a
 * placeholder cell.
 */
package net.brasaro.go.placedetail.pojo.flexibledestination;

import java.io.Serializable;

import net.brasaro.platform.flights.parameter.SearchConfig;

public class FlexibleDestinationCellItem implements Serializable {

    /**
     * Fields are package-private, so classes in this package, including the subclass, can read
     * them without the getters.
     */
    String mDestinationId;
    String mOriginId;
    String mDestinationName;
    String mOriginName;
    String mCountryName;
    String mImageUrl;
    String mDates;
    String mDepatureDate;
    String mReturnDate;
    String mDays;
    double mPrice;
    /**
     * Stored as given alongside mPrice; nothing here derives one price from the other.
     */
    double mWeightedPrice;
    String mPriceString;
    String mDirectText;
    boolean mIsDirect;
    /**
     * Java serialization of this object fails with NotSerializableException if this reference is
     * non-null and its class is not Serializable.
     */
    SearchConfig mSearchConfig;
    /**
     * Kept as a number next to mPriceAgeString; nothing here checks that the two agree.
     */
    int mPriceAgeSeconds;
    String mPriceAgeString;

    /**
     * Several String parameters sit next to each other, so swapped arguments still compile;
     * placeId goes into mDestinationId and name into mDestinationName.
     */
    public FlexibleDestinationCellItem(String placeId, String originId, String name, String originName, String countryName, String imageUrl, String dates, String depatureDate, String returnDate, String days, double price, double weightedPrice, String priceString, String directText, boolean isDirect, SearchConfig searchConfig, int priceAgeSeconds, String priceAgeString) {
        mDestinationId = placeId;
        mOriginId = originId;
        mDestinationName = name;
        mOriginName = originName;
        mCountryName = countryName;
        mImageUrl = imageUrl;
        mDates = dates;
        mDepatureDate = depatureDate;
        mReturnDate = returnDate;
        mDays = days;
        mPrice = price;
        mWeightedPrice = weightedPrice;
        mPriceString = priceString;
        mDirectText = directText;
        mIsDirect = isDirect;
        mSearchConfig = searchConfig;
        mPriceAgeSeconds = priceAgeSeconds;
        mPriceAgeString = priceAgeString;
    }

    public String getDestinationId() {
        return mDestinationId;
    }


    public String getDestinationName() {
        return mDestinationName;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getDates() {
        return mDates;
    }

    public double getPrice() {
        return mPrice;
    }

    public double getWeightedPrice() {
        return mWeightedPrice;
    }

    public String getPriceString() {
        return mPriceString;
    }

    public String getDays() {
        return mDays;
    }

    public boolean isDirect() {
        return mIsDirect;
    }

    public String getDirectText() {
        return mDirectText;
    }

    public String getOriginId() {
        return mOriginId;
    }

    public String getOriginName() {
        return mOriginName;
    }

    /**
     * A null or empty destination id marks a placeholder, so a cell built with placeId null gives
     * true; an id of " " gives false.
     */
    public boolean isLoading() {
        return (mDestinationId == null || mDestinationId.equals(""));
    }

    public String getDepatureDate() {
        return mDepatureDate;
    }

    public String getReturnDate() {
        return mReturnDate;
    }

    public SearchConfig getSearchConfig() {
        return mSearchConfig;
    }

    public int getPriceAgeSeconds() {
        return mPriceAgeSeconds;
    }

    public String getPriceAgeString() {
        return mPriceAgeString;
    }
}
