/*
 * Supplies MultiTicketPresenter instances to Dagger by collecting MultiTicketParameters and an
 * AppsFlyerHelper from two providers and passing them to
 * MultiTicketModule.provideMultiTicketPresenter. The parameters come from a separate provider, so
 * the presenter receives them from that binding rather than from the module's field directly. The
 * module and both providers are captured at construction, and each get() call queries both
 * providers and builds through the module again.
 */
package net.brasaro.flights.bookingdetails.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.presenter.MultiTicketPresenter;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.flights.parameter.MultiTicketParameters;

public final class MultiTicketModule_ProvideMultiTicketPresenterFactory implements Factory<MultiTicketPresenter> {
    private final MultiTicketModule module;
    private final Provider<MultiTicketParameters> parametersProvider;
    private final Provider<AppsFlyerHelper> appsFlyerHelperProvider;

    public MultiTicketModule_ProvideMultiTicketPresenterFactory(MultiTicketModule module, Provider<MultiTicketParameters> parametersProvider, Provider<AppsFlyerHelper> appsFlyerHelperProvider) {

        assert module != null;
        this.module = module;
        assert parametersProvider != null;
        this.parametersProvider = parametersProvider;
        assert appsFlyerHelperProvider != null;
        this.appsFlyerHelperProvider = appsFlyerHelperProvider;
    }

    @Override
    public MultiTicketPresenter get() {
        // Parameters are fetched before the helper, matching the argument order of the module
        // method. A null presenter throws NullPointerException.
        return Preconditions.checkNotNull(module.provideMultiTicketPresenter(parametersProvider.get(), appsFlyerHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MultiTicketPresenter> create(MultiTicketModule module, Provider<MultiTicketParameters> parametersProvider, Provider<AppsFlyerHelper> appsFlyerHelperProvider) {
        return new MultiTicketModule_ProvideMultiTicketPresenterFactory(module, parametersProvider, appsFlyerHelperProvider);
    }
}
