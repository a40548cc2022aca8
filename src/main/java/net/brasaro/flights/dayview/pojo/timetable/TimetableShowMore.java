/*
 * Empty class with no members; unlike DayViewEmptyItinerary, it is not Serializable.
 */
package net.brasaro.flights.dayview.pojo.timetable;

public class TimetableShowMore {
}
