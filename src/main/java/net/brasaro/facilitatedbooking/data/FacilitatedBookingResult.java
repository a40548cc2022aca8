package net.brasaro.facilitatedbooking.data;

/**
 * Different outcomes expected when a book call to FaB is complete.
 */
public enum FacilitatedBookingResult {
    /**
     * Outcomes passed to FacilitatedBookingDelegate.onComplete when a booking attempt ends.
     */
    CONFIRMED,
    UNCONFIRMED,
    FAILED,
    CANCELLED,
    UNAVAILABLE
}
