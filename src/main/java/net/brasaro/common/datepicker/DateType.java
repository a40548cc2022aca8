/*
 * A plain two-value enum; CalendarDay falls back to DAY when it is given null.
 */
package net.brasaro.common.datepicker;

/**
 * Precision of a picked calendar date: a single day, or a whole month.
 */
public enum DateType {
    DAY,
    MONTH
}
