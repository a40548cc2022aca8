/*
 * Dagger MembersInjector that fills BaseGeneratedText's injected mLocalizationManager field from a
 * Provider. The injector holds one provider and asks it for a value on each injection.
 */
package com.brasaro.attachments.hotels.platform.UI.text;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;

public final class BaseGeneratedText_MembersInjector implements MembersInjector<BaseGeneratedText> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  public BaseGeneratedText_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider) {  
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
  }

  public static MembersInjector<BaseGeneratedText> create(Provider<LocalizationManager> mLocalizationManagerProvider) {  
      return new BaseGeneratedText_MembersInjector(mLocalizationManagerProvider);
  }

  @Override
  public void injectMembers(BaseGeneratedText instance) {  
    // A null target is rejected with NullPointerException rather than silently skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is fetched from the provider per call, so scoping of the LocalizationManager is
    // decided by the provider.
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }

  /**
   * Static variant that injects from a provider passed per call, without a null check on the
   * instance.
   */
  public static void injectMLocalizationManager(BaseGeneratedText instance, Provider<LocalizationManager> mLocalizationManagerProvider) {  
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }
}
