/*
 * Holds the ProvidersParameters given at construction and builds a ProvidersPresenterImpl from
 * them whenever provideProvidersPresenter is called.
 */
package net.brasaro.flights.bookingdetails.module;

import net.brasaro.flights.bookingdetails.parameter.ProvidersParameters;
import net.brasaro.flights.bookingdetails.presenter.ProvidersPresenter;
import net.brasaro.flights.bookingdetails.presenter.ProvidersPresenterImpl;
import net.brasaro.go.core.dagger.FragmentScope;

public class ProvidersModule {

    ProvidersParameters mProvidersParameters;

    public ProvidersModule(ProvidersParameters providersParameters) {
        mProvidersParameters = providersParameters;
    }

    /**
     * Every call constructs a new presenter, and all of them share the single stored parameters
     * object.
     */
    @FragmentScope
    ProvidersPresenter provideProvidersPresenter() {
        return new ProvidersPresenterImpl(mProvidersParameters);
    }
}
