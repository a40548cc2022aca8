/*
 * Extends Leg with a return date; origin, destination and outbound date go to Leg's constructor.
 */
package com.brasaro.sdk.flightssdk.model;

import java.util.Date;

public class RetourLeg extends Leg {

    public Date getReturn_date() {
        return return_date;
    }

    private Date return_date;

    public RetourLeg(String origin, String destination, Date date, Date return_date) {
        super(origin, destination, date);
        this.return_date = return_date;
    }

}
