/*
 * Fills a FixDestinationFragment's injected fields from four providers. The base-class
 * localization, instrumentation bus and navigation analytics fields are set through
 * GoFragmentBase_MembersInjector first, then the fragment's presenter and its own bus field. The
 * instrumentation bus provider is therefore read twice per injection, once for each field.
 */
package net.brasaro.go.placedetail.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.placedetail.presenter.FixDestinationFragmentPresenter;
import net.brasaro.localization.manager.LocalizationManager;

public final class FixDestinationFragment_MembersInjector implements MembersInjector<FixDestinationFragment> {
    private final Provider<LocalizationManager> mLocalizationManagerProvider;
    private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
    private final Provider<FixDestinationFragmentPresenter> mPresenterProvider;

    public FixDestinationFragment_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<FixDestinationFragmentPresenter> mPresenterProvider) {
        // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
        // accepted here and fails later, inside injectMembers.
        assert mLocalizationManagerProvider != null;
        this.mLocalizationManagerProvider = mLocalizationManagerProvider;
        assert mInstrumentationEventBusProvider != null;
        this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
        assert mNavigationAnalyticsManagerProvider != null;
        this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FixDestinationFragment> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<FixDestinationFragmentPresenter> mPresenterProvider) {
        return new FixDestinationFragment_MembersInjector(mLocalizationManagerProvider, mInstrumentationEventBusProvider, mNavigationAnalyticsManagerProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(FixDestinationFragment instance) {
        // A null instance is rejected before any provider is read, so no provider is touched for a
        // failed call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
        GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
        GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
        // Each injection calls get on every provider again; whether that yields a shared or a
        // fresh object depends on the provider's scope.
        instance.mPresenter = mPresenterProvider.get();
        instance.mInstrumentationEventBus = mInstrumentationEventBusProvider.get();
    }

    /**
     * Sets only the presenter field, leaving the base-class and bus fields as they are.
     */
    public static void injectMPresenter(FixDestinationFragment instance, Provider<FixDestinationFragmentPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }

    public static void injectMInstrumentationEventBus(FixDestinationFragment instance, Provider<InstrumentationEventBus> mInstrumentationEventBusProvider) {
        instance.mInstrumentationEventBus = mInstrumentationEventBusProvider.get();
    }
}
