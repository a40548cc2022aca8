/*
 * Declares three bucket values, PRIORITY, NORMAL and NOT_AVAILABLE, with no other data.
 */
package com.brasaro.sdk.hotelssdk.model.accommodations.enums;

public enum BucketSpecifier {
    PRIORITY,
    NORMAL,
    NOT_AVAILABLE
}
