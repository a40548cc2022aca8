/*
 * A read-only filter option fixed by its constructor: its id, match count, price bounds, localized
 * and English display names, and whether it is currently applied.
 */
package com.brasaro.sdk.hotelssdk.model.accommodations;

public class Filter {

    private String mId;
    private int mCount;

    /**
     * Price bounds stay as unparsed text and may be null, so callers must parse them and handle
     * malformed values themselves.
     */
    private String mMinPrice;
    private String mMaxPrice;

    private String mDisplayName;
    private String mDisplayNameEn;

    private boolean isApplied;

    public Filter(boolean pIsApplied, String pId, int pCount, String pMinPrice, String pMaxPrice, String
            pDisplayName, String pDisplayNameEn) {

        isApplied = pIsApplied;
        mId = pId;
        mCount = pCount;

        mMinPrice = pMinPrice;
        mMaxPrice = pMaxPrice;

        mDisplayName = pDisplayName;
        mDisplayNameEn = pDisplayNameEn;
    }

    public boolean isApplied() {
        return isApplied;
    }

    public String getId() {
        return mId;
    }

    public int getCount() {
        return mCount;
    }

    public String getMinPrice() {
        return mMinPrice;
    }

    public String getMaxPrice() {
        return mMaxPrice;
    }

    public String getDisplayName()
    {
        return mDisplayName;
    }

    public String getDisplayNameEn()
    {
        return mDisplayNameEn;
    }

    /**
     * Leaves out the display names and the applied flag, so two filters that differ only in those
     * print the same.
     */
    @Override
    public String toString() {
        return "Filter{" +
                "mId='" + mId + '\'' +
                ", mCount=" + mCount +
                ", mMinPrice='" + mMinPrice + '\'' +
                ", mMaxPrice='" + mMaxPrice + '\'' +
                '}';
    }
}
