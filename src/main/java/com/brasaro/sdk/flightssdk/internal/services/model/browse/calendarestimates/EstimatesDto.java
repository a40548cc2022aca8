/*
 * Holds one price estimate tagged with calendarId and categoryId, and currencyId defaults to
 * empty.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.browse.calendarestimates;

public class EstimatesDto {

    public int calendarId;
    public int categoryId;
    public double price;
    public String currencyId = "";
}
