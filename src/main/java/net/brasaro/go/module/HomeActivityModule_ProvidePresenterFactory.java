/*
 * Supplies HomeActivityPresenter instances by resolving eight dependencies and passing them to
 * HomeActivityModule.providePresenter, which also adds the module's two boolean flags. Three of
 * the dependencies share the type Storage<String> and are told apart only by position, so the
 * field, constructor and create orders must stay aligned with the module method's parameters. The
 * factory stores only the module and its providers, and each get() resolves all eight again. A
 * null result raises NullPointerException with the fixed message.
 */
package net.brasaro.go.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.contest.managers.ContestListingManager;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.presenter.HomeActivityPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;

public final class HomeActivityModule_ProvidePresenterFactory implements Factory<HomeActivityPresenter> {
  private final HomeActivityModule module;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<ContestListingManager> contestListingManagerProvider;
  private final Provider<AppRater> appRaterProvider;
  private final Provider<GoConfigurationProvider> goConfigurationProvider;
  /**
   * These three fields have the same type, so passing them in the wrong order compiles but feeds
   * the wrong storage to the presenter. Their names follow the InitStringStorage,
   * WhatsNewStringStorage and KRCampaignOnePageOnboardingStringStorage qualifiers on the module
   * method.
   */
  private final Provider<Storage<String>> initStringStorageProvider;
  private final Provider<Storage<String>> whatsNewStringStorageProvider;
  private final Provider<Storage<String>> kRCampaignOnePageOnboardingStringStorageProvider;
  private final Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider;

  public HomeActivityModule_ProvidePresenterFactory(HomeActivityModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<ContestListingManager> contestListingManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<GoConfigurationProvider> goConfigurationProvider,
      Provider<Storage<String>> initStringStorageProvider,
      Provider<Storage<String>> whatsNewStringStorageProvider,
      Provider<Storage<String>> kRCampaignOnePageOnboardingStringStorageProvider,
      Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider) {  
    // These asserts are active only when the JVM enables assertions; without that, a null provider
    // is kept and fails at get().
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert contestListingManagerProvider != null;
    this.contestListingManagerProvider = contestListingManagerProvider;
    assert appRaterProvider != null;
    this.appRaterProvider = appRaterProvider;
    assert goConfigurationProvider != null;
    this.goConfigurationProvider = goConfigurationProvider;
    assert initStringStorageProvider != null;
    this.initStringStorageProvider = initStringStorageProvider;
    assert whatsNewStringStorageProvider != null;
    this.whatsNewStringStorageProvider = whatsNewStringStorageProvider;
    assert kRCampaignOnePageOnboardingStringStorageProvider != null;
    this.kRCampaignOnePageOnboardingStringStorageProvider = kRCampaignOnePageOnboardingStringStorageProvider;
    assert newNavigationExperimentationHandlerProvider != null;
    this.newNavigationExperimentationHandlerProvider = newNavigationExperimentationHandlerProvider;
  }

  @Override
  public HomeActivityPresenter get() {  
    // Left-to-right evaluation resolves the providers in field order; if one throws, the remaining
    // ones are not called and no presenter is built.
    return Preconditions.checkNotNull(
        module.providePresenter(localizationManagerProvider.get(), contestListingManagerProvider.get(), appRaterProvider.get(), goConfigurationProvider.get(), initStringStorageProvider.get(), whatsNewStringStorageProvider.get(), kRCampaignOnePageOnboardingStringStorageProvider.get(), newNavigationExperimentationHandlerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same argument order as the constructor, so callers must place the three
   * Storage<String> providers as init, whats-new, then KR campaign onboarding.
   */
  public static Factory<HomeActivityPresenter> create(HomeActivityModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<ContestListingManager> contestListingManagerProvider,
      Provider<AppRater> appRaterProvider,
      Provider<GoConfigurationProvider> goConfigurationProvider,
      Provider<Storage<String>> initStringStorageProvider,
      Provider<Storage<String>> whatsNewStringStorageProvider,
      Provider<Storage<String>> kRCampaignOnePageOnboardingStringStorageProvider,
      Provider<NewNavigationExperimentationHandler> newNavigationExperimentationHandlerProvider) {  
    return new HomeActivityModule_ProvidePresenterFactory(module, localizationManagerProvider, contestListingManagerProvider, appRaterProvider, goConfigurationProvider, initStringStorageProvider, whatsNewStringStorageProvider, kRCampaignOnePageOnboardingStringStorageProvider, newNavigationExperimentationHandlerProvider);
  }
}
