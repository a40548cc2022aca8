/*
 * Produces the traveller identity user properties by resolving the localization manager and
 * passing it to the module's user-properties method.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.travellerid.core.UserProperties;

public final class TravellerIdentityModule_ProvideTidUserPropertiesFactory implements Factory<UserProperties> {
  private final TravellerIdentityModule module;
  private final Provider<LocalizationManager> pLocalizationManagerProvider;

  public TravellerIdentityModule_ProvideTidUserPropertiesFactory(
      TravellerIdentityModule module, Provider<LocalizationManager> pLocalizationManagerProvider) {
    // These checks depend on assertions being enabled, so without them a null module or provider
    // is only detected when get first uses it.
    assert module != null;
    this.module = module;
    assert pLocalizationManagerProvider != null;
    this.pLocalizationManagerProvider = pLocalizationManagerProvider;
  }

  @Override
  public UserProperties get() {
    // Each call resolves the localization manager again and has the module build the properties
    // anew; a null result throws a NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.provideTidUserProperties(pLocalizationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserProperties> create(
      TravellerIdentityModule module, Provider<LocalizationManager> pLocalizationManagerProvider) {
    return new TravellerIdentityModule_ProvideTidUserPropertiesFactory(
        module, pLocalizationManagerProvider);
  }
}
