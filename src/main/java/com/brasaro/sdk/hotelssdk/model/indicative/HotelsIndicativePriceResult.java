/*
 * Holds six integer minimum prices as a plain mutable bean, one for each star rating from one to
 * five and one for hotels with unknown stars. Values are set through the six-argument constructor
 * or the setters and read through the getters. toString prints all six for logging.
 */
package com.brasaro.sdk.hotelssdk.model.indicative;

public class HotelsIndicativePriceResult {
    /**
     * With the no-argument constructor each field stays 0, so a 0 read back can mean either a zero
     * price or a value never set.
     */
    private int mOneStarMinPrice;
    private int mTwoStarMinPrice;
    private int mThreeStarMinPrice;
    private int mFourStarMinPrice;
    private int mFiveStarMinPrice;
    private int mUnknownMinPrice;

    public HotelsIndicativePriceResult() {
    }

    /**
     * Arguments go in star order, one to five, then unknown; e.g. (40, 55, 70, 0, 0, 30) sets a
     * three-star minimum of 70 and an unknown-star minimum of 30.
     */
    public HotelsIndicativePriceResult(int oneStarMinPrice, int twoStarMinPrice, int threeStarMinPrice, int fourStarMinPrice, int fiveStarMinPrice, int unknownMinPrice) {
        this.mOneStarMinPrice = oneStarMinPrice;
        this.mTwoStarMinPrice = twoStarMinPrice;
        this.mThreeStarMinPrice = threeStarMinPrice;
        this.mFourStarMinPrice = fourStarMinPrice;
        this.mFiveStarMinPrice = fiveStarMinPrice;
        this.mUnknownMinPrice = unknownMinPrice;
    }

    public int getOneStarMinPrice() {
        return mOneStarMinPrice;
    }

    public void setOneStarMinPrice(int oneStarMinPrice) {
        this.mOneStarMinPrice = oneStarMinPrice;
    }

    public int getTwoStarMinPrice() {
        return mTwoStarMinPrice;
    }

    public void setTwoStarMinPrice(int twoStarMinPrice) {
        this.mTwoStarMinPrice = twoStarMinPrice;
    }

    public int getThreeStarMinPrice() {
        return mThreeStarMinPrice;
    }

    public void setThreeStarMinPrice(int threeStarMinPrice) {
        this.mThreeStarMinPrice = threeStarMinPrice;
    }

    public int getFourStarMinPrice() {
        return mFourStarMinPrice;
    }

    public void setFourStarMinPrice(int fourStarMinPrice) {
        this.mFourStarMinPrice = fourStarMinPrice;
    }

    public int getFiveStarMinPrice() {
        return mFiveStarMinPrice;
    }

    public void setFiveStarMinPrice(int fiveStarMinPrice) {
        this.mFiveStarMinPrice = fiveStarMinPrice;
    }

    public int getUnknownMinPrice() {
        return mUnknownMinPrice;
    }

    public void setUnknownMinPrice(int unknownMinPrice) {
        this.mUnknownMinPrice = unknownMinPrice;
    }

    @Override
    public String toString() {
        // Field names are printed with their m prefix, e.g.
        // HotelsIndicativePriceResult{mOneStarMinPrice=40, ...}.
        return "HotelsIndicativePriceResult{" +
                "mOneStarMinPrice=" + mOneStarMinPrice +
                ", mTwoStarMinPrice=" + mTwoStarMinPrice +
                ", mThreeStarMinPrice=" + mThreeStarMinPrice +
                ", mFourStarMinPrice=" + mFourStarMinPrice +
                ", mFiveStarMinPrice=" + mFiveStarMinPrice +
                ", mUnknownMinPrice=" + mUnknownMinPrice +
                '}';
    }
}
