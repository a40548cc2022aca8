/*
 * Top-level Dagger contract that exposes application-wide objects and injects the two screen base
 * types. The inject methods fill the fields of GoActivityBase and GoFragmentBase. The getters
 * publish the JSON mapper, experiment and analytics services, scheduling, preferences,
 * localization, configuration and view helpers, so dependent components can reuse them. The dialog
 * base in this document receives an activity's root component through this type when it builds its
 * own scoped component.
 */
package net.brasaro.go.core.dagger;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.analytics.Tracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.go.core.share.SocialUrlProvider;
import net.brasaro.go.core.util.ColorInterpolator;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.provider.LocalizationDataProvider;

public interface CoreComponent {
    /**
     * Fills the injectable members declared on the activity base class.
     */
    void inject(GoActivityBase goActivityBase);

    void inject(GoFragmentBase goFragmentBase);

    Context getContext();

    ObjectMapper getObjectMapper();

    ExperimentManager getExperimentManager();

    /**
     * Exposes the holder as well as the manager, so callers can reach the manager through the
     * holder type.
     */
    ExperimentManagerHolder getExperimentManagerHolder();

    Watchdog getWatchdog();

    NavigationAnalyticsManager getNavigationAnalyticsManager();

    AnalyticsDispatcher getAnalyticsDispatcher();

    SchedulerProvider getSchedulerProvider();

    SharedPreferencesProvider getSharedPreferencesProvider();

    FeedbackManager provideFeedbackManager();

    InstrumentationEventBus getInstrumentationEventBus();

    ColorInterpolator getColorInterpolator();

    SocialUrlProvider provideCoreShareProvider();

    UiLocationProvider getUiLocationProvider();

    FacebookAnalyticsHelper getFacebookAnalytics();

    AppEventsLogger getAppEventsLogger();

    Tracker getTracker();

    MixpanelAPI getMixpanelAPI();

    LocalizationManager provideLocalizationManager();

    LocalizationDataProvider getLocalizationDataProvider();

    ActivityStartStopCallback provideActivityStartStopCallback();

    ConfigurationManager getConfigurationManager();

    FloatingView getFloatingView();
}
