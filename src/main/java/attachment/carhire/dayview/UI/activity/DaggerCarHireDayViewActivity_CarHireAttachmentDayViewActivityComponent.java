/*
 * Builds the activity-level dependency graph for CarHireDayViewActivity on top of a parent
 * CarHireAttachmentDayViewComponent, which must be supplied through the Builder. initialize wraps
 * thirteen of the parent's methods in Factory objects whose get() forwards to the parent and
 * rejects null. It adds the CarHireDayViewConfiguration_Factory provider and hands all fourteen to
 * CarHireDayViewActivity_MembersInjector. inject only delegates to that injector. Nothing is
 * cached here: every injection calls the parent's methods again, so whether an object is shared
 * across activities is decided by the parent.
 */
package attachment.carhire.dayview.UI.activity;

import android.content.Context;

import attachment.carhire.dayview.configuration.CarHireDayViewConfiguration_Factory;
import attachment.carhire.dayview.core.analytics.CarHireDayViewAnalyticsHelper;
import attachment.carhire.dayview.di.CarHireAttachmentDayViewComponent;

import com.brasaro.attachment.carhire.platform.core.polling.CarHirePollingDataHandler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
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
 * Holds only providers and the members injector. All of them are assigned once in initialize and
 * never reassigned.
 */
public final class DaggerCarHireDayViewActivity_CarHireAttachmentDayViewActivityComponent implements CarHireDayViewActivity.CarHireAttachmentDayViewActivityComponent {
    /**
     * Each field's prefix, provide or get, follows the name of the parent method its Factory
     * forwards to.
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
    private Provider<SharedPreferencesProvider> getSharedPreferencesProvider;
    private Provider<CarHirePollingDataHandler> getCarHirePollingDataHandlerProvider;
    private Provider<CarHireDayViewAnalyticsHelper> getCarHireDayViewAnalyticsHelperProvider;
    private Provider<DayViewInitDataHandler> getDayViewInitDataHandlerProvider;
    /**
     * Built last in initialize from all the providers above and reused for every inject call.
     */
    private MembersInjector<CarHireDayViewActivity> carHireDayViewActivityMembersInjector;

    /**
     * Private, so the only way in is builder().build(), which has already checked that the parent
     * component is set. The assert re-checks the builder itself, but only when assertions are
     * enabled.
     */
    private DaggerCarHireDayViewActivity_CarHireAttachmentDayViewActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Static entry for callers. The returned Builder starts with no parent component set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once, from the constructor. All providers must be assigned before the members injector
     * at the end is created, because create receives the current field values and a
     * still-unassigned field would be passed as a null provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
            // Copies the parent reference out of the builder when the Factory is created, so later
            // calls on the same Builder do not change what this provider forwards to. Every other
            // Factory in this method does the same.
            private final CarHireAttachmentDayViewComponent carHireAttachmentDayViewComponent = builder.carHireAttachmentDayViewComponent;

