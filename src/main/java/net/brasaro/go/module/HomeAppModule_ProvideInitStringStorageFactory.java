/*
 * Supplies the init-qualified string store by taking a Context, a SharedPreferencesProvider and a
 * GoConfiguration from their providers and passing them to HomeAppModule.provideInitStringStorage.
 * The factory holds the providers rather than their values. Each get() therefore resolves its
 * dependencies in argument order and calls the module again, caching nothing.
 */
package net.brasaro.go.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.general.Storage;

public final class HomeAppModule_ProvideInitStringStorageFactory implements Factory<Storage<String>> {
  private final HomeAppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;
  private final Provider<GoConfiguration> configurationProvider;

  public HomeAppModule_ProvideInitStringStorageFactory(
      HomeAppModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<GoConfiguration> configurationProvider) {
    // These asserts fire only when JVM assertions are enabled. Without them a null argument is
    // kept and shows up as a NullPointerException on the first get().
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
    // A null from the module becomes a NullPointerException with the message below, so a null is
    // never injected.
    return Preconditions.checkNotNull(
        module.provideInitStringStorage(
            contextProvider.get(), sharedPreferencesProvider.get(), configurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Storage<String>> create(
      HomeAppModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<GoConfiguration> configurationProvider) {
    return new HomeAppModule_ProvideInitStringStorageFactory(
        module, contextProvider, sharedPreferencesProvider, configurationProvider);
  }
}
