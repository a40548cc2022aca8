/*
 * Supplies the SharedPreferences produced by WidgetModule.provideDataShared. Each get asks the
 * Context provider for a Context, passes it to the module, and rejects a null result with a
 * NullPointerException.
 */
package net.brasaro.go.widget.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WidgetModule_ProvideDataSharedFactory implements Factory<SharedPreferences> {
  private final WidgetModule module;

  private final Provider<Context> appProvider;

  public WidgetModule_ProvideDataSharedFactory(WidgetModule module, Provider<Context> appProvider) {
    // The asserts only run when assertions are enabled; otherwise a null argument fails later, in
    // get.
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideDataShared(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(WidgetModule module, Provider<Context> appProvider) {
    return new WidgetModule_ProvideDataSharedFactory(module, appProvider);
  }
}