            @Override
            public LocalizationManager get() {
                // Each get() calls the parent method anew and throws NullPointerException with
                // this message if the parent returns null. The same check guards every Factory in
                // this method.
                return Preconditions.checkNotNull(
                        carHireAttachmentDayViewComponent.provideLocalizationManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.provideFeedbackManagerProvider = new Factory<FeedbackManager>() {
            private final CarHireAttachmentDayViewComponent carHireAttachmentDayViewComponent = builder.carHireAttachmentDayViewComponent;

            @Override
            public FeedbackManager get() {
                return Preconditions.checkNotNull(
                        carHireAttachmentDayViewComponent.provideFeedbackManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.provideActivityStartStopCallbackProvider = new Factory<ActivityStartStopCallback>() {
            private final CarHireAttachmentDayViewComponent carHireAttachmentDayViewComponent = builder.carHireAttachmentDayViewComponent;

            @Override
            public ActivityStartStopCallback get() {
                return Preconditions.checkNotNull(
                        carHireAttachmentDayViewComponent.provideActivityStartStopCallback(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getFacebookAnalyticsProvider = new Factory<FacebookAnalyticsHelper>() {
            private final CarHireAttachmentDayViewComponent carHireAttachmentDayViewComponent = builder.carHireAttachmentDayViewComponent;

            @Override
            public FacebookAnalyticsHelper get() {
                return Preconditions.checkNotNull(
                        carHireAttachmentDayViewComponent.getFacebookAnalytics(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
            private final CarHireAttachmentDayViewComponent carHireAttachmentDayViewComponent = builder.carHireAttachmentDayViewComponent;

            @Override
            public NavigationAnalyticsManager get() {
                return Preconditions.checkNotNull(
                        carHireAttachmentDayViewComponent.getNavigationAnalyticsManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getFloatingViewProvider = new Factory<FloatingView>() {
            private final CarHireAttachmentDayViewComponent carHireAttachmentDayViewComponent = builder.carHireAttachmentDayViewComponent;

            @Override
            public FloatingView get() {
                return Preconditions.checkNotNull(
                        carHireAttachmentDayViewComponent.getFloatingView(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getConfigurationManagerProvider = new Factory<ConfigurationManager>() {
            private final CarHireAttachmentDayViewComponent carHireAttachmentDayViewComponent = builder.carHireAttachmentDayViewComponent;

            @Override
            public ConfigurationManager get() {
                return Preconditions.checkNotNull(
                        carHireAttachmentDayViewComponent.getConfigurationManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getUiLocationProvider = new Factory<UiLocationProvider>() {
            private final CarHireAttachmentDayViewComponent carHireAttachmentDayViewComponent = builder.carHireAttachmentDayViewComponent;

            @Override
            public UiLocationProvider get() {
                return Preconditions.checkNotNull(
                        carHireAttachmentDayViewComponent.getUiLocationProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // This Context provider is what the members injector writes into CarHireBaseActivity's
        // application-context field.
        this.getContextProvider = new Factory<Context>() {
            private final CarHireAttachmentDayViewComponent carHireAttachmentDayViewComponent = builder.carHireAttachmentDayViewComponent;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(
                        carHireAttachmentDayViewComponent.getContext(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getSharedPreferencesProvider = new Factory<SharedPreferencesProvider>() {
            private final CarHireAttachmentDayViewComponent carHireAttachmentDayViewComponent = builder.carHireAttachmentDayViewComponent;

            @Override
            public SharedPreferencesProvider get() {
                return Preconditions.checkNotNull(
                        carHireAttachmentDayViewComponent.getSharedPreferencesProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Feeds the polling data handler field. Like the other Factories, it keeps no instance
        // between calls and asks the parent every time.
        this.getCarHirePollingDataHandlerProvider = new Factory<CarHirePollingDataHandler>() {
            private final CarHireAttachmentDayViewComponent carHireAttachmentDayViewComponent = builder.carHireAttachmentDayViewComponent;

            @Override
            public CarHirePollingDataHandler get() {
                return Preconditions.checkNotNull(
                        carHireAttachmentDayViewComponent.getCarHirePollingDataHandler(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getCarHireDayViewAnalyticsHelperProvider = new Factory<CarHireDayViewAnalyticsHelper>() {
            private final CarHireAttachmentDayViewComponent carHireAttachmentDayViewComponent = builder.carHireAttachmentDayViewComponent;

            @Override
            public CarHireDayViewAnalyticsHelper get() {
                return Preconditions.checkNotNull(
                        carHireAttachmentDayViewComponent.getCarHireDayViewAnalyticsHelper(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getDayViewInitDataHandlerProvider = new Factory<DayViewInitDataHandler>() {
            private final CarHireAttachmentDayViewComponent carHireAttachmentDayViewComponent = builder.carHireAttachmentDayViewComponent;

            @Override
            public DayViewInitDataHandler get() {
                return Preconditions.checkNotNull(
                        carHireAttachmentDayViewComponent.getDayViewInitDataHandler(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Argument position decides which field each provider fills. The eleventh slot, for
        // CarHireDayViewConfiguration, is the only one not backed by the parent component; it
        // takes the provider returned by CarHireDayViewConfiguration_Factory.create().
        this.carHireDayViewActivityMembersInjector =
                CarHireDayViewActivity_MembersInjector.create(
                        provideLocalizationManagerProvider, provideFeedbackManagerProvider,
                        provideActivityStartStopCallbackProvider, getFacebookAnalyticsProvider,
                        getNavigationAnalyticsManagerProvider, getFloatingViewProvider,
                        getConfigurationManagerProvider, getUiLocationProvider,
                        getContextProvider, getSharedPreferencesProvider,
                        CarHireDayViewConfiguration_Factory.create(),
                        getCarHirePollingDataHandlerProvider,
                        getCarHireDayViewAnalyticsHelperProvider, getDayViewInitDataHandlerProvider);
    }

    /**
     * Delegates all work to the injector built in initialize, which rejects a null activity with a
     * NullPointerException.
     */
    @Override
    public void inject(CarHireDayViewActivity arg0) {
        carHireDayViewActivityMembersInjector.injectMembers(arg0);
    }

    /**
     * Collects the single required parent component. build can be called more than once, and each
     * call produces a separate component with its own providers.
     */
    public static final class Builder {
        private CarHireAttachmentDayViewComponent carHireAttachmentDayViewComponent;

        private Builder() {
        }

        /**
         * Returns the component interface type, so callers see only inject.
         */
        public CarHireDayViewActivity.CarHireAttachmentDayViewActivityComponent build() {
            // Fails at build time, naming the parent's canonical class in the message, rather than
            // later at the first injection.
            if (carHireAttachmentDayViewComponent == null) {
                throw new IllegalStateException(CarHireAttachmentDayViewComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerCarHireDayViewActivity_CarHireAttachmentDayViewActivityComponent(this);
        }

        /**
         * A null argument throws NullPointerException at once, so the builder holds either a
         * non-null parent or none. Calling this again replaces the earlier value and returns the
         * same Builder for chaining.
         */
        public Builder carHireAttachmentDayViewComponent(CarHireAttachmentDayViewComponent carHireAttachmentDayViewComponent) {
            this.carHireAttachmentDayViewComponent = Preconditions.checkNotNull(carHireAttachmentDayViewComponent);
            return this;
        }
    }
}
