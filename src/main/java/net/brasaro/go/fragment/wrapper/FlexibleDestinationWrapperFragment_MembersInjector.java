/*
 * Injects the dependencies that GoFragmentBase declares into a FlexibleDestinationWrapperFragment:
 * a localization manager, an instrumentation event bus and a navigation analytics manager, each
 * supplied as a Provider. The constructor or create stores the three providers once in final
 * fields, and every injectMembers call passes them to the matching GoFragmentBase_MembersInjector
 * helper. The same injector instance can therefore fill many fragment instances, one call each.
 */
package net.brasaro.go.fragment.wrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class FlexibleDestinationWrapperFragment_MembersInjector
        implements MembersInjector<FlexibleDestinationWrapperFragment> {
    private final Provider<LocalizationManager> mLocalizationManagerProvider;
    private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

    public FlexibleDestinationWrapperFragment_MembersInjector(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
        // These assert checks take effect only when Java assertions are enabled; with assertions
        // off, a null provider is stored unchecked.
        assert mLocalizationManagerProvider != null;
        this.mLocalizationManagerProvider = mLocalizationManagerProvider;
        assert mInstrumentationEventBusProvider != null;
        this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
        assert mNavigationAnalyticsManagerProvider != null;
        this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    }

    /**
     * Static factory equivalent to the constructor, typed as the MembersInjector interface for
     * callers.
     */
    public static MembersInjector<FlexibleDestinationWrapperFragment> create(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
        return new FlexibleDestinationWrapperFragment_MembersInjector(
                mLocalizationManagerProvider,
                mInstrumentationEventBusProvider,
                mNavigationAnalyticsManagerProvider);
    }

    @Override
    public void injectMembers(FlexibleDestinationWrapperFragment instance) {
        // A null instance is rejected with an explicit message before any provider is passed to a
        // helper.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Passes the Provider objects, not resolved values, to the base-class helpers along with
        // the instance; the three calls run in the order localization, event bus, analytics.
        GoFragmentBase_MembersInjector.injectMLocalizationManager(
                instance, mLocalizationManagerProvider);
        GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(
                instance, mInstrumentationEventBusProvider);
        GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
                instance, mNavigationAnalyticsManagerProvider);
    }
}
