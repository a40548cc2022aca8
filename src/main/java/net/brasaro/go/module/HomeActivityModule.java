/*
 * Holds the construction rules for the home screen's objects: a presenter, the contest
 * configuration and listing managers, an HTTP adapter, an update reporter and a release config
 * shuffler. The HTTP adapter feeds both contest objects, and the contest configuration is a
 * parameter of the listing manager method, so it has to exist before a listing manager can be
 * built. The two booleans given to the constructor are the module's only state, and they are
 * passed into every presenter it builds.
 */
package net.brasaro.go.module;

import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.network.SquareOkHttpAdapter;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;

import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.managers.ContestConfiguratonProviderImpl;
import net.brasaro.go.contest.managers.ContestListingManager;
import net.brasaro.go.contest.managers.ContestListingManagerImpl;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.presenter.HomeActivityPresenter;
import net.brasaro.go.presenter.HomeActivityPresenterImpl;
import net.brasaro.go.qualifier.InitStringStorage;
import net.brasaro.go.qualifier.KRCampaignOnePageOnboardingStringStorage;
import net.brasaro.go.qualifier.WhatsNewStringStorage;
import net.brasaro.go.util.reporting.UpdateReporter;
import net.brasaro.go.util.reporting.UpdateReporterImpl;
import net.brasaro.go.util.shuffling.ReleaseConfigShuffler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;

public class HomeActivityModule {

    /**
     * The only constructor overwrites both flags, so these false initialisers never reach a
     * presenter.
     */
    private boolean mForceOpenOnboarding = false;
    private boolean mSkipOpenPopups = false;

    public HomeActivityModule(boolean forceOpenOnboarding, boolean skipOpenPopups) {
        mForceOpenOnboarding = forceOpenOnboarding;
        mSkipOpenPopups = skipOpenPopups;
    }

    public UpdateReporter provideUpdateReporter() {
        return new UpdateReporterImpl();
    }

    @ActivityScope
    HomeActivityPresenter providePresenter(
            LocalizationManager localizationManager,
            ContestListingManager contestListingManager,
            AppRater appRater,
            GoConfigurationProvider goConfigurationProvider,
            @InitStringStorage Storage<String> initStringStorage,
            @WhatsNewStringStorage Storage<String> whatsNewStringStorage,
            @KRCampaignOnePageOnboardingStringStorage Storage<String> kRCampaignOnePageOnboardingStringStorage,
            NewNavigationExperimentationHandler newNavigationExperimentationHandler) {

        // The two flags sit between the storages and the experimentation handler, matching the
        // order of HomeActivityPresenterImpl's constructor; since both are booleans, swapping them
        // would still compile but would invert their meaning.
        return new HomeActivityPresenterImpl(
                localizationManager, contestListingManager, appRater, goConfigurationProvider, initStringStorage,
                whatsNewStringStorage, kRCampaignOnePageOnboardingStringStorage, mForceOpenOnboarding, mSkipOpenPopups, newNavigationExperimentationHandler);
    }

    public ContestConfiguratonProvider provideContestConfiguration(
            HttpAdapter httpAdapter,
            LocalizationManager localizationManager) {
        return new ContestConfiguratonProviderImpl(httpAdapter, localizationManager);
    }

    public ContestListingManager provideContestManager(
            HttpAdapter httpAdapter,
            LocalizationManager localizationManager,
            ContestConfiguratonProvider contestConfiguratonProvider) {

        // The implementation takes its arguments in the reverse order of this method's parameters,
        // with the configuration first and the HTTP adapter last.
        return new ContestListingManagerImpl(contestConfiguratonProvider, localizationManager, httpAdapter);
    }

    public HttpAdapter provideHttpClient(FlightsServiceConfig config) {
        SquareOkHttpAdapter result = new SquareOkHttpAdapter(config.getProxyAddress(), config.getProxyPort(), config.getNetworkConnectTimeoutInMs(),
                config.getNetworkReadTimeoutInMs(), config.getNetworkWriteTimeoutInMs());

        // Caching is turned on only when all three conditions hold, and the null check comes first
        // so exists() is never called on null. For example, a config with an existing directory
        // but a size of 0 bytes yields an adapter with no cache.
        if (config.getCacheDirectory() != null && config.getCacheDirectory().exists() && config.getCacheSizeBytes() > 0) {
            result.enableCaching(config.getCacheDirectory(), config.getCacheSizeBytes());
        }

        return result;
    }

    /**
     * Takes an unqualified Storage<String>, unlike the three qualified storages passed to the
     * presenter method.
     */
    @ActivityScope
    ReleaseConfigShuffler provideReleaseConfigShuffler(LocalizationManager localizationManager, Storage<String> stringStorage) {
        return new ReleaseConfigShuffler(localizationManager, stringStorage);
    }
}
