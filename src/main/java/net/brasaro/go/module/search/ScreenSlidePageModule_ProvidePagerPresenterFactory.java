/*
 * Builds a CityAirportDetailsPagerFragmentPresenter for Dagger by delegating to
 * ScreenSlidePageModule.providePagerPresenter. The constructor or create stores the module and
 * four providers. Each get() then pulls one value from every provider, in the module method's
 * parameter order, passes them on and rejects a null result. Nothing is cached here, so every
 * get() runs the module method again with freshly fetched dependencies.
 */
package net.brasaro.go.module.search;

import com.brasaro.sdk.flightssdk.clients.BrowseClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.presenter.search.CityAirportDetailsPagerFragmentPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.presenter.search.controller.CalendarBorderController;

public final class ScreenSlidePageModule_ProvidePagerPresenterFactory implements Factory<CityAirportDetailsPagerFragmentPresenter> {
  /**
   * Module instance whose providePagerPresenter does the actual construction; get() calls it on
   * every request.
   */
  private final ScreenSlidePageModule module;

  private final Provider<BrowseClient> pBrowseClientProvider;

  private final Provider<CalendarBorderController> pCalendarBorderControllerProvider;

  private final Provider<LocalizationManager> locationManagerProvider;

  private final Provider<Storage<String>> mixpanelVariantStorageProvider;

  public ScreenSlidePageModule_ProvidePagerPresenterFactory(
      ScreenSlidePageModule module,
      Provider<BrowseClient> pBrowseClientProvider,
      Provider<CalendarBorderController> pCalendarBorderControllerProvider,
      Provider<LocalizationManager> locationManagerProvider,
      Provider<Storage<String>> mixpanelVariantStorageProvider) {  
    // These asserts take effect only when Java assertions are enabled. Otherwise a null argument
    // is stored silently and surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert pBrowseClientProvider != null;
    this.pBrowseClientProvider = pBrowseClientProvider;
    assert pCalendarBorderControllerProvider != null;
    this.pCalendarBorderControllerProvider = pCalendarBorderControllerProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert mixpanelVariantStorageProvider != null;
    this.mixpanelVariantStorageProvider = mixpanelVariantStorageProvider;
  }

  @Override
  public CityAirportDetailsPagerFragmentPresenter get() {      
    // The arguments are evaluated left to right, so a provider that throws stops the later
    // providers from being asked. A null from providePagerPresenter throws NullPointerException
    // with this message rather than reaching the injection site.
    return Preconditions.checkNotNull(
        module.providePagerPresenter(pBrowseClientProvider.get(), pCalendarBorderControllerProvider.get(), locationManagerProvider.get(), mixpanelVariantStorageProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that returns the Factory interface, so callers need not
   * refer to the concrete class.
   */
  public static Factory<CityAirportDetailsPagerFragmentPresenter> create(
      ScreenSlidePageModule module,
      Provider<BrowseClient> pBrowseClientProvider,
      Provider<CalendarBorderController> pCalendarBorderControllerProvider,
      Provider<LocalizationManager> locationManagerProvider,
      Provider<Storage<String>> mixpanelVariantStorageProvider) {  
    return new ScreenSlidePageModule_ProvidePagerPresenterFactory(module, pBrowseClientProvider, pCalendarBorderControllerProvider, locationManagerProvider, mixpanelVariantStorageProvider);
  }
}

;
