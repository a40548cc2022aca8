/*
 * Component interface for booking details screens: it extends the flights platform component with
 * accessors for a custom tabs handler, a pricing option helper and the booking details
 * configuration provider, and it re-declares the smart lock handler accessor.
 */
package net.brasaro.flights.bookingdetails.dagger;

import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.platform.customtabs.CustomTabsHandler;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

public interface BookingDetailsComponent extends FlightsPlatformComponent {
    CustomTabsHandler getCustomTabsHandler();
    @Override
    SmartLockHandler getSmartLockHandler();
    PricingOptionUtil getPricingOptionUtil();
    BookingDetailsConfigurationProvider getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider();
}
