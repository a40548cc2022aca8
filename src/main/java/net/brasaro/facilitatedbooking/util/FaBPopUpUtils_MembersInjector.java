/*
 * Fills FaBPopUpUtils.translationManager from a Provider through Dagger's MembersInjector
 * interface. Both injectMembers and the static helper call the provider's get() once for each
 * injection.
 */
package net.brasaro.facilitatedbooking.util;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.facilitatedbooking.data.TranslationManager;

public final class FaBPopUpUtils_MembersInjector implements MembersInjector<FaBPopUpUtils> {
  private final Provider<TranslationManager> translationManagerProvider;

  public FaBPopUpUtils_MembersInjector(Provider<TranslationManager> translationManagerProvider) {  
    // The assert runs only when Java assertions are enabled; otherwise a null provider shows up
    // later, in injectMembers.
    assert translationManagerProvider != null;
    this.translationManagerProvider = translationManagerProvider;
  }

  public static MembersInjector<FaBPopUpUtils> create(Provider<TranslationManager> translationManagerProvider) {  
      return new FaBPopUpUtils_MembersInjector(translationManagerProvider);
  }

  @Override
  public void injectMembers(FaBPopUpUtils instance) {  
    // Only injectMembers checks for a null instance; the static helper has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      instance.translationManager = translationManagerProvider.get();
      
  }

  public static void injectTranslationManager(FaBPopUpUtils instance, Provider<TranslationManager> translationManagerProvider) {  
      instance.translationManager = translationManagerProvider.get();
  }
}
