/*
 * Serializable holder for the title of an empty timeline entry.
 */
package net.brasaro.go.placedetail.pojo.fixdestination;

import java.io.Serializable;

public class TimeLineEmptyItem implements Serializable {
    String mTitle;

    public TimeLineEmptyItem(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
