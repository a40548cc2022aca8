/*
 * Callback for when a hotel result cell is chosen, with its index.
 */
package com.brasaro.attachments.hotels.platform.UI.listeners;

import com.brasaro.sdk.hotelssdk.model.accommodations.Accommodation;

public interface ResultCellInteractionListener {
    void onSpecificHotelSelected(Accommodation hotel, int cellIndex);
}
