/*
 * Dagger members injector for BaseAnalytics. It holds a LocalizationManager provider and, on each
 * injectMembers call, assigns a fresh get() result to the protected field. The static helper makes
 * the same assignment without the null check.
 */
package net.brasaro.attachment.core.analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;

public final class BaseAnalytics_MembersInjector implements MembersInjector<BaseAnalytics> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  public BaseAnalytics_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider) {
    // This check runs only when JVM assertions are enabled.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
  }

  public static MembersInjector<BaseAnalytics> create(Provider<LocalizationManager> mLocalizationManagerProvider) {
    return new BaseAnalytics_MembersInjector(mLocalizationManagerProvider);
  }

  @Override
  public void injectMembers(BaseAnalytics instance) {
    // Null targets are rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }

  public static void injectMLocalizationManager(BaseAnalytics instance, Provider<LocalizationManager> mLocalizationManagerProvider) {
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }
}
