/*
 * Produces the hotels service configuration by resolving a context, the traveller identity handler
 * and the hotels platform configuration provider, then passing them to the module's config method.
 * Each get resolves all three again and builds a fresh configuration, so the user callback inside
 * it is bound to whichever identity handler the provider returned for that particular call.
 */
package net.brasaro.go.module.app.unifiedsdk;

import android.content.Context;

import com.brasaro.attachments.hotels.platform.configuration.HotelsPlatformConfigurationProvider;
import com.brasaro.sdk.hotelssdk.HotelsServiceConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class HotelsUnifiedSdkModule_ProvideHotelsServiceConfigFactory implements Factory<HotelsServiceConfig> {
  private final HotelsUnifiedSdkModule module;
  private final Provider<Context> contextProvider;
  private final Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider;
  private final Provider<HotelsPlatformConfigurationProvider> hotelsPlatformConfigurationProvider;

  public HotelsUnifiedSdkModule_ProvideHotelsServiceConfigFactory(
      HotelsUnifiedSdkModule module,
      Provider<Context> contextProvider,
      Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider,
      Provider<HotelsPlatformConfigurationProvider> hotelsPlatformConfigurationProvider) {
    // The asserts guard against null only when assertions are enabled; otherwise a null provider
    // is stored and fails on the first get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert travellerIdentityHandlerProvider != null;
    this.travellerIdentityHandlerProvider = travellerIdentityHandlerProvider;
    assert hotelsPlatformConfigurationProvider != null;
    this.hotelsPlatformConfigurationProvider = hotelsPlatformConfigurationProvider;
  }

  @Override
  public HotelsServiceConfig get() {
    // Providers are resolved in argument order, context first; a null configuration from the
    // module makes checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideHotelsServiceConfig(
            contextProvider.get(),
            travellerIdentityHandlerProvider.get(),
            hotelsPlatformConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call, wrapping the same module and providers and doing no other
   * work.
   */
  public static Factory<HotelsServiceConfig> create(
      HotelsUnifiedSdkModule module,
      Provider<Context> contextProvider,
      Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider,
      Provider<HotelsPlatformConfigurationProvider> hotelsPlatformConfigurationProvider) {
    return new HotelsUnifiedSdkModule_ProvideHotelsServiceConfigFactory(
        module,
        contextProvider,
        travellerIdentityHandlerProvider,
        hotelsPlatformConfigurationProvider);
  }
}
