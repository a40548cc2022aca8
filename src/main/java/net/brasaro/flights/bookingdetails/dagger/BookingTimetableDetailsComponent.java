/*
 * Extends the flights platform component with a single extra accessor, the booking details
 * configuration provider, and none of the other booking details accessors.
 */
package net.brasaro.flights.bookingdetails.dagger;

import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;

public interface BookingTimetableDetailsComponent extends FlightsPlatformComponent {
    BookingDetailsConfigurationProvider getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider();
}
