/*
 * Maps each SDK CabinClass to a storable constant and back, with one constant per cabin class.
 */
package net.brasaro.platform.flights.pojo.stored;

import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

public enum GoStoredCabinClass {

    UNKNOWN(CabinClass.UNKNOWN),
    ECONOMY(CabinClass.ECONOMY),
    PREMIUMECONOMY(CabinClass.PREMIUMECONOMY),
    BUSINESS(CabinClass.BUSINESS),
    FIRST(CabinClass.FIRST);

    CabinClass mCabinClass;

    GoStoredCabinClass(CabinClass pCabinClass) {
        mCabinClass = pCabinClass;
    }

    public CabinClass getCabinClass() {
        return mCabinClass;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose cabin class is the
     * identical enum value; null or any unmatched input falls back to UNKNOWN.
     */
    public static GoStoredCabinClass valeOf(CabinClass pCabinClass) {
        GoStoredCabinClass[] gsccs = values();

        for (GoStoredCabinClass gscc : gsccs) {
            if (gscc.getCabinClass() == pCabinClass) {
                return gscc;
            }
        }
        return GoStoredCabinClass.UNKNOWN;
    }
}
