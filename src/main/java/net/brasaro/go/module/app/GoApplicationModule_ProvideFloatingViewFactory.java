/*
 * Supplies a FloatingView built by GoApplicationModule.provideFloatingView from the collaboration
 * configuration. get() fetches the configuration from its provider on each call. A null view from
 * the module is rejected with a NullPointerException.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.core.view.FloatingView;

public final class GoApplicationModule_ProvideFloatingViewFactory implements Factory<FloatingView> {
  private final GoApplicationModule module;
  private final Provider<CollabConfigurationProvider> configurationProvider;

  /**
   * The null checks are asserts and take effect only when assertions are enabled.
   */
  public GoApplicationModule_ProvideFloatingViewFactory(GoApplicationModule module, Provider<CollabConfigurationProvider> configurationProvider) {  
    assert module != null;
    this.module = module;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  /**
   * The configuration is fetched anew on every call, so the module always receives whatever the
   * provider returns at that moment.
   */
  @Override
  public FloatingView get() {  
    return Preconditions.checkNotNull(
        module.provideFloatingView(configurationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FloatingView> create(GoApplicationModule module, Provider<CollabConfigurationProvider> configurationProvider) {  
    return new GoApplicationModule_ProvideFloatingViewFactory(module, configurationProvider);
  }
}
