/*
 * Fills the injected fields of CalendarHourPicker from three providers. The localization manager
 * and the navigation analytics manager are set through the helper methods of the base dialog's
 * injector, and the analytics helper is assigned directly. Each provider's get() runs at injection
 * time, so the instance receives whatever that provider yields at that moment.
 */
package attachment.carhire.dayview.UI.fragment.dialog;

import attachment.carhire.dayview.core.analytics.CarHireDayViewAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class CalendarHourPicker_MembersInjector implements MembersInjector<CalendarHourPicker> {
    private final Provider<LocalizationManager> mLocalizationManagerProvider;
    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
    private final Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider;

    public CalendarHourPicker_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider,
                                              Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
                                              Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored as is and only surfaces on first use in injectMembers.
        assert mLocalizationManagerProvider != null;
        this.mLocalizationManagerProvider = mLocalizationManagerProvider;
        assert mNavigationAnalyticsManagerProvider != null;
        this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
        assert mCarHireDayViewAnalyticsHelperProvider != null;
        this.mCarHireDayViewAnalyticsHelperProvider = mCarHireDayViewAnalyticsHelperProvider;
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static MembersInjector<CalendarHourPicker> create(Provider<LocalizationManager> mLocalizationManagerProvider,
                                                             Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
                                                             Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider) {
        return new CalendarHourPicker_MembersInjector(mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider, mCarHireDayViewAnalyticsHelperProvider);
    }

    @Override
    public void injectMembers(CalendarHourPicker instance) {
        // A null instance is rejected with an explicit NullPointerException before any field is
        // set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled first, then the one field declared by CalendarHourPicker
        // itself.
        GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
        GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
        // Direct assignment works because the field has package access and this class is in the
        // same package.
        instance.mCarHireDayViewAnalyticsHelper = mCarHireDayViewAnalyticsHelperProvider.get();
    }

    /**
     * Sets only the analytics helper, for callers that inject fields one at a time.
     */
    public static void injectMCarHireDayViewAnalyticsHelper(CalendarHourPicker instance, Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider) {
        instance.mCarHireDayViewAnalyticsHelper = mCarHireDayViewAnalyticsHelperProvider.get();
    }
}
