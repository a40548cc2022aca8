/*
 * Fills the dependency fields of a VerticalSelectorHomeFragment from eight providers held at
 * construction. A caller builds the injector through create or the constructor, then calls
 * injectMembers once per fragment. That method first hands three providers to the base-class
 * injector for the fields the fragment inherits, then reads each remaining provider and stores the
 * result in the fragment's own fields. The static inject methods each set one field from a given
 * provider, so a single dependency can be set without a full injection. The injector keeps no
 * state beyond its providers, so one instance can fill any number of fragments.
 */
package net.brasaro.general.home.UI.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.platform.flights.datahandler.dayviewinit.FlightsDayViewInitDataHandler;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;

/**
 * Implements the MembersInjector contract, so code holding a
 * MembersInjector<VerticalSelectorHomeFragment> can fill a fragment without knowing these field
 * names.
 */
public final class VerticalSelectorHomeFragment_MembersInjector implements MembersInjector<VerticalSelectorHomeFragment> {
    /**
     * The providers are stored rather than their values, so each injectMembers call asks them
     * afresh; whether that yields a shared or a new object is up to each provider.
     */
    private final Provider<LocalizationManager> mLocalizationManagerProvider;
    private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
    private final Provider<RecentPlacesDataHandler> mDataHandlerProvider;
    private final Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider;
    private final Provider<FlightsDayViewInitDataHandler> mFlightsDayViewInitDataHandlerProvider;
    private final Provider<GeoLookupDataHandler> mGeoLookupDataHandlerProvider;
    private final Provider<PlatformConfigurationProvider> mPlatformConfigurationProvider;

    public VerticalSelectorHomeFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<RecentPlacesDataHandler> mDataHandlerProvider, Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider, Provider<FlightsDayViewInitDataHandler> mFlightsDayViewInitDataHandlerProvider, Provider<GeoLookupDataHandler> mGeoLookupDataHandlerProvider, Provider<PlatformConfigurationProvider> mPlatformConfigurationProvider) {  
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // is stored and fails later with a NullPointerException when it is first used.
        assert mLocalizationManagerProvider != null;
        this.mLocalizationManagerProvider = mLocalizationManagerProvider;
        assert mInstrumentationEventBusProvider != null;
        this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
        assert mNavigationAnalyticsManagerProvider != null;
        this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
        assert mDataHandlerProvider != null;
        this.mDataHandlerProvider = mDataHandlerProvider;
        assert mNewNavigationExperimentationHandlerProvider != null;
        this.mNewNavigationExperimentationHandlerProvider = mNewNavigationExperimentationHandlerProvider;
        assert mFlightsDayViewInitDataHandlerProvider != null;
        this.mFlightsDayViewInitDataHandlerProvider = mFlightsDayViewInitDataHandlerProvider;
        assert mGeoLookupDataHandlerProvider != null;
        this.mGeoLookupDataHandlerProvider = mGeoLookupDataHandlerProvider;
        assert mPlatformConfigurationProvider != null;
        this.mPlatformConfigurationProvider = mPlatformConfigurationProvider;
    }

    /**
     * Returns the injector typed as the interface, so callers depend only on MembersInjector.
     */
    public static MembersInjector<VerticalSelectorHomeFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<RecentPlacesDataHandler> mDataHandlerProvider, Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider, Provider<FlightsDayViewInitDataHandler> mFlightsDayViewInitDataHandlerProvider, Provider<GeoLookupDataHandler> mGeoLookupDataHandlerProvider, Provider<PlatformConfigurationProvider> mPlatformConfigurationProvider) {  
        return new VerticalSelectorHomeFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mDataHandlerProvider, mNewNavigationExperimentationHandlerProvider, mFlightsDayViewInitDataHandlerProvider, mGeoLookupDataHandlerProvider, mPlatformConfigurationProvider);
    }

    @Override
    public void injectMembers(VerticalSelectorHomeFragment instance) {
        // Rejects a null fragment before any provider is read, so no provider's get() runs for a
        // failed call.
        if (instance == null) {
              throw new NullPointerException("Cannot inject members into a null reference");
            }
        // Inherited fields go first, through the base-class injector, which receives the providers
        // themselves rather than their values.
        GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
        GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
        GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
        // The localization provider is read a second time here, for the fragment's own
        // mLocalizationManager field, separate from the base-class assignment above; with a
        // provider that returns a new object per call, the two fields can hold different
        // instances.
        instance.mLocalizationManager = mLocalizationManagerProvider.get();
        // Each following line calls get() once and assigns the result; an exception from a
        // provider stops injection and leaves the remaining fields as they were.
        instance.mDataHandler = mDataHandlerProvider.get();
        instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
        instance.mFlightsDayViewInitDataHandler = mFlightsDayViewInitDataHandlerProvider.get();
        instance.mGeoLookupDataHandler = mGeoLookupDataHandlerProvider.get();
        instance.mPlatformConfigurationProvider = mPlatformConfigurationProvider.get();
    }

    /**
     * Sets only the fragment's own localization field; the inherited one is left to the base-class
     * injector.
     */
    public static void injectMLocalizationManager(VerticalSelectorHomeFragment instance, Provider<LocalizationManager> mLocalizationManagerProvider) {
        instance.mLocalizationManager = mLocalizationManagerProvider.get();
    }

    /**
     * Like the other static helpers, this reads the provider once and overwrites the field; a null
     * fragment or provider surfaces as a NullPointerException here.
     */
    public static void injectMDataHandler(VerticalSelectorHomeFragment instance, Provider<RecentPlacesDataHandler> mDataHandlerProvider) {
        instance.mDataHandler = mDataHandlerProvider.get();
    }

    public static void injectMNewNavigationExperimentationHandler(VerticalSelectorHomeFragment instance, Provider<NewNavigationExperimentationHandler> mNewNavigationExperimentationHandlerProvider) {
        instance.mNewNavigationExperimentationHandler = mNewNavigationExperimentationHandlerProvider.get();
    }

    public static void injectMFlightsDayViewInitDataHandler(VerticalSelectorHomeFragment instance, Provider<FlightsDayViewInitDataHandler> mFlightsDayViewInitDataHandlerProvider) {
        instance.mFlightsDayViewInitDataHandler = mFlightsDayViewInitDataHandlerProvider.get();
    }

    public static void injectMGeoLookupDataHandler(VerticalSelectorHomeFragment instance, Provider<GeoLookupDataHandler> mGeoLookupDataHandlerProvider) {
        instance.mGeoLookupDataHandler = mGeoLookupDataHandlerProvider.get();
    }

    public static void injectMPlatformConfigurationProvider(VerticalSelectorHomeFragment instance, Provider<PlatformConfigurationProvider> mPlatformConfigurationProvider) {
        instance.mPlatformConfigurationProvider = mPlatformConfigurationProvider.get();
    }
}
