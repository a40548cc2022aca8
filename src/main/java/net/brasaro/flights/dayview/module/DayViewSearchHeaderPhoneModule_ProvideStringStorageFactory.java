/*
 * Supplies the qualified search-config string storage by passing a Context, a
 * SharedPreferencesProvider and a DayViewConfiguration, each drawn from its provider, to
 * DayViewSearchHeaderPhoneModule.provideStringStorage. A null result from the module raises
 * NullPointerException.
 */
package net.brasaro.flights.dayview.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;

public final class DayViewSearchHeaderPhoneModule_ProvideStringStorageFactory implements Factory<Storage<String>> {
  private final DayViewSearchHeaderPhoneModule module;

  private final Provider<Context> contextProvider;

  /**
   * Its get returns the SharedPreferencesProvider used to open the preferences file named in the
   * configuration.
   */
  private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private final Provider<DayViewConfiguration> configurationProvider;

  public DayViewSearchHeaderPhoneModule_ProvideStringStorageFactory(
      DayViewSearchHeaderPhoneModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<DayViewConfiguration> configurationProvider) {
    // These asserts only act when assertions are enabled; otherwise nulls are stored and fail
    // inside get.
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
    // Each call builds a new SharedPrefsStringStorage through the module; sharing one instance per
    // fragment relies on scoping applied outside this factory.
    return Preconditions.checkNotNull(
        module.provideStringStorage(contextProvider.get(), sharedPreferencesProvider.get(), configurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments, in the same order, as the constructor.
   */
  public static Factory<Storage<String>> create(
      DayViewSearchHeaderPhoneModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferencesProvider> sharedPreferencesProvider,
      Provider<DayViewConfiguration> configurationProvider) {
    return new DayViewSearchHeaderPhoneModule_ProvideStringStorageFactory(module, contextProvider, sharedPreferencesProvider, configurationProvider);
  }
}
