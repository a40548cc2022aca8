/*
 * Supplies the OkHttpClient bound in AnalyticsModule by calling provideOkHttpClient on each get.
 * No client is kept here, so whether one client is reused depends on the module or the caller, and
 * a null result is rejected with an exception.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AnalyticsModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideOkHttpClientFactory(AnalyticsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideOkHttpClientFactory(module);
  }
}
