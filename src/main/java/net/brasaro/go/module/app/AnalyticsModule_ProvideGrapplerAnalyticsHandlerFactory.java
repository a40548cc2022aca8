/*
 * Supplies a GrapplerAnalyticsHandler: get() takes a Context and an ObjectMapper from the stored
 * providers and passes both to the module's provideGrapplerAnalyticsHandler method. Its inputs
 * match those of the DebugAnalyticsHandler factory in this package, but the two call separate
 * module methods. Each get() resolves the providers again and keeps no result.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.analytics.core.handler.GrapplerAnalyticsHandler;

public final class AnalyticsModule_ProvideGrapplerAnalyticsHandlerFactory implements Factory<GrapplerAnalyticsHandler> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public AnalyticsModule_ProvideGrapplerAnalyticsHandlerFactory(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider) {
    // With assertions disabled these checks do nothing, so a null module or provider is only
    // noticed when get() first dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public GrapplerAnalyticsHandler get() {
    GrapplerAnalyticsHandler grapplerAnalyticsHandler =
        module.provideGrapplerAnalyticsHandler(contextProvider.get(), objectMapperProvider.get());
    if (grapplerAnalyticsHandler == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return grapplerAnalyticsHandler;
  }

  public static Factory<GrapplerAnalyticsHandler> create(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new AnalyticsModule_ProvideGrapplerAnalyticsHandlerFactory(module, contextProvider, objectMapperProvider);
  }
}
