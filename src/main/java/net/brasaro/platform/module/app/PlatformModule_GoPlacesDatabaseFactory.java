/*
 * Adapts PlatformModule.goPlacesDatabase to a Dagger Factory: get() resolves a Context and a
 * SchedulerProvider, in that order, and hands them to the module, which builds a new
 * GoPlacesDatabaseImpl.
 */
package net.brasaro.platform.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.platform.database.GoPlacesDatabase;

public final class PlatformModule_GoPlacesDatabaseFactory implements Factory<GoPlacesDatabase> {
  private final PlatformModule module;

  private final Provider<Context> pAppContextProvider;

  private final Provider<SchedulerProvider> pSchedulerProvider;

  public PlatformModule_GoPlacesDatabaseFactory(
      PlatformModule module,
      Provider<Context> pAppContextProvider,
      Provider<SchedulerProvider> pSchedulerProvider) {  
    // These asserts are skipped unless Java assertions are enabled, so a null provider would only
    // surface as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert pAppContextProvider != null;
    this.pAppContextProvider = pAppContextProvider;
    assert pSchedulerProvider != null;
    this.pSchedulerProvider = pSchedulerProvider;
  }

  @Override
  public GoPlacesDatabase get() {  
    // No instance is cached here; every get() creates another database object through the module.
    return Preconditions.checkNotNull(
        module.goPlacesDatabase(pAppContextProvider.get(), pSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoPlacesDatabase> create(
      PlatformModule module,
      Provider<Context> pAppContextProvider,
      Provider<SchedulerProvider> pSchedulerProvider) {  
    return new PlatformModule_GoPlacesDatabaseFactory(module, pAppContextProvider, pSchedulerProvider);
  }
}
