/*
 * Dagger members injector that fills an AutoSuggestFragment's fields from four providers. The
 * first two providers feed fields inherited from the dialog-fragment base, through
 * GoDialogFragmentBase_MembersInjector's static helpers. The other two feed the fragment's own
 * autosuggest client and platform configuration fields. Every injectMembers call asks each
 * provider again, so the fragment gets whatever instance each provider returns at that moment.
 */
package com.brasaro.attachments.autosuggest.UI.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.autosuggestsdk.GeneralAutosuggestClient;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;

public final class AutoSuggestFragment_MembersInjector implements MembersInjector<AutoSuggestFragment> {
    private final Provider<LocalizationManager> mLocalizationManagerProvider;
    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
    private final Provider<GeneralAutosuggestClient> mGeneralAutosuggestClientProvider;
    private final Provider<PlatformConfigurationProvider> mPlatformConfigurationProvider;

    public AutoSuggestFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<GeneralAutosuggestClient> mGeneralAutosuggestClientProvider, Provider<PlatformConfigurationProvider> mPlatformConfigurationProvider) {
        // With Java assertions disabled these checks do nothing, so a null provider is stored and
        // only fails when injectMembers calls get() on it.
        assert mLocalizationManagerProvider != null;
        this.mLocalizationManagerProvider = mLocalizationManagerProvider;
        assert mNavigationAnalyticsManagerProvider != null;
        this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
        assert mGeneralAutosuggestClientProvider != null;
        this.mGeneralAutosuggestClientProvider = mGeneralAutosuggestClientProvider;
        assert mPlatformConfigurationProvider != null;
        this.mPlatformConfigurationProvider = mPlatformConfigurationProvider;
    }

    /**
     * Static factory with the same parameter order as the constructor; it adds no checks of its
     * own.
     */
    public static MembersInjector<AutoSuggestFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<GeneralAutosuggestClient> mGeneralAutosuggestClientProvider, Provider<PlatformConfigurationProvider> mPlatformConfigurationProvider) {
        return new AutoSuggestFragment_MembersInjector(mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider, mGeneralAutosuggestClientProvider, mPlatformConfigurationProvider);
    }

    @Override
    public void injectMembers(AutoSuggestFragment instance) {
        // The null check runs first, so no field is touched for a null instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited fields are set first, through the base helpers, and the fragment's own fields
        // are set after them.
        GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
        GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
        instance.mGeneralAutosuggestClient = mGeneralAutosuggestClientProvider.get();
        instance.mPlatformConfigurationProvider = mPlatformConfigurationProvider.get();
    }

    /**
     * Static helpers in the same form as the GoDialogFragmentBase_MembersInjector calls above:
     * each sets one field from one provider with no null check on the instance.
     */
    public static void injectMGeneralAutosuggestClient(AutoSuggestFragment instance, Provider<GeneralAutosuggestClient> mGeneralAutosuggestClientProvider) {
        instance.mGeneralAutosuggestClient = mGeneralAutosuggestClientProvider.get();
    }

    public static void injectMPlatformConfigurationProvider(AutoSuggestFragment instance, Provider<PlatformConfigurationProvider> mPlatformConfigurationProvider) {
        instance.mPlatformConfigurationProvider = mPlatformConfigurationProvider.get();
    }
}
