/*
 * Concrete DayViewExtraActionHolder that adds no members; both texts pass unchanged to the base
 * constructor.
 */
package net.brasaro.flights.dayview.pojo;

public class DayViewClearCabinClassHolder extends DayViewExtraActionHolder {
    public DayViewClearCabinClassHolder(String pDescText, String pActionButtonText) {
        super(pDescText, pActionButtonText);
    }
}
