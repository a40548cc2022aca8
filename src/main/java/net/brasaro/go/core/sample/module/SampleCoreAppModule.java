/*
 * Supplies the objects a dependency graph asks for: the stored Context, a Facebook AppEventsLogger
 * built from a given Context, whatever AnalyticsDispatcher.getInstance returns, a TweakManager,
 * and inert implementations of the analytics, experiment, activity-callback and floating-view
 * interfaces. The factory classes in this package call these provide methods from their get() and
 * pass in whatever their providers yield. The anonymous implementations and the logger are built
 * anew on every call, with nothing cached here. provideExperimentManager also hands its new
 * manager to the holder it receives before returning it.
 */
package net.brasaro.go.core.sample.module;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.AnalyticsConfiguration;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.Experiment;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.experimentation.ExperimentVariant;
import net.brasaro.go.core.tweak.TweakManager;
import net.brasaro.go.core.view.FloatingView;

public class SampleCoreAppModule {
    /**
     * Set once by the constructor and returned unchanged by provideContext; nothing here checks it
     * for null.
     */
    private Context mContext;

    public SampleCoreAppModule(Context context) {
        mContext = context;
    }

    /**
     * Uses the Context argument, not mContext, so the caller decides which context the logger is
     * bound to; each call makes a new logger.
     */
    AppEventsLogger provideAppEventsLogger(Context context) {
        return AppEventsLogger.newLogger(context);
    }

    Context provideContext() {
        return mContext;
    }

    /**
     * Both answers are fixed constants and ctx is ignored, so every caller gets the same
     * configuration whatever context it passes.
     */
    AnalyticsConfiguration provideAnalyticsConfiguration() {
        return new AnalyticsConfiguration() {
            @Override
            public int getGoogleAnalyticsDescriptorXmlResId() {
                return 0;
            }

            @Override
            public String getMixPanelToken(Context ctx) {
                return "";
            }
        };
    }

    /**
     * Both hooks have empty bodies, so start and stop events delivered to this callback end there.
     */
    ActivityStartStopCallback provideActivityStartStopCallback() {
        return new ActivityStartStopCallback() {
            @Override
            public void onActivityStarted(GoActivityBase pGoActivityBase) {

            }

            @Override
            public void onActivityStopped(GoActivityBase pGoActivityBase) {

            }
        };
    }

    /**
     * The manager built here always reports isReady false, resolves every experiment to
     * ExperimentVariant.None and returns a null user id.
     */
    ExperimentManager provideExperimentManager(ExperimentManagerHolder experimentManagerHolder) {
        ExperimentManager experimentManager = new ExperimentManager() {
            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public ExperimentVariant getActiveVariant(Experiment experiment) {
                return ExperimentVariant.None;
            }

            @Override
            public String getUserId() {
                return null;
            }
        };
        // Registering before returning means code that later reads the holder gets the same
        // instance this call returns; a second call registers a second, different instance.
        experimentManagerHolder.set(experimentManager);
        return experimentManager;
    }

    /**
     * Every logEvent overload and the activate and deactivate hooks do nothing, so events sent
     * through this helper are dropped.
     */
    FacebookAnalyticsHelper provideFacebookAnalyticsHelper() {
        return new FacebookAnalyticsHelper() {
            @Override
            public void logEvent(String pEventName) {

            }

            @Override
            public void logEvent(String pEventName, double pValueToSum) {

            }

            @Override
            public void logEvent(String pEventName, Bundle pParameters) {

            }

            @Override
            public void logEvent(String pEventName, double pValueToSum, Bundle pParameters) {

            }

            @Override
            public void activateApp(Context pContext) {

            }

            @Override
            public void deactivateApp(Context pContext) {

            }
        };
    }

    TweakManager provideTweakManager(ExperimentManager pExperimentManager, Context ctx, ConfigurationManager pConfigurationManager) {
        return new TweakManager(ctx, pConfigurationManager, null);
    }

    /**
     * Hands out the object from AnalyticsDispatcher.getInstance rather than constructing one, so
     * this module does not create or own it.
     */
    AnalyticsDispatcher provideAnalyticsDispatcher() {
        return AnalyticsDispatcher.getInstance();
    }

    /**
     * showView and hideView have empty bodies, so calling them in any order, on any activity, has
     * no effect.
     */
    FloatingView provideFloatingView() {
        return new FloatingView() {
            @Override
            public void showView(Activity pActivity) {

            }

            @Override
            public void hideView() {

            }
        };
    }

}
