/*
 * Controllers report the mode by ordinal, so reordering these constants changes what callers read.
 */
package net.brasaro.common.datepicker;

/**
 * How the calendar lets dates be picked: ANY_DATE also accepts a whole month, EXACT_DATE only
 * single days. Controllers report it by ordinal (DatePickerController.getSelectionMode).
 */
public enum SelectionMode {
    ANY_DATE,
    EXACT_DATE
}
