package com.brasaro.sdk.flightssdk.model.enums;

/**
 * Descending or Ascending order types.
 */

public enum SortOrder {
    /**
     * UNKNOWN holds ordinal 0; reordering constants shifts the other ordinals.
     */
    UNKNOWN,
    ASCENDING,
    DESCENDING
}
