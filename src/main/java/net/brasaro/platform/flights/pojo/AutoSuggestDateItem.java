/*
 * One suggested date choice: a title, an outbound date, an inbound date and a SkyDateType tag.
 */
package net.brasaro.platform.flights.pojo;

import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.io.Serializable;
import java.util.Date;

public class AutoSuggestDateItem implements Serializable {

    String mTitle;
    Date mOutBoundDate;
    Date mInBoundDate;
    SkyDateType mDateType;

    /**
     * The Date objects are kept as passed, not copied, so mutating them afterwards changes this
     * item. Any argument may be null.
     */
    public AutoSuggestDateItem(String title,
                               Date outBoundDate,
                               Date inBoundDate,
                               SkyDateType dateType) {
        mTitle = title;
        mOutBoundDate = outBoundDate;
        mInBoundDate = inBoundDate;
        mDateType = dateType;
    }

    public String getTitle() {
        return mTitle;
    }

    public Date getOutBoundDate() {
        return mOutBoundDate;
    }

    public Date getInBoundDate() {
        return mInBoundDate;
    }

    public SkyDateType getDateType() {
        return mDateType;
    }
}
