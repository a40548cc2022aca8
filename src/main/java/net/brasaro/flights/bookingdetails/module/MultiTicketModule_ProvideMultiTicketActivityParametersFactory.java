/*
 * Supplies MultiTicketParameters to Dagger by returning, through
 * provideMultiTicketActivityParameters, whatever object the MultiTicketModule was constructed
 * with.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.flights.parameter.MultiTicketParameters;

public final class MultiTicketModule_ProvideMultiTicketActivityParametersFactory implements Factory<MultiTicketParameters> {
    private final MultiTicketModule module;

    public MultiTicketModule_ProvideMultiTicketActivityParametersFactory(MultiTicketModule module) {

        assert module != null;
        this.module = module;
    }

    @Override
    public MultiTicketParameters get() {
        // The module returns its stored field, so every get() yields the same object. A module
        // built with null parameters makes this call throw NullPointerException.
        return Preconditions.checkNotNull(module.provideMultiTicketActivityParameters(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MultiTicketParameters> create(MultiTicketModule module) {
        return new MultiTicketModule_ProvideMultiTicketActivityParametersFactory(module);
    }
}
