/*
 * Carries a FaBError code and the URL involved in a failure as public final fields. A detail
 * message can be passed on to Exception.
 */
package net.brasaro.facilitatedbooking.data.exceptions;

import net.brasaro.facilitatedbooking.data.FaBError;

public class FacilitatedBookingException extends Exception {

    public final String url;
    public final FaBError faBError;

    /**
     * Without a detail message, getMessage returns null.
     */
    public FacilitatedBookingException(FaBError faBError, String url) {
        this.faBError = faBError;
        this.url = url;
    }

    public FacilitatedBookingException(FaBError faBError, String url, String detailMessage) {
        super(detailMessage);
        this.faBError = faBError;
        this.url = url;
    }
}
