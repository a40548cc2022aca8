/*
 * Dagger factory that asks CoreModule for a NavigationAnalyticsManager on each get() and throws a
 * NullPointerException if the module returns null.
 */
package net.brasaro.go.core.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;

public final class CoreModule_ProvideNavigationAnalyticsManagerFactory implements Factory<NavigationAnalyticsManager> {
  private final CoreModule module;

  public CoreModule_ProvideNavigationAnalyticsManagerFactory(CoreModule module) {  
    assert module != null;
    this.module = module;  
  }

  @Override 
  public NavigationAnalyticsManager get() {  
    // The module creates a new manager with no arguments on every call, so sharing one depends on
    // the component's scoping.
    return Preconditions.checkNotNull(module.provideNavigationAnalyticsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationAnalyticsManager> create(CoreModule module) {  
    return new CoreModule_ProvideNavigationAnalyticsManagerFactory(module);
  }
}
