/*
 * Plain immutable holder for one summary row's two texts and its icon id, with no equality or
 * toString of its own.
 */
package net.brasaro.facilitatedbooking.data.model;

/**
 * One row of the summary screen's passengers list: a title, a subtitle and the id of the icon
 * drawable shown beside them.
 */
public class FaBSummaryRow {

    private final String title;

    private final String subTitle;

    private final int icon;

    /**
     * Nothing is checked: null texts and any int are stored as given.
     */
    public FaBSummaryRow(String title, String subTitle, int icon) {
        this.title = title;
        this.subTitle = subTitle;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getIcon() {
        return icon;
    }
}
