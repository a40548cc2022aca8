/*
 * Adds nothing to DayViewExtraActionHolder; only its type sets it apart, and the base stores both
 * texts.
 */
package net.brasaro.flights.dayview.pojo;

public class DayViewClearFiltersHolder extends DayViewExtraActionHolder {
    public DayViewClearFiltersHolder(String pDescText, String pActionButtonText) {
        super(pDescText, pActionButtonText);
    }
}
