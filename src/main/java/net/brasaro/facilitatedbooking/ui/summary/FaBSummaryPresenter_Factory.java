/*
 * Creates FaBSummaryPresenter objects for Dagger. get() pulls a FacilitatedBookingApi, a
 * SimpleDateFormat and a TranslationManager from their providers and passes them to the
 * presenter's constructor. It then hands the new object to the members injector, so field
 * injection runs after construction. The providers are kept in final fields and asked again on
 * every get(), so whether objects are shared depends on how each provider is scoped. create() is a
 * static route to the constructor.
 */
package net.brasaro.facilitatedbooking.ui.summary;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

import net.brasaro.facilitatedbooking.data.TranslationManager;
import net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi;

public final class FaBSummaryPresenter_Factory implements Factory<FaBSummaryPresenter> {
  private final MembersInjector<FaBSummaryPresenter> faBSummaryPresenterMembersInjector;

  private final Provider<FacilitatedBookingApi> facilitatedBookingApiProvider;

  private final Provider<SimpleDateFormat> simpleDateFormatProvider;

  private final Provider<TranslationManager> translationManagerProvider;

  public FaBSummaryPresenter_Factory(
      MembersInjector<FaBSummaryPresenter> faBSummaryPresenterMembersInjector,
      Provider<FacilitatedBookingApi> facilitatedBookingApiProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider,
      Provider<TranslationManager> translationManagerProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored as-is and shows up as a NullPointerException on the first get().
    assert faBSummaryPresenterMembersInjector != null;
    this.faBSummaryPresenterMembersInjector = faBSummaryPresenterMembersInjector;
    assert facilitatedBookingApiProvider != null;
    this.facilitatedBookingApiProvider = facilitatedBookingApiProvider;
    assert simpleDateFormatProvider != null;
    this.simpleDateFormatProvider = simpleDateFormatProvider;
    assert translationManagerProvider != null;
    this.translationManagerProvider = translationManagerProvider;
  }

  @Override
  public FaBSummaryPresenter get() {
    // Construction comes first and field injection second. MembersInjectors.injectMembers returns
    // the same instance, so the caller gets a presenter whose injected fields are already set.
    return MembersInjectors.injectMembers(
        faBSummaryPresenterMembersInjector,
        new FaBSummaryPresenter(
            facilitatedBookingApiProvider.get(),
            simpleDateFormatProvider.get(),
            translationManagerProvider.get()));
  }

  public static Factory<FaBSummaryPresenter> create(
      MembersInjector<FaBSummaryPresenter> faBSummaryPresenterMembersInjector,
      Provider<FacilitatedBookingApi> facilitatedBookingApiProvider,
      Provider<SimpleDateFormat> simpleDateFormatProvider,
      Provider<TranslationManager> translationManagerProvider) {
    return new FaBSummaryPresenter_Factory(
        faBSummaryPresenterMembersInjector,
        facilitatedBookingApiProvider,
        simpleDateFormatProvider,
        translationManagerProvider);
  }
}
