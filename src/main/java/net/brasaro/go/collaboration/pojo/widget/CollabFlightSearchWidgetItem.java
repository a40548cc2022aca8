/*
 * Holds one flight search result as a collaboration widget item: the origin and destination ids,
 * names and subtitles, an image URL, the dates as text and as Date values, the price as a number
 * and as a string, the direct-flight flag and text, the currency code, a deep link and the price
 * update time as text. The full constructor sets every field, while the three-argument one sets
 * only price, direct flag and image URL. The class has no setters and only exposes the fields
 * through getters. equals and hashCode both cover all seventeen fields, so two items match only
 * when every field matches.
 */
package net.brasaro.go.collaboration.pojo.widget;

import java.io.Serializable;
import java.util.Date;

import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;

public class CollabFlightSearchWidgetItem implements Serializable, CollabWidgetItem {

    String mDestinationId;

    String mOriginId;
    String mDestinationName;

    String mOriginName;
    String mDestinationSubtitle;

    String mOriginSubtitle;
    String mImageUrl;
    String mDates;

    Date mDepatureDate;
    Date mReturnDate;

    /**
     * The numeric price and mPriceString are separate fields that nothing in the class keeps in
     * step; equals and hashCode compare both, so the same number with different display text makes
     * the items unequal.
     */
    double mPrice;
    String mPriceString;
    String mDirectText;
    boolean mIsDirect;
    String mCurrencyCode;
    String mDeeplinkUrl;

    /**
     * Stored as a String rather than a Date, so equals compares its exact text.
     */
    String mPriceUpdateDate;

    public CollabFlightSearchWidgetItem(
        String mDestinationId,
        String mOriginId,
        String mDestinationName,
        String mOriginName,
        String mDestinationSubtitle,
        String mOriginSubtitle,
        String mImageUrl,
        String mDates,
        Date mDepatureDate,
        Date mReturnDate,
        double mPrice,
        String mPriceString,
        String mDirectText,
        boolean mIsDirect,
        String mCurrencyCode,
        String mDeeplinkUrl,
        String mPriceUpdateDate
    ) {
        this.mDestinationId = mDestinationId;
        this.mOriginId = mOriginId;
        this.mDestinationName = mDestinationName;
        this.mOriginName = mOriginName;
        this.mDestinationSubtitle = mDestinationSubtitle;
        this.mOriginSubtitle = mOriginSubtitle;
        this.mImageUrl = mImageUrl;
        this.mDates = mDates;
        this.mDepatureDate = mDepatureDate;
        this.mReturnDate = mReturnDate;
        this.mPrice = mPrice;
        this.mPriceString = mPriceString;
        this.mDirectText = mDirectText;
        this.mIsDirect = mIsDirect;
        this.mCurrencyCode = mCurrencyCode;
        this.mDeeplinkUrl = mDeeplinkUrl;
        this.mPriceUpdateDate = mPriceUpdateDate;
    }

    /**
     * Every field not passed here keeps Java's default: null for the strings and Dates. Two items
     * built this way with the same price, direct flag and image URL are therefore equal and hash
     * alike.
     */
    public CollabFlightSearchWidgetItem(double price, boolean isDirect, String imageUrl) {
        mPrice = price;
        mIsDirect = isDirect;
        mImageUrl = imageUrl;
    }

    public String getDestinationId() {
        return mDestinationId;
    }

    public String getOriginId() {
        return mOriginId;
    }

    public String getDestinationName() {
        return mDestinationName;
    }

    public String getOriginName() {
        return mOriginName;
    }

    public String getDestinationSubtitle() {
        return mDestinationSubtitle;
    }

