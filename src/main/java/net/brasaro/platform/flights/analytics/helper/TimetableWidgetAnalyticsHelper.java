/*
 * Turns a timetable widget descriptor into a name-to-value property map for analytics.
 */
package net.brasaro.platform.flights.analytics.helper;

import java.util.Map;

import net.brasaro.platform.flights.model.timetable.TimetableWidgetDescriptor;

public interface TimetableWidgetAnalyticsHelper {

    Map<String, Object> processTimetableWidgetDescriptor(TimetableWidgetDescriptor timetableWidgetDescriptor);
}
