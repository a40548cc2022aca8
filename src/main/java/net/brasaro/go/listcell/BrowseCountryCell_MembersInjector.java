/*
 * Sets BrowseCountryCell's LocalizationManager field from a provider, calling get on each
 * injection. injectMembers throws a NullPointerException for a null instance. The static
 * injectMLocalizationManager assigns the field the same way but has no null check, so a null
 * instance fails there when the field is written.
 */
package net.brasaro.go.listcell;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;

public final class BrowseCountryCell_MembersInjector implements MembersInjector<BrowseCountryCell> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  public BrowseCountryCell_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider) {  
    // Checked only when assertions are enabled.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
  }

  public static MembersInjector<BrowseCountryCell> create(Provider<LocalizationManager> mLocalizationManagerProvider) {  
    return new BrowseCountryCell_MembersInjector(mLocalizationManagerProvider);
  }

  @Override
  public void injectMembers(BrowseCountryCell instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }

  public static void injectMLocalizationManager(BrowseCountryCell instance, Provider<LocalizationManager> mLocalizationManagerProvider) {  
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }
}
