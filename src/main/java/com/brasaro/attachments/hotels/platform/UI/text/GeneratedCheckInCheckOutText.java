/*
 * Formats a search config's check-in and check-out dates as a single date range string. Both dates
 * use the localization manager's short date pattern.
 */
package com.brasaro.attachments.hotels.platform.UI.text;

import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;

public class GeneratedCheckInCheckOutText extends BaseGeneratedText {
    public GeneratedCheckInCheckOutText(AccommodationConfig searchConfig) {
        super(searchConfig);
    }

    @Override
    protected void generateTextByObject() {
        AccommodationConfig hotelSearchConfig = (AccommodationConfig) mModel;
        // The short date pattern is fetched for each date, so both sides follow the current locale
        // settings the same way.
        String checkInDate = mLocalizationManager.getLocalizedDate(hotelSearchConfig.getCheckIn(),
                mLocalizationManager.getLocalizedShortDateFormat().toPattern());
        String checkOutDate = mLocalizationManager.getLocalizedDate(hotelSearchConfig.getCheckOut(),
                mLocalizationManager.getLocalizedShortDateFormat().toPattern());
        // The result is the two formatted dates joined by a space, hyphen and space.
        mGeneratedText = String.format("%s - %s", checkInDate, checkOutDate);
    }
}
