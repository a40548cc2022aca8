/*
 * Describes the cheapest booking option: total and per-room-night prices as floats, the room ids
 * it covers and a booking URL, read by Jackson with unknown keys skipped.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo.priceserving.realtimeprice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CheapestDto {
    @JsonProperty("price_total")
    private float priceTotal;
    @JsonProperty("price_per_room_night")
    private float pricePerRoomNight;
    @JsonProperty("room_ids")
    private long[] roomIds;
    /**
     * Read from the mixed-case key bookingURL, which must match the JSON exactly.
     */
    @JsonProperty("bookingURL")
    private String bookingURL;

    public long[] getRoomIds() {
        return roomIds;
    }

    public float getPriceTotal() {
        return priceTotal;
    }

    public float getPricePerRoomNight() {
        return pricePerRoomNight;
    }

    public String getBookingURL() {
        return bookingURL;
    }


}
