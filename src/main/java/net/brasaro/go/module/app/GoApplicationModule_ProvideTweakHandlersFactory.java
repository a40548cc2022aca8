/*
 * Produces a TweakHandlerProvider from a Context, a CollabMessageClient and three string Storage
 * objects. get() pulls each one from its provider and passes them to
 * GoApplicationModule.provideTweakHandlers in a fixed order. A null result from the module becomes
 * a NullPointerException.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.tweak.TweakHandlerProvider;

public final class GoApplicationModule_ProvideTweakHandlersFactory implements Factory<TweakHandlerProvider> {
  private final GoApplicationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<CollabMessageClient> collabMessageClientProvider;
  /**
   * The three Storage<String> providers share one type, so only their position tells them apart:
   * this one is the first storage argument.
   */
  private final Provider<Storage<String>> initStringStorageProvider;
  /**
   * Second storage argument; swapping it with its neighbours would still compile but give the
   * module the wrong store.
   */
  private final Provider<Storage<String>> whatsNewStringStorageProvider;
  /**
   * Third storage argument; the name is used as it stands.
   */
  private final Provider<Storage<String>> kRCampaignOnePageOnboardingStringStorageProvider;

  /**
   * The parameter order here must match the field order and the module method's storage order,
   * because the compiler cannot catch a mix-up among the three same-typed providers.
   */
  public GoApplicationModule_ProvideTweakHandlersFactory(GoApplicationModule module, Provider<Context> contextProvider, Provider<CollabMessageClient> collabMessageClientProvider, Provider<Storage<String>> initStringStorageProvider, Provider<Storage<String>> whatsNewStringStorageProvider, Provider<Storage<String>> kRCampaignOnePageOnboardingStringStorageProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert collabMessageClientProvider != null;
    this.collabMessageClientProvider = collabMessageClientProvider;
    assert initStringStorageProvider != null;
    this.initStringStorageProvider = initStringStorageProvider;
    assert whatsNewStringStorageProvider != null;
    this.whatsNewStringStorageProvider = whatsNewStringStorageProvider;
    assert kRCampaignOnePageOnboardingStringStorageProvider != null;
    this.kRCampaignOnePageOnboardingStringStorageProvider = kRCampaignOnePageOnboardingStringStorageProvider;
  }

  /**
   * Each call queries all five providers again and builds through the module; nothing is kept
   * between calls.
   */
  @Override
  public TweakHandlerProvider get() {  
    return Preconditions.checkNotNull(
        module.provideTweakHandlers(contextProvider.get(), collabMessageClientProvider.get(), initStringStorageProvider.get(), whatsNewStringStorageProvider.get(), kRCampaignOnePageOnboardingStringStorageProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TweakHandlerProvider> create(GoApplicationModule module, Provider<Context> contextProvider, Provider<CollabMessageClient> collabMessageClientProvider, Provider<Storage<String>> initStringStorageProvider, Provider<Storage<String>> whatsNewStringStorageProvider, Provider<Storage<String>> kRCampaignOnePageOnboardingStringStorageProvider) {  
    return new GoApplicationModule_ProvideTweakHandlersFactory(module, contextProvider, collabMessageClientProvider, initStringStorageProvider, whatsNewStringStorageProvider, kRCampaignOnePageOnboardingStringStorageProvider);
  }
}
