/*
 * Fills an AboutActivity's dependency fields from nine providers. injectMembers rejects a null
 * activity, passes eight providers to the base-class injector for the inherited fields, and
 * finally reads the AppInviteHelper provider for the activity's own field. The static
 * injectMAppInviteHelper sets just that one field from any provider. Apart from the providers
 * fixed at construction the injector holds no state, so one instance can fill many activities.
 */
package net.brasaro.go.about.activity;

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
import net.brasaro.platform.flights.builder.AppInviteHelper;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
    /**
     * Eight of these providers feed inherited fields through the base-class injector; only the
     * last one, for AppInviteHelper, is read here directly.
     */
    private final Provider<LocalizationManager> mLocalizationManagerProvider;
    private final Provider<FeedbackManager> mFeedbackManagerProvider;
    private final Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider;
    private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;
    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
    private final Provider<FloatingView> mFloatingViewProvider;
    private final Provider<ConfigurationManager> mConfigurationManagerProvider;
    private final Provider<UiLocationProvider> mUiLocationProvider;
    private final Provider<AppInviteHelper> mAppInviteHelperProvider;

    /**
     * The parameter order must match create and the field order above; each provider is kept as
     * given, not resolved.
     */
    public AboutActivity_MembersInjector(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<FeedbackManager> mFeedbackManagerProvider, Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider, Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<FloatingView> mFloatingViewProvider, Provider<ConfigurationManager> mConfigurationManagerProvider, Provider<UiLocationProvider> mUiLocationProvider, Provider<AppInviteHelper> mAppInviteHelperProvider) {
        // Assertions are checked only when the JVM enables them, so in a normal run a null
        // provider is accepted here and fails on first use.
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
        assert mAppInviteHelperProvider != null;
        this.mAppInviteHelperProvider = mAppInviteHelperProvider;
    }

    /**
     * A factory that returns the injector as the MembersInjector interface; it adds nothing beyond
     * the constructor.
     */
    public static MembersInjector<AboutActivity> create(Provider<LocalizationManager> mLocalizationManagerProvider, Provider<FeedbackManager> mFeedbackManagerProvider, Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider, Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider, Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider, Provider<FloatingView> mFloatingViewProvider, Provider<ConfigurationManager> mConfigurationManagerProvider, Provider<UiLocationProvider> mUiLocationProvider, Provider<AppInviteHelper> mAppInviteHelperProvider) {
        return new AboutActivity_MembersInjector(mLocalizationManagerProvider, mFeedbackManagerProvider, mActivityStartStopCallbackProvider, mFacebookAnalyticsProvider, mNavigationAnalyticsManagerProvider, mFloatingViewProvider, mConfigurationManagerProvider, mUiLocationProvider, mAppInviteHelperProvider);
    }

    @Override
    public void injectMembers(AboutActivity instance) {
        // The explicit check gives a clear message instead of a failure inside the base-class
        // calls.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled before the subclass's own, and each base call receives the
        // provider itself, so when its get() runs is up to that injector.
        GoActivityBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
        GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
        GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance, mActivityStartStopCallbackProvider);
        GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance, mFacebookAnalyticsProvider);
        GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
        GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
        GoActivityBase_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider);
        GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
        // AppInviteHelper is the only field this activity adds; its provider's get() is called
        // once per injection.
        instance.mAppInviteHelper = mAppInviteHelperProvider.get();
    }

    /**
     * Lets a caller set or replace only mAppInviteHelper; a null instance or provider raises a
     * NullPointerException, since no check is made here.
     */
    public static void injectMAppInviteHelper(AboutActivity instance, Provider<AppInviteHelper> mAppInviteHelperProvider) {
        instance.mAppInviteHelper = mAppInviteHelperProvider.get();
    }
}
