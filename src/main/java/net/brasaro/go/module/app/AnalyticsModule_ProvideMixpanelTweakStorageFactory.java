/*
 * Supplies a Storage of String values by passing a Context, taken from its provider on each call,
 * to the module's provideMixpanelTweakStorage method. Each get() calls the module method again;
 * this class keeps no Storage itself.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;

public final class AnalyticsModule_ProvideMixpanelTweakStorageFactory implements Factory<Storage<String>> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideMixpanelTweakStorageFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Storage<String> get() {
    Storage<String> storage = module.provideMixpanelTweakStorage(contextProvider.get());
    // A null Storage from the module method raises a NullPointerException here instead of reaching
    // consumers.
    if (storage == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return storage;
  }

  public static Factory<Storage<String>> create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideMixpanelTweakStorageFactory(module, contextProvider);
  }
}
