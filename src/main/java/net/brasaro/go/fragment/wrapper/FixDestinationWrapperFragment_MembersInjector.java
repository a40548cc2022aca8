/*
 * Injects the dependencies that GoFragmentBase declares into a FixDestinationWrapperFragment: a
 * localization manager, an instrumentation event bus and a navigation analytics manager, each
 * through its own Provider. The providers are supplied once, through the constructor or create,
 * and kept in final fields. Each injectMembers call then hands them to the matching
 * GoFragmentBase_MembersInjector helper, so one injector can fill any number of fragment
 * instances.
 */
package net.brasaro.go.fragment.wrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class FixDestinationWrapperFragment_MembersInjector
        implements MembersInjector<FixDestinationWrapperFragment> {
    private final Provider<LocalizationManager> mLocalizationManagerProvider;
    private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

    public FixDestinationWrapperFragment_MembersInjector(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
        // These assert checks run only when Java assertions are enabled; otherwise a null provider
        // is stored without any check.
        assert mLocalizationManagerProvider != null;
        this.mLocalizationManagerProvider = mLocalizationManagerProvider;
        assert mInstrumentationEventBusProvider != null;
        this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
        assert mNavigationAnalyticsManagerProvider != null;
        this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    }

    /**
     * Static factory that does the same as the constructor but returns the result through the
     * MembersInjector interface.
     */
    public static MembersInjector<FixDestinationWrapperFragment> create(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
        return new FixDestinationWrapperFragment_MembersInjector(
                mLocalizationManagerProvider,
                mInstrumentationEventBusProvider,
                mNavigationAnalyticsManagerProvider);
    }

    @Override
    public void injectMembers(FixDestinationWrapperFragment instance) {
        // A null instance fails here with an explicit message, before any provider is passed on.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each helper receives the Provider itself rather than a resolved value, together with the
        // instance whose base-class field it fills; the order is localization, event bus, then
        // analytics.
        GoFragmentBase_MembersInjector.injectMLocalizationManager(
                instance, mLocalizationManagerProvider);
        GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(
                instance, mInstrumentationEventBusProvider);
        GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
                instance, mNavigationAnalyticsManagerProvider);
    }
}
