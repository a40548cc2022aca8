/*
 * Enumerates the accommodation filter kinds, each carrying the string key that getValue returns,
 * which can differ from the constant name: CANCELLATION maps to cancellation_policy.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.accommodations.enums;

public enum FilterType {
    PRICE("price"),
    CATEGORY("category"),
    MEALPLAN("mealplan"),
    CANCELLATION("cancellation_policy"),
    DISTRICT("district"),
    CITY("city"),
    AMENITIES("amenities"),
    ACCOMMODATION("accomodationtype"),
    ACCOMMODATION_CHAIN("accomodationchain");

    private String value;

    FilterType(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
