/*
 * Serializable record describing one flight destination offer: route endpoints, display texts,
 * dates, price and a link. Two constructors fill it; the shorter one leaves currency and deep link
 * null and the numeric price at 0.0, keeping only the price text. An item with a null or empty
 * destination id reports itself as loading.
 */
package net.brasaro.go.collaboration.pojo.cell;

import java.io.Serializable;

public class FlightDestinationItem implements Serializable {

    String mDestinationId;
    String mDestinationName;
    String mCountryName;
    String mImageUrl;
    /**
     * Display text for the dates, held apart from the separate departure and return dates.
     */
    String mDates;
    String mDepatureDate;
    String mReturnDate;
    /**
     * Price as ready-made text; mPrice holds the number, and only the longer constructor sets it.
     */
    String mPriceText;
    String mCurrency;
    double mPrice;
    String mDays;
    boolean mIsDirect;
    String mDirectText;
    String mDeepLink;
    String mOriginId;
    String mOriginName;


    /**
     * Text-only constructor: the price arrives as display text and fills mPriceText, while
     * mCurrency, mDeepLink and mPrice keep their defaults of null, null and 0.0.
     */
    public FlightDestinationItem(String destinationId, String originId, String destinationName, String originName, String countryName, String imageUrl, String dates, String depatureDate, String returnDate, String days, String price, String directText, boolean isDirect) {
        mDestinationId = destinationId;
        mOriginId = originId;
        mDestinationName = destinationName;
        mOriginName = originName;
        mCountryName = countryName;
        mImageUrl = imageUrl;
        mDates = dates;
        mDepatureDate = depatureDate;
        mReturnDate = returnDate;
        mDays = days;
        mPriceText = price;
        mDirectText = directText;
        mIsDirect = isDirect;
    }

    /**
     * The argument order differs from the shorter constructor: departure and return dates come
     * before the image URL, and the numeric price sits near the end.
     */
    public FlightDestinationItem(String destinationId, String originId, String destinationName, String originName, String countryName, String depatureDate, String returnDate, String imageUrl, String dates, String days, String priceText, String currency, String directText, String deepLink, double price, boolean isDirect) {
        mDestinationId = destinationId;
        mOriginId = originId;
        mDestinationName = destinationName;
        mOriginName = originName;
        mCountryName = countryName;

        mDepatureDate = depatureDate;
        mReturnDate = returnDate;
        mImageUrl = imageUrl;

        mDates = dates;
        mDays = days;
        mPriceText = priceText;

        mCurrency = currency;
        mDirectText = directText;
        mDeepLink = deepLink;
        mPrice = price;
        mIsDirect = isDirect;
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

    public String getPriceText() {
        return mPriceText;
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

    public boolean isLoading() {
        // True for null and for the empty string; any other id, even whitespace, counts as loaded.
        return mDestinationId == null || mDestinationId.equals("");
    }

    public String getDepatureDate() {
        return mDepatureDate;
    }

    public String getReturnDate() {
        return mReturnDate;
    }

    public double getPrice() {
        return mPrice;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getDeepLink() {
        return mDeepLink;
    }
}
