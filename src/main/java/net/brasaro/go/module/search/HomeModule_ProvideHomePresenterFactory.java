/*
 * Adapts the home presenter method to a Factory. The constructor keeps the module and two
 * providers, and get() reads the origin reader first and then the analytics helper before calling
 * the module.
 */
package net.brasaro.go.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.presenter.HomePresenter;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.flights.util.autosuggest.LastOriginReader;

public final class HomeModule_ProvideHomePresenterFactory implements Factory<HomePresenter> {
  private final HomeModule module;
  private final Provider<LastOriginReader> pLastOriginReaderProvider;
  private final Provider<AppsFlyerHelper> appsFlyerHelperProvider;

  public HomeModule_ProvideHomePresenterFactory(
      HomeModule module,
      Provider<LastOriginReader> pLastOriginReaderProvider,
      Provider<AppsFlyerHelper> appsFlyerHelperProvider) {  
    // These checks run only when assertions are enabled; with them off, a null provider is
    // accepted here and surfaces as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert pLastOriginReaderProvider != null;
    this.pLastOriginReaderProvider = pLastOriginReaderProvider;
    assert appsFlyerHelperProvider != null;
    this.appsFlyerHelperProvider = appsFlyerHelperProvider;
  }

  @Override
  public HomePresenter get() {  
    // Both providers are resolved again on every call, so whether presenters share a reader
    // depends on the reader provider passed in, not on this class.
    return Preconditions.checkNotNull(
        module.provideHomePresenter(pLastOriginReaderProvider.get(), appsFlyerHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static Factory<HomePresenter> create(
      HomeModule module,
      Provider<LastOriginReader> pLastOriginReaderProvider,
      Provider<AppsFlyerHelper> appsFlyerHelperProvider) {  
    return new HomeModule_ProvideHomePresenterFactory(module, pLastOriginReaderProvider, appsFlyerHelperProvider);
  }
}
