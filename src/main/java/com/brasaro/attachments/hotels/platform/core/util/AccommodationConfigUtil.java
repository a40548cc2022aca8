/*
 * Null-safe predicates that check whether an accommodation search configuration is complete enough
 * to use; isAccommodationConfigFilledOut passes only when the config exists, its general hotel
 * fields are set, and its location query is present.
 */
package com.brasaro.attachments.hotels.platform.core.util;

import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.config.HotelGeneralConfig;

public class AccommodationConfigUtil {

    public static boolean isAccommodationConfigSetUp(AccommodationConfig accommodationConfig) {
        return accommodationConfig != null;
    }

    public static boolean isHotelsGeneralConfigFilledOut(HotelGeneralConfig accommodationConfig) {
        // Requires both dates to be non-null and at least one guest and one room; zero or negative
        // counts fail.
        return accommodationConfig != null
                && accommodationConfig.getCheckIn() != null
                && accommodationConfig.getCheckOut() != null
                && accommodationConfig.getGuestsNumber() > 0
                && accommodationConfig.getRoomsNumber() > 0;
    }

    public static boolean isAccommodationConfigFilledOut(AccommodationConfig accommodationConfig) {
        return isAccommodationConfigSetUp(accommodationConfig) && isHotelsGeneralConfigFilledOut(accommodationConfig) && isAccommodationConfigLocationFilledOut(accommodationConfig);
    }

    public static boolean isAccommodationConfigLocationFilledOut(AccommodationConfig accommodationConfig) {
        // Both query id and query text must be non-null and non-empty; a string of spaces still
        // passes because only isEmpty is checked.
        return accommodationConfig != null && accommodationConfig.getQueryId() != null && !accommodationConfig.getQueryId().isEmpty() &&
                accommodationConfig.getQuery() != null && !accommodationConfig.getQuery().isEmpty();
    }

}
