/*
 * Dagger members injector that fills the injected fields of a HotelBaseActivity from nine
 * providers kept since construction. create is a static factory that only forwards to the
 * constructor. injectMembers first hands the eight providers for GoActivityBase's fields to that
 * class's static helpers, then sets mHotelBaseActivityApplicationContext itself. The static
 * injectMHotelBaseActivityApplicationContext sets only that one field and leaves the inherited
 * ones alone.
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

public final class HotelBaseActivity_MembersInjector implements MembersInjector<HotelBaseActivity> {
    /**
     * Each provider is stored and asked for a value only when injection runs, so whether repeated
     * injections share an object depends on how the provider is scoped.
     */
    private final Provider<LocalizationManager> mLocalizationManagerProvider;

    private final Provider<FeedbackManager> mFeedbackManagerProvider;

    private final Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider;

    private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;

    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

    private final Provider<FloatingView> mFloatingViewProvider;

    private final Provider<ConfigurationManager> mConfigurationManagerProvider;

    private final Provider<UiLocationProvider> mUiLocationProvider;

    private final Provider<Context> mHotelBaseActivityApplicationContextProvider;

    public HotelBaseActivity_MembersInjector(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<FeedbackManager> mFeedbackManagerProvider,
            Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
            Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
            Provider<FloatingView> mFloatingViewProvider,
            Provider<ConfigurationManager> mConfigurationManagerProvider,
            Provider<UiLocationProvider> mUiLocationProvider,
            Provider<Context> mHotelBaseActivityApplicationContextProvider) {  
        // These null checks are Java assert statements, so they run only when assertions are
        // enabled; otherwise a null provider is stored as it is.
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
     * Returns the injector typed as the MembersInjector interface, passing the arguments to the
     * constructor in the same order.
     */
    public static MembersInjector<HotelBaseActivity> create(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<FeedbackManager> mFeedbackManagerProvider,
            Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
            Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
            Provider<FloatingView> mFloatingViewProvider,
            Provider<ConfigurationManager> mConfigurationManagerProvider,
            Provider<UiLocationProvider> mUiLocationProvider,
            Provider<Context> mHotelBaseActivityApplicationContextProvider) {  
        return new HotelBaseActivity_MembersInjector(mLocalizationManagerProvider, mFeedbackManagerProvider, mActivityStartStopCallbackProvider, mFacebookAnalyticsProvider, mNavigationAnalyticsManagerProvider, mFloatingViewProvider, mConfigurationManagerProvider, mUiLocationProvider, mHotelBaseActivityApplicationContextProvider);
    }


    @Override
    public void injectMembers(HotelBaseActivity instance) {
        // A null target fails fast with a NullPointerException before any provider is queried, so
        // no field is touched in that case.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited GoActivityBase fields are filled first through that class's static helpers,
        // each of which takes the provider rather than a value; this class's own Context field is
        // set last.
        GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
        GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
        GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
        GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
        GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
        GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
        GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
        GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
        // The direct assignment compiles because the field is protected and this injector sits in
        // the same package as HotelBaseActivity.
        instance.mHotelBaseActivityApplicationContext = mHotelBaseActivityApplicationContextProvider.get();
    }

    /**
     * Sets just this one field from the given provider and leaves every GoActivityBase field as it
     * was.
     */
    public static void injectMHotelBaseActivityApplicationContext(HotelBaseActivity instance, Provider<Context> mHotelBaseActivityApplicationContextProvider) {
        instance.mHotelBaseActivityApplicationContext = mHotelBaseActivityApplicationContextProvider.get();
    }
}
