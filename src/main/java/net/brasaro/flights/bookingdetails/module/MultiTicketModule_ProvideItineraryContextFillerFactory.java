/*
 * Supplies ItineraryContextFiller instances to Dagger by calling
 * MultiTicketModule.provideItineraryContextFiller with a PricingOptionUtil from the injected
 * provider. It has the same shape as the booking timetable factory but binds to the multi-ticket
 * module, so the filler is built by whichever module instance was passed in. Each get() call
 * repeats both the provider lookup and the module call.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;

public final class MultiTicketModule_ProvideItineraryContextFillerFactory implements Factory<ItineraryContextFiller> {
    private final MultiTicketModule module;
    private final Provider<PricingOptionUtil> pricingOptionUtilProvider;

    public MultiTicketModule_ProvideItineraryContextFillerFactory(MultiTicketModule module, Provider<PricingOptionUtil> pricingOptionUtilProvider) {

        assert module != null;
        this.module = module;
        assert pricingOptionUtilProvider != null;
        this.pricingOptionUtilProvider = pricingOptionUtilProvider;
    }

    @Override
    public ItineraryContextFiller get() {
        // A null return from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideItineraryContextFiller(pricingOptionUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ItineraryContextFiller> create(MultiTicketModule module, Provider<PricingOptionUtil> pricingOptionUtilProvider) {
        return new MultiTicketModule_ProvideItineraryContextFillerFactory(module, pricingOptionUtilProvider);
    }
}
