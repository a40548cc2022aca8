/*
 * Holds one timeline row of display text: date, day count, price, direct-flight label and divider
 * flag. It also carries the ids and dates needed to act on the row and a nested group/item
 * position. The whole object, including ItemPosition, is Serializable.
 */
package net.brasaro.go.placedetail.pojo.fixdestination;

import java.io.Serializable;

public class TimeLineItem implements Serializable {
    ItemPosition mListPosition;
    String mDate;
    String mDateDays;
    String mPrice;
    String mIsDirectText;
    /**
     * A boxed Boolean, so "unknown" (null) stays distinct from false; getDirect and getIsDirect
     * read it in different ways.
     */
    Boolean mIsDirect;
    boolean mShowDivider;
    String mPlaceId;
    String mOriginId;
    String mDepatureDate;
    String mReturnDate;

    public TimeLineItem(ItemPosition listPosition, String date, String dateDays, String price, String isDirectText, Boolean isDirect,
                        boolean showDivider, String placeId, String originId, String depatureDate, String returnDate) {

        mListPosition = listPosition;
        mDate = date;
        mDateDays = dateDays;
        mPrice = price;
        mIsDirectText = isDirectText;
        mIsDirect = isDirect;
        mShowDivider = showDivider;
        mPlaceId = placeId;
        mOriginId = originId;
        mDepatureDate = depatureDate;
        mReturnDate = returnDate;
    }

    public ItemPosition getListPosition() {
        return mListPosition;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getIsDirectText() {
        return mIsDirectText;
    }

    /**
     * Returns the raw value, which may be null.
     */
    public Boolean getDirect() {
        return mIsDirect;
    }

    public String getDate () {
        return mDate;
    }

    public String getDateDays () {
        return mDateDays;
    }

    /**
     * Turns null into false, so callers get a plain boolean. For example, null gives false and
     * TRUE gives true.
     */
    public boolean getIsDirect() {
        return mIsDirect != null && mIsDirect;
    }

    public boolean isShowDivider () {
        return mShowDivider;
    }

    /**
     * Marks a placeholder row. A null date or an empty date string counts as still loading, so a
     * row built with date "" reports true.
     */
    public boolean isLoading() {
        return mDate == null || mDate.equals("");
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    public String getOriginId() {
        return mOriginId;
    }

    public String getDepatureDate() {
        return mDepatureDate;
    }

    public String getReturnDate() {
        return mReturnDate;
    }

    /**
     * A pair of indices made of a group index and an index inside that group, fixed at
     * construction.
     */
    public static class ItemPosition implements Serializable {
        int mGroupPosition;
        int mItemPosition;

        public ItemPosition(int groupPosition, int itemPosition) {
            mGroupPosition = groupPosition;
            mItemPosition = itemPosition;
        }

        public int getGroupPosition() {
            return mGroupPosition;
        }

        public int getItemPosition() {
            return mItemPosition;
        }
    }
}
