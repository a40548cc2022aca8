/*
 * Supplies ItineraryMerger instances to Dagger by passing each get() call to
 * BookingTimetableDetailsModule.provideItineraryMerger, which takes no dependencies.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.flights.bookingdetails.converter.ItineraryMerger;

public final class BookingTimetableDetailsModule_ProvideItineraryMergerFactory implements Factory<ItineraryMerger> {
    private final BookingTimetableDetailsModule module;

    public BookingTimetableDetailsModule_ProvideItineraryMergerFactory(BookingTimetableDetailsModule module) {

        // The assert only fires when the JVM runs with assertions enabled. Otherwise a null module
        // shows up later as a NullPointerException inside get().
        assert module != null;
        this.module = module;
    }

    @Override
    public ItineraryMerger get() {
        return Preconditions.checkNotNull(module.provideItineraryMerger(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ItineraryMerger> create(BookingTimetableDetailsModule module) {
        return new BookingTimetableDetailsModule_ProvideItineraryMergerFactory(module);
    }
}
