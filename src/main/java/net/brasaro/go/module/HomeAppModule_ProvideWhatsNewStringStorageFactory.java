/*
 * Supplies the what's-new string store by passing a Context, a SharedPreferencesProvider and a
 * GoConfiguration to HomeAppModule.provideWhatsNewStringStorage. Each of these is taken from its
 * provider at call time. Nothing is cached between calls, so every get() returns whatever object
 * the module builds on that call.
 */
package net.brasaro.go.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.general.Storage;

public final class HomeAppModule_ProvideWhatsNewStringStorageFactory
    implements Factory<Storage<String>> {
  private final HomeAppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;
  private final Provider<GoConfiguration> configurationProvider;

  public HomeAppModule_ProvideWhatsNewStringStorageFactory(
      HomeAppModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<GoConfiguration> configurationProvider) {
    // These null checks depend on JVM assertions. With assertions off, a null provider is accepted
    // and the failure moves to get().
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
    // Preconditions.checkNotNull throws a NullPointerException with the message below when the
    // module returns null, so callers never receive a null store.
    return Preconditions.checkNotNull(
        module.provideWhatsNewStringStorage(
            contextProvider.get(), sharedPreferencesProvider.get(), configurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Storage<String>> create(
      HomeAppModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<GoConfiguration> configurationProvider) {
    // Returns the factory typed as its interface; it behaves the same as the public constructor.
    return new HomeAppModule_ProvideWhatsNewStringStorageFactory(
        module, contextProvider, sharedPreferencesProvider, configurationProvider);
  }
}
