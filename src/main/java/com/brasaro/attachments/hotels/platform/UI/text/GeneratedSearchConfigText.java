/*
 * Joins the date range text and the guests-and-rooms text for a search config into a single
 * summary line.
 */
package com.brasaro.attachments.hotels.platform.UI.text;

import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;

public class GeneratedSearchConfigText extends BaseGeneratedText {
    /**
     * The model is typed as Object, but generation casts it to AccommodationConfig, so other types
     * throw ClassCastException.
     */
    public GeneratedSearchConfigText(Object model) {
        super(model);
    }

    @Override
    protected void generateTextByObject() {
        AccommodationConfig hotelSearchConfig = (AccommodationConfig) mModel;
        StringBuilder sb = new StringBuilder();
        // Each part is a CharSequence built in full at construction, and StringBuilder copies its
        // characters in.
        sb.append(new GeneratedCheckInCheckOutText(hotelSearchConfig));
        sb.append(", ");
        sb.append(new GeneratedGuestsAndRoomsText(hotelSearchConfig));
        mGeneratedText = sb.toString();
    }
}
