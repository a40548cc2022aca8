/*
 * Supplies BookingTimetableWidgetConverterHelper by resolving an ItineraryUtil and handing it to
 * the module's provideBookingTimetableWidgetConverterHelper, which constructs a new helper around
 * it. The booking timetable converter's module method takes this helper as its first argument.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.converter.BookingTimetableWidgetConverterHelper;
import net.brasaro.platform.flights.util.ItineraryUtil;

public final class BookingTimetableDetailsModule_ProvideBookingTimetableWidgetConverterHelperFactory implements Factory<BookingTimetableWidgetConverterHelper> {
    private final BookingTimetableDetailsModule module;
    private final Provider<ItineraryUtil> itineraryUtilProvider;

    public BookingTimetableDetailsModule_ProvideBookingTimetableWidgetConverterHelperFactory(BookingTimetableDetailsModule module, Provider<ItineraryUtil> itineraryUtilProvider) {
        assert module != null;
        this.module = module;
        assert itineraryUtilProvider != null;
        this.itineraryUtilProvider = itineraryUtilProvider;
    }

    @Override
    public BookingTimetableWidgetConverterHelper get() {
        // Each call resolves ItineraryUtil again and creates one helper. A null from the module
        // would throw NullPointerException with the message given.
        return Preconditions.checkNotNull(module.provideBookingTimetableWidgetConverterHelper(itineraryUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BookingTimetableWidgetConverterHelper> create(BookingTimetableDetailsModule module, Provider<ItineraryUtil> itineraryUtilProvider) {
        return new BookingTimetableDetailsModule_ProvideBookingTimetableWidgetConverterHelperFactory(module, itineraryUtilProvider);
    }
}
