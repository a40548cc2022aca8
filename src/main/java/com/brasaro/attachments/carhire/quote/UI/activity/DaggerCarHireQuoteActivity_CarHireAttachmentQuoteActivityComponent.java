/*
 * Wires the field injection of a CarHireQuoteActivity from a parent
 * CarHireAttachmentQuoteComponent. A Builder must receive that parent before build() is called.
 * The constructor then runs initialize, which wraps nine parent methods in providers and hands
 * them to CarHireQuoteActivity_MembersInjector. After that, inject only delegates to the resulting
 * members injector. The parent is the only state shared by all providers, and none of them caches,
 * so every lookup goes back to the parent.
 */
package com.brasaro.attachments.carhire.quote.UI.activity;

import android.content.Context;

import com.brasaro.attachments.carhire.quote.di.CarHireAttachmentQuoteComponent;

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

public final class DaggerCarHireQuoteActivity_CarHireAttachmentQuoteActivityComponent
        implements CarHireQuoteActivity.CarHireAttachmentQuoteActivityComponent {
    /**
     * Assigned once at the end of initialize and used by every inject call; it reads dependencies
     * only through the nine provider fields below.
     */
    private MembersInjector<CarHireQuoteActivity> carHireQuoteActivityMembersInjector;

    /**
     * Each provider field below is an adapter over one parent method. Its get() calls that method
     * on every request, so any reuse of instances depends entirely on the parent.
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

    /**
     * Only reachable through Builder.build, which has already rejected a missing parent. The
     * assert runs only when JVM assertions are enabled, so it adds no check in normal runs.
     */
    private DaggerCarHireQuoteActivity_CarHireAttachmentQuoteActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each anonymous Factory copies the builder's parent reference into its own final field when
     * it is created. Setting a different parent on the same builder after build therefore does not
     * affect a component that already exists.
     */
    private void initialize(final Builder builder) {
        this.provideLocalizationManagerProvider =
                new Factory<LocalizationManager>() {
                    private final CarHireAttachmentQuoteComponent carHireAttachmentQuoteComponent =
                            builder.carHireAttachmentQuoteComponent;

                    @Override
                    public LocalizationManager get() {
                        // If the parent returns null, checkNotNull throws a NullPointerException
                        // with this message. That happens when the activity is injected, not when
                        // the component is built.
                        return Preconditions.checkNotNull(
                                carHireAttachmentQuoteComponent.provideLocalizationManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.provideFeedbackManagerProvider =
                new Factory<FeedbackManager>() {
                    private final CarHireAttachmentQuoteComponent carHireAttachmentQuoteComponent =
                            builder.carHireAttachmentQuoteComponent;

                    @Override
                    public FeedbackManager get() {
                        return Preconditions.checkNotNull(
                                carHireAttachmentQuoteComponent.provideFeedbackManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.provideActivityStartStopCallbackProvider =
                new Factory<ActivityStartStopCallback>() {
                    private final CarHireAttachmentQuoteComponent carHireAttachmentQuoteComponent =
                            builder.carHireAttachmentQuoteComponent;

                    @Override
                    public ActivityStartStopCallback get() {
                        return Preconditions.checkNotNull(
                                carHireAttachmentQuoteComponent.provideActivityStartStopCallback(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getFacebookAnalyticsProvider =
                new Factory<FacebookAnalyticsHelper>() {
                    private final CarHireAttachmentQuoteComponent carHireAttachmentQuoteComponent =
                            builder.carHireAttachmentQuoteComponent;

                    @Override
                    public FacebookAnalyticsHelper get() {
                        return Preconditions.checkNotNull(
                                carHireAttachmentQuoteComponent.getFacebookAnalytics(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getNavigationAnalyticsManagerProvider =
                new Factory<NavigationAnalyticsManager>() {
                    private final CarHireAttachmentQuoteComponent carHireAttachmentQuoteComponent =
                            builder.carHireAttachmentQuoteComponent;

                    @Override
                    public NavigationAnalyticsManager get() {
                        return Preconditions.checkNotNull(
                                carHireAttachmentQuoteComponent.getNavigationAnalyticsManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getFloatingViewProvider =
                new Factory<FloatingView>() {
                    private final CarHireAttachmentQuoteComponent carHireAttachmentQuoteComponent =
                            builder.carHireAttachmentQuoteComponent;

                    @Override
                    public FloatingView get() {
                        return Preconditions.checkNotNull(
                                carHireAttachmentQuoteComponent.getFloatingView(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getConfigurationManagerProvider =
                new Factory<ConfigurationManager>() {
                    private final CarHireAttachmentQuoteComponent carHireAttachmentQuoteComponent =
                            builder.carHireAttachmentQuoteComponent;

                    @Override
                    public ConfigurationManager get() {
                        return Preconditions.checkNotNull(
                                carHireAttachmentQuoteComponent.getConfigurationManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getUiLocationProvider =
                new Factory<UiLocationProvider>() {
                    private final CarHireAttachmentQuoteComponent carHireAttachmentQuoteComponent =
                            builder.carHireAttachmentQuoteComponent;

                    @Override
                    public UiLocationProvider get() {
                        return Preconditions.checkNotNull(
                                carHireAttachmentQuoteComponent.getUiLocationProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getContextProvider =
                new Factory<Context>() {
                    private final CarHireAttachmentQuoteComponent carHireAttachmentQuoteComponent =
                            builder.carHireAttachmentQuoteComponent;

                    @Override
                    public Context get() {
                        return Preconditions.checkNotNull(
                                carHireAttachmentQuoteComponent.getContext(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // The providers are passed by position, so their order must match the parameter order of
        // CarHireQuoteActivity_MembersInjector.create. This must run last, after all nine fields
        // have been assigned, or the injector would capture null providers.
        this.carHireQuoteActivityMembersInjector =
                CarHireQuoteActivity_MembersInjector.create(
                        provideLocalizationManagerProvider,
                        provideFeedbackManagerProvider,
                        provideActivityStartStopCallbackProvider,
                        getFacebookAnalyticsProvider,
                        getNavigationAnalyticsManagerProvider,
                        getFloatingViewProvider,
                        getConfigurationManagerProvider,
                        getUiLocationProvider,
                        getContextProvider);
    }

    /**
     * Fills the activity's injected members from the providers. Calling it twice resolves each
     * dependency again from the parent rather than reusing the first results.
     */
    @Override
    public void inject(CarHireQuoteActivity activity) {
        carHireQuoteActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Holds the single required input, the parent component. The private constructor means
     * instances come only from the static builder() method.
     */
    public static final class Builder {
        private CarHireAttachmentQuoteComponent carHireAttachmentQuoteComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the parent type if
         * carHireAttachmentQuoteComponent(...) was never called. Otherwise each call returns a
         * new, independent component built from the current parent.
         */
        public CarHireQuoteActivity.CarHireAttachmentQuoteActivityComponent build() {
            if (carHireAttachmentQuoteComponent == null) {
                throw new IllegalStateException(
                        CarHireAttachmentQuoteComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCarHireQuoteActivity_CarHireAttachmentQuoteActivityComponent(this);
        }

        /**
         * Rejects null at once through checkNotNull, which throws NullPointerException, and
         * returns this for chaining. A later call replaces the earlier parent.
         */
        public Builder carHireAttachmentQuoteComponent(
                CarHireAttachmentQuoteComponent carHireAttachmentQuoteComponent) {
            this.carHireAttachmentQuoteComponent = Preconditions.checkNotNull(carHireAttachmentQuoteComponent);
            return this;
        }
    }
}
