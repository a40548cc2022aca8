/*
 * Wraps the experimentation library's manager behind the app's ExperimentManager API, creating it
 * lazily only while the dr_jekyll feature flag is enabled. On creation it loads stored experiments
 * and joins them, so variants from local storage are usable at once. init() returns an Observable
 * that downloads updates, logs the timing, and emits an Action0; the caller must run that action
 * to join the new experiments and mark the manager initialized. On failure or timeout the emitted
 * action only logs that nothing was applied. The query methods and isReady share the lazily built
 * manager and the initialized flag, and return None, empty or null results while the feature is
 * off.
 */
package net.brasaro.go.experimentation;

import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Stopwatch;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.experimentation.ConnectionChecker;
import net.brasaro.experimentation.ExperimentationClientImpl;
import net.brasaro.experimentation.ExperimentationManager;
import net.brasaro.experimentation.ExperimentationProperties;
import net.brasaro.experimentation.ExperimentationSettings;
import net.brasaro.experimentation.LocalStorage;
import net.brasaro.go.application.ExperimentManagerConfiguration;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.experimentation.Experiment;
import net.brasaro.go.core.experimentation.ExperimentAnalyticsInfo;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.experimentation.ExperimentPostJoinProvider;
import net.brasaro.go.core.experimentation.ExperimentVariant;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.ErrorTypes;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class ExperimentManagerImpl extends ExperimentManager {


    /**
     * The tag uses the base class's simple name, so log lines appear under the parent class name
     * rather than this class's name.
     */
    private static final String TAG = ExperimentManager.class.getSimpleName();
    /**
     * Bound to the main looper, so analytics events posted through it are dispatched on the main
     * thread whichever thread the Observable emits on.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private final ExperimentationPropertiesProvider mExperimentationPropertiesProvider;
    /**
     * Not final: it stays null until getInternalManager first runs with the feature enabled, and
     * it is kept from then on.
     */
    private ExperimentationManager mInternalManager;
    private final ConnectionChecker mConnectionChecker;
    private final ExperimentManagerConfiguration mExperimentManagerConfiguration;
    private final LocalStorage mLocalStorage;
    private GoConfigurationProvider mGoConfigurationProvider;
    /**
     * Set to true only by the action emitted after a successful update; isReady reads it.
     */
    private final AtomicBoolean mInitialized;
    private final ExperimentAnalyticsInfo mAnalyticsInfo;

    private final ExperimentPostJoinProvider mExperimentPostJoinProvider;

    public ExperimentManagerImpl(GoConfigurationProvider goConfigurationProvider,
                                 ExperimentManagerConfiguration experimentManagerConfiguration,
                                 ExperimentationPropertiesProvider experimentationPropertiesProvider,
                                 LocalStorage localStorage,
                                 ConnectionChecker connectionChecker,
                                 ExperimentAnalyticsInfo analyticsInfo,
                                 ExperimentPostJoinProvider experimentPostJoinProvider) {
        mGoConfigurationProvider = goConfigurationProvider;
        mInitialized = new AtomicBoolean(false);
        mAnalyticsInfo = analyticsInfo;
        mExperimentationPropertiesProvider = experimentationPropertiesProvider;
        mExperimentManagerConfiguration = experimentManagerConfiguration;
        mLocalStorage = localStorage;
        mConnectionChecker = connectionChecker;
        mExperimentPostJoinProvider = experimentPostJoinProvider;
    }

    /**
     * Nothing is joined when init() is called; each emitted Action0 does its work only when the
     * subscriber runs it. idAction is a no-op, used when the feature is off so that subscribers
     * still receive exactly one item.
     */
    @Override
    public Observable<Action0> init() {
        final ExperimentationManager mgr = getInternalManager();
        final Action0 idAction = new Action0() {
            @Override
            public void call() {

            }
        };

        // Runs the post-join action and logs IsUpdated=false, but never sets mInitialized, so
        // isReady stays false after a failed or timed-out update.
        final Action0 notUpdatedAction = new Action0() {
            @Override
            public void call() {
                logJekyllApplied(false);
            }
        };

        if (mgr == null) {
            return Observable.from(new Action0[]{idAction});
        } else {
            // The stopwatch starts when init() is called, not when the Observable is subscribed
            // to, so any delay before subscription is counted in TotalTime.
            final Stopwatch sw = Stopwatch.createStarted();
            // cache() sits after the logging step, so the download and its arrival event happen
            // once, and later subscribers replay the cached items; map, the error handlers and the
            // timeout are applied downstream of that shared source.
            return mgr.updateExperiments()
                    .doOnNext(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            // For example, if the server answers 350 ms after init() was called,
                            // the arrival event carries TotalTime=350.
                            final long responseTime = sw.elapsed(TimeUnit.MILLISECONDS);
                            SLOG.i(TAG, "Updating experiments finished, logging response time (" + responseTime + " ms)");
                            // Read after the update emits and before any join; each entry becomes
                            // a context key, so {"X":"ON"} is logged as "Downloaded-X" = "ON".
                            final Map<String, String> receivedItems = mgr.getPendingExperiments();
                            logJekyllEvent("DrJekyllExperimentsArrived", new ExtensionDataProvider() {
                                @Override
                                public void fillContext(Map<String, Object> context) {
                                    context.put("TotalTime", responseTime);
                                    if (receivedItems != null) {
                                        for (String key : receivedItems.keySet()) {
                                            context.put("Downloaded-" + key, receivedItems.get(key));
                                        }
                                    }
                                }
                            });
                        }
                    }).cache().map(new Func1<Object, Action0>() {
                        @Override
                        public Action0 call(Object integer) {

                            // Joining before setting the flag means isReady turns true only once
                            // the downloaded variants are in effect.
                            return new Action0() {
                                @Override
                                public void call() {
                                    // We have updated the experiments from the server, let's join them here
                                    joinExperiments(mgr);
                                    mInitialized.set(true);
                                    logJekyllApplied(true);
                                }
                            };
                        }
                    })
                    .onErrorReturn(new Func1<Throwable, Action0>() {
                        // Replaces errors from the download or the arrival logging with
                        // notUpdatedAction, reported at Low severity, so the timeout stage below
                        // sees a normal item instead of an error.
                        @Override
                        public Action0 call(Throwable e) {
                            SLOG.e(TAG, "Failed to update experiments", e);
                            ErrorEvent.create(e, ErrorTypes.GeneralError, this.getClass())
                                    .withDescription("Failed to update experiments")
                                    .withSeverity(ErrorSeverity.Low)
                                    .withSubCategory("Experiment")
                                    .log();
                            return notUpdatedAction;
                        }
                    }).timeout(mGoConfigurationProvider.getInteger(net.brasaro.go.R.string.experiment_timeout), TimeUnit.MILLISECONDS)
                    .onErrorReturn(new Func1<Throwable, Action0>() {
                        // Because upstream errors have already been replaced, an error reaching
                        // this handler comes from the timeout, which fires when no item arrives
                        // within the configured experiment_timeout milliseconds; it is reported at
                        // Info severity.
                        @Override
                        public Action0 call(Throwable e) {
                            SLOG.e(TAG, "Experiment update timeout", e);
                            ErrorEvent.create(e, ErrorTypes.GeneralError, this.getClass())
                                    .withDescription("Experiment download has timed out")
                                    .withSeverity(ErrorSeverity.Info)
                                    .withSubCategory("Experiment")
                                    .log();
                            return notUpdatedAction;
                        }
                    });
        }
    }

    /**
     * The post-join action runs on the calling thread, and only the analytics event is posted to
     * the main thread.
     */
    private void logJekyllApplied(final boolean updated) {
        mExperimentPostJoinProvider.runPostJoinAction();
        logJekyllEvent("DrJekyllExperimentsApplied", new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> context) {
                context.put("IsUpdated", updated);
            }
        });
    }


    private void logJekyllEvent(final String event, final ExtensionDataProvider extensionDataProvider) {
        // Log the event on the main thread
        mainThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                AnalyticsDispatcher.getInstance().logHeadless(AnalyticsEvent.EVENT, event, extensionDataProvider);
            }
        });

    }

    /**
     * Called both when the manager is created and after each successful update, so the shared
     * analytics info always reflects the most recent join.
     */
    private void joinExperiments(ExperimentationManager mgr) {
        mgr.joinExperiments();
        mAnalyticsInfo.set(mgr.getAnalyticsString(), mgr.getAnalyticsMap());

    }

    /**
     * Both a null and an empty variant name map to ExperimentVariant.None; any other name yields a
     * new variant object, e.g. "ON" for experiment X gives variant(X, "ON").
     */
    @Override
    public ExperimentVariant getActiveVariant(Experiment experiment) {

        final ExperimentationManager mgr = getInternalManager();
        if (mgr == null) return ExperimentVariant.None;
        final String variantName = mgr.getExperimentVariant(experiment.getName());

        if (variantName == null || "".equals(variantName)) {
            return ExperimentVariant.None;
        } else {
            return new ExperimentVariant(experiment, variantName);
        }
    }

    @Override
    public List<ExperimentVariant> getAllActiveVariants() {

        final ArrayList<ExperimentVariant> result = new ArrayList<>();
        final ExperimentationManager mgr = getInternalManager();

        if (mgr != null) {
            final Map<String, String> map = mgr.getActiveExperiments();
            for (String exp : map.keySet()) {
                final String variant = map.get(exp);
                if (variant != null) {
                    result.add(new ExperimentVariant(new Experiment(exp), variant));
                }
            }
        }

        return result;
    }

    @Override
    public String getUserId() {
        final ExperimentationManager internalManager = getInternalManager();
        return internalManager == null ? null : internalManager.getUserId();
    }

    @Override
    public boolean isReady() {
        // True whenever the feature is off, since there is nothing to wait for; otherwise true
        // only after the success action from init() has run.
        return getInternalManager() == null || mInitialized.get();
    }

    /**
     * The feature flag is checked on every call, so switching it off makes every method behave as
     * disabled even after the manager exists, while the built instance is kept for when the flag
     * returns.
     */
    private ExperimentationManager getInternalManager() {

        if (!mGoConfigurationProvider.isFeatureEnabled(net.brasaro.go.R.string.dr_jekyll)) {
            return null;
        }

        if (mInternalManager == null) {
            final ExperimentationProperties properties = mExperimentationPropertiesProvider.create();
            final ExperimentationSettings settings = new ExperimentationSettings.Builder()
                    .withBaseUrl(mExperimentManagerConfiguration.getBaseUrl())
                    .build();
            ExperimentationManager mgr = new ExperimentationManager(properties, settings, mLocalStorage, new ExperimentationClientImpl(new OkHttpClient()), mConnectionChecker);
            // Loading stored experiments and joining them before assigning the field makes the
            // cached variants from local storage active before any download completes.
            mgr.loadStoredExperiments();
            joinExperiments(mgr);
            mInternalManager = mgr;
        }
        return mInternalManager;
    }


}