    public String getOriginSubtitle() {
        return mOriginSubtitle;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    @Override
    public String getDeepLinkUrl() {
        return mDeeplinkUrl;
    }

    public String getPriceUpdateDate() {
        return mPriceUpdateDate;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getDates() {
        return mDates;
    }

    public Date getDepatureDate() {
        return mDepatureDate;
    }

    public Date getReturnDate() {
        return mReturnDate;
    }

    public double getPrice() {
        return mPrice;
    }

    public String getPriceString() {
        return mPriceString;
    }

    public String getDirectText() {
        return mDirectText;
    }

    public boolean isDirect() {
        return mIsDirect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() rather than using instanceof means an instance of a subclass is
        // never equal to an instance of this class, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CollabFlightSearchWidgetItem that = (CollabFlightSearchWidgetItem) o;

        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches hashCode, which hashes the raw bits from doubleToLongBits.
        if (Double.compare(that.mPrice, mPrice) != 0) {
            return false;
        }
        if (mIsDirect != that.mIsDirect) {
            return false;
        }
        // Each reference field is compared null-safely: two nulls count as equal, and exactly one
        // null counts as unequal.
        if (mDestinationId != null ? !mDestinationId.equals(that.mDestinationId) : that.mDestinationId != null) {
            return false;
        }
        if (mOriginId != null ? !mOriginId.equals(that.mOriginId) : that.mOriginId != null) {
            return false;
        }
        if (mDestinationName != null ? !mDestinationName.equals(that.mDestinationName) : that.mDestinationName != null) {
            return false;
        }
        if (mOriginName != null ? !mOriginName.equals(that.mOriginName) : that.mOriginName != null) {
            return false;
        }
        if (mDestinationSubtitle != null ? !mDestinationSubtitle.equals(that.mDestinationSubtitle) : that.mDestinationSubtitle != null) {
            return false;
        }
        if (mOriginSubtitle != null ? !mOriginSubtitle.equals(that.mOriginSubtitle) : that.mOriginSubtitle != null) {
            return false;
        }
        if (mImageUrl != null ? !mImageUrl.equals(that.mImageUrl) : that.mImageUrl != null) {
            return false;
        }
        if (mDates != null ? !mDates.equals(that.mDates) : that.mDates != null) {
            return false;
        }
        if (mDepatureDate != null ? !mDepatureDate.equals(that.mDepatureDate) : that.mDepatureDate != null) {
            return false;
        }
        if (mReturnDate != null ? !mReturnDate.equals(that.mReturnDate) : that.mReturnDate != null) {
            return false;
        }
        if (mPriceString != null ? !mPriceString.equals(that.mPriceString) : that.mPriceString != null) {
            return false;
        }
        if (mDirectText != null ? !mDirectText.equals(that.mDirectText) : that.mDirectText != null) {
            return false;
        }
        if (mCurrencyCode != null ? !mCurrencyCode.equals(that.mCurrencyCode) : that.mCurrencyCode != null) {
            return false;
        }
        if (mDeeplinkUrl != null ? !mDeeplinkUrl.equals(that.mDeeplinkUrl) : that.mDeeplinkUrl != null) {
            return false;
        }
        // The last field's comparison gives the result directly, because every earlier field has
        // already matched.
        return mPriceUpdateDate != null ? mPriceUpdateDate.equals(that.mPriceUpdateDate) : that.mPriceUpdateDate == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Hashes the fields that equals compares, each step multiplying by 31 and adding the next
        // field's hash, with 0 for a null field. Any field added to equals must also be added
        // here, or equal items could hash differently.
        result = mDestinationId != null ? mDestinationId.hashCode() : 0;
        result = 31 * result + (mOriginId != null ? mOriginId.hashCode() : 0);
        result = 31 * result + (mDestinationName != null ? mDestinationName.hashCode() : 0);
        result = 31 * result + (mOriginName != null ? mOriginName.hashCode() : 0);
        result = 31 * result + (mDestinationSubtitle != null ? mDestinationSubtitle.hashCode() : 0);
        result = 31 * result + (mOriginSubtitle != null ? mOriginSubtitle.hashCode() : 0);
        result = 31 * result + (mImageUrl != null ? mImageUrl.hashCode() : 0);
        result = 31 * result + (mDates != null ? mDates.hashCode() : 0);
        result = 31 * result + (mDepatureDate != null ? mDepatureDate.hashCode() : 0);
        result = 31 * result + (mReturnDate != null ? mReturnDate.hashCode() : 0);
        // The 64-bit pattern of the double is folded into an int by XOR-ing its high and low
        // halves. For example, 1.0 has the bits 0x3FF0000000000000, which contributes 0x3FF00000,
        // and 0.0 contributes 0.
        temp = Double.doubleToLongBits(mPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (mPriceString != null ? mPriceString.hashCode() : 0);
        result = 31 * result + (mDirectText != null ? mDirectText.hashCode() : 0);
        // The boolean adds 1 when true and 0 when false; int overflow in this chain simply wraps
        // around.
        result = 31 * result + (mIsDirect ? 1 : 0);
        result = 31 * result + (mCurrencyCode != null ? mCurrencyCode.hashCode() : 0);
        result = 31 * result + (mDeeplinkUrl != null ? mDeeplinkUrl.hashCode() : 0);
        result = 31 * result + (mPriceUpdateDate != null ? mPriceUpdateDate.hashCode() : 0);
        return result;
    }

}
