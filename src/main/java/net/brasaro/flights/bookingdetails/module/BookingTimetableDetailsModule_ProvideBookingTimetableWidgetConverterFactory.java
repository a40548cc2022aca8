/*
 * Produces BookingTimetableWidgetConverter objects. get() resolves the helper, merger,
 * watched-flight matcher and text measurer providers and passes their values, in that order, to
 * the module's provideBookingTimetableWidgetConverter, which builds a new converter from them. The
 * constructor only stores the module and the four providers, so none of those dependencies is
 * created until a converter is requested.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.converter.BookingTimetableWidgetConverter;
import net.brasaro.flights.bookingdetails.converter.BookingTimetableWidgetConverterHelper;
import net.brasaro.flights.bookingdetails.converter.ItineraryMerger;
import net.brasaro.flights.bookingdetails.utils.TextSizeMeasurer;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;

public final class BookingTimetableDetailsModule_ProvideBookingTimetableWidgetConverterFactory implements Factory<BookingTimetableWidgetConverter> {
    private final BookingTimetableDetailsModule module;
    private final Provider<BookingTimetableWidgetConverterHelper> bookingTimetableWidgetConverterHelperProvider;
    private final Provider<ItineraryMerger> itineraryMergerProvider;
    private final Provider<WatchedFlightMatcher> watchedFlightMatcherProvider;
    /**
     * The text measurer's provision creates a flight cell and needs a Context, so resolving this
     * provider also pulls in the Context binding.
     */
    private final Provider<TextSizeMeasurer> textSizeMeasurerProvider;

    public BookingTimetableDetailsModule_ProvideBookingTimetableWidgetConverterFactory(BookingTimetableDetailsModule module, Provider<BookingTimetableWidgetConverterHelper> bookingTimetableWidgetConverterHelperProvider, Provider<ItineraryMerger> itineraryMergerProvider, Provider<WatchedFlightMatcher> watchedFlightMatcherProvider, Provider<TextSizeMeasurer> textSizeMeasurerProvider) {
        // These null checks depend on assertions being enabled at runtime. Without them, a null
        // provider fails later, inside get().
        assert module != null;
        this.module = module;
        assert bookingTimetableWidgetConverterHelperProvider != null;
        this.bookingTimetableWidgetConverterHelperProvider = bookingTimetableWidgetConverterHelperProvider;
        assert itineraryMergerProvider != null;
        this.itineraryMergerProvider = itineraryMergerProvider;
        assert watchedFlightMatcherProvider != null;
        this.watchedFlightMatcherProvider = watchedFlightMatcherProvider;
        assert textSizeMeasurerProvider != null;
        this.textSizeMeasurerProvider = textSizeMeasurerProvider;
    }

    @Override
    public BookingTimetableWidgetConverter get() {
        // All four providers are resolved left to right before the module is called. The module
        // method returns a new converter, so the non-null check passes on every call that reaches
        // it.
        return Preconditions.checkNotNull(module.provideBookingTimetableWidgetConverter(bookingTimetableWidgetConverterHelperProvider.get(), itineraryMergerProvider.get(), watchedFlightMatcherProvider.get(), textSizeMeasurerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Takes the same arguments in the same order as the constructor and returns the object typed
     * as Factory.
     */
    public static Factory<BookingTimetableWidgetConverter> create(BookingTimetableDetailsModule module, Provider<BookingTimetableWidgetConverterHelper> bookingTimetableWidgetConverterHelperProvider, Provider<ItineraryMerger> itineraryMergerProvider, Provider<WatchedFlightMatcher> watchedFlightMatcherProvider, Provider<TextSizeMeasurer> textSizeMeasurerProvider) {
        return new BookingTimetableDetailsModule_ProvideBookingTimetableWidgetConverterFactory(module, bookingTimetableWidgetConverterHelperProvider, itineraryMergerProvider, watchedFlightMatcherProvider, textSizeMeasurerProvider);
    }
}
