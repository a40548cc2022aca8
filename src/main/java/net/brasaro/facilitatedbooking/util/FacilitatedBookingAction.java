/*
 * Holds the action strings SUBMIT, REDIRECT_SEARCH, REDIRECT_PARTNER and END_FAB_PARTNER as
 * constants, each equal to its own name.
 */
package net.brasaro.facilitatedbooking.util;

public class FacilitatedBookingAction {

    public final static String SUBMIT = "SUBMIT";
    public final static String REDIRECT_SEARCH = "REDIRECT_SEARCH";
    public final static String REDIRECT_PARTNER = "REDIRECT_PARTNER";
    public final static String END_FAB_PARTNER = "END_FAB_PARTNER";
}
