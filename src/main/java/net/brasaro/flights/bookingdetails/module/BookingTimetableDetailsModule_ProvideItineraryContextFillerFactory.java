/*
 * Supplies ItineraryContextFiller instances to Dagger by calling
 * BookingTimetableDetailsModule.provideItineraryContextFiller with a PricingOptionUtil taken from
 * an injected provider. The module and the provider are fixed at construction. Each get() call
 * asks the provider again and invokes the module method again, and the factory keeps no instance
 * of its own.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;

public final class BookingTimetableDetailsModule_ProvideItineraryContextFillerFactory implements Factory<ItineraryContextFiller> {
    private final BookingTimetableDetailsModule module;
    private final Provider<PricingOptionUtil> pricingOptionUtilProvider;

    public BookingTimetableDetailsModule_ProvideItineraryContextFillerFactory(BookingTimetableDetailsModule module, Provider<PricingOptionUtil> pricingOptionUtilProvider) {

        assert module != null;
        this.module = module;
        assert pricingOptionUtilProvider != null;
        this.pricingOptionUtilProvider = pricingOptionUtilProvider;
    }

    @Override
    public ItineraryContextFiller get() {
        // A null result from the module throws NullPointerException with this message, so
        // consumers of this factory never receive null.
        return Preconditions.checkNotNull(module.provideItineraryContextFiller(pricingOptionUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ItineraryContextFiller> create(BookingTimetableDetailsModule module, Provider<PricingOptionUtil> pricingOptionUtilProvider) {
        return new BookingTimetableDetailsModule_ProvideItineraryContextFillerFactory(module, pricingOptionUtilProvider);
    }
}
