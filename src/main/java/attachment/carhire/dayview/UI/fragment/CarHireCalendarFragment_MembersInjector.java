/*
 * Fills a CarHireCalendarFragment's injectable fields from Dagger providers that are captured when
 * the injector is built. create, or the constructor, stores the localization and navigation
 * analytics providers. injectMembers passes them to the GoDialogFragmentBase injector for the
 * inherited fields first, and only then sets the fragment's own localization field.
 */
package attachment.carhire.dayview.UI.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class CarHireCalendarFragment_MembersInjector implements MembersInjector<CarHireCalendarFragment> {
    private final Provider<LocalizationManager> mLocalizationManagerProvider;

    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

    public CarHireCalendarFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
        // These asserts check something only when Java assertions are enabled. Otherwise a null
        // provider is stored and fails later, when get() is called on it.
        assert mLocalizationManagerProvider != null;
        this.mLocalizationManagerProvider = mLocalizationManagerProvider;
        assert mNavigationAnalyticsManagerProvider != null;
        this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    }

    public static MembersInjector<CarHireCalendarFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
        return new CarHireCalendarFragment_MembersInjector(mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider);
    }

    @Override
    public void injectMembers(CarHireCalendarFragment instance) {
        // Failing here stops a null fragment from reaching the provider calls below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
        GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
        // This calls get() on the localization provider a second time. Whether this field and the
        // inherited one end up holding the same object depends on how that provider is scoped.
        instance.mLocalizationManager = mLocalizationManagerProvider.get();
    }

    /**
     * Sets only the fragment's own localization field, with one get() call on the given provider,
     * and leaves the inherited fields untouched.
     */
    public static void injectMLocalizationManager(CarHireCalendarFragment instance, Provider<LocalizationManager> mLocalizationManagerProvider) {
        instance.mLocalizationManager = mLocalizationManagerProvider.get();
    }
}
