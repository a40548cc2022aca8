/*
 * The factory through which the injection graph builds the chat message client, the object the
 * chat screens talk to. It holds a provider for each of the six dependencies of
 * provideMessageClient, resolves them all on every get(), and passes them on. The module then
 * reads the feature flag and reorders the values for the client's constructor. Resolving these
 * providers pulls in the rest of the chat chain (database, data layer and authentication), so the
 * first client request is where that whole chain gets built.
 */
package net.brasaro.go.collaboration.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.collaboration.util.CollabAuthentication;
import net.brasaro.go.collaboration.util.CollabData;
import net.brasaro.go.collaboration.viewmodel.CollabProtocols;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.localization.manager.LocalizationManager;

public final class CollabModule_ProvideMessageClientFactory implements Factory<CollabMessageClient> {
  private final CollabModule module;

  /**
   * Resolving the data layer first builds the database and converter singletons if they do not
   * exist yet.
   */
  private final Provider<CollabData> collabDataProvider;

  private final Provider<CollabProtocols> collabProtocolsProvider;

  /**
   * Only the feature flag is taken from this configuration provider. The provider object itself is
   * never handed to the client.
   */
  private final Provider<CollabConfigurationProvider> collabConfigurationProviderProvider;

  private final Provider<CollabAuthentication> collabAuthenticationProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  /**
   * Seven arguments, each a distinct Provider type. Assertions, when enabled, reject any null.
   */
  public CollabModule_ProvideMessageClientFactory(CollabModule module, Provider<CollabData> collabDataProvider, Provider<CollabProtocols> collabProtocolsProvider, Provider<CollabConfigurationProvider> collabConfigurationProviderProvider, Provider<CollabAuthentication> collabAuthenticationProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<LocalizationManager> localizationManagerProvider) {
    assert module != null;
    this.module = module;
    assert collabDataProvider != null;
    this.collabDataProvider = collabDataProvider;
    assert collabProtocolsProvider != null;
    this.collabProtocolsProvider = collabProtocolsProvider;
    assert collabConfigurationProviderProvider != null;
    this.collabConfigurationProviderProvider = collabConfigurationProviderProvider;
    assert collabAuthenticationProvider != null;
    this.collabAuthenticationProvider = collabAuthenticationProvider;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
  }

  @Override
  public CollabMessageClient get() {
    // Resolution follows the module's parameter order: data, protocols, configuration,
    // authentication, scheduler provider, localization. Data and authentication both depend on the
    // database binding, so its singleton scope makes them share one database.
    return Preconditions.checkNotNull(
        module.provideMessageClient(collabDataProvider.get(), collabProtocolsProvider.get(), collabConfigurationProviderProvider.get(), collabAuthenticationProvider.get(), schedulerProviderProvider.get(), localizationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point mirrors the constructor and exposes the result only as a Factory.
   */
  public static Factory<CollabMessageClient> create(CollabModule module, Provider<CollabData> collabDataProvider, Provider<CollabProtocols> collabProtocolsProvider, Provider<CollabConfigurationProvider> collabConfigurationProviderProvider, Provider<CollabAuthentication> collabAuthenticationProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<LocalizationManager> localizationManagerProvider) {
    return new CollabModule_ProvideMessageClientFactory(module, collabDataProvider, collabProtocolsProvider, collabConfigurationProviderProvider, collabAuthenticationProvider, schedulerProviderProvider, localizationManagerProvider);
  }
}
