/*
 * Fills the injected fields of the fares activity from two providers. The translation manager is
 * set through the base activity's own injector helper, and the presenter by direct assignment to
 * the package-visible field. injectMembers rejects a null activity with a NullPointerException
 * before touching anything. The static create and injectPresenter methods let other code build the
 * injector or set only the presenter. Every injection asks the presenter provider for an instance,
 * so whether two activities share a presenter depends on that provider.
 */
package net.brasaro.facilitatedbooking.ui.fares;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.facilitatedbooking.data.TranslationManager;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingBaseActivity_MembersInjector;

public final class FacilitatedBookingFaresActivity_MembersInjector
    implements MembersInjector<FacilitatedBookingFaresActivity> {
  private final Provider<TranslationManager> translationManagerProvider;

  private final Provider<FaBFaresPresenter> presenterProvider;

  public FacilitatedBookingFaresActivity_MembersInjector(
      Provider<TranslationManager> translationManagerProvider,
      Provider<FaBFaresPresenter> presenterProvider) {  
    assert translationManagerProvider != null;
    this.translationManagerProvider = translationManagerProvider;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FacilitatedBookingFaresActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FacilitatedBookingBaseActivity_MembersInjector.injectTranslationManager(
        instance, translationManagerProvider);  
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FacilitatedBookingFaresActivity> create(
      Provider<TranslationManager> translationManagerProvider,
      Provider<FaBFaresPresenter> presenterProvider) {  
    return new FacilitatedBookingFaresActivity_MembersInjector(
        translationManagerProvider, presenterProvider);
  }

  public static void injectPresenter(
      FacilitatedBookingFaresActivity instance, Provider<FaBFaresPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
