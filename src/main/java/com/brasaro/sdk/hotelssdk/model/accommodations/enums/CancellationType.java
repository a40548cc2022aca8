/*
 * Maps integer codes to cancellation types through fromCode.
 */
package com.brasaro.sdk.hotelssdk.model.accommodations.enums;

public enum CancellationType {
    None,
    FullyRefundable,
    NonRefundable;

    /**
     * Codes 0, 1 and 2 map to None, FullyRefundable and NonRefundable; any other code, such as 7
     * or -1, also yields None.
     */
    public static CancellationType fromCode(int code) {
        CancellationType result;
        switch (code) {
            case 0:
                result = CancellationType.None;
                break;
            case 1:
                result = FullyRefundable;
                break;
            case 2:
                result = NonRefundable;
                break;
            default:
                result = None;
                break;
        }
        return result;
    }
}
