/*
 * Each constant maps a sort option to a fixed pair of column code and order code. The pair is
 * built once in the constructor and returned by getValue; for example, PRICE_ASC yields (6, 1) and
 * RELEVANCE_DESC yields (10, 2).
 */
package com.brasaro.sdk.hotelssdk.config.sortandfilter;

import android.util.Pair;

public enum SortConfig {
    // column value ,   order desc = 2 or asc =1
    RATING_DESC(1, 2),
    RATING_ASC(1, 1),
    NAME_DESC(2, 2),
    NAME_ASC(2, 1),
    CATEGORY_DESC(3, 2),
    CATEGORY_ASC(3, 1),
    LOCATION_DESC(4, 2),
    LOCATION_ASC(4, 1),
    DISTANCE_DESC(5, 2),
    DISTANCE_ASC(5, 1),
    PRICE_DESC(6, 2),
    PRICE_ASC(6, 1),
    RELEVANCE_DESC(10, 2),
    RELEVANCE_ASC(10, 1);


    private Pair<Integer, Integer> value;

    SortConfig(final int column, final int sortOrder) {
        value = new Pair<>(column, sortOrder);

    }

    public Pair<Integer, Integer> getValue() {
        return value;
    }
}
