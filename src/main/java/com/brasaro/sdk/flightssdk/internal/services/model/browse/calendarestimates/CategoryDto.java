/*
 * Holds one price category in public fields. The numbers default to 0 and currencyId defaults to
 * an empty string.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.browse.calendarestimates;

public class CategoryDto {

    public int categoryId;
    public int count;
    public double minPrice;
    public double maxPrice;
    public double price;
    public String currencyId = "";

}
