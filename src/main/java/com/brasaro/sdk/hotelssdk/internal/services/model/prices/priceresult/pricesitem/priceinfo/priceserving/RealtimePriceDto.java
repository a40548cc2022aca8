/*
 * Models the realtime_price object: an official-partner flag, a currency, a total and a
 * per-room-night price, plus the cheapest option and the array of room offers. Jackson fills every
 * field and ignores unknown keys.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo.priceserving;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo.priceserving.realtimeprice.CheapestDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo.priceserving.realtimeprice.RoomOfferDto;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RealtimePriceDto {
    @JsonProperty("is_official_partner")
    private boolean isOfficial;
    @JsonProperty("currency")
    private String currency;
    @JsonProperty("price_per_room_night")
    private float pricePerRoomNight;
    @JsonProperty("price")
    private float price;
    @JsonProperty("cheapest")
    private CheapestDto cheapestDto;
    /**
     * Mapped from the camelCase key roomOffers, unlike the snake_case keys above, so the exact
     * spelling must match the JSON.
     */
    @JsonProperty("roomOffers")
    private RoomOfferDto[] roomOfferDtos;

    public CheapestDto getCheapestDto() {
        return cheapestDto;
    }

    public float getPrice() {
        return price;
    }

    public float getPricePerRoomNight() {
        return pricePerRoomNight;
    }

    /**
     * Returns this array itself, not a copy, so a caller's edits change this object; null if
     * roomOffers was absent.
     */
    public RoomOfferDto[] getRoomOfferDtos() {
        return roomOfferDtos;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public String getCurrency() {
        return currency;
    }
}
