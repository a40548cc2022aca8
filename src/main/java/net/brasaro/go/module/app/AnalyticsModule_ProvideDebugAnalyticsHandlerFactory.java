/*
 * Builds a DebugAnalyticsHandler on request: get() pulls a Context and an ObjectMapper from the
 * two providers held since construction and passes them to the module's
 * provideDebugAnalyticsHandler method. No instance is cached here, so every get() call asks both
 * providers again and calls the module method again.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.analytics.core.handler.DebugAnalyticsHandler;

public final class AnalyticsModule_ProvideDebugAnalyticsHandlerFactory implements Factory<DebugAnalyticsHandler> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public AnalyticsModule_ProvideDebugAnalyticsHandlerFactory(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null argument is
    // stored as given and fails later, at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public DebugAnalyticsHandler get() {
    DebugAnalyticsHandler debugAnalyticsHandler =
        module.provideDebugAnalyticsHandler(contextProvider.get(), objectMapperProvider.get());
    if (debugAnalyticsHandler == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return debugAnalyticsHandler;
  }

  public static Factory<DebugAnalyticsHandler> create(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new AnalyticsModule_ProvideDebugAnalyticsHandlerFactory(module, contextProvider, objectMapperProvider);
  }
}
