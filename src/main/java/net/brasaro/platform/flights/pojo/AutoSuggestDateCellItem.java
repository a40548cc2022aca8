/*
 * Holds suggested date options in two titled sections, each a list of AutoSuggestDateItem, as one
 * item that carries both sections.
 */
package net.brasaro.platform.flights.pojo;

import java.io.Serializable;
import java.util.List;

public class AutoSuggestDateCellItem implements Serializable {

    String mFirstGroupTitle;
    List<AutoSuggestDateItem> mFirstGrounpDates;
    String mSecondGroupTitle;
    List<AutoSuggestDateItem> mSecondGroundDates;

    /**
     * The lists are stored by reference, not copied, so later changes the caller makes to them
     * show through the getters. Null titles or lists are accepted without checks.
     */
    public AutoSuggestDateCellItem(String firstGroupTitle,
                                   List<AutoSuggestDateItem> firstGrounpDates,
                                   String secondGroupTitle,
                                   List<AutoSuggestDateItem> secondGroundDates) {

        mFirstGroupTitle = firstGroupTitle;
        mFirstGrounpDates = firstGrounpDates;
        mSecondGroupTitle = secondGroupTitle;
        mSecondGroundDates = secondGroundDates;
    }

    public String getFirstGroupTitle() {
        return mFirstGroupTitle;
    }

    public List<AutoSuggestDateItem> getFirstGrounpDates() {
        return mFirstGrounpDates;
    }

    public String getSecondGroupTitle() {
        return mSecondGroupTitle;
    }

    public List<AutoSuggestDateItem> getSecondGroundDates() {
        return mSecondGroundDates;
    }
}
