/*
 * Carries the booking id that comes back when a form is created, read from and written to the
 * booking_id key, with equality, hashing and toString over that id alone.
 */
package net.brasaro.facilitatedbooking.data.api.v3.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Booking {
    private static final String KEY_BOOKING_ID = "booking_id";
    private final String bookingId;

    @JsonCreator
    public Booking(@JsonProperty(KEY_BOOKING_ID) String bookingId) {
        this.bookingId = bookingId;
    }

    @JsonProperty(KEY_BOOKING_ID)
    public String getBookingId() {
        return bookingId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // Compares exact classes, so a subclass instance never equals a Booking, which keeps
        // equals symmetric.
        if (o == null || getClass() != o.getClass()) { return false; }
        Booking booking = (Booking) o;
        return new EqualsBuilder()
                .append(bookingId, booking.bookingId)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // For the id "a" the result is 17 * 37 + "a".hashCode() = 629 + 97 = 726.
        return new HashCodeBuilder(17, 37)
                .append(bookingId)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append(KEY_BOOKING_ID, bookingId).toString();
    }
}
