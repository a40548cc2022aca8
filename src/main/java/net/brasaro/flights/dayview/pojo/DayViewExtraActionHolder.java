/*
 * Abstract serializable holder for a description text and an action button text, which the
 * constructor stores and two getters return as given, null included. DayViewClearCabinClassHolder,
 * DayViewClearFiltersHolder and DayViewClearPassengersHolder add no members.
 */
package net.brasaro.flights.dayview.pojo;

import java.io.Serializable;

public abstract class DayViewExtraActionHolder implements Serializable {

    String mDescText;
    String mActionButtonText;

    public DayViewExtraActionHolder(String pDescText, String pActionButtonText) {
        super();
        mDescText = pDescText;
        mActionButtonText = pActionButtonText;
    }


    public String getDescText() {
        return mDescText;
    }

    public String getActionButtonText() {
        return mActionButtonText;
    }

}
