/*
 * Two ways of showing dates to pick from: a calendar or a bar chart.
 */
package net.brasaro.platform.flights.enums;

public enum CalendarMode {
    CALENDAR,BARCHART
}
