/*
 * Sets BrowseCityCell's LocalizationManager field from a provider. Each injection calls get on the
 * provider, so whether cells share one manager depends on what the provider returns. injectMembers
 * rejects a null instance with a NullPointerException; the static injectMLocalizationManager makes
 * the same assignment without that check.
 */
package net.brasaro.go.listcell;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;

public final class BrowseCityCell_MembersInjector implements MembersInjector<BrowseCityCell> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  public BrowseCityCell_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider) {  
    // Checked only when assertions are enabled.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
  }

  public static MembersInjector<BrowseCityCell> create(Provider<LocalizationManager> mLocalizationManagerProvider) {  
    return new BrowseCityCell_MembersInjector(mLocalizationManagerProvider);
  }

  @Override
  public void injectMembers(BrowseCityCell instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }

  public static void injectMLocalizationManager(BrowseCityCell instance, Provider<LocalizationManager> mLocalizationManagerProvider) {  
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }
}
