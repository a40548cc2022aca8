/*
 * Fills the three injected fields of GoFragmentBase by taking one value from each stored provider,
 * either all at once through injectMembers or one field at a time through the static helpers.
 */
package net.brasaro.go.core.fragment.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class GoFragmentBase_MembersInjector implements MembersInjector<GoFragmentBase> {
    private final Provider<LocalizationManager> mLocalizationManagerProvider;
    private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

    public GoFragmentBase_MembersInjector(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider is stored
        // and fails with NullPointerException when injection reads from it.
        assert mLocalizationManagerProvider != null;
        this.mLocalizationManagerProvider = mLocalizationManagerProvider;
        assert mInstrumentationEventBusProvider != null;
        this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
        assert mNavigationAnalyticsManagerProvider != null;
        this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    }

    public static MembersInjector<GoFragmentBase> create(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
        return new GoFragmentBase_MembersInjector(
                mLocalizationManagerProvider,
                mInstrumentationEventBusProvider,
                mNavigationAnalyticsManagerProvider);
    }

    @Override
    public void injectMembers(GoFragmentBase instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mLocalizationManager = mLocalizationManagerProvider.get();
        instance.mInstrumentationEventBus = mInstrumentationEventBusProvider.get();
        instance.mNavigationAnalyticsManager = mNavigationAnalyticsManagerProvider.get();
    }

    /**
     * Sets a single field; a null instance throws NullPointerException on the field access rather
     * than the explicit message in injectMembers.
     */
    public static void injectMLocalizationManager(GoFragmentBase instance, Provider<LocalizationManager> mLocalizationManagerProvider) {
        instance.mLocalizationManager = mLocalizationManagerProvider.get();
    }

    public static void injectMInstrumentationEventBus(GoFragmentBase instance, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider) {
        instance.mInstrumentationEventBus = mInstrumentationEventBusProvider.get();
    }

    public static void injectMNavigationAnalyticsManager(GoFragmentBase instance, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
        instance.mNavigationAnalyticsManager = mNavigationAnalyticsManagerProvider.get();
    }
}
