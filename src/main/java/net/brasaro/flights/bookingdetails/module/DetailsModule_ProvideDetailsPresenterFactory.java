/*
 * Supplies DetailsPresenter instances to Dagger by passing get() to
 * DetailsModule.provideDetailsPresenter, which reads the params the module was built with.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.flights.bookingdetails.presenter.DetailsPresenter;

public final class DetailsModule_ProvideDetailsPresenterFactory implements Factory<DetailsPresenter> {
    private final DetailsModule module;

    public DetailsModule_ProvideDetailsPresenterFactory(DetailsModule module) {

        assert module != null;
        this.module = module;
    }

    @Override
    public DetailsPresenter get() {
        // The module method constructs a new presenter each time, so repeated get() calls on this
        // factory return distinct objects. A null result would throw NullPointerException.
        return Preconditions.checkNotNull(module.provideDetailsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DetailsPresenter> create(DetailsModule module) {
        return new DetailsModule_ProvideDetailsPresenterFactory(module);
    }
}
