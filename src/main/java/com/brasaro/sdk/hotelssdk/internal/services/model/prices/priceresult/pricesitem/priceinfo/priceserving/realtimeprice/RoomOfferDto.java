/*
 * Holds one room offer: a booking URL, the meal plan as both a numeric code and text, a price, the
 * rooms left, the RoomDto entries the offer covers and its PolicyDto cancellation terms. Jackson
 * fills all fields and skips unknown keys.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo.priceserving.realtimeprice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo.priceserving.realtimeprice.roomoffer.PolicyDto;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo.priceserving.realtimeprice.roomoffer.RoomDto;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RoomOfferDto {
    @JsonProperty("bookingURL")
    private String bookingURL;
    @JsonProperty("mealPlan_code")
    private long mealPlanCode;
    @JsonProperty("mealPlan")
    private String mealPlan;
    /**
     * Kept as the raw JSON text rather than a number, unlike the float prices in RealtimePriceDto,
     * so any parsing is left to the caller.
     */
    @JsonProperty("price")
    private String price;
    /**
     * Boxed Integer, so an absent available key stays null instead of becoming 0.
     */
    @JsonProperty("available")
    private Integer availableRoomsLeft;
    @JsonProperty("rooms")
    private RoomDto[] roomDtos;
    @JsonProperty("policy")
    private PolicyDto policyDto;

    public String getPrice() {
        return price;
    }

    public String getMealPlan() {
        return mealPlan;
    }

    public long getMealPlanCode() {
        return mealPlanCode;
    }

    public String getBookingURL() {
        return bookingURL;
    }

    public RoomDto[] getRoomDtos() {
        return roomDtos;
    }

    public PolicyDto getPolicyDto() {
        return policyDto;
    }

    public Integer getAvailableRoomsLeft() {
        return availableRoomsLeft;
    }
}
