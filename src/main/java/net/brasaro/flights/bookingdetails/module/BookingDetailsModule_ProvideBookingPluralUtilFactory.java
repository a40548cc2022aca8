/*
 * Supplies BookingPluralUtil objects on request. Each get() takes a LocalizationManager from its
 * provider and passes it to the module's provideBookingPluralUtil method. The factory keeps no
 * instance of its own, so every call asks the module again. A null result throws a
 * NullPointerException instead of being handed on.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.utils.BookingPluralUtil;
import net.brasaro.localization.manager.LocalizationManager;

public final class BookingDetailsModule_ProvideBookingPluralUtilFactory implements Factory<BookingPluralUtil> {
    private final BookingDetailsModule module;
    private final Provider<LocalizationManager> localizationManagerProvider;

    public BookingDetailsModule_ProvideBookingPluralUtilFactory(BookingDetailsModule module, Provider<LocalizationManager> localizationManagerProvider) {
        assert module != null;
        this.module = module;
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
    }

    @Override
    public BookingPluralUtil get() {
        // The LocalizationManager is fetched inside get(), not in the constructor, so that
        // dependency is resolved only when a BookingPluralUtil is actually requested.
        return Preconditions.checkNotNull(module.provideBookingPluralUtil(localizationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BookingPluralUtil> create(BookingDetailsModule module, Provider<LocalizationManager> localizationManagerProvider) {
        return new BookingDetailsModule_ProvideBookingPluralUtilFactory(module, localizationManagerProvider);
    }
}
