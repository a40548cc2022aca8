/*
 * Exposes a NavigationHelperImpl as the general NavigationHelper type. get() takes the
 * implementation from a Provider<NavigationHelperImpl> and routes it through
 * GoApplicationModule.provideNavigationHelper. A null result becomes a NullPointerException.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.navigation.NavigationHelperImpl;
import net.brasaro.platform.navigation.NavigationHelper;

public final class GoApplicationModule_ProvideNavigationHelperFactory implements Factory<NavigationHelper> {
  private final GoApplicationModule module;
  private final Provider<NavigationHelperImpl> navigationHelperProvider;

  /**
   * Asserts are checked only with assertions enabled; otherwise null arguments pass through.
   */
  public GoApplicationModule_ProvideNavigationHelperFactory(GoApplicationModule module, Provider<NavigationHelperImpl> navigationHelperProvider) {  
    assert module != null;
    this.module = module;
    assert navigationHelperProvider != null;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  /**
   * Has no caching of its own; each call queries the provider and calls the module again.
   */
  @Override
  public NavigationHelper get() {  
    return Preconditions.checkNotNull(
        module.provideNavigationHelper(navigationHelperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationHelper> create(GoApplicationModule module, Provider<NavigationHelperImpl> navigationHelperProvider) {  
    return new GoApplicationModule_ProvideNavigationHelperFactory(module, navigationHelperProvider);
  }
}
