/*
 * Fills the dependency fields of a CarHireDayViewActivity from fourteen Providers passed in at
 * construction. The constructor and the create factory only store the providers; nothing is
 * fetched until injectMembers runs. That method calls each provider's get() once and writes the
 * result into the activity. Fields declared by the base activity classes are set first, through
 * the GoActivityBase and CarHireBaseActivity injectors, and the activity's own five fields are
 * then assigned directly. The static inject methods each set one of those five fields, so a caller
 * can fill a single field without building a full injector.
 */
package attachment.carhire.dayview.UI.activity;

import android.content.Context;

import attachment.carhire.dayview.configuration.CarHireDayViewConfiguration;
import attachment.carhire.dayview.core.analytics.CarHireDayViewAnalyticsHelper;

import com.brasaro.attachment.carhire.platform.UI.activity.CarHireBaseActivity_MembersInjector;
import com.brasaro.attachment.carhire.platform.core.polling.CarHirePollingDataHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.activity.base.GoActivityBase_MembersInjector;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;

/**
 * An instance keeps no per-activity state, only the providers, so one injector can serve any
 * number of activities and asks its providers again on every injectMembers call.
 */
public final class CarHireDayViewActivity_MembersInjector implements MembersInjector<CarHireDayViewActivity> {
    /**
     * The first eight providers feed fields declared in GoActivityBase; injectMembers reaches them
     * through GoActivityBase_MembersInjector rather than assigning them here.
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
     * Feeds the application-context field declared in CarHireBaseActivity, which is set through
     * that class's injector.
     */
    private final Provider<Context> mCarHireBaseActivityApplicationContextProvider;
    /**
     * The remaining five providers feed fields of CarHireDayViewActivity itself, which
     * injectMembers assigns directly.
     */
    private final Provider<SharedPreferencesProvider> mSharedPreferencesProvider;
    private final Provider<CarHireDayViewConfiguration> mCarHireDayViewConfigurationProvider;
    private final Provider<CarHirePollingDataHandler> mCarHirePollingDataHandlerProvider;
    private final Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider;
    private final Provider<DayViewInitDataHandler> mDayViewInitDataHandlerProvider;

    /**
     * Only stores the providers. No get() call happens here, so no dependency is created or looked
     * up until injectMembers runs.
     */
    public CarHireDayViewActivity_MembersInjector(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<FeedbackManager> mFeedbackManagerProvider,
            Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
            Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
            Provider<FloatingView> mFloatingViewProvider,
            Provider<ConfigurationManager> mConfigurationManagerProvider,
            Provider<UiLocationProvider> mUiLocationProvider,
            Provider<Context> mCarHireBaseActivityApplicationContextProvider,
            Provider<SharedPreferencesProvider> mSharedPreferencesProvider,
            Provider<CarHireDayViewConfiguration> mCarHireDayViewConfigurationProvider,
            Provider<CarHirePollingDataHandler> mCarHirePollingDataHandlerProvider,
            Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider,
            Provider<DayViewInitDataHandler> mDayViewInitDataHandlerProvider) {
        // Each assert runs only when the JVM has assertions enabled. Otherwise a null provider is
        // stored as is and surfaces as a NullPointerException at the first injectMembers call that
        // reaches it.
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
        assert mCarHireBaseActivityApplicationContextProvider != null;
        this.mCarHireBaseActivityApplicationContextProvider = mCarHireBaseActivityApplicationContextProvider;
        assert mSharedPreferencesProvider != null;
        this.mSharedPreferencesProvider = mSharedPreferencesProvider;
        assert mCarHireDayViewConfigurationProvider != null;
        this.mCarHireDayViewConfigurationProvider = mCarHireDayViewConfigurationProvider;
        assert mCarHirePollingDataHandlerProvider != null;
        this.mCarHirePollingDataHandlerProvider = mCarHirePollingDataHandlerProvider;
        assert mCarHireDayViewAnalyticsHelperProvider != null;
        this.mCarHireDayViewAnalyticsHelperProvider = mCarHireDayViewAnalyticsHelperProvider;
        assert mDayViewInitDataHandlerProvider != null;
        this.mDayViewInitDataHandlerProvider = mDayViewInitDataHandlerProvider;
    }

