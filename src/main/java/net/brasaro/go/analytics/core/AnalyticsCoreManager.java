/*
 * Wires the app's analytics handlers and hooks into the shared AnalyticsDispatcher singleton. When
 * the core analytics feature is on, init() registers four handlers unconditionally, three more
 * behind their own flags, the context provider, an exception handler and logger, and a context
 * modifier that derives raw action, category, view and previous-event fields from each event
 * context it is given; when the feature is off, init() disables the dispatcher.
 * obtainAdvertisingIdAsync() fetches the advertising id once, off the main thread, and stores it
 * in the same context provider. setForeground() passes the foreground flag on and switches the
 * debug handler.
 */
package net.brasaro.go.analytics.core;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.AnalyticsException;
import net.brasaro.analyticscore.AnalyticsHandler;
import net.brasaro.analyticscore.ContextModifier;
import net.brasaro.analyticscore.ExceptionHandler;
import net.brasaro.analyticscore.ExceptionLogger;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.R;
import net.brasaro.go.analytics.core.handler.CrashlyticsHandler;
import net.brasaro.go.analytics.core.handler.DebugAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.FirebaseAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.GoogleAnalyticsAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.GrapplerAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.MixpanelAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.personalization.PersonalizedAnalyticsHandler;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.util.StringDelimiter;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.platform.analytics.core.ContextHelper;
import net.brasaro.platform.flights.analytics.FlightsAnalyticsProperties;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AnalyticsCoreManager {

    private static final String TAG = AnalyticsCoreManager.class.getSimpleName();
    private final AnalyticsHandler mDebugHandler;
    private final AnalyticsHandler mCrashlyticsHandler;
    private final AnalyticsHandler mGoogleAnalyticsHandler;
    private final AnalyticsHandler mGrapplerHandler;
    private final AnalyticsHandler mMixpanelHandler;
    private final ContextHelper mContextHelper;
    private final ObjectMapper mObjectMapper;
    private FirebaseAnalyticsHandler mFirebaseAnalyticsHandler;
    private final AnalyticsHandler mPersonalizedAnalyticsHandler;
    private GoConfigurationProvider mGoConfigurationProvider;
    /**
     * Shared with the dispatcher in init(), then updated with the advertising id and the
     * foreground state.
     */
    private final AppAnalyticsContextProvider mAppAnalyticsDataProvider;
    private final Context mContext;
    /**
     * Set before the lookup starts, so obtainAdvertisingIdAsync() starts at most one lookup per
     * manager, whatever its outcome.
     */
    private boolean mAdvertisingIdSentUp;

    public AnalyticsCoreManager(DebugAnalyticsHandler debugHandler,
                                CrashlyticsHandler crashlyticsHandler,
                                GoogleAnalyticsAnalyticsHandler googleAnalyticsHandler,
                                GrapplerAnalyticsHandler grapplerHandler,
                                MixpanelAnalyticsHandler mixpanelHandler,
                                FirebaseAnalyticsHandler firebaseAnalyticsHandler,
                                PersonalizedAnalyticsHandler personalizedAnalyticsHandler,
                                GoConfigurationProvider goConfigurationProvider,
                                AppAnalyticsContextProvider appAnalyticsDataProvider,
                                Context context,
                                ObjectMapper objectMapper) {
        mDebugHandler = debugHandler;
        mCrashlyticsHandler = crashlyticsHandler;
        mGoogleAnalyticsHandler = googleAnalyticsHandler;
        mGrapplerHandler = grapplerHandler;
        mMixpanelHandler = mixpanelHandler;
        mFirebaseAnalyticsHandler = firebaseAnalyticsHandler;
        mGoConfigurationProvider = goConfigurationProvider;
        mAppAnalyticsDataProvider = appAnalyticsDataProvider;
        mPersonalizedAnalyticsHandler = personalizedAnalyticsHandler;
        mContext = context;
        mObjectMapper = objectMapper;

        // The context modifier uses this helper to read the event type, the name list and flags
        // out of a context map.
        mContextHelper = ContextHelper.getInstance();
    }

    /**
     * With core analytics off, nothing is registered and the dispatcher is disabled instead.
     */
    public void init() {
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.core_analytics)) {
            // These four handlers are added whenever core analytics is on; Grappler, Firebase and
            // debug also need their own feature flag.
            AnalyticsDispatcher.getInstance().addHandler(mMixpanelHandler);
            AnalyticsDispatcher.getInstance().addHandler(mGoogleAnalyticsHandler);
            AnalyticsDispatcher.getInstance().addHandler(mCrashlyticsHandler);
            AnalyticsDispatcher.getInstance().addHandler(mPersonalizedAnalyticsHandler);

            if (mGoConfigurationProvider.isFeatureEnabled(R.string.grappler_core_analytics)) {
                AnalyticsDispatcher.getInstance().addHandler(mGrapplerHandler);
            }

            if (mGoConfigurationProvider.isFeatureEnabled(R.string.firebase_core_analytics)) {
                AnalyticsDispatcher.getInstance().addHandler(mFirebaseAnalyticsHandler);
            }

            if (mGoConfigurationProvider.isFeatureEnabled(R.string.debug_core_analytics)) {
                AnalyticsDispatcher.getInstance().addHandler(mDebugHandler);
            }

            AnalyticsDispatcher.getInstance().register(mAppAnalyticsDataProvider);

            // Problems the dispatcher reports through throwNew are only logged as errors here,
            // never thrown.
            AnalyticsDispatcher.getInstance().setExceptionHandler(new ExceptionHandler() {
                @Override
                public void throwNew(String message) {
                    SLOG.e(TAG, message);
                }
            });

            AnalyticsDispatcher.getInstance().setExceptionLogger(new ExceptionLogger() {
                // While one exception event is being logged, further exceptions are dropped. A
                // failure inside that logging therefore cannot start another exception log. The
                // completion action below clears the flag.
                public boolean mLoggingError;

                @Override
                public void log(final AnalyticsException exception) {
                    if (!mLoggingError) {
                        mLoggingError = true;

                        // Log the analytics exception as a headless event.
                        AnalyticsDispatcher.getInstance().logHeadless(
                                AnalyticsEvent.EVENT,
                                mContext.getString(R.string.analytics_name_event_analytics_exception),
                                new ExtensionDataProvider() {
                                    @Override
                                    public void fillContext(Map<String, Object> context) {
                                        // A null exception still produces the event, just without
                                        // any detail fields.
                                        if (exception != null) {
                                            context.put("Title", exception.getTitle());
                                            context.put("Message", exception.getMessage());

                                            if (exception.getInnerThrowable() != null) {
                                                context.put("ExceptionMessage", exception.getInnerThrowable().toString());
                                            }

                                            if (exception.getContext() != null) {
                                                try {
                                                    // The context is serialized to a JSON string with
                                                    // Jackson; if serialization throws, the Context key
                                                    // is simply left out.
                                                    context.put("Context", mObjectMapper.writeValueAsString(exception.getContext()));
                                                } catch (Throwable ignored) {

                                                }
                                            }
                                        }
                                    }
                                },
                                new Action0() {
                                    @Override
                                    public void call() {
                                        // Passed to logHeadless together with the main-thread
                                        // scheduler. It reopens the guard so the next exception
                                        // can be logged.
                                        mLoggingError = false;
                                    }
                                },
                                AndroidSchedulers.mainThread());
                    }
                }
            });

            AnalyticsDispatcher.getInstance().setContextModifier(new ContextModifier() {
                // Name built from the previous event's category, view and action, then stamped
                // into the next context as PreviousEventName.
                public String mLastEvent;

                @Override
                public void modify(Map<String, Object> context) {
                    String originalEvent = mContextHelper.getEvent(context);
                    String rawEvent = originalEvent;
                    ArrayList<String> originalNames = mContextHelper.getNames(context);

                    // NAVIGATED events are split by the IsModal and IsBack flags, and a missing
                    // flag counts as false. Modal and back gives CLOSE_MODAL, modal alone gives
                    // OPEN_MODAL, back alone gives NAVIGATION_BACK, and neither gives NAVIGATION.
                    if (AnalyticsEvent.NAVIGATED.toString().equals(originalEvent)) {

                        Boolean isModal = mContextHelper.getBoolean(context, AnalyticsProperties.IsModal);
                        Boolean isBack = mContextHelper.getBoolean(context, AnalyticsProperties.IsBack);

                        if (isModal != null && isModal) {
                            if (isBack != null && isBack) {
                                rawEvent = AnalyticsCoreManager.CLOSE_MODAL;
                            } else {
                                rawEvent = AnalyticsCoreManager.OPEN_MODAL;
                            }
                        } else {
                            if (isBack != null && isBack) {
                                rawEvent = AnalyticsCoreManager.NAVIGATE_BACK;
                            } else {
                                rawEvent = AnalyticsCoreManager.NAVIGATE;
                            }
                        }
                    }

                    String rawAction = null;
                    // Plain EVENT events get no action from their type; their action comes from
                    // the last name further down.
                    if (!AnalyticsEvent.EVENT.toString().equals(rawEvent)) {
                        rawAction = mContextHelper.formatEnumName(rawEvent);
                        context.put(FlightsAnalyticsProperties.RawAction, rawAction);
                    }

                    String rawView = null;
                    StringDelimiter rawCategory = new StringDelimiter("", "_");
                    // The category collects only the names between the first and the last. For
                    // names [A, B, C, D] it holds B and C. With fewer than three names it stays
                    // empty and is not stored.
                    for (int i = 1; i < originalNames.size() - 1; i++) {
                        rawCategory.add(originalNames.get(i));
                    }

                    if (rawCategory.length() > 0) {
                        context.put(FlightsAnalyticsProperties.RawCategory, rawCategory.build());
                    }

                    // Needs at least two names. A non-empty last name becomes the action for EVENT
                    // events and the view for every other type, and is stored under the matching
                    // raw key.
                    if (originalNames.size() > 1) {
                        String lastName = originalNames.get(originalNames.size() - 1);
                        if (lastName != null && lastName.length() > 0) {
                            if (AnalyticsEvent.EVENT.toString().equals(rawEvent)) {
                                rawAction = lastName;
                            } else {
                                rawView = lastName;
                            }

                            context.put(AnalyticsEvent.EVENT.toString().equals(rawEvent) ? FlightsAnalyticsProperties.RawAction : FlightsAnalyticsProperties.RawView, lastName);
                        }
                    }

                    // The first event this modifier sees has no previous name to add.
                    if (mLastEvent != null) {
                        context.put("PreviousEventName", mLastEvent);
                    }

                    // Appends view and action to the category builder, so the remembered name is
                    // category, view, action in that order; view or action may be null here.
                    mLastEvent = rawCategory.add(rawView).add(rawAction).build();
                }
            });
        } else {
            AnalyticsDispatcher.getInstance().disable();
        }
    }

    /**
     * Runs only with core analytics on and only once per manager. The Play Services lookup blocks,
     * so it runs on a new thread, and the result is delivered on the main thread.
     */
    public void obtainAdvertisingIdAsync() {

        if (mGoConfigurationProvider.isFeatureEnabled(R.string.core_analytics) && !mAdvertisingIdSentUp) {
            mAdvertisingIdSentUp = true;

            Observable<String> advertisingIdObservable = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
                        subscriber.onNext(adInfo.getId());
                        subscriber.onCompleted();
                    } catch (Throwable ex) {
                        // Any failure in the lookup reaches onError and is only logged. The guard
                        // flag stays set, so the lookup is not tried again.
                        subscriber.onError(ex);
                    }
                }
            });

            advertisingIdObservable
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable ex) {
                            SLOG.e(TAG, "Could not get advertisement id.", ex);
                        }

                        @Override
                        public void onNext(String advertisingId) {
                            // Stores the id in the shared context provider first, then logs a
                            // special event announcing its arrival.
                            mAppAnalyticsDataProvider.setAdvertisingId(advertisingId);
                            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, mContext.getString(R.string.analytics_name_event_advertising_id_arrived));
                        }
                    });
        }
    }

    /**
     * appStart is passed on as the foreground flag. The debug handler is enabled only when the
     * core analytics, debug analytics and galgo features are all on and appStart is true;
     * otherwise it is disabled. The cast holds because the constructor only accepts a
     * DebugAnalyticsHandler.
     */
    public void setForeground(boolean appStart) {
        if (mAppAnalyticsDataProvider != null) {
            mAppAnalyticsDataProvider.setForeground(appStart);
        }

        if (mGoConfigurationProvider.isFeatureEnabled(R.string.core_analytics)
                && mGoConfigurationProvider.isFeatureEnabled(R.string.debug_core_analytics)
                && mGoConfigurationProvider.isFeatureEnabled(R.string.galgo)
                && appStart) {
            ((DebugAnalyticsHandler) mDebugHandler).enable();
        } else {
            ((DebugAnalyticsHandler) mDebugHandler).disable();
        }
    }

    /**
     * Raw event names that the context modifier substitutes for NAVIGATED events before
     * formatEnumName runs. The values of NAVIGATE and NAVIGATE_BACK differ from their field names.
     */
    private static final String OPEN_MODAL = "OPEN_MODAL";
    private static final String CLOSE_MODAL = "CLOSE_MODAL";
    private static final String NAVIGATE = "NAVIGATION";
    private static final String NAVIGATE_BACK = "NAVIGATION_BACK";
}
