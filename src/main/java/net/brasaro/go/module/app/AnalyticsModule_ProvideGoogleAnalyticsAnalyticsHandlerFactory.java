/*
 * Creates a GoogleAnalyticsAnalyticsHandler by handing a Tracker and a Context, resolved from
 * their providers at call time, to the module's provideGoogleAnalyticsAnalyticsHandler method. The
 * providers are set once in the constructor; get() resolves them anew on each call and stores no
 * handler.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.analytics.core.handler.GoogleAnalyticsAnalyticsHandler;

public final class AnalyticsModule_ProvideGoogleAnalyticsAnalyticsHandlerFactory implements Factory<GoogleAnalyticsAnalyticsHandler> {
  private final AnalyticsModule module;

  private final Provider<Tracker> trackerProvider;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideGoogleAnalyticsAnalyticsHandlerFactory(AnalyticsModule module,
      Provider<Tracker> trackerProvider, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleAnalyticsAnalyticsHandler get() {
    // The Tracker is fetched before the Context, following Java's left-to-right argument
    // evaluation, and the module method receives them in that order.
    GoogleAnalyticsAnalyticsHandler googleAnalyticsAnalyticsHandler =
        module.provideGoogleAnalyticsAnalyticsHandler(trackerProvider.get(), contextProvider.get());
    // A null handler is refused with a NullPointerException, so dependents never see null.
    if (googleAnalyticsAnalyticsHandler == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return googleAnalyticsAnalyticsHandler;
  }

  public static Factory<GoogleAnalyticsAnalyticsHandler> create(AnalyticsModule module,
      Provider<Tracker> trackerProvider, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideGoogleAnalyticsAnalyticsHandlerFactory(module, trackerProvider, contextProvider);
  }
}
