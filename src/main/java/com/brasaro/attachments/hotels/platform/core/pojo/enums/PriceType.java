/*
 * Two ways of presenting a price, each able to look up its display label through a
 * LocalizationManager string key.
 */
package com.brasaro.attachments.hotels.platform.core.pojo.enums;

import net.brasaro.localization.manager.LocalizationManager;

public enum PriceType {
    TotalPrice,
    PricePerRoomPerNight;

    /**
     * Passes the receiver to the private switch, so callers do not name the constant twice.
     */
    public String getLocalizedName(LocalizationManager localizationManager) {
        return getLocalizedName(localizationManager, this);
    }

    private String getLocalizedName(LocalizationManager localizationManager, PriceType sortType) {
        String result;
        switch (sortType) {
            case TotalPrice:
                result = localizationManager.getLocalizedString("LABEL_DETAILS_RoomOptions_TotalPricesFor_updated");
                break;
            case PricePerRoomPerNight:
                result = localizationManager.getLocalizedString("LABEL_DETAILS_RoomOptions_PricePerRoom_updated");
                break;
            // Unreachable with the current two constants; a constant added without a case would
            // get an empty label.
            default:
                result = "";
                break;
        }
        return result;
    }
}
