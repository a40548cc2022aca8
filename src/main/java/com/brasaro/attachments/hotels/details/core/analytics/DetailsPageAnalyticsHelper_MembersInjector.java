/*
 * Fills a DetailsPageAnalyticsHelper's injected state by passing the instance, together with the
 * held LocalizationManager provider, to BaseAnalytics_MembersInjector. No other injection step
 * happens in this class.
 */
package com.brasaro.attachments.hotels.details.core.analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.attachment.core.analytics.BaseAnalytics_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class DetailsPageAnalyticsHelper_MembersInjector
    implements MembersInjector<DetailsPageAnalyticsHelper> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  public DetailsPageAnalyticsHelper_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider) {
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
  }

  public static MembersInjector<DetailsPageAnalyticsHelper> create(
      Provider<LocalizationManager> mLocalizationManagerProvider) {
    return new DetailsPageAnalyticsHelper_MembersInjector(mLocalizationManagerProvider);
  }

  @Override
  public void injectMembers(DetailsPageAnalyticsHelper instance) {
    // A null instance fails at once with a NullPointerException, before the base injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, not a LocalizationManager already obtained from it.
    BaseAnalytics_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
  }
}
