/*
 * Builds ItineraryContextFiller objects for injection. Each get() resolves the PricingOptionUtil
 * provider and hands the result to the module's provideItineraryContextFiller method. The
 * constructor only stores the module and the provider, so no dependency is touched until the first
 * request, and a null return is rejected with NullPointerException.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;

public final class BookingDetailsModule_ProvideItineraryContextFillerFactory implements Factory<ItineraryContextFiller> {
    private final BookingDetailsModule module;
    private final Provider<PricingOptionUtil> pricingOptionUtilProvider;

    public BookingDetailsModule_ProvideItineraryContextFillerFactory(BookingDetailsModule module, Provider<PricingOptionUtil> pricingOptionUtilProvider) {
        assert module != null;
        this.module = module;
        assert pricingOptionUtilProvider != null;
        this.pricingOptionUtilProvider = pricingOptionUtilProvider;
    }

    @Override
    public ItineraryContextFiller get() {
        // The provider runs before the module method. If it throws, the module is never called.
        return Preconditions.checkNotNull(module.provideItineraryContextFiller(pricingOptionUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ItineraryContextFiller> create(BookingDetailsModule module, Provider<PricingOptionUtil> pricingOptionUtilProvider) {
        return new BookingDetailsModule_ProvideItineraryContextFillerFactory(module, pricingOptionUtilProvider);
    }
}
