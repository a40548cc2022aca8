/*
 * Dagger members injector for FaBProviderInfoBottomSheet: injectMembers, or the static
 * injectTranslationManager, sets its translationManager field from the provider. The bottom
 * sheet's onCreate runs this through the application component before onCreateDialog reads the
 * field.
 */
package net.brasaro.facilitatedbooking.ui.summary;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.facilitatedbooking.data.TranslationManager;

public final class FaBProviderInfoBottomSheet_MembersInjector
    implements MembersInjector<FaBProviderInfoBottomSheet> {
  private final Provider<TranslationManager> translationManagerProvider;

  public FaBProviderInfoBottomSheet_MembersInjector(
      Provider<TranslationManager> translationManagerProvider) {
    assert translationManagerProvider != null;
    this.translationManagerProvider = translationManagerProvider;
  }

  public static MembersInjector<FaBProviderInfoBottomSheet> create(
      Provider<TranslationManager> translationManagerProvider) {
    return new FaBProviderInfoBottomSheet_MembersInjector(translationManagerProvider);
  }

  @Override
  public void injectMembers(FaBProviderInfoBottomSheet instance) {
    // A null target fails here with a clear NullPointerException rather than at the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.translationManager = translationManagerProvider.get();
  }

  /**
   * Same single-field assignment as injectMembers, without the null check.
   */
  public static void injectTranslationManager(
      FaBProviderInfoBottomSheet instance, Provider<TranslationManager> translationManagerProvider) {
    instance.translationManager = translationManagerProvider.get();
  }
}
