/*
 * Holds everything a collaboration widget shows for one flight offer: route ids and names, a
 * numeric price with its display string and currency, a price update date, a deeplink, an
 * itinerary id, the cabin class, passenger counts, and the inbound and outbound legs. All values
 * are set once in the constructor and read through getters; there are no setters. It satisfies
 * CollabWidgetItem through getDeepLinkUrl. Its equals and hashCode use every field, including the
 * legs, so two items built from the same data act as one key in sets and maps.
 */
package net.brasaro.go.collaboration.pojo.widget;

import java.io.Serializable;

import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;

public class CollabFlightDetailWidgetItem implements Serializable, CollabWidgetItem {

    String mDestinationId;
    String mOriginId;
    String mDestinationName;
    String mOriginName;
    /**
     * CollabFlightDetailShareItem stores Double.MAX_VALUE here when no price is known, while
     * mPriceString holds the display form.
     */
    double mPrice;
    String mPriceString;
    String mCurrencyCode;
    String mPriceUpdateDate;
    String mDeeplinkUrl;
    String mItineraryId;
    String mCabinClass;
    int mAdultsNum;
    int mChildsNum;
    int mInfantsNum;

    /**
     * Either leg may be null. The share item leaves mInboundLeg null when the itinerary has a
     * single leg, and leaves both legs null when there is no itinerary.
     */
    CollabFlightDetailItineraryLeg mInboundLeg;
    CollabFlightDetailItineraryLeg mOutboundLeg;

    public CollabFlightDetailWidgetItem(String destinationId, String originId,
                                        String destinationName, String originName, double price,
                                        String priceString, String currencyCode, String priceUpdateDate,
                                        String deeplinkUrl, String itineraryId, String cabinClass,
                                        int adultsNum, int childsNum, int infantsNum,
                                        CollabFlightDetailItineraryLeg inboundLeg,
                                        CollabFlightDetailItineraryLeg outboundLeg) {
        this.mDestinationId = destinationId;
        this.mOriginId = originId;
        this.mDestinationName = destinationName;
        this.mOriginName = originName;
        this.mPrice = price;
        this.mPriceString = priceString;
        this.mCurrencyCode = currencyCode;
        this.mPriceUpdateDate = priceUpdateDate;
        this.mDeeplinkUrl = deeplinkUrl;
        this.mItineraryId = itineraryId;
        this.mCabinClass = cabinClass;
        this.mAdultsNum = adultsNum;
        this.mChildsNum = childsNum;
        this.mInfantsNum = infantsNum;
        this.mInboundLeg = inboundLeg;
        this.mOutboundLeg = outboundLeg;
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

    public double getPrice() {
        return mPrice;
    }

    public String getCabinClass() {
        return mCabinClass;
    }

    public String getPriceString() {
        return mPriceString;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public String getPriceUpdateDate() {
        return mPriceUpdateDate;
    }

    public String getDeeplinkUrl() {
        return mDeeplinkUrl;
    }

    public String getItineraryId() {
        return mItineraryId;
    }

    public int getAdultsNum() {
        return mAdultsNum;
    }

    public int getChildsNum() {
        return mChildsNum;
    }

    public int getInfantsNum() {
        return mInfantsNum;
    }

    public CollabFlightDetailItineraryLeg getInboundLeg() {
        return mInboundLeg;
    }

    public CollabFlightDetailItineraryLeg getOutboundLeg() {
        return mOutboundLeg;
    }

    /**
     * Interface method that returns the same field as getDeeplinkUrl; the two getters differ only
     * in the case of their names.
     */
    @Override
    public String getDeepLinkUrl() {
        return mDeeplinkUrl;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual;
        if (this == o) {
            isEqual = true;
        } else if (o == null || getClass() != o.getClass()) {
            isEqual = false;
        } else {

            CollabFlightDetailWidgetItem that = (CollabFlightDetailWidgetItem) o;

            // The price is compared with Double.compare rather than ==, so NaN matches NaN and 0.0
            // differs from -0.0, which agrees with the bit-based hash below. Other fields use the
            // null-aware pattern, where the ternary is true on a mismatch and ! negates it, and
            // the legs are compared field by field through their own equals.
            isEqual = Double.compare(that.mPrice, mPrice) == 0
                    && mAdultsNum == that.mAdultsNum
                    && mChildsNum == that.mChildsNum
                    && mInfantsNum == that.mInfantsNum
                    && !(mDestinationId != null ? !mDestinationId.equals(that.mDestinationId) : that.mDestinationId != null)
                    && !(mOriginId != null ? !mOriginId.equals(that.mOriginId) : that.mOriginId != null)
                    && !(mDestinationName != null ? !mDestinationName.equals(that.mDestinationName) : that.mDestinationName != null)
                    && !(mOriginName != null ? !mOriginName.equals(that.mOriginName) : that.mOriginName != null)
                    && !(mPriceString != null ? !mPriceString.equals(that.mPriceString) : that.mPriceString != null)
                    && !(mCurrencyCode != null ? !mCurrencyCode.equals(that.mCurrencyCode) : that.mCurrencyCode != null)
                    && !(mPriceUpdateDate != null ? !mPriceUpdateDate.equals(that.mPriceUpdateDate) : that.mPriceUpdateDate != null)
                    && !(mDeeplinkUrl != null ? !mDeeplinkUrl.equals(that.mDeeplinkUrl) : that.mDeeplinkUrl != null)
                    && !(mItineraryId != null ? !mItineraryId.equals(that.mItineraryId) : that.mItineraryId != null)
                    && !(mCabinClass != null ? !mCabinClass.equals(that.mCabinClass) : that.mCabinClass != null)
                    && !(mInboundLeg != null ? !mInboundLeg.equals(that.mInboundLeg) : that.mInboundLeg != null)
                    && !(mOutboundLeg != null ? !mOutboundLeg.equals(that.mOutboundLeg) : that.mOutboundLeg != null);
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, in a fixed order with factor 31 and 0 for nulls; the
        // legs contribute their own hashCode.
        int result = mDestinationId != null ? mDestinationId.hashCode() : 0;
        result = 31 * result + (mOriginId != null ? mOriginId.hashCode() : 0);
        result = 31 * result + (mDestinationName != null ? mDestinationName.hashCode() : 0);
        result = 31 * result + (mOriginName != null ? mOriginName.hashCode() : 0);
        long temp;
        // Hashes the price through its IEEE bit pattern so the hash agrees with Double.compare in
        // equals. For example, 0.0 and -0.0 have different bits and therefore different hashes.
        temp = Double.doubleToLongBits(mPrice);
        // Folds the 64 bits into an int by XOR of the high and low halves.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (mPriceString != null ? mPriceString.hashCode() : 0);
        result = 31 * result + (mCurrencyCode != null ? mCurrencyCode.hashCode() : 0);
        result = 31 * result + (mPriceUpdateDate != null ? mPriceUpdateDate.hashCode() : 0);
        result = 31 * result + (mDeeplinkUrl != null ? mDeeplinkUrl.hashCode() : 0);
        result = 31 * result + (mItineraryId != null ? mItineraryId.hashCode() : 0);
        result = 31 * result + (mCabinClass != null ? mCabinClass.hashCode() : 0);
        result = 31 * result + mAdultsNum;
        result = 31 * result + mChildsNum;
        result = 31 * result + mInfantsNum;
        result = 31 * result + (mInboundLeg != null ? mInboundLeg.hashCode() : 0);
        result = 31 * result + (mOutboundLeg != null ? mOutboundLeg.hashCode() : 0);
        return result;
    }
}
