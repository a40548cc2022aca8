/*
 * Builds an AppEventsLogger on demand: get() first pulls a Context from contextProvider, then
 * passes it to the module's provideAppEventsLogger and null-checks the result. Both dependencies
 * are fixed at construction, through the constructor or create.
 */
package net.brasaro.go.core.sample.module;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SampleCoreAppModule_ProvideAppEventsLoggerFactory implements Factory<AppEventsLogger> {
  private final SampleCoreAppModule module;
  private final Provider<Context> contextProvider;

  public SampleCoreAppModule_ProvideAppEventsLoggerFactory(SampleCoreAppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppEventsLogger get() {
    // The context is fetched anew on each get(), so a provider that returns different contexts
    // yields loggers bound to each of them.
    return Preconditions.checkNotNull(
        module.provideAppEventsLogger(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppEventsLogger> create(SampleCoreAppModule module, Provider<Context> contextProvider) {
    return new SampleCoreAppModule_ProvideAppEventsLoggerFactory(module, contextProvider);
  }
}
