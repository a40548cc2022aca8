/*
 * Formats a search config's guest and room counts as one localized phrase. It delegates wording
 * and pluralization to HotelsTransformerUtil.
 */
package com.brasaro.attachments.hotels.platform.UI.text;

import com.brasaro.attachments.hotels.platform.core.util.HotelsTransformerUtil;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;

public class GeneratedGuestsAndRoomsText extends BaseGeneratedText {
    public GeneratedGuestsAndRoomsText(AccommodationConfig searchConfig) {
        super(searchConfig);
    }

    @Override
    protected void generateTextByObject() {
        AccommodationConfig hotelSearchConfig = (AccommodationConfig) mModel;
        // The text is the adult phrase, a comma and space, and then the room phrase, in that
        // order.
        mGeneratedText = HotelsTransformerUtil.getAdultText(hotelSearchConfig.getGuestsNumber(), mLocalizationManager)
                + ", " + HotelsTransformerUtil.getRoomText(hotelSearchConfig.getRoomsNumber(), mLocalizationManager);
    }
}
