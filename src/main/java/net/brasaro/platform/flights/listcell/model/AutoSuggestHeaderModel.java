/*
 * Holds one title string, set at construction and only read afterwards.
 */
package net.brasaro.platform.flights.listcell.model;

public class AutoSuggestHeaderModel {

    String mTitle;

    public AutoSuggestHeaderModel(String pTitle) {
        mTitle = pTitle;
    }

    public String getTitle() {
        return mTitle;
    }
}
