/*
 * Groups category, estimate and calendar arrays in public fields. Each starts as a zero-length
 * array, so a fresh instance can be looped over without null checks.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.browse.calendarestimates;

import com.brasaro.sdk.flightssdk.internal.services.model.browse.CalendarDto;

public class CalendarEstimatesDto {

    public CategoryDto[] categories = new CategoryDto[0];
    public EstimatesDto[] estimates = new EstimatesDto[0];
    public CalendarDto[] calendar = new CalendarDto[0];
}
