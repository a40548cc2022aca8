/*
 * Fills a CarHireDayViewCalendarFragment's injectable fields from three providers captured at
 * construction. injectMembers first runs the GoDialogFragmentBase injector for the inherited
 * localization and navigation analytics fields. It then sets the calendar fragment's localization
 * field and finally the day-view analytics helper. These are the same steps as
 * CarHireCalendarFragment_MembersInjector, plus one.
 */
package attachment.carhire.dayview.UI.fragment;

import attachment.carhire.dayview.core.analytics.CarHireDayViewAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class CarHireDayViewCalendarFragment_MembersInjector implements MembersInjector<CarHireDayViewCalendarFragment> {
    private final Provider<LocalizationManager> mLocalizationManagerProvider;

    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

    private final Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider;

    public CarHireDayViewCalendarFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider) {
        // The asserts take effect only when Java assertions are enabled, so a null provider may be
        // stored without any error here.
        assert mLocalizationManagerProvider != null;
        this.mLocalizationManagerProvider = mLocalizationManagerProvider;
        assert mNavigationAnalyticsManagerProvider != null;
        this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
        assert mCarHireDayViewAnalyticsHelperProvider != null;
        this.mCarHireDayViewAnalyticsHelperProvider = mCarHireDayViewAnalyticsHelperProvider;
    }

    public static MembersInjector<CarHireDayViewCalendarFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider) {
        return new CarHireDayViewCalendarFragment_MembersInjector(mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider, mCarHireDayViewAnalyticsHelperProvider);
    }

    @Override
    public void injectMembers(CarHireDayViewCalendarFragment instance) {
        // Rejects a null fragment before any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
        GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
        // This repeats the parent calendar injector's assignment inline instead of calling that
        // injector. A change made to that injector is therefore not picked up here.
        instance.mLocalizationManager = mLocalizationManagerProvider.get();
        // This field must be set because sendApplyTappedAnalyticsEvent reads it. Each
        // injectMembers call asks the provider again through get().
        instance.mCarHireDayViewAnalyticsHelper = mCarHireDayViewAnalyticsHelperProvider.get();
    }

    /**
     * Sets only the analytics helper and skips the base and localization fields.
     */
    public static void injectMCarHireDayViewAnalyticsHelper(CarHireDayViewCalendarFragment instance, Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider) {
        instance.mCarHireDayViewAnalyticsHelper = mCarHireDayViewAnalyticsHelperProvider.get();
    }
}
