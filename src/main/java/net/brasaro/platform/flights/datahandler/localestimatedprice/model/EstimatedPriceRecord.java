/*
 * Pairs a cached estimated price with whether it was for direct flights; values are set by the
 * constructor and read through the getters.
 */
package net.brasaro.platform.flights.datahandler.localestimatedprice.model;

public class EstimatedPriceRecord {
    public EstimatedPriceRecord(double price, Boolean isDirect) {
        mPrice = price;
        mIsDirect = isDirect;
    }

    double mPrice;
    Boolean mIsDirect;

    public double getPrice() {
        return mPrice;
    }

    public Boolean getIsDirect() {
        return mIsDirect;
    }
}
