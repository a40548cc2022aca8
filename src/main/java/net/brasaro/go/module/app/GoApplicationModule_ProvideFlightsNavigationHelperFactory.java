/*
 * Exposes a NavigationHelperImpl as a FlightsNavigationHelper. get() takes the implementation from
 * its provider and passes it through GoApplicationModule.provideFlightsNavigationHelper. A null
 * result from the module becomes a NullPointerException with a fixed message.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.navigation.NavigationHelperImpl;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;

public final class GoApplicationModule_ProvideFlightsNavigationHelperFactory implements Factory<FlightsNavigationHelper> {
  private final GoApplicationModule module;
  private final Provider<NavigationHelperImpl> navigationHelperProvider;

  /**
   * The asserts apply only when assertions are enabled, so a null argument may be stored without
   * an error.
   */
  public GoApplicationModule_ProvideFlightsNavigationHelperFactory(GoApplicationModule module, Provider<NavigationHelperImpl> navigationHelperProvider) {  
    assert module != null;
    this.module = module;
    assert navigationHelperProvider != null;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  /**
   * Asks the provider again on each call; whether the same NavigationHelperImpl is reused is up to
   * that provider.
   */
  @Override
  public FlightsNavigationHelper get() {  
    return Preconditions.checkNotNull(
        module.provideFlightsNavigationHelper(navigationHelperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlightsNavigationHelper> create(GoApplicationModule module, Provider<NavigationHelperImpl> navigationHelperProvider) {  
    return new GoApplicationModule_ProvideFlightsNavigationHelperFactory(module, navigationHelperProvider);
  }
}
