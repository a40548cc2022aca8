/*
 * Supplies ProvidersPresenter instances to Dagger by passing each get() call to
 * ProvidersModule.provideProvidersPresenter, which builds a fresh presenter from the module's
 * stored parameters.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.flights.bookingdetails.presenter.ProvidersPresenter;

public final class ProvidersModule_ProvideProvidersPresenterFactory implements Factory<ProvidersPresenter> {
    private final ProvidersModule module;

    public ProvidersModule_ProvideProvidersPresenterFactory(ProvidersModule module) {

        assert module != null;
        this.module = module;
    }

    @Override
    public ProvidersPresenter get() {
        // A null presenter from the module is rejected here with NullPointerException rather than
        // handed to the caller.
        return Preconditions.checkNotNull(module.provideProvidersPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProvidersPresenter> create(ProvidersModule module) {
        return new ProvidersModule_ProvideProvidersPresenterFactory(module);
    }
}
