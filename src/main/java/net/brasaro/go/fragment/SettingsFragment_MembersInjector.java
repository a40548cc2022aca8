/*
 * Fills a SettingsFragment's injected fields from five Providers. The constructor, or create,
 * stores the providers. injectMembers rejects a null fragment, sets the three inherited fields
 * through GoFragmentBase_MembersInjector, and then sets the presenter and the identity handler.
 * Each injection calls get on every provider, so whether two fragments share an instance depends
 * on how that provider is scoped.
 */
package net.brasaro.go.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.presenter.SettingsPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {

    private final Provider<LocalizationManager> mLocalizationManagerProvider;
    private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
    private final Provider<SettingsPresenter> presenterProvider;

    private final Provider<TravellerIdentityHandler> mTravellerIdentityProvider;


    public SettingsFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<SettingsPresenter> pPresenterProvider, Provider<TravellerIdentityHandler> mTravellerIdentityProvider) {
        // These assert statements run only when Java assertions are enabled; without them a null
        // provider is stored and fails later, at get.
        assert mLocalizationManagerProvider != null;
        this.mLocalizationManagerProvider = mLocalizationManagerProvider;
        assert mInstrumentationEventBusProvider != null;
        this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
        assert mNavigationAnalyticsManagerProvider != null;
        this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
        assert pPresenterProvider != null;
        presenterProvider = pPresenterProvider;
        assert mTravellerIdentityProvider != null;
        this.mTravellerIdentityProvider = mTravellerIdentityProvider;
    }

    /**
     * Static factory with the same parameter order as the constructor; it only forwards to it.
     */
    public static MembersInjector<SettingsFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<SettingsPresenter> presenterProvider, Provider<TravellerIdentityHandler> mTravellerIdentityProvider) {
        return new SettingsFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, presenterProvider, mTravellerIdentityProvider);
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        // Fails at once with a descriptive message rather than at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited fields are filled before this class's own, and all five are set in one call.
        GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
        GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
        GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
        SettingsFragment_MembersInjector.injectPresenter(instance, presenterProvider);
        SettingsFragment_MembersInjector.injectMTravellerIdentity(instance, mTravellerIdentityProvider);
    }

    /**
     * This method and injectMTravellerIdentity are static, so injectMembers calls them without an
     * instance. Each call asks its provider for a value once and writes it straight into the
     * package-private field.
     */
    public static void injectPresenter(SettingsFragment instance, Provider<SettingsPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectMTravellerIdentity(SettingsFragment instance, Provider<TravellerIdentityHandler> mTravellerIdentityProvider) {
        instance.mTravellerIdentity = mTravellerIdentityProvider.get();
    }
}
