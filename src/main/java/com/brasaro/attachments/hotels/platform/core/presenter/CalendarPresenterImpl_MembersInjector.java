/*
 * Dagger members injector that sets CalendarPresenterImpl's mLocalizationManager from a Provider,
 * either through injectMembers on an instance or through the static helper.
 */
package com.brasaro.attachments.hotels.platform.core.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;

public final class CalendarPresenterImpl_MembersInjector implements MembersInjector<CalendarPresenterImpl> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  public CalendarPresenterImpl_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException on the first injection.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
  }

  public static MembersInjector<CalendarPresenterImpl> create(Provider<LocalizationManager> mLocalizationManagerProvider) {  
      return new CalendarPresenterImpl_MembersInjector(mLocalizationManagerProvider);
  }

  @Override
  public void injectMembers(CalendarPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this has no explicit null check, so a null instance gives a plain
   * NullPointerException without the message.
   */
  public static void injectMLocalizationManager(CalendarPresenterImpl instance, Provider<LocalizationManager> mLocalizationManagerProvider) {
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }
}
