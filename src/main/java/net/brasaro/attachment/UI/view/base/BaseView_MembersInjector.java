/*
 * Gives a BaseView its LocalizationManager from a Provider, either through injectMembers on an
 * injector built by create or through the static injectMLocalizationManager for a one-off
 * assignment.
 */
package net.brasaro.attachment.UI.view.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;

public final class BaseView_MembersInjector implements MembersInjector<BaseView> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  public BaseView_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider) {
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
  }

  public static MembersInjector<BaseView> create(Provider<LocalizationManager> mLocalizationManagerProvider) {  
      return new BaseView_MembersInjector(mLocalizationManagerProvider);
  }

  @Override
  public void injectMembers(BaseView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per injection, so each view receives whatever the provider yields at that moment.
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }

  public static void injectMLocalizationManager(BaseView instance, Provider<LocalizationManager> mLocalizationManagerProvider) {
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }
}
