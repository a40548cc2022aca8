/*
 * Groups one result of each of the five spec calls, for booking, fares, passengers, billing and
 * payment, into a single immutable holder that carries no Jackson annotations.
 */
package net.brasaro.facilitatedbooking.data.api.v3.model;

/**
 * Defines no equals or hashCode, so two wrappers match only when they are the same instance, even
 * if every part is equal.
 */
public class BookingWrapper {
    private final BookingInformation bookingInformation;
    private final Fares fares;
    private final Passengers passengers;
    private final Billing billing;
    private final Payment payment;


    public BookingWrapper(BookingInformation bookingInformation, Fares fares, Passengers passengers,
                          Billing billing, Payment payment) {
        this.bookingInformation = bookingInformation;
        this.fares = fares;
        this.passengers = passengers;
        this.billing = billing;
        this.payment = payment;
    }

    public BookingInformation getBookingInformation() {
        return bookingInformation;
    }

    public Fares getFares() {
        return fares;
    }

    public Passengers getPassengers() {
        return passengers;
    }

    public Billing getBilling() {
        return billing;
    }

    public Payment getPayment() {
        return payment;
    }
}
