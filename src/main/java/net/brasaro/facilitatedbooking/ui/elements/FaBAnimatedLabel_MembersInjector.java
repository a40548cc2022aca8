/*
 * Fills the translation manager field of FaBAnimatedLabel from a provider, either through the
 * MembersInjector interface or through the static helper.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.facilitatedbooking.data.TranslationManager;

public final class FaBAnimatedLabel_MembersInjector implements MembersInjector<FaBAnimatedLabel> {
  private final Provider<TranslationManager> translationManagerProvider;

  public FaBAnimatedLabel_MembersInjector(Provider<TranslationManager> translationManagerProvider) {  
    assert translationManagerProvider != null;
    this.translationManagerProvider = translationManagerProvider;
  }

  public static MembersInjector<FaBAnimatedLabel> create(Provider<TranslationManager> translationManagerProvider) {  
      return new FaBAnimatedLabel_MembersInjector(translationManagerProvider);
  }

  @Override
  public void injectMembers(FaBAnimatedLabel instance) {  
    // A null target is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so whether labels share one manager depends on the
    // provider.
    instance.translationManager = translationManagerProvider.get();
  }

  public static void injectTranslationManager(FaBAnimatedLabel instance, Provider<TranslationManager> translationManagerProvider) {  
    // Unlike injectMembers, this does not null-check instance.
    instance.translationManager = translationManagerProvider.get();
  }
}
