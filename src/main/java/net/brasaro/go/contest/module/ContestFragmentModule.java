/*
 * Builds the object graph for the contest fragment. It supplies the presenter together with the
 * referral, listing, translation and configuration managers; a shared-preferences referral id
 * store; a deeplink parser; an HTTP adapter; and an analytics wrapper. The user id and contest
 * given to the constructor are the only module state, and every presenter receives both. The three
 * managers and the configuration provider all take the same HttpAdapter and
 * ContestConfiguratonProvider parameters, so within one fragment scope they can share one adapter
 * and one configuration provider.
 */
package net.brasaro.go.contest.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.Tracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.network.SquareOkHttpAdapter;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;

import net.brasaro.go.contest.analytics.ContestAnalytics;
import net.brasaro.go.contest.analytics.ContestAnalyticsImpl;
import net.brasaro.go.contest.configuration.ContestConfiguration;
import net.brasaro.go.contest.deeplink.ContestDeeplinkParser;
import net.brasaro.go.contest.deeplink.ContestDeeplinkParserImpl;
import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.managers.ContestConfiguratonProviderImpl;
import net.brasaro.go.contest.managers.ContestListingManager;
import net.brasaro.go.contest.managers.ContestListingManagerImpl;
import net.brasaro.go.contest.managers.ContestReferralManager;
import net.brasaro.go.contest.managers.ContestReferralManagerImpl;
import net.brasaro.go.contest.managers.ContestTranslationsManager;
import net.brasaro.go.contest.managers.ContestTranslationsManagerImpl;
import net.brasaro.go.contest.managers.ReferralIdStorage;
import net.brasaro.go.contest.managers.ReferralIdStorageImpl;
import net.brasaro.go.contest.managers.data.Contest;
import net.brasaro.go.contest.presenter.ContestFragmentPresenter;
import net.brasaro.go.contest.presenter.ContestFragmentPresenterImpl;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.datahandler.general.SharedPrefsKeyValueStorage;
import net.brasaro.localization.manager.LocalizationManager;

public class ContestFragmentModule {

    /**
     * Contest this fragment shows. It is set only in the constructor and passed to the presenter.
     */
    Contest mContest;

    /**
     * User id from the constructor. It becomes the first argument of the presenter.
     */
    String mTidUserId;

    public ContestFragmentModule(String userId, Contest contest) {
        this.mTidUserId = userId;
        this.mContest = contest;
    }

    @FragmentScope
    public ContestFragmentPresenter providePresenter(LocalizationManager localizationManager,
                                                     ContestDeeplinkParser contestDeeplinkParser,
                                                     ReferralIdStorage referralIdStorage,
                                                     ContestConfiguratonProvider configuratonProvider,
                                                     ContestReferralManager referralManager,
                                                     ContestListingManager listingManager,
                                                     ContestTranslationsManager translationsManager,
                                                     ContestAnalytics contestAnalytics) {
        // The presenter constructor takes the configuration provider before the deeplink parser,
        // which is the reverse of this method's parameter order. Keep the argument order in step
        // with the constructor when you edit this call.
        return new ContestFragmentPresenterImpl(mTidUserId, localizationManager, configuratonProvider, contestDeeplinkParser, referralIdStorage, mContest, referralManager, listingManager, translationsManager, contestAnalytics);
    }


    ReferralIdStorage provideStorage(Context context, ContestConfiguration config) {
        // Uses the preferences file named by the banner configuration's key, so referral ids are
        // stored in the same app-private file that the banner module uses for its flag.
        String sharedPrefName = config.getBannerConfiguration().getSharedPreferencesKey();
        SharedPreferences sharedPrefs = context.getSharedPreferences(sharedPrefName,
                Context.MODE_PRIVATE);
        return new ReferralIdStorageImpl(new SharedPrefsKeyValueStorage(sharedPrefs));
    }

    /**
     * Returns a new default configuration on each call. provideStorage reads its file name from
     * it.
     */
    @FragmentScope
    ContestConfiguration provideContestConfig() {
        return new ContestConfiguration();
    }

    /**
     * The deeplink parser needs no dependencies.
     */
    @FragmentScope
    ContestDeeplinkParser provideDeeplinkParser() {
        return new ContestDeeplinkParserImpl();
    }

    /**
     * The referral manager takes the configuration provider first, then localization, then the
     * HTTP adapter, which differs from this method's parameter order.
     */
    @FragmentScope
    public ContestReferralManager provideContestReferal(LocalizationManager localizationManager, HttpAdapter httpAdapter, ContestConfiguratonProvider configProvider) {
        return new ContestReferralManagerImpl(configProvider, localizationManager, httpAdapter);
    }

    /**
     * Built from the same three dependencies as the referral manager and passed to the presenter.
     */
    @FragmentScope
    public ContestListingManager provideContestListing(LocalizationManager localizationManager, HttpAdapter httpAdapter, ContestConfiguratonProvider configProvider) {
        return new ContestListingManagerImpl(configProvider, localizationManager, httpAdapter);
    }

    /**
     * Both the listing manager and the referral manager depend on this provider, and so does the
     * presenter.
     */
    @FragmentScope
    public ContestConfiguratonProvider provideContestConfiguration(HttpAdapter httpAdapter, LocalizationManager localizationManager) {
        return new ContestConfiguratonProviderImpl(httpAdapter, localizationManager);
    }

    /**
     * Passes the context's Resources rather than the context itself, so the translations manager
     * sees only app resources.
     */
    @FragmentScope
    public ContestTranslationsManager provideContestTranslations(Context context, HttpAdapter httpAdapter, ContestConfiguratonProvider configProvider) {
        return new ContestTranslationsManagerImpl(context.getResources(), httpAdapter, configProvider);
    }

    /**
     * Same construction as in the banner module: proxy and timeouts come from the config. Caching
     * is enabled only when the cache directory is set and exists and the size is above zero.
     */
    @FragmentScope
    public HttpAdapter provideHttpClient(FlightsServiceConfig config) {
        SquareOkHttpAdapter result = new SquareOkHttpAdapter(config.getProxyAddress(), config.getProxyPort(), config.getNetworkConnectTimeoutInMs(), config.getNetworkReadTimeoutInMs(), config.getNetworkWriteTimeoutInMs());
        if (config.getCacheDirectory() != null
                && config.getCacheDirectory().exists()
                && config.getCacheSizeBytes() > 0) {
            result.enableCaching(config.getCacheDirectory(), config.getCacheSizeBytes());
        }
        return result;
    }

    /**
     * Combines the Mixpanel and Google Analytics trackers into the analytics object that the
     * presenter receives.
     */
    @FragmentScope
    public ContestAnalytics provideContestAnalytics(MixpanelAPI mixpanelTracker, Tracker gaTracker) {
        return new ContestAnalyticsImpl(mixpanelTracker, gaTracker);
    }
}
