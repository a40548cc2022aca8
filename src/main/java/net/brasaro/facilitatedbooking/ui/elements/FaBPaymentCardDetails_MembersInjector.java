/*
 * Sets the translationManager field of a FaBPaymentCardDetails from a provider. This is done
 * either through an injector built by create and its injectMembers, or directly through the static
 * injectTranslationManager.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.facilitatedbooking.data.TranslationManager;

public final class FaBPaymentCardDetails_MembersInjector implements MembersInjector<FaBPaymentCardDetails> {
  private final Provider<TranslationManager> translationManagerProvider;

  public FaBPaymentCardDetails_MembersInjector(Provider<TranslationManager> translationManagerProvider) {
    // The assert is only checked when assertions are enabled, so otherwise a null provider is
    // stored and fails later in get.
    assert translationManagerProvider != null;
    this.translationManagerProvider = translationManagerProvider;
  }

  public static MembersInjector<FaBPaymentCardDetails> create(Provider<TranslationManager> translationManagerProvider) {
    return new FaBPaymentCardDetails_MembersInjector(translationManagerProvider);
  }

  @Override
  public void injectMembers(FaBPaymentCardDetails instance) {
    // Rejects a null target explicitly; the static injectTranslationManager below does no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so each instance receives whatever the provider
    // returns at that moment.
    instance.translationManager = translationManagerProvider.get();
  }

  public static void injectTranslationManager(FaBPaymentCardDetails instance, Provider<TranslationManager> translationManagerProvider) {
    instance.translationManager = translationManagerProvider.get();
  }
}
