/*
 * Builds a BrowsePlacesPresenter on demand from the module and ten providers. get pulls one value
 * from each provider and forwards them to BrowsePlacesModule.provideBrowsePlacesPresenter, which
 * adds the module's SearchConfig and reorders the arguments for the implementation constructor.
 * The constructor and create only store references. As a result, no dependency is resolved, and no
 * provider is touched, until get is called. Each get resolves all ten providers again.
 */
package net.brasaro.go.module.search;

import android.content.Context;

import com.brasaro.sdk.flightssdk.clients.BrowseClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.presenter.search.BrowsePlacesPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.experiment.SingleAirportCheck;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;

public final class BrowsePlacesModule_ProvideBrowsePlacesPresenterFactory implements Factory<BrowsePlacesPresenter> {
    private final BrowsePlacesModule module;
    private final Provider<Context> contextProvider;
    private final Provider<BrowseClient> pBrowseClientProvider;
    private final Provider<LocalizationManager> localizationManagerProvider;
    private final Provider<GoPlacesDatabase> placesDatabaseProvider;
    /**
     * Despite the name, this is a Provider of SchedulerProvider, not the scheduler provider
     * itself.
     */
    private final Provider<SchedulerProvider> pSchedulerProvider;
    private final Provider<ImageLoadingUtil> imageLoadingUtilProvider;
    private final Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider;
    private final Provider<SingleAirportCheck> singleAirportCheckProvider;
    private final Provider<PriceTracker> priceTrackerProvider;
    /**
     * Despite the name, this is a Provider of FlightsPlatformConfigurationProvider.
     */
    private final Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider;

    /**
     * Parameters map one-to-one onto the fields of the same position. Every assert checks for null
     * only when JVM assertions are enabled, so in a normal run a null provider is only noticed
     * when get calls it.
     */
    public BrowsePlacesModule_ProvideBrowsePlacesPresenterFactory(BrowsePlacesModule module, Provider<Context> contextProvider, Provider<BrowseClient> pBrowseClientProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<GoPlacesDatabase> placesDatabaseProvider, Provider<SchedulerProvider> pSchedulerProvider, Provider<ImageLoadingUtil> imageLoadingUtilProvider, Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider, Provider<SingleAirportCheck> singleAirportCheckProvider, Provider<PriceTracker> priceTrackerProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert pBrowseClientProvider != null;
        this.pBrowseClientProvider = pBrowseClientProvider;
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
        assert placesDatabaseProvider != null;
        this.placesDatabaseProvider = placesDatabaseProvider;
        assert pSchedulerProvider != null;
        this.pSchedulerProvider = pSchedulerProvider;
        assert imageLoadingUtilProvider != null;
        this.imageLoadingUtilProvider = imageLoadingUtilProvider;
        assert pushCampaignAnalyticsHandlerProvider != null;
        this.pushCampaignAnalyticsHandlerProvider = pushCampaignAnalyticsHandlerProvider;
        assert singleAirportCheckProvider != null;
        this.singleAirportCheckProvider = singleAirportCheckProvider;
        assert priceTrackerProvider != null;
        this.priceTrackerProvider = priceTrackerProvider;
        assert flightsPlatformConfigurationProvider != null;
        this.flightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
    }

    @Override
    public BrowsePlacesPresenter get() {
        // Providers are resolved in parameter order, from context through to configuration. If one
        // of them throws, the later providers are not called and no presenter is built. A null
        // presenter is turned into a NullPointerException with the message below, so callers never
        // receive null from get.
        return Preconditions.checkNotNull(
                module.provideBrowsePlacesPresenter(contextProvider.get(), pBrowseClientProvider.get(), localizationManagerProvider.get(), placesDatabaseProvider.get(), pSchedulerProvider.get(), imageLoadingUtilProvider.get(), pushCampaignAnalyticsHandlerProvider.get(), singleAirportCheckProvider.get(), priceTrackerProvider.get(), flightsPlatformConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point with the same parameter order as the constructor, returned under the
     * Factory interface.
     */
    public static Factory<BrowsePlacesPresenter> create(BrowsePlacesModule module, Provider<Context> contextProvider, Provider<BrowseClient> pBrowseClientProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<GoPlacesDatabase> placesDatabaseProvider, Provider<SchedulerProvider> pSchedulerProvider, Provider<ImageLoadingUtil> imageLoadingUtilProvider, Provider<PushCampaignAnalyticsHandler> pushCampaignAnalyticsHandlerProvider, Provider<SingleAirportCheck> singleAirportCheckProvider, Provider<PriceTracker> priceTrackerProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider) {
        return new BrowsePlacesModule_ProvideBrowsePlacesPresenterFactory(module, contextProvider, pBrowseClientProvider, localizationManagerProvider, placesDatabaseProvider, pSchedulerProvider, imageLoadingUtilProvider, pushCampaignAnalyticsHandlerProvider, singleAirportCheckProvider, priceTrackerProvider, flightsPlatformConfigurationProvider);
    }
}
