/*
 * Implements the HotelsDetailsActivity.HotelsAttachmentDetailsActivityComponent contract by
 * forwarding to a parent HotelsAttachmentDetailsComponent. The Builder takes that parent, and
 * build() creates the component. The constructor calls initialize(), which wraps ten of the
 * parent's methods in Factory objects and hands them to HotelsDetailsActivity_MembersInjector.
 * Calling inject() then lets that injector fill an activity's fields, and each Factory asks the
 * parent for its value at that moment. No value is cached here, so every injection asks the parent
 * again.
 */
package com.brasaro.attachments.hotels.details.UI.activity;

import android.content.Context;

import com.brasaro.attachments.hotels.details.di.HotelsAttachmentDetailsComponent;
import com.brasaro.attachments.hotels.platform.datahandler.HotelsPollingDataHandler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerHotelsDetailsActivity_HotelsAttachmentDetailsActivityComponent implements HotelsDetailsActivity.HotelsAttachmentDetailsActivityComponent {
    /**
     * Each provider below is set once in initialize() and read only by the members injector; none
     * is reassigned afterwards.
     */
    private Provider<LocalizationManager> provideLocalizationManagerProvider;
    private Provider<FeedbackManager> provideFeedbackManagerProvider;
    private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;
    private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;
    private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
    private Provider<FloatingView> getFloatingViewProvider;
    private Provider<ConfigurationManager> getConfigurationManagerProvider;
    private Provider<UiLocationProvider> getUiLocationProvider;
    private Provider<Context> getContextProvider;
    private Provider<HotelsPollingDataHandler> getHotelsPollingDataHandlerProvider;
    /**
     * Built last in initialize(), after all ten providers exist, because create() receives them as
     * arguments.
     */
    private MembersInjector<HotelsDetailsActivity> hotelsDetailsActivityMembersInjector;

    /**
     * Private, so instances come only from Builder.build(), which has already checked that the
     * parent component is set.
     */
    private DaggerHotelsDetailsActivity_HotelsAttachmentDetailsActivityComponent(Builder builder) {
        // The assertion only checks when assertions are enabled; build() is the one caller and
        // never passes null.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Set the parent component on the returned Builder, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once, from the constructor. Each anonymous Factory copies
     * builder.hotelsAttachmentDetailsComponent into its own final field when it is created, so
     * reusing or changing the Builder afterwards does not affect this component.
     */
    private void initialize(final Builder builder) {
        // Each get() calls the parent's method anew and returns what it gives; whether that is a
        // shared or a new instance depends on the parent, not on this class.
        provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
            private final HotelsAttachmentDetailsComponent hotelsAttachmentDetailsComponent =
                builder.hotelsAttachmentDetailsComponent;

            @Override
            public LocalizationManager get() {
                // checkNotNull turns a null from the parent into a NullPointerException carrying
                // this message, so the failure shows at injection time rather than when the
                // activity later uses the field.
                return Preconditions.checkNotNull(
                    hotelsAttachmentDetailsComponent.provideLocalizationManager(),
                    "Cannot return null from a non-@Nullable component method");
            }
        };

        // Same pattern: the parent's provideFeedbackManager() result, null-checked on every get().
        provideFeedbackManagerProvider = new Factory<FeedbackManager>() {
            private final HotelsAttachmentDetailsComponent hotelsAttachmentDetailsComponent =
                builder.hotelsAttachmentDetailsComponent;

            @Override
            public FeedbackManager get() {
                return Preconditions.checkNotNull(
                    hotelsAttachmentDetailsComponent.provideFeedbackManager(),
                    "Cannot return null from a non-@Nullable component method");
            }
        };

        // Each field name follows the parent method it wraps, which is why some fields use a
        // provide prefix and others use get.
        provideActivityStartStopCallbackProvider = new Factory<ActivityStartStopCallback>() {
            private final HotelsAttachmentDetailsComponent hotelsAttachmentDetailsComponent =
                builder.hotelsAttachmentDetailsComponent;

            @Override
            public ActivityStartStopCallback get() {
                return Preconditions.checkNotNull(
                    hotelsAttachmentDetailsComponent.provideActivityStartStopCallback(),
                    "Cannot return null from a non-@Nullable component method");
            }
        };

        // Wraps getFacebookAnalytics(); the field name follows the parent method, not the
        // FacebookAnalyticsHelper type.
        getFacebookAnalyticsProvider = new Factory<FacebookAnalyticsHelper>() {
            private final HotelsAttachmentDetailsComponent hotelsAttachmentDetailsComponent =
                builder.hotelsAttachmentDetailsComponent;

            @Override
            public FacebookAnalyticsHelper get() {
                return Preconditions.checkNotNull(
                    hotelsAttachmentDetailsComponent.getFacebookAnalytics(),
                    "Cannot return null from a non-@Nullable component method");
            }
        };

        getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
            private final HotelsAttachmentDetailsComponent hotelsAttachmentDetailsComponent =
                builder.hotelsAttachmentDetailsComponent;

            @Override
            public NavigationAnalyticsManager get() {
                return Preconditions.checkNotNull(
                    hotelsAttachmentDetailsComponent.getNavigationAnalyticsManager(),
                    "Cannot return null from a non-@Nullable component method");
            }
        };

        getFloatingViewProvider = new Factory<FloatingView>() {
            private final HotelsAttachmentDetailsComponent hotelsAttachmentDetailsComponent =
                builder.hotelsAttachmentDetailsComponent;

            @Override
            public FloatingView get() {
                return Preconditions.checkNotNull(
                    hotelsAttachmentDetailsComponent.getFloatingView(),
                    "Cannot return null from a non-@Nullable component method");
            }
        };

        // The configuration manager comes from the parent on every get(), so the activity gets
        // whatever instance the parent returns at injection time.
        getConfigurationManagerProvider = new Factory<ConfigurationManager>() {
            private final HotelsAttachmentDetailsComponent hotelsAttachmentDetailsComponent =
                builder.hotelsAttachmentDetailsComponent;

            @Override
            public ConfigurationManager get() {
                return Preconditions.checkNotNull(
                    hotelsAttachmentDetailsComponent.getConfigurationManager(),
                    "Cannot return null from a non-@Nullable component method");
            }
        };

        // The field named getUiLocationProvider holds a Provider of UiLocationProvider; get()
        // returns the parent's UiLocationProvider itself.
        getUiLocationProvider = new Factory<UiLocationProvider>() {
            private final HotelsAttachmentDetailsComponent hotelsAttachmentDetailsComponent =
                builder.hotelsAttachmentDetailsComponent;

            @Override
            public UiLocationProvider get() {
                return Preconditions.checkNotNull(
                    hotelsAttachmentDetailsComponent.getUiLocationProvider(),
                    "Cannot return null from a non-@Nullable component method");
            }
        };

        // The Context comes only from the parent component; this class neither creates one nor
        // keeps one outside this Factory.
        getContextProvider = new Factory<Context>() {
            private final HotelsAttachmentDetailsComponent hotelsAttachmentDetailsComponent =
                builder.hotelsAttachmentDetailsComponent;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(
                    hotelsAttachmentDetailsComponent.getContext(),
                    "Cannot return null from a non-@Nullable component method");
            }
        };

        // Last of the ten forwards; the polling data handler is the only hotels-specific
        // dependency among them.
        getHotelsPollingDataHandlerProvider = new Factory<HotelsPollingDataHandler>() {
            private final HotelsAttachmentDetailsComponent hotelsAttachmentDetailsComponent =
                builder.hotelsAttachmentDetailsComponent;

            @Override
            public HotelsPollingDataHandler get() {
                return Preconditions.checkNotNull(
                    hotelsAttachmentDetailsComponent.getHotelsPollingDataHandler(),
                    "Cannot return null from a non-@Nullable component method");
            }
        };

        // Arguments are positional, so their order must match the parameters of
        // HotelsDetailsActivity_MembersInjector.create. Because every Provider type differs, a
        // mismatched order fails to compile.
        this.hotelsDetailsActivityMembersInjector =
            HotelsDetailsActivity_MembersInjector.create(
                provideLocalizationManagerProvider,
                provideFeedbackManagerProvider,
                provideActivityStartStopCallbackProvider,
                getFacebookAnalyticsProvider,
                getNavigationAnalyticsManagerProvider,
                getFloatingViewProvider,
                getConfigurationManagerProvider,
                getUiLocationProvider,
                getContextProvider,
                getHotelsPollingDataHandlerProvider);
    }

    /**
     * Hands the activity to the members injector. Call it before the activity reads any injected
     * field; calling it again asks every provider once more.
     */
    @Override
    public void inject(HotelsDetailsActivity activity) {
        hotelsDetailsActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Collects the one required input, the parent HotelsAttachmentDetailsComponent.
     */
    public static final class Builder {
        private HotelsAttachmentDetailsComponent hotelsAttachmentDetailsComponent;

        /**
         * Rejects null at once with a NullPointerException; a second call replaces the stored
         * parent.
         */
        public Builder hotelsAttachmentDetailsComponent(
            HotelsAttachmentDetailsComponent hotelsAttachmentDetailsComponent) {
            this.hotelsAttachmentDetailsComponent =
                Preconditions.checkNotNull(hotelsAttachmentDetailsComponent);
            return this;
        }

        public HotelsDetailsActivity.HotelsAttachmentDetailsActivityComponent build() {
            // Reached only if the setter was never called, since the setter never stores null.
            if (hotelsAttachmentDetailsComponent == null) {
                throw new IllegalStateException(
                    HotelsAttachmentDetailsComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHotelsDetailsActivity_HotelsAttachmentDetailsActivityComponent(this);
        }

        /**
         * Private, so callers must go through builder().
         */
        private Builder() {}
    }
}
