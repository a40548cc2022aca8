/*
 * Builds FaBProcessingPresenter instances for dependency injection. Each get call creates a new
 * presenter from the current values of the API and translation providers. It then passes the
 * presenter through the members injector and returns the result. create is a static alternative to
 * the constructor.
 */
package net.brasaro.facilitatedbooking.ui.processing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.brasaro.facilitatedbooking.data.TranslationManager;
import net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi;

public final class FaBProcessingPresenter_Factory implements Factory<FaBProcessingPresenter> {
  /**
   * Runs member injection on each new presenter after construction.
   */
  private final MembersInjector<FaBProcessingPresenter> faBProcessingPresenterMembersInjector;

  private final Provider<FacilitatedBookingApi> facilitatedBookingApiProvider;

  private final Provider<TranslationManager> translationManagerProvider;

  public FaBProcessingPresenter_Factory(
      MembersInjector<FaBProcessingPresenter> faBProcessingPresenterMembersInjector,
      Provider<FacilitatedBookingApi> facilitatedBookingApiProvider,
      Provider<TranslationManager> translationManagerProvider) {
    // These checks fire only when Java assertions are enabled. Otherwise null arguments are stored
    // without any check.
    assert faBProcessingPresenterMembersInjector != null;
    this.faBProcessingPresenterMembersInjector = faBProcessingPresenterMembersInjector;
    assert facilitatedBookingApiProvider != null;
    this.facilitatedBookingApiProvider = facilitatedBookingApiProvider;
    assert translationManagerProvider != null;
    this.translationManagerProvider = translationManagerProvider;
  }

  @Override
  public FaBProcessingPresenter get() {
    // Providers are queried on every call, so each presenter receives whatever instances they
    // supply at that moment.
    return MembersInjectors.injectMembers(
        faBProcessingPresenterMembersInjector,
        new FaBProcessingPresenter(
            facilitatedBookingApiProvider.get(), translationManagerProvider.get()));
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static Factory<FaBProcessingPresenter> create(
      MembersInjector<FaBProcessingPresenter> faBProcessingPresenterMembersInjector,
      Provider<FacilitatedBookingApi> facilitatedBookingApiProvider,
      Provider<TranslationManager> translationManagerProvider) {
    return new FaBProcessingPresenter_Factory(
        faBProcessingPresenterMembersInjector,
        facilitatedBookingApiProvider,
        translationManagerProvider);
  }
}
