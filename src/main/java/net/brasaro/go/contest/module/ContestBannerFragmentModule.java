/*
 * Builds the objects the contest banner fragment needs: its presenter, a boolean flag store backed
 * by SharedPreferences, a contest configuration, an HTTP adapter and an analytics wrapper. The
 * contest passed to the constructor is the only state the module keeps, and every presenter it
 * builds receives that same contest. The factory classes in this package call these methods with
 * the values they take from their providers.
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
import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.managers.data.Contest;
import net.brasaro.go.contest.presenter.ContestBannerFragmentPresenter;
import net.brasaro.go.contest.presenter.ContestBannerFragmentPresenterImpl;
import net.brasaro.go.contest.qualifier.BannerStorage;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.datahandler.general.SharedPrefsBooleanStorage;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public class ContestBannerFragmentModule {

    /**
     * Set once in the constructor and passed unchanged to each presenter that providePresenter
     * builds.
     */
    Contest mContest;

    public ContestBannerFragmentModule(Contest contest) {

        this.mContest = contest;
    }


    @FragmentScope
    public ContestBannerFragmentPresenter providePresenter(LocalizationManager localizationManager,
                                                           @BannerStorage Storage<Boolean> storage,
                                                           ContestConfiguratonProvider configuratonProvider,
                                                           ContestAnalytics contestAnalytics,
                                                           TravellerIdentityHandler travellerIdentityHandler) {
        return new ContestBannerFragmentPresenterImpl(localizationManager, storage, configuratonProvider, mContest, contestAnalytics, travellerIdentityHandler);
    }

    @BannerStorage
    Storage<Boolean> provideBannerStorage(Context context, ContestConfiguration config) {
        // Both the preferences file name and the flag key come from the banner section of the
        // configuration. Any storage built from an equal configuration therefore reads and writes
        // the same app-private file and key.
        String sharedPrefName = config.getBannerConfiguration().getSharedPreferencesKey();
        SharedPreferences sharedPrefs = context.getSharedPreferences(sharedPrefName,
                Context.MODE_PRIVATE);
        return new SharedPrefsBooleanStorage(sharedPrefs, config.getBannerConfiguration().getIsFullWidthDisabledKey());
    }

    /**
     * Returns a new default-constructed configuration on each call. provideBannerStorage reads its
     * file and key names from it.
     */
    @FragmentScope
    ContestConfiguration provideContestConfig() {
        return new ContestConfiguration();
    }


    /**
     * Builds an OkHttp-backed adapter that uses the proxy and the connect, read and write timeouts
     * from the config.
     */
    public HttpAdapter provideHttpClient(FlightsServiceConfig config) {
        SquareOkHttpAdapter result = new SquareOkHttpAdapter(config.getProxyAddress(), config.getProxyPort(), config.getNetworkConnectTimeoutInMs(), config.getNetworkReadTimeoutInMs(), config.getNetworkWriteTimeoutInMs());
        // Caching is turned on only when the cache directory is set, already exists and the size
        // is above zero. A size of 0 or a directory that does not exist yet leaves the adapter
        // without a cache.
        if (config.getCacheDirectory() != null
                && config.getCacheDirectory().exists()
                && config.getCacheSizeBytes() > 0) {
            result.enableCaching(config.getCacheDirectory(), config.getCacheSizeBytes());
        }
        return result;
    }

    /**
     * Wraps the Mixpanel and Google Analytics trackers in one analytics object that the presenter
     * uses.
     */
    @FragmentScope
    public ContestAnalytics provideContestAnalytics(MixpanelAPI mixpanelTracker, Tracker gaTracker) {
        return new ContestAnalyticsImpl(mixpanelTracker, gaTracker);
    }

}
