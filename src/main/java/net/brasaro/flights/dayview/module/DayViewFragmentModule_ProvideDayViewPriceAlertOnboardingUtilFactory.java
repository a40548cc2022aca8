/*
 * Supplies a DayViewPriceAlertOnboardingUtil by passing the values of six providers to
 * DayViewFragmentModule.provideDayViewPriceAlertOnboardingUtil. The constructor or create only
 * stores the module and providers, and get() resolves them in parameter order on every call,
 * invokes the module and throws if it returns null. Nothing is cached, so each get() asks the
 * module again.
 */
package net.brasaro.flights.dayview.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.onboarding.DayViewPriceAlertOnboardingUtil;

public final class  DayViewFragmentModule_ProvideDayViewPriceAlertOnboardingUtilFactory implements Factory<DayViewPriceAlertOnboardingUtil> {
    private final DayViewFragmentModule module;
    private final Provider<GoPlacesDatabase> goPlacesDatabaseProvider;
    private final Provider<ImageLoadingUtil> imageLoadingUtilProvider;
    private final Provider<LocalizationManager> localizationManagerProvider;
    private final Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider;
    private final Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider;
    private final Provider<Context> contextProvider;

    /**
     * The six providers must follow the module method's parameter order, because get() forwards
     * their values by position.
     */
    public DayViewFragmentModule_ProvideDayViewPriceAlertOnboardingUtilFactory(DayViewFragmentModule module, Provider<GoPlacesDatabase> goPlacesDatabaseProvider, Provider<ImageLoadingUtil> imageLoadingUtilProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider, Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider, Provider<Context> contextProvider) {
        // These asserts run only when assertions are enabled; a null that slips through surfaces
        // as a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert goPlacesDatabaseProvider != null;
        this.goPlacesDatabaseProvider = goPlacesDatabaseProvider;
        assert imageLoadingUtilProvider != null;
        this.imageLoadingUtilProvider = imageLoadingUtilProvider;
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
        assert flightsPlatformConfigurationProvider != null;
        this.flightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
        assert recentSearchesDataHandlerProvider != null;
        this.recentSearchesDataHandlerProvider = recentSearchesDataHandlerProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * Each call fetches afresh from the GoPlacesDatabase, ImageLoadingUtil, LocalizationManager,
     * platform configuration, recent-searches and Context providers, in that order, before calling
     * the module.
     */
    @Override
    public DayViewPriceAlertOnboardingUtil get() {
        // A null from the module becomes a NullPointerException with the message below instead of
        // a null reaching the injection site.
        return Preconditions.checkNotNull(
            module.provideDayViewPriceAlertOnboardingUtil(goPlacesDatabaseProvider.get(), imageLoadingUtilProvider.get(), localizationManagerProvider.get(), flightsPlatformConfigurationProvider.get(), recentSearchesDataHandlerProvider.get(), contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Same as calling the constructor, but typed as the Factory interface.
     */
    public static Factory<DayViewPriceAlertOnboardingUtil> create(DayViewFragmentModule module, Provider<GoPlacesDatabase> goPlacesDatabaseProvider, Provider<ImageLoadingUtil> imageLoadingUtilProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider, Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider, Provider<Context> contextProvider) {
        return new DayViewFragmentModule_ProvideDayViewPriceAlertOnboardingUtilFactory(module, goPlacesDatabaseProvider, imageLoadingUtilProvider, localizationManagerProvider, flightsPlatformConfigurationProvider, recentSearchesDataHandlerProvider, contextProvider);
    }
}
