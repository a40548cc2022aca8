/*
 * Dagger module for the deeplink flow, created with the deeplink string and three flags.
 * provideFilterPresenter combines those constructor values with dependencies from the graph to
 * build a DeeplinkPresenterImpl. The module also exposes the flights client's auto-suggest client
 * and an analytics object that wraps AppsFlyerHelper. All three bindings are fragment-scoped.
 */
package net.brasaro.go.module;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.AutoSuggestClient;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.analytics.DeeplinkAnalytics;
import net.brasaro.go.analytics.DeeplinkAnalyticsImpl;
import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.presenter.DeeplinkPresenter;
import net.brasaro.go.presenter.DeeplinkPresenterImpl;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.util.deeplink.DeeplinkDataProvider;

@Module
public class DeeplinkModule {
    /**
     * These package-private, non-final fields are read each time the presenter is built. A change
     * made after construction would reach any presenter created later.
     */
    String deeplink;
    boolean isFromWidget;
    boolean isBigTablet;
    boolean isNeedClearTask;

    public DeeplinkModule(String deeplink, boolean isFromWidget, boolean isBigTablet, boolean isNeedClearTask) {
        this.deeplink = deeplink;
        this.isFromWidget = isFromWidget;
        this.isBigTablet = isBigTablet;
        this.isNeedClearTask = isNeedClearTask;
    }

    /**
     * Returns a DeeplinkPresenter. The four stored module values are passed to the constructor
     * between deeplinkDataProvider and the analytics argument, so their position must match
     * DeeplinkPresenterImpl.
     */
    @Provides
    @FragmentScope
    DeeplinkPresenter provideFilterPresenter(
            DeeplinkDataProvider deeplinkDataProvider,
            DeeplinkAnalytics pDeeplinkAnalytics,
            ExperimentManager experimentManager,
            AppAnalyticsContextProvider appAnalyticsContextProvider, SchedulerProvider schedulerProvider, PushCampaignAnalyticsHandler pushCampaignAnalyticsHandler,
            GoConfigurationProvider goConfigurationProvider) {
        return new DeeplinkPresenterImpl(deeplinkDataProvider, deeplink, isFromWidget, isBigTablet, isNeedClearTask, pDeeplinkAnalytics, experimentManager, appAnalyticsContextProvider, schedulerProvider, pushCampaignAnalyticsHandler, goConfigurationProvider);
    }

    @Provides
    @FragmentScope
    public AutoSuggestClient provideAutoSuggestClient(FlightsClient pFlightsClient) {
        return pFlightsClient.getAutoSuggestClient();
    }

    @Provides
    @FragmentScope
    DeeplinkAnalytics provideDeeplinkAnalytics(AppsFlyerHelper pAppsFlyerHelper) {
        return new DeeplinkAnalyticsImpl(pAppsFlyerHelper);
    }
}
