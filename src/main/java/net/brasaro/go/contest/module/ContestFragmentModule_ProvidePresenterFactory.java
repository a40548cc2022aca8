/*
 * Assembles a ContestFragmentPresenter from eight collaborators: localization, deeplink parsing,
 * referral-id storage, contest configuration, referral, listing, translations and analytics, each
 * reached through its own Provider. Several of those types are built by the sibling factories in
 * this package, so one get() here can cascade into their get() calls and module methods. This
 * class caches nothing and asks every provider again on each call. With unscoped providers, the
 * configuration object passed here and the ones built into the listing, referral and translations
 * managers can therefore be distinct instances.
 */
package net.brasaro.go.contest.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.analytics.ContestAnalytics;
import net.brasaro.go.contest.deeplink.ContestDeeplinkParser;
import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.managers.ContestListingManager;
import net.brasaro.go.contest.managers.ContestReferralManager;
import net.brasaro.go.contest.managers.ContestTranslationsManager;
import net.brasaro.go.contest.managers.ReferralIdStorage;
import net.brasaro.go.contest.presenter.ContestFragmentPresenter;
import net.brasaro.localization.manager.LocalizationManager;

public final class ContestFragmentModule_ProvidePresenterFactory implements Factory<ContestFragmentPresenter> {
  private final ContestFragmentModule module;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<ContestDeeplinkParser> contestDeeplinkParserProvider;

  private final Provider<ReferralIdStorage> referralIdStorageProvider;

  private final Provider<ContestConfiguratonProvider> contestConfiguratonProvider;

  private final Provider<ContestReferralManager> contestReferralManagerProvider;

  private final Provider<ContestListingManager> contestListingManagerProvider;

  private final Provider<ContestTranslationsManager> contestTranslationsManagerProvider;

  private final Provider<ContestAnalytics> contestAnalyticsProvider;

  /**
   * The order of these parameters must match the order get() passes to providePresenter. The body
   * only stores the references, and the asserts check them only when assertions are enabled.
   */
  public ContestFragmentModule_ProvidePresenterFactory(ContestFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<ContestDeeplinkParser> contestDeeplinkParserProvider, Provider<ReferralIdStorage> referralIdStorageProvider, Provider<ContestConfiguratonProvider> contestConfiguratonProvider, Provider<ContestReferralManager> contestReferralManagerProvider, Provider<ContestListingManager> contestListingManagerProvider, Provider<ContestTranslationsManager> contestTranslationsManagerProvider, Provider<ContestAnalytics> contestAnalyticsProvider) {  
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert contestDeeplinkParserProvider != null;
    this.contestDeeplinkParserProvider = contestDeeplinkParserProvider;
    assert referralIdStorageProvider != null;
    this.referralIdStorageProvider = referralIdStorageProvider;
    assert contestConfiguratonProvider != null;
    this.contestConfiguratonProvider = contestConfiguratonProvider;
    assert contestReferralManagerProvider != null;
    this.contestReferralManagerProvider = contestReferralManagerProvider;
    assert contestListingManagerProvider != null;
    this.contestListingManagerProvider = contestListingManagerProvider;
    assert contestTranslationsManagerProvider != null;
    this.contestTranslationsManagerProvider = contestTranslationsManagerProvider;
    assert contestAnalyticsProvider != null;
    this.contestAnalyticsProvider = contestAnalyticsProvider;
  }

  @Override
  public ContestFragmentPresenter get() {  
    // The eight providers are resolved left to right, localization first and analytics last. An
    // exception from one stops the rest and skips the module call. A null presenter from the
    // module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(localizationManagerProvider.get(), contestDeeplinkParserProvider.get(), referralIdStorageProvider.get(), contestConfiguratonProvider.get(), contestReferralManagerProvider.get(), contestListingManagerProvider.get(), contestTranslationsManagerProvider.get(), contestAnalyticsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static shorthand for the long constructor that returns the object typed as Factory, so
   * callers see only the interface.
   */
  public static Factory<ContestFragmentPresenter> create(ContestFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<ContestDeeplinkParser> contestDeeplinkParserProvider, Provider<ReferralIdStorage> referralIdStorageProvider, Provider<ContestConfiguratonProvider> contestConfiguratonProvider, Provider<ContestReferralManager> contestReferralManagerProvider, Provider<ContestListingManager> contestListingManagerProvider, Provider<ContestTranslationsManager> contestTranslationsManagerProvider, Provider<ContestAnalytics> contestAnalyticsProvider) {  
    return new ContestFragmentModule_ProvidePresenterFactory(module, localizationManagerProvider, contestDeeplinkParserProvider, referralIdStorageProvider, contestConfiguratonProvider, contestReferralManagerProvider, contestListingManagerProvider, contestTranslationsManagerProvider, contestAnalyticsProvider);
  }
}
