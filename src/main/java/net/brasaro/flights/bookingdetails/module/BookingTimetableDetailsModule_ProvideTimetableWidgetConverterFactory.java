/*
 * Supplies TimetableWidgetConverter instances to Dagger by handing an ItineraryUtil from the
 * injected provider to BookingTimetableDetailsModule.provideTimetableWidgetConverter. The factory
 * holds only the module and the provider, and each get() repeats both the provider lookup and the
 * module call.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.flights.converter.timetable.TimetableWidgetConverter;
import net.brasaro.platform.flights.util.ItineraryUtil;

public final class BookingTimetableDetailsModule_ProvideTimetableWidgetConverterFactory implements Factory<TimetableWidgetConverter> {
    private final BookingTimetableDetailsModule module;
    private final Provider<ItineraryUtil> itineraryUtilProvider;

    public BookingTimetableDetailsModule_ProvideTimetableWidgetConverterFactory(BookingTimetableDetailsModule module, Provider<ItineraryUtil> itineraryUtilProvider) {

        assert module != null;
        this.module = module;
        assert itineraryUtilProvider != null;
        this.itineraryUtilProvider = itineraryUtilProvider;
    }

    @Override
    public TimetableWidgetConverter get() {
        // Preconditions.checkNotNull turns a null module result into a NullPointerException
        // carrying this message, instead of passing null on to whoever asked for the converter.
        return Preconditions.checkNotNull(module.provideTimetableWidgetConverter(itineraryUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TimetableWidgetConverter> create(BookingTimetableDetailsModule module, Provider<ItineraryUtil> itineraryUtilProvider) {
        return new BookingTimetableDetailsModule_ProvideTimetableWidgetConverterFactory(module, itineraryUtilProvider);
    }
}
