/*
 * Fills the LocalizationManager field of a GuestAndRoomsAdapter from a Provider through Dagger's
 * MembersInjector. The adapter's constructor requests this through the hotels component before it
 * reads the field.
 */
package com.brasaro.attachments.hotels.platform.UI.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;

public final class GuestAndRoomsAdapter_MembersInjector implements MembersInjector<GuestAndRoomsAdapter> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  public GuestAndRoomsAdapter_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider) {  
    // Being an assert, this check runs only when assertions are enabled.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
  }

  public static MembersInjector<GuestAndRoomsAdapter> create(
      Provider<LocalizationManager> mLocalizationManagerProvider) {  
    return new GuestAndRoomsAdapter_MembersInjector(mLocalizationManagerProvider);
  }

  @Override
  public void injectMembers(GuestAndRoomsAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs once per injected adapter, at injection time.
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }

  /**
   * Static form with no null check: a null instance fails with NullPointerException on the field
   * write.
   */
  public static void injectMLocalizationManager(
      GuestAndRoomsAdapter instance, Provider<LocalizationManager> mLocalizationManagerProvider) {  
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }
}
