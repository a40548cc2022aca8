/*
 * Dagger factory that supplies the banner presenter by calling providePresenter on the module. It
 * passes in the localization manager, the banner flag storage, the configuration provider, the
 * analytics object and the identity handler, each taken from its own provider. The contest is not
 * passed here, because the module already holds it. Each get call asks all five providers again,
 * so whether those dependencies are shared depends on how the providers were built.
 */
package net.brasaro.go.contest.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.analytics.ContestAnalytics;
import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.presenter.ContestBannerFragmentPresenter;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class ContestBannerFragmentModule_ProvidePresenterFactory implements Factory<ContestBannerFragmentPresenter> {
  private final ContestBannerFragmentModule module;
  private final Provider<LocalizationManager> localizationManagerProvider;
  /**
   * Expected to supply the storage built by provideBannerStorage. Its type matches the module
   * parameter annotated with BannerStorage.
   */
  private final Provider<Storage<Boolean>> bannerStorageProvider;
  private final Provider<ContestConfiguratonProvider> contestConfiguratonProvider;
  private final Provider<ContestAnalytics> contestAnalyticsProvider;
  private final Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider;

  public ContestBannerFragmentModule_ProvidePresenterFactory(
      ContestBannerFragmentModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<Storage<Boolean>> bannerStorageProvider,
      Provider<ContestConfiguratonProvider> contestConfiguratonProvider,
      Provider<ContestAnalytics> contestAnalyticsProvider,
      Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider) {  
    // These null checks take effect only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert bannerStorageProvider != null;
    this.bannerStorageProvider = bannerStorageProvider;
    assert contestConfiguratonProvider != null;
    this.contestConfiguratonProvider = contestConfiguratonProvider;
    assert contestAnalyticsProvider != null;
    this.contestAnalyticsProvider = contestAnalyticsProvider;
    assert travellerIdentityHandlerProvider != null;
    this.travellerIdentityHandlerProvider = travellerIdentityHandlerProvider;
  }

  @Override
  public ContestBannerFragmentPresenter get() {  
    // The argument order must match the providePresenter signature: localization, storage,
    // configuration provider, analytics, identity. A null presenter throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(localizationManagerProvider.get(), bannerStorageProvider.get(), contestConfiguratonProvider.get(), contestAnalyticsProvider.get(), travellerIdentityHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor. It takes the providers in the same
   * order as the constructor.
   */
  public static Factory<ContestBannerFragmentPresenter> create(
      ContestBannerFragmentModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<Storage<Boolean>> bannerStorageProvider,
      Provider<ContestConfiguratonProvider> contestConfiguratonProvider,
      Provider<ContestAnalytics> contestAnalyticsProvider,
      Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider) {  
    return new ContestBannerFragmentModule_ProvidePresenterFactory(module, localizationManagerProvider, bannerStorageProvider, contestConfiguratonProvider, contestAnalyticsProvider, travellerIdentityHandlerProvider);
  }
}
