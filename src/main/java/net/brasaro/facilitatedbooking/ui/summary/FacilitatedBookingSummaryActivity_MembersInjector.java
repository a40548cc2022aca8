/*
 * Fills the injectable fields of FacilitatedBookingSummaryActivity. injectMembers first delegates
 * to the base activity's injector, which sets the translation manager. It then assigns presenter
 * from its own provider, so both the inherited and the own fields are set in one call. create()
 * wraps the constructor, and the static injectPresenter sets only the presenter on a given
 * instance.
 */
package net.brasaro.facilitatedbooking.ui.summary;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.facilitatedbooking.data.TranslationManager;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingBaseActivity_MembersInjector;

public final class FacilitatedBookingSummaryActivity_MembersInjector implements MembersInjector<FacilitatedBookingSummaryActivity> {
  private final Provider<TranslationManager> translationManagerProvider;

  private final Provider<FaBSummaryPresenter> presenterProvider;

  public FacilitatedBookingSummaryActivity_MembersInjector(
      Provider<TranslationManager> translationManagerProvider,
      Provider<FaBSummaryPresenter> presenterProvider) {
    assert translationManagerProvider != null;
    this.translationManagerProvider = translationManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FacilitatedBookingSummaryActivity> create(
      Provider<TranslationManager> translationManagerProvider,
      Provider<FaBSummaryPresenter> presenterProvider) {
    return new FacilitatedBookingSummaryActivity_MembersInjector(
        translationManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FacilitatedBookingSummaryActivity instance) {
    // Fails with an explicit message naming the cause, rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FacilitatedBookingBaseActivity_MembersInjector.injectTranslationManager(
        instance, translationManagerProvider);
    // presenter is assigned directly, so it must stay non-private and writable from this package.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      FacilitatedBookingSummaryActivity instance,
      Provider<FaBSummaryPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
