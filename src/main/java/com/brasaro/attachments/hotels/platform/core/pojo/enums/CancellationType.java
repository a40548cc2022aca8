/*
 * Cancellation policy kinds; fromCode maps codes 0, 1 and 2 to them, and any other code to None.
 */
package com.brasaro.attachments.hotels.platform.core.pojo.enums;

public enum CancellationType {
    None,
    FullyRefundable,
    NonRefundable;

    public static CancellationType fromCode(int code) {
        switch (code) {
            case 0: return None;
            case 1: return FullyRefundable;
            case 2: return NonRefundable;
        }
        return None;
    }
}