    /**
     * Static entry point that forwards its fourteen arguments unchanged, in the same order, to the
     * constructor and returns the result typed as the MembersInjector interface.
     */
    public static MembersInjector<CarHireDayViewActivity> create(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<FeedbackManager> mFeedbackManagerProvider,
            Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
            Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
            Provider<FloatingView> mFloatingViewProvider,
            Provider<ConfigurationManager> mConfigurationManagerProvider,
            Provider<UiLocationProvider> mUiLocationProvider,
            Provider<Context> mCarHireBaseActivityApplicationContextProvider,
            Provider<SharedPreferencesProvider> mSharedPreferencesProvider,
            Provider<CarHireDayViewConfiguration> mCarHireDayViewConfigurationProvider,
            Provider<CarHirePollingDataHandler> mCarHirePollingDataHandlerProvider,
            Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider,
            Provider<DayViewInitDataHandler> mDayViewInitDataHandlerProvider) {
        return new CarHireDayViewActivity_MembersInjector(
                mLocalizationManagerProvider,
                mFeedbackManagerProvider,
                mActivityStartStopCallbackProvider,
                mFacebookAnalyticsProvider,
                mNavigationAnalyticsManagerProvider,
                mFloatingViewProvider,
                mConfigurationManagerProvider,
                mUiLocationProvider,
                mCarHireBaseActivityApplicationContextProvider,
                mSharedPreferencesProvider,
                mCarHireDayViewConfigurationProvider,
                mCarHirePollingDataHandlerProvider,
                mCarHireDayViewAnalyticsHelperProvider,
                mDayViewInitDataHandlerProvider);
    }

    /**
     * Implements the MembersInjector contract. Calling it twice on one activity overwrites every
     * field with the results of new get() calls.
     */
    @Override
    public void injectMembers(CarHireDayViewActivity instance) {
        // Rejects a null target up front with a descriptive message, instead of failing on the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled first: GoActivityBase's eight, then CarHireBaseActivity's
        // context. Inherited dependencies are therefore in place before any subclass field is
        // written.
        GoActivityBase_MembersInjector.injectMLocalizationManager(
                instance, mLocalizationManagerProvider);
        GoActivityBase_MembersInjector.injectMFeedbackManager(
                instance, mFeedbackManagerProvider);
        GoActivityBase_MembersInjector.injectMActivityStartStopCallback(
                instance, mActivityStartStopCallbackProvider);
        GoActivityBase_MembersInjector.injectMFacebookAnalytics(
                instance, mFacebookAnalyticsProvider);
        GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(
                instance, mNavigationAnalyticsManagerProvider);
        GoActivityBase_MembersInjector.injectMFloatingView(
                instance, mFloatingViewProvider);
        GoActivityBase_MembersInjector.injectMConfigurationManager(
                instance, mConfigurationManagerProvider);
        GoActivityBase_MembersInjector.injectMUiLocationProvider(
                instance, mUiLocationProvider);
        // The context goes through CarHireBaseActivity's injector because the field belongs to
        // that class, not to GoActivityBase.
        CarHireBaseActivity_MembersInjector.injectMCarHireBaseActivityApplicationContext(
                instance, mCarHireBaseActivityApplicationContextProvider);
        // Direct assignment from this class means these five fields cannot be private in
        // CarHireDayViewActivity. Each of their providers has get() called exactly once per
        // injectMembers call.
        instance.mSharedPreferencesProvider = mSharedPreferencesProvider.get();
        instance.mCarHireDayViewConfiguration = mCarHireDayViewConfigurationProvider.get();
        instance.mCarHirePollingDataHandler = mCarHirePollingDataHandlerProvider.get();
        instance.mCarHireDayViewAnalyticsHelper = mCarHireDayViewAnalyticsHelperProvider.get();
        instance.mDayViewInitDataHandler = mDayViewInitDataHandlerProvider.get();
    }

    /**
     * Sets only the shared-preferences field, calling get() once. Like the other static setters
     * below, it does not null-check instance, so a null activity throws NullPointerException on
     * the field write.
     */
    public static void injectMSharedPreferencesProvider(
            CarHireDayViewActivity instance, Provider<SharedPreferencesProvider> mSharedPreferencesProvider) {
        instance.mSharedPreferencesProvider = mSharedPreferencesProvider.get();
    }

    public static void injectMCarHireDayViewConfiguration(
            CarHireDayViewActivity instance,
            Provider<CarHireDayViewConfiguration> mCarHireDayViewConfigurationProvider) {
        instance.mCarHireDayViewConfiguration = mCarHireDayViewConfigurationProvider.get();
    }

    public static void injectMCarHirePollingDataHandler(
            CarHireDayViewActivity instance,
            Provider<CarHirePollingDataHandler> mCarHirePollingDataHandlerProvider) {
        instance.mCarHirePollingDataHandler = mCarHirePollingDataHandlerProvider.get();
    }

    public static void injectMCarHireDayViewAnalyticsHelper(
            CarHireDayViewActivity instance,
            Provider<CarHireDayViewAnalyticsHelper> mCarHireDayViewAnalyticsHelperProvider) {
        instance.mCarHireDayViewAnalyticsHelper = mCarHireDayViewAnalyticsHelperProvider.get();
    }

    /**
     * Last of the five single-field setters. Together they cover the same fields as the direct
     * assignments at the end of injectMembers.
     */
    public static void injectMDayViewInitDataHandler(
            CarHireDayViewActivity instance,
            Provider<DayViewInitDataHandler> mDayViewInitDataHandlerProvider) {
        instance.mDayViewInitDataHandler = mDayViewInitDataHandlerProvider.get();
    }
}
