/*
 * Sets the LocalizationDataProvider field of an already constructed CarHireBaseGeneratedText from
 * a single javax.inject Provider held by the injector.
 */
package net.brasaro.attachment.UI.view.util;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.localization.provider.LocalizationDataProvider;

public final class CarHireBaseGeneratedText_MembersInjector implements MembersInjector<CarHireBaseGeneratedText> {
  private final Provider<LocalizationDataProvider> mLocalizationDataProvider;

  /**
   * The assert rejects a null provider only when assertions are enabled; otherwise the failure
   * shows up later, in injectMembers.
   */
  public CarHireBaseGeneratedText_MembersInjector(Provider<LocalizationDataProvider> mLocalizationDataProvider) {
    assert mLocalizationDataProvider != null;
    this.mLocalizationDataProvider = mLocalizationDataProvider;
  }

  public static MembersInjector<CarHireBaseGeneratedText> create(Provider<LocalizationDataProvider> mLocalizationDataProvider) {  
      return new CarHireBaseGeneratedText_MembersInjector(mLocalizationDataProvider);
  }

  @Override
  public void injectMembers(CarHireBaseGeneratedText instance) {
    // Rejects a null target before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLocalizationDataProvider = mLocalizationDataProvider.get();
  }

  /**
   * Assigns the field from a caller-supplied provider, bypassing the one stored in an injector
   * instance.
   */
  public static void injectMLocalizationDataProvider(CarHireBaseGeneratedText instance, Provider<LocalizationDataProvider> mLocalizationDataProvider) {
    instance.mLocalizationDataProvider = mLocalizationDataProvider.get();
  }
}
