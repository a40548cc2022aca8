/*
 * Supplies a FirebaseAnalyticsHandler by resolving a Context from its provider and passing it to
 * the module's provideFirebaseAnalyticsHandler method each time get() is called; no handler is
 * kept between calls.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.analytics.core.handler.FirebaseAnalyticsHandler;

public final class AnalyticsModule_ProvideFirebaseAnalyticsHandlerFactory implements Factory<FirebaseAnalyticsHandler> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideFirebaseAnalyticsHandlerFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalyticsHandler get() {
    FirebaseAnalyticsHandler firebaseAnalyticsHandler =
        module.provideFirebaseAnalyticsHandler(contextProvider.get());
    // A null from the module method ends in a NullPointerException here, so callers of get() can
    // rely on a non-null handler.
    if (firebaseAnalyticsHandler == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return firebaseAnalyticsHandler;
  }

  /**
   * Returns the same object the constructor would build, typed as Factory.
   */
  public static Factory<FirebaseAnalyticsHandler> create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideFirebaseAnalyticsHandlerFactory(module, contextProvider);
  }
}
