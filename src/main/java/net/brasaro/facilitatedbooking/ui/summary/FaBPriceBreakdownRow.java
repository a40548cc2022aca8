/*
 * Immutable value for one price breakdown line; the two-argument constructor stores an empty
 * subtitle, so hasSubtitle is false and the adapter hides that line.
 */
package net.brasaro.facilitatedbooking.ui.summary;

import android.text.TextUtils;

public class FaBPriceBreakdownRow {

    private final String title;

    private final String subtitle;

    private final String cost;

    public FaBPriceBreakdownRow(String title, String subtitle, String cost) {
        this.title = title;
        this.subtitle = subtitle;
        this.cost = cost;
    }

    public FaBPriceBreakdownRow(String title, String cost) {
        this.title = title;
        this.subtitle = "";
        this.cost = cost;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCost() {
        return cost;
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so a null subtitle from the
     * three-argument constructor also counts as absent.
     */
    public boolean hasSubtitle() {
        return !TextUtils.isEmpty(subtitle);
    }
}
