/*
 * Fills a CarHireDayViewHeaderFragment's injectable fields from four providers captured at
 * construction. injectMembers makes three GoFragmentBase injector calls, for localization, the
 * instrumentation event bus and navigation analytics. It then sets the day-view analytics helper
 * directly. Unlike the calendar injectors, it works through the plain fragment base rather than
 * the dialog base, and it sets no localization field of the subclass itself.
 */
package attachment.carhire.dayview.UI.fragment;

import attachment.carhire.dayview.core.analytics.CarHireDayViewAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class CarHireDayViewHeaderFragment_MembersInjector implements MembersInjector<CarHireDayViewHeaderFragment> {
    /**
     * Each field holds a Provider rather than a value, so nothing is fetched until injection runs.
     */
    private final Provider<LocalizationManager> mLocalizationManagerProvider;

    private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

    private final Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider;

    public CarHireDayViewHeaderFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider) {
        // These null checks run only when assertions are enabled. Otherwise a missing provider
        // surfaces only when get() is called on it.
        assert mLocalizationManagerProvider != null;
        this.mLocalizationManagerProvider = mLocalizationManagerProvider;
        assert mInstrumentationEventBusProvider != null;
        this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
        assert mNavigationAnalyticsManagerProvider != null;
        this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
        assert mCarHireDayViewAnalyticsHelperProvider != null;
        this.mCarHireDayViewAnalyticsHelperProvider = mCarHireDayViewAnalyticsHelperProvider;
    }

    /**
     * Forwards straight to the constructor, so the result matches a direct construction with the
     * same four providers.
     */
    public static MembersInjector<CarHireDayViewHeaderFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider) {
        return new CarHireDayViewHeaderFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mCarHireDayViewAnalyticsHelperProvider);
    }

    @Override
    public void injectMembers(CarHireDayViewHeaderFragment instance) {
        // Rejects a null fragment before any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The three inherited fields are filled before the subclass field, so base-class state is
        // in place first.
        GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
        GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
        GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
        // The day-view analytics helper is the only field set directly on this fragment, and each
        // injection fetches it through get().
        instance.mCarHireDayViewAnalyticsHelper = mCarHireDayViewAnalyticsHelperProvider.get();
    }

    /**
     * Sets only the analytics helper; the three base fields are left as they are.
     */
    public static void injectMCarHireDayViewAnalyticsHelper(CarHireDayViewHeaderFragment instance, Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider) {
        instance.mCarHireDayViewAnalyticsHelper = mCarHireDayViewAnalyticsHelperProvider.get();
    }
}
