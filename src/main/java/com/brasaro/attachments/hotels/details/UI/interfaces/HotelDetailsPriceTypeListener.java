/*
 * Callback that receives the new PriceType whenever the price type changes.
 */
package com.brasaro.attachments.hotels.details.UI.interfaces;

import com.brasaro.attachments.hotels.platform.core.pojo.enums.PriceType;

public interface HotelDetailsPriceTypeListener {
    void onPriceTypeChange(PriceType priceType);
}
