/*
 * Declares the conversions from the three browse service DTOs, cheapest routes by date, calendar
 * estimates and cheapest routes by place, into their client result models. Every conversion may
 * throw ParseException, so callers must handle a parse failure for each call.
 */
package com.brasaro.sdk.flightssdk.internal.util;

import com.brasaro.sdk.flightssdk.internal.services.model.browse.BrowseByDateDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.BrowseByPlaceDto;
import com.brasaro.sdk.flightssdk.internal.services.model.browse.calendarestimates.CalendarEstimatesDto;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForDatesResult;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForPlacesResult;
import com.brasaro.sdk.flightssdk.model.browse.BrowseCalendarEstimatesResult;

import java.text.ParseException;

public interface BrowseClientModelConverter extends ModelConverter {

    CheapestRoutesForDatesResult convertToCheapestRoutesForDatesResult(BrowseByDateDto browseResultDto) throws ParseException;

    BrowseCalendarEstimatesResult convertToBrowseCalendarEstimatesResult(CalendarEstimatesDto calendarEstimatesDto) throws ParseException;

    CheapestRoutesForPlacesResult convertToCheapestRoutesForPlacesResult(BrowseByPlaceDto browseResultDto) throws ParseException;
}
