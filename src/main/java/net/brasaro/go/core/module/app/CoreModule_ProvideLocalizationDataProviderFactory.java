/*
 * Dagger factory for the localization data source. get() first resolves the application context
 * from its provider, then passes it to CoreModule.provideLocalizationDataProvider. A null result
 * from the module raises a NullPointerException.
 */
package net.brasaro.go.core.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.localization.provider.LocalizationDataProvider;

public final class CoreModule_ProvideLocalizationDataProviderFactory implements Factory<LocalizationDataProvider> {
  private final CoreModule module;
  /**
   * Resolved again on every get(), not captured at construction, so the context comes from
   * whatever binding the component provides.
   */
  private final Provider<Context> appContextProvider;

  public CoreModule_ProvideLocalizationDataProviderFactory(CoreModule module, Provider<Context> appContextProvider) {  
    assert module != null;
    this.module = module;  
    assert appContextProvider != null;
    // Both fields are final and set only here; create() is the static route to this constructor.
    this.appContextProvider = appContextProvider;
  }

  @Override 
  public LocalizationDataProvider get() {  
    return Preconditions.checkNotNull(module.provideLocalizationDataProvider(appContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalizationDataProvider> create(CoreModule module, Provider<Context> appContextProvider) {  
    return new CoreModule_ProvideLocalizationDataProviderFactory(module, appContextProvider);
  }
}
