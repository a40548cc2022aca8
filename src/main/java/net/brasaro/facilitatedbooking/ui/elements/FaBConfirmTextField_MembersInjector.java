/*
 * Fills the translation manager field of FaBConfirmTextField from a provider, through the
 * MembersInjector interface or a static helper that takes the instance directly.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.facilitatedbooking.data.TranslationManager;

public final class FaBConfirmTextField_MembersInjector implements MembersInjector<FaBConfirmTextField> {
  private final Provider<TranslationManager> translationManagerProvider;

  public FaBConfirmTextField_MembersInjector(Provider<TranslationManager> translationManagerProvider) {  
    // The assert runs only when Java assertions are enabled.
    assert translationManagerProvider != null;
    this.translationManagerProvider = translationManagerProvider;
  }

  public static MembersInjector<FaBConfirmTextField> create(Provider<TranslationManager> translationManagerProvider) {  
      return new FaBConfirmTextField_MembersInjector(translationManagerProvider);
  }

  @Override
  public void injectMembers(FaBConfirmTextField instance) {  
    // A null target raises NullPointerException with a fixed message before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a value from the provider, so sharing one manager across fields depends on
    // how the provider is scoped.
    instance.translationManager = translationManagerProvider.get();
  }

  public static void injectTranslationManager(FaBConfirmTextField instance, Provider<TranslationManager> translationManagerProvider) {  
    instance.translationManager = translationManagerProvider.get();
  }
}
