/*
 * Serializable holder for a timeline section header: its title and whether a divider is drawn
 * above it.
 */
package net.brasaro.go.placedetail.pojo.fixdestination;

import java.io.Serializable;

public class TimeLineHeaderItem implements Serializable {
    String mTitle;
    /**
     * Set only in the constructor and read back through isShowTopDivider().
     */
    boolean mIsShowTopDivider;

    public TimeLineHeaderItem(String title, boolean isShowTopDivider) {
        mTitle = title;
        mIsShowTopDivider = isShowTopDivider;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isShowTopDivider() {
        return mIsShowTopDivider;
    }
}
