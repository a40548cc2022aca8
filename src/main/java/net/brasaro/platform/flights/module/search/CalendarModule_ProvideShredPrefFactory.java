/*
 * Supplies the SharedPreferences that CalendarModule.provideShredPref builds from an Android
 * Context, which is obtained through a provider.
 */
package net.brasaro.platform.flights.module.search;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarModule_ProvideShredPrefFactory implements Factory<SharedPreferences> {
  private final CalendarModule module;

  /**
   * Resolved at each get(), so the module receives whatever Context the provider returns at that
   * moment.
   */
  private final Provider<Context> contextProvider;

  public CalendarModule_ProvideShredPrefFactory(CalendarModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null SharedPreferences from the module is rejected here with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideShredPref(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(CalendarModule module, Provider<Context> contextProvider) {
    return new CalendarModule_ProvideShredPrefFactory(module, contextProvider);
  }
}
