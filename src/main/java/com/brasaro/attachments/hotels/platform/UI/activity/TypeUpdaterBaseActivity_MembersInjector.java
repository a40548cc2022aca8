/*
 * Dagger members injector for TypeUpdaterBaseActivity that fills the eight GoActivityBase fields
 * plus two Context fields, the one declared in HotelBaseActivity and the one declared here. Both
 * Context fields come from a single provider, so the constructor takes nine providers, not ten.
 * create forwards to the constructor. injectMembers delegates the inherited base fields to
 * GoActivityBase's static helpers and sets both Context fields directly. A static helper sets only
 * this class's own Context field.
 */
package com.brasaro.attachments.hotels.platform.UI.activity;

import android.content.Context;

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

public final class TypeUpdaterBaseActivity_MembersInjector implements MembersInjector<TypeUpdaterBaseActivity> {
    private final Provider<LocalizationManager> mLocalizationManagerProvider;

    private final Provider<FeedbackManager> mFeedbackManagerProvider;

    private final Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider;

    private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;

    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

    private final Provider<FloatingView> mFloatingViewProvider;

    private final Provider<ConfigurationManager> mConfigurationManagerProvider;

    private final Provider<UiLocationProvider> mUiLocationProvider;

    /**
     * One provider serves both Context fields; injectMembers calls get on it twice, so whether the
     * two fields end up holding the same object depends on that provider.
     */
    private final Provider<Context> mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider;

    public TypeUpdaterBaseActivity_MembersInjector(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<FeedbackManager> mFeedbackManagerProvider,
            Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
            Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
            Provider<FloatingView> mFloatingViewProvider,
            Provider<ConfigurationManager> mConfigurationManagerProvider,
            Provider<UiLocationProvider> mUiLocationProvider,
            Provider<Context> mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider) {  
        // The asserts run only when assertions are enabled; without them a null provider is stored
        // unchecked.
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
        assert mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider != null;
        this.mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider = mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider;
    }

    /**
     * Static factory returning the injector as the MembersInjector interface, with the arguments
     * forwarded to the constructor in the same order.
     */
    public static MembersInjector<TypeUpdaterBaseActivity> create(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<FeedbackManager> mFeedbackManagerProvider,
            Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
            Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
            Provider<FloatingView> mFloatingViewProvider,
            Provider<ConfigurationManager> mConfigurationManagerProvider,
            Provider<UiLocationProvider> mUiLocationProvider,
            Provider<Context> mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider) {  
        return new TypeUpdaterBaseActivity_MembersInjector(mLocalizationManagerProvider, mFeedbackManagerProvider, mActivityStartStopCallbackProvider, mFacebookAnalyticsProvider, mNavigationAnalyticsManagerProvider, mFloatingViewProvider, mConfigurationManagerProvider, mUiLocationProvider, mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider);
    }


    @Override
    public void injectMembers(TypeUpdaterBaseActivity instance) {
        // A null target is rejected with a NullPointerException before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields are filled first through GoActivityBase's static helpers, in the same order
        // HotelBaseActivity_MembersInjector uses.
        GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
        GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
        GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
        GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
        GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
        GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
        GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
        GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
        // HotelBaseActivity's field is assigned here directly rather than through
        // HotelBaseActivity_MembersInjector; this works because the field is protected and shares
        // this package.
        instance.mHotelBaseActivityApplicationContext = mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider.get();
        instance.mTypeUpdaterBaseActivityApplicationContext = mHotelBaseActivityApplicationContextAndMTypeUpdaterBaseActivityApplicationContextProvider.get();
    }

    /**
     * Sets only the Context field declared in TypeUpdaterBaseActivity; the HotelBaseActivity
     * Context field and the base fields are left untouched.
     */
    public static void injectMTypeUpdaterBaseActivityApplicationContext(TypeUpdaterBaseActivity instance, Provider<Context> mTypeUpdaterBaseActivityApplicationContextProvider) {
        instance.mTypeUpdaterBaseActivityApplicationContext = mTypeUpdaterBaseActivityApplicationContextProvider.get();
    }
}
