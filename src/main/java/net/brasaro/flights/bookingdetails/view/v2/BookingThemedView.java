/*
 * Lets a view store a colour scheme separately from painting its widgets with one.
 */
package net.brasaro.flights.bookingdetails.view.v2;

import net.brasaro.platform.flights.util.colorscheme.BookingColorScheme;

public interface BookingThemedView {
    void setColorScheme(BookingColorScheme scheme);

    void applyColorScheme(BookingColorScheme scheme);
}
