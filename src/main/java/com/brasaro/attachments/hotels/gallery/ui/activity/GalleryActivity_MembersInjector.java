/*
 * Fills a GalleryActivity's injected fields from nine providers handed in when it is built. create
 * is the factory the component uses, and the constructor stores each provider. injectMembers then
 * hands the providers, in a fixed order, to the static helpers of GoActivityBase_MembersInjector
 * and HotelBaseActivity_MembersInjector. This class sets no field directly and passes providers
 * through without resolving them, so when each value is fetched depends on those helpers.
 */
package com.brasaro.attachments.hotels.gallery.ui.activity;

import android.content.Context;

import com.brasaro.attachments.hotels.platform.UI.activity.HotelBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;

public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
    /**
     * Every injectMembers call shares these providers for the life of the injector. They are
     * final, so none can be swapped after construction.
     */
    private final Provider<LocalizationManager> mLocalizationManagerProvider;

    private final Provider<FeedbackManager> mFeedbackManagerProvider;

    private final Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider;

    private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;

    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

    private final Provider<FloatingView> mFloatingViewProvider;

    private final Provider<ConfigurationManager> mConfigurationManagerProvider;

    private final Provider<UiLocationProvider> mUiLocationProvider;

    /**
     * Supplies the Context for HotelBaseActivity's injected context field; in the gallery
     * component it comes from the parent's getContext.
     */
    private final Provider<Context> mHotelBaseActivityApplicationContextProvider;

    public GalleryActivity_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<FeedbackManager> mFeedbackManagerProvider,
            Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
            Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
            Provider<FloatingView> mFloatingViewProvider,
            Provider<ConfigurationManager> mConfigurationManagerProvider,
            Provider<UiLocationProvider> mUiLocationProvider,
            Provider<Context> mHotelBaseActivityApplicationContextProvider) {
        // These asserts run only when assertions are enabled, so in normal runs they do not check
        // for a null provider. The gallery component never passes null, because it creates each
        // provider as a new factory.
        assert mLocalizationManagerProvider != null;
        this.mLocalizationManagerProvider = mLocalizationManagerProvider;
        assert mFeedbackManagerProvider != null;
        this.mFeedbackManagerProvider = mFeedbackManagerProvider;
        assert mActivityStartStopCallbackProvider != null;
        this.mActivityStartStopCallbackProvider = mActivityStartStopCallbackProvider;
        assert mFacebookAnalyticsProvider != null;
        this.mFacebookAnalyticsProvider = mFacebookAnalyticsProvider;
        assert mNavigationAnalyticsManagerProvider != null;
        this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
        assert mFloatingViewProvider != null;
        this.mFloatingViewProvider = mFloatingViewProvider;
        assert mConfigurationManagerProvider != null;
        this.mConfigurationManagerProvider = mConfigurationManagerProvider;
        assert mUiLocationProvider != null;
        this.mUiLocationProvider = mUiLocationProvider;
        assert mHotelBaseActivityApplicationContextProvider != null;
        this.mHotelBaseActivityApplicationContextProvider = mHotelBaseActivityApplicationContextProvider;
    }

    /**
     * Static factory with the same parameter order as the constructor; it adds no checks of its
     * own.
     */
    public static MembersInjector<GalleryActivity> create(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<FeedbackManager> mFeedbackManagerProvider,
            Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
            Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
            Provider<FloatingView> mFloatingViewProvider,
            Provider<ConfigurationManager> mConfigurationManagerProvider,
            Provider<UiLocationProvider> mUiLocationProvider,
            Provider<Context> mHotelBaseActivityApplicationContextProvider) {
        return new GalleryActivity_MembersInjector(mLocalizationManagerProvider, mFeedbackManagerProvider, mActivityStartStopCallbackProvider, mFacebookAnalyticsProvider, mNavigationAnalyticsManagerProvider, mFloatingViewProvider, mConfigurationManagerProvider, mUiLocationProvider, mHotelBaseActivityApplicationContextProvider);
    }

    @Override
    public void injectMembers(GalleryActivity instance) {
        // A null activity is rejected here with a clear message instead of failing inside the
        // first helper.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The inherited base fields are filled first, in the order the providers were listed,
        // before the hotel base field below.
        GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
        GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
        GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
        GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
        GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
        GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
        GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
        GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
        // The only hotel-specific step: the context provider goes to HotelBaseActivity's helper,
        // not to the GoActivityBase helper.
        HotelBaseActivity_MembersInjector.injectMHotelBaseActivityApplicationContext(instance, mHotelBaseActivityApplicationContextProvider);
    }
}
