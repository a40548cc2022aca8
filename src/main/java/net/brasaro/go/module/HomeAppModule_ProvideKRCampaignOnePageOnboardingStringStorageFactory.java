/*
 * Supplies the onboarding campaign string store. Each get() resolves a Context, a
 * SharedPreferencesProvider and a GoConfiguration from the stored providers, hands them to
 * HomeAppModule.provideKRCampaignOnePageOnboardingStringStorage and returns the non-null result.
 * The factory keeps no instance of its own, so two get() calls make two separate module calls.
 */
package net.brasaro.go.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.general.Storage;

public final class HomeAppModule_ProvideKRCampaignOnePageOnboardingStringStorageFactory
    implements Factory<Storage<String>> {
  private final HomeAppModule module;
  /**
   * These fields hold providers rather than values, which puts off the lookup of each dependency
   * until get() runs.
   */
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;
  private final Provider<GoConfiguration> configurationProvider;

  public HomeAppModule_ProvideKRCampaignOnePageOnboardingStringStorageFactory(
      HomeAppModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<GoConfiguration> configurationProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public Storage<String> get() {
    // Arguments are resolved left to right, so contextProvider is consulted first. A null return
    // is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideKRCampaignOnePageOnboardingStringStorage(
            contextProvider.get(), sharedPreferencesProvider.get(), configurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static shortcut for the constructor, taking the same arguments and applying the same checks.
   */
  public static Factory<Storage<String>> create(
      HomeAppModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<GoConfiguration> configurationProvider) {
    return new HomeAppModule_ProvideKRCampaignOnePageOnboardingStringStorageFactory(
        module, contextProvider, sharedPreferencesProvider, configurationProvider);
  }
}
