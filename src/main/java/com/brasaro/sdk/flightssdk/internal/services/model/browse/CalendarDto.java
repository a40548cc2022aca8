/*
 * Holds one calendar entry in public fields, and date defaults to an empty string, not null.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.browse;

public class CalendarDto {

    public String date = "";
    public int calendarId;
    public boolean direct;
}
