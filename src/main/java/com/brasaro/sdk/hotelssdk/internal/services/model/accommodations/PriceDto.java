/*
 * Holds one offer for a hotel: provider id, availability, cancellation text, code and policy,
 * three price figures, currency, booking URL, meal plan and room type. The class is read-only
 * through getters. toString lists every field except cancellation_code.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.accommodations;

public class PriceDto {

    /**
     * available and provider_id are boxed Integer values, so an absent value reads as null.
     * cancellation_code and the prices are primitives, so they read 0 when absent.
     */
    private Integer available;
    private Integer provider_id;
    private String cancellation;
    private int cancellation_code;
    private String cancellation_policy;
    /**
     * All three figures are doubles kept with the currency string beside them; no rounding or
     * conversion happens here.
     */
    private double price;
    private double strike_through;
    private double price_per_room_night;
    private String currency;
    private String master_booking_url;
    private String mealplan;
    private String room_type;

    public Integer getAvailable() {
        return available;
    }

    public Integer getProvider_id() {
        return provider_id;
    }

    public String getCancellation() {
        return cancellation;
    }

    public String getCancellation_policy() {
        return cancellation_policy;
    }

    public double getPrice() {
        return price;
    }

    public double getStrike_through() {
        return strike_through;
    }

    public double getPrice_per_room_night() {
        return price_per_room_night;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMaster_booking_url() {
        return master_booking_url;
    }

    public String getMealplan() {
        return mealplan;
    }

    public String getRoom_type() {
        return room_type;
    }

    public int getCancellation_code() {
        return cancellation_code;
    }

    @Override
    public String toString() {
        return "PriceDto{" +
                "available=" + available +
                ", provider_id=" + provider_id +
                ", cancellation='" + cancellation + '\'' +
                ", cancellation_policy='" + cancellation_policy + '\'' +
                ", price=" + price +
                ", strike_through=" + strike_through +
                ", price_per_room_night=" + price_per_room_night +
                ", currency='" + currency + '\'' +
                ", master_booking_url='" + master_booking_url + '\'' +
                ", mealplan='" + mealplan + '\'' +
                ", room_type='" + room_type + '\'' +
                '}';
    }
}
