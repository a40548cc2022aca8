/*
 * Supplies BookingPluralUtil for the timetable details graph. It resolves a LocalizationManager
 * and calls the module's provideBookingPluralUtil, which wraps it in a new BookingPluralUtil. The
 * factory itself caches nothing, so each get() call yields a new object.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.utils.BookingPluralUtil;
import net.brasaro.localization.manager.LocalizationManager;

public final class BookingTimetableDetailsModule_ProvideBookingPluralUtilFactory implements Factory<BookingPluralUtil> {
    private final BookingTimetableDetailsModule module;
    private final Provider<LocalizationManager> localizationManagerProvider;

    public BookingTimetableDetailsModule_ProvideBookingPluralUtilFactory(BookingTimetableDetailsModule module, Provider<LocalizationManager> localizationManagerProvider) {
        assert module != null;
        this.module = module;
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
    }

    @Override
    public BookingPluralUtil get() {
        // The module method always returns a newly constructed object, so the non-null check
        // passes on every call that reaches it.
        return Preconditions.checkNotNull(module.provideBookingPluralUtil(localizationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BookingPluralUtil> create(BookingTimetableDetailsModule module, Provider<LocalizationManager> localizationManagerProvider) {
        return new BookingTimetableDetailsModule_ProvideBookingPluralUtilFactory(module, localizationManagerProvider);
    }
}
