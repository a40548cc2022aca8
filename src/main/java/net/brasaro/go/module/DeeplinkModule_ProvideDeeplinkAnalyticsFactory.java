/*
 * Supplies DeeplinkAnalytics objects on demand: each get() fetches an AppsFlyerHelper from the
 * stored provider, passes it to DeeplinkModule.provideDeeplinkAnalytics and rejects a null result.
 * The static create method does the same as calling the constructor.
 */
package net.brasaro.go.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.analytics.DeeplinkAnalytics;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;

public final class DeeplinkModule_ProvideDeeplinkAnalyticsFactory implements Factory<DeeplinkAnalytics> {
  private final DeeplinkModule module;
  private final Provider<AppsFlyerHelper> pAppsFlyerHelperProvider;

  public DeeplinkModule_ProvideDeeplinkAnalyticsFactory(DeeplinkModule module,
      Provider<AppsFlyerHelper> pAppsFlyerHelperProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and first fails when get() is called.
    assert module != null;
    this.module = module;
    assert pAppsFlyerHelperProvider != null;
    this.pAppsFlyerHelperProvider = pAppsFlyerHelperProvider;
  }

  @Override
  public DeeplinkAnalytics get() {  
    return Preconditions.checkNotNull(
        module.provideDeeplinkAnalytics(pAppsFlyerHelperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeeplinkAnalytics> create(DeeplinkModule module,
      Provider<AppsFlyerHelper> pAppsFlyerHelperProvider) {  
    return new DeeplinkModule_ProvideDeeplinkAnalyticsFactory(module, pAppsFlyerHelperProvider);
  }
}
