/*
 * Sets the translation manager field of a text field from a provider, asking the provider for a
 * value on every injection.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.facilitatedbooking.data.TranslationManager;

public final class FaBTextField_MembersInjector implements MembersInjector<FaBTextField> {
  private final Provider<TranslationManager> translationManagerProvider;

  public FaBTextField_MembersInjector(Provider<TranslationManager> translationManagerProvider) {  
    // Java assertions run only when enabled, so otherwise a null provider is stored and fails
    // later, at the first get.
    assert translationManagerProvider != null;
    this.translationManagerProvider = translationManagerProvider;
  }

  public static MembersInjector<FaBTextField> create(Provider<TranslationManager> translationManagerProvider) {  
      return new FaBTextField_MembersInjector(translationManagerProvider);
  }

  @Override
  public void injectMembers(FaBTextField instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.translationManager = translationManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does no null check on the instance.
   */
  public static void injectTranslationManager(FaBTextField instance, Provider<TranslationManager> translationManagerProvider) {  
    instance.translationManager = translationManagerProvider.get();
  }
}
