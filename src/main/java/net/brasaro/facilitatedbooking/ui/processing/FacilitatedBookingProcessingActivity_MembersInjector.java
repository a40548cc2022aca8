/*
 * Fills the injected fields of FacilitatedBookingProcessingActivity from Dagger providers: first
 * the base activity's translation manager through the base injector, then the presenter. Dagger
 * calls injectMembers when the application component injects the activity.
 */
package net.brasaro.facilitatedbooking.ui.processing;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.facilitatedbooking.data.TranslationManager;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingBaseActivity_MembersInjector;

public final class FacilitatedBookingProcessingActivity_MembersInjector
    implements MembersInjector<FacilitatedBookingProcessingActivity> {
  private final Provider<TranslationManager> translationManagerProvider;
  private final Provider<FaBProcessingPresenter> presenterProvider;

  public FacilitatedBookingProcessingActivity_MembersInjector(
      Provider<TranslationManager> translationManagerProvider,
      Provider<FaBProcessingPresenter> presenterProvider) {
    // These asserts are checked only when JVM assertions are enabled.
    assert translationManagerProvider != null;
    this.translationManagerProvider = translationManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FacilitatedBookingProcessingActivity> create(
      Provider<TranslationManager> translationManagerProvider,
      Provider<FaBProcessingPresenter> presenterProvider) {
    return new FacilitatedBookingProcessingActivity_MembersInjector(translationManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FacilitatedBookingProcessingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FacilitatedBookingBaseActivity_MembersInjector.injectTranslationManager(instance, translationManagerProvider);
    // get() is called on each injection, so each activity receives whatever instance the
    // provider's scope supplies.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter, for callers that inject fields one at a time.
   */
  public static void injectPresenter(FacilitatedBookingProcessingActivity instance, Provider<FaBProcessingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
