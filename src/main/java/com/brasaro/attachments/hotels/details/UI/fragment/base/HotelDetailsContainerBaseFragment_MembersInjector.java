/*
 * Fills the injected fields of a HotelDetailsContainerBaseFragment from four providers. The
 * constructor and create only store the providers. injectMembers then passes each provider to a
 * static helper of GoFragmentBase_MembersInjector or HotelsBaseFragment_MembersInjector. Those
 * helpers set the localization manager, the instrumentation event bus, the navigation analytics
 * manager and the application context. The GoFragmentBase fields are injected before the
 * HotelsBaseFragment field.
 */
package com.brasaro.attachments.hotels.details.UI.fragment.base;

import android.content.Context;

import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoFragmentBase_MembersInjector;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class HotelDetailsContainerBaseFragment_MembersInjector
        implements MembersInjector<HotelDetailsContainerBaseFragment> {
    /**
     * One provider per injected field; each fragment passed to injectMembers draws from these same
     * providers.
     */
    private final Provider<LocalizationManager> mLocalizationManagerProvider;
    private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
    private final Provider<Context> mHotelsBaseFragmentApplicationContextProvider;

    public HotelDetailsContainerBaseFragment_MembersInjector(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
            Provider<Context> mHotelsBaseFragmentApplicationContextProvider) {
        // These asserts only reject null providers when Java assertions are enabled; otherwise a
        // null provider is stored as given.
        assert mLocalizationManagerProvider != null;
        this.mLocalizationManagerProvider = mLocalizationManagerProvider;
        assert mInstrumentationEventBusProvider != null;
        this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
        assert mNavigationAnalyticsManagerProvider != null;
        this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
        assert mHotelsBaseFragmentApplicationContextProvider != null;
        this.mHotelsBaseFragmentApplicationContextProvider =
                mHotelsBaseFragmentApplicationContextProvider;
    }

    /**
     * Static factory that builds the same injector as the constructor and returns it typed as a
     * MembersInjector.
     */
    public static MembersInjector<HotelDetailsContainerBaseFragment> create(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<InstrumentationEventBus> mInstrumentationEventBusProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
            Provider<Context> mHotelsBaseFragmentApplicationContextProvider) {
        return new HotelDetailsContainerBaseFragment_MembersInjector(
                mLocalizationManagerProvider,
                mInstrumentationEventBusProvider,
                mNavigationAnalyticsManagerProvider,
                mHotelsBaseFragmentApplicationContextProvider);
    }

    @Override
    public void injectMembers(HotelDetailsContainerBaseFragment instance) {
        // A null fragment is rejected here with a clear message, before any helper is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The helpers receive the providers themselves rather than values already obtained from
        // them.
        GoFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
        GoFragmentBase_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
        GoFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
        HotelsBaseFragment_MembersInjector.injectMHotelsBaseFragmentApplicationContext(instance, mHotelsBaseFragmentApplicationContextProvider);
    }
}
