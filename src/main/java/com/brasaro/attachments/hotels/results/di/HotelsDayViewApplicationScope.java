package com.brasaro.attachments.hotels.results.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of HotelsAttachmentDayViewComponent: one instance per component of what
 * HotelsDayViewModule marks with it (the day view configuration and analytics helper).
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface HotelsDayViewApplicationScope {
}
