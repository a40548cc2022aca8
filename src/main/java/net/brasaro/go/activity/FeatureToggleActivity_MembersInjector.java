/*
 * Fills every injectable field of a FeatureToggleActivity from nine Providers handed in at
 * construction. The first eight values go to fields declared on GoActivityBase through that
 * class's static inject helpers, and the last sets the activity's own mPresenter. create is the
 * factory that builds the injector, and injectMPresenter sets only the presenter field.
 */
package net.brasaro.go.activity;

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
import net.brasaro.go.presenter.tweak.FeatureActivityPresenter;
import net.brasaro.localization.manager.LocalizationManager;

/**
 * Each injectMembers call asks every provider for a value anew; whether that yields a shared or a
 * fresh object depends on the provider.
 */
public final class FeatureToggleActivity_MembersInjector
        implements MembersInjector<FeatureToggleActivity> {
    /**
     * One provider per injected field, fixed at construction and never reassigned.
     */
    private final Provider<LocalizationManager> mLocalizationManagerProvider;
    private final Provider<FeedbackManager> mFeedbackManagerProvider;
    private final Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider;
    private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider;
    private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;
    private final Provider<FloatingView> mFloatingViewProvider;
    private final Provider<ConfigurationManager> mConfigurationManagerProvider;
    private final Provider<UiLocationProvider> mUiLocationProvider;
    private final Provider<FeatureActivityPresenter> mPresenterProvider;

    public FeatureToggleActivity_MembersInjector(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<FeedbackManager> mFeedbackManagerProvider,
            Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
            Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
            Provider<FloatingView> mFloatingViewProvider,
            Provider<ConfigurationManager> mConfigurationManagerProvider,
            Provider<UiLocationProvider> mUiLocationProvider,
            Provider<FeatureActivityPresenter> mPresenterProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails with NullPointerException when get() is first called on it.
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
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Passes its nine providers straight to the constructor in the same order and returns the
     * injector under the MembersInjector type.
     */
    public static MembersInjector<FeatureToggleActivity> create(
            Provider<LocalizationManager> mLocalizationManagerProvider,
            Provider<FeedbackManager> mFeedbackManagerProvider,
            Provider<ActivityStartStopCallback> mActivityStartStopCallbackProvider,
            Provider<FacebookAnalyticsHelper> mFacebookAnalyticsProvider,
            Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
            Provider<FloatingView> mFloatingViewProvider,
            Provider<ConfigurationManager> mConfigurationManagerProvider,
            Provider<UiLocationProvider> mUiLocationProvider,
            Provider<FeatureActivityPresenter> mPresenterProvider) {
        return new FeatureToggleActivity_MembersInjector(mLocalizationManagerProvider,
                mFeedbackManagerProvider, mActivityStartStopCallbackProvider,
                mFacebookAnalyticsProvider, mNavigationAnalyticsManagerProvider,
                mFloatingViewProvider, mConfigurationManagerProvider, mUiLocationProvider,
                mPresenterProvider);
    }

    @Override
    public void injectMembers(FeatureToggleActivity instance) {
        // A null target is rejected up front with an explicit message, before any provider is
        // consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited fields are filled first and the subclass field last, so the base collaborators
        // are already set when mPresenter is assigned.
        GoActivityBase_MembersInjector.injectMLocalizationManager(instance,
                mLocalizationManagerProvider);
        GoActivityBase_MembersInjector.injectMFeedbackManager(instance, mFeedbackManagerProvider);
        GoActivityBase_MembersInjector.injectMActivityStartStopCallback(instance,
                mActivityStartStopCallbackProvider);
        GoActivityBase_MembersInjector.injectMFacebookAnalytics(instance,
                mFacebookAnalyticsProvider);
        GoActivityBase_MembersInjector.injectMNavigationAnalyticsManager(instance,
                mNavigationAnalyticsManagerProvider);
        GoActivityBase_MembersInjector.injectMFloatingView(instance, mFloatingViewProvider);
        GoActivityBase_MembersInjector.injectMConfigurationManager(instance,
                mConfigurationManagerProvider);
        GoActivityBase_MembersInjector.injectMUiLocationProvider(instance, mUiLocationProvider);
        // mPresenter must be non-null by the time FeatureToggleActivity.onCreate reaches takeView,
        // so this injection has to run before that point.
        instance.mPresenter = mPresenterProvider.get();
    }

    /**
     * Sets only mPresenter from the given provider and leaves the eight base-class fields
     * untouched; unlike injectMembers it has no explicit null check on the instance.
     */
    public static void injectMPresenter(FeatureToggleActivity instance,
            Provider<FeatureActivityPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
