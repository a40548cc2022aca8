/*
 * Describes one selectable value of a filter: its id, a hit count, two display labels, and a
 * minimum and maximum price kept as strings. The class has only getters, and toString lists every
 * field.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.accommodations;

public class FilterDetailDto {

    /**
     * A primitive int, so a missing count reads as 0.
     */
    private int count;
    private String id;
    /**
     * Both prices are strings, so callers must parse them before comparing; either is null when
     * absent.
     */
    private String max_price;
    private String min_price;
    private String display;
    private String display_en;

    public int getCount() {
        return count;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getId() {
        return id;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getDisplay() {
        return display;
    }

    public String getDisplayEn() {
        return display_en;
    }

    @Override
    public String toString() {
        return "FilterDetailDto{" +
                "count=" + count +
                ", id='" + id + '\'' +
                ", min_price='" + min_price + '\'' +
                ", max_price='" + max_price + '\'' +
                ", display='" + display + '\'' +
                ", display_en='" + display_en + '\'' +
                '}';
    }
}
