/*
 * Assembles the objects needed by the booking timetable details fragment and sets them on it.
 * Callers fill a Builder with a BookingTimetableDetailsModule, a parent BookingDetailsComponent
 * and an activity component, then call build(), which checks all three and runs initialize().
 * initialize() creates one Provider per dependency. Objects taken from the parent component are
 * looked up again on every request and rejected if null, while objects made by the module are
 * created once and cached for the life of this component. inject() then hands a fragment to a
 * members injector that pulls from those providers, so build() must come before inject().
 */
package net.brasaro.flights.bookingdetails.fragment;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.activity.BookingTimetableDetailsActivity;
import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.converter.BookingTimetableWidgetConverter;
import net.brasaro.flights.bookingdetails.converter.BookingTimetableWidgetConverterHelper;
import net.brasaro.flights.bookingdetails.converter.ItineraryMerger;
import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.module.BookingTimetableDetailsModule;
import net.brasaro.flights.bookingdetails.module.BookingTimetableDetailsModule_ProvideBookingPluralUtilFactory;
import net.brasaro.flights.bookingdetails.module.BookingTimetableDetailsModule_ProvideBookingTimetableDetailsPresenterFactory;
import net.brasaro.flights.bookingdetails.module.BookingTimetableDetailsModule_ProvideBookingTimetableWidgetConverterFactory;
import net.brasaro.flights.bookingdetails.module.BookingTimetableDetailsModule_ProvideBookingTimetableWidgetConverterHelperFactory;
import net.brasaro.flights.bookingdetails.module.BookingTimetableDetailsModule_ProvideItineraryContextFillerFactory;
import net.brasaro.flights.bookingdetails.module.BookingTimetableDetailsModule_ProvideItineraryMergerFactory;
import net.brasaro.flights.bookingdetails.module.BookingTimetableDetailsModule_ProvideTextSizeMeasurerFactory;
import net.brasaro.flights.bookingdetails.module.BookingTimetableDetailsModule_ProvideTimetableWidgetConverterFactory;
import net.brasaro.flights.bookingdetails.presenter.BookingTimetableDetailsPresenter;
import net.brasaro.flights.bookingdetails.utils.BookingPluralUtil;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.flights.bookingdetails.utils.TextSizeMeasurer;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.customtabs.CustomTabsHandler;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.configuration.TimetableSelectionConfigProvider;
import net.brasaro.platform.flights.converter.timetable.TimetableWidgetConverter;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromItineraryToStored;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;
import net.brasaro.platform.flights.share.ShareContentProvider;
import net.brasaro.platform.flights.util.ItineraryUtil;

/**
 * Implements the fragment's nested component interface. Each instance owns its own set of cached
 * module objects, so two components built from the same inputs do not share a presenter or
 * converter.
 */
public final class DaggerBookingTimetableDetailsFragment_BookingTimetableDetailsFragmentComponent implements BookingTimetableDetailsFragment.BookingTimetableDetailsFragmentComponent {
    /**
     * The same Provider object is passed to the plural util, text size measurer and presenter
     * factories and to the members injector, so all of them resolve localization through one path
     * to the parent component.
     */
    private Provider<LocalizationManager> provideLocalizationManagerProvider;
    private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;
    private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
    private Provider<FlightsNavigationHelper> getFlightsNavigationHelperProvider;
    private Provider<AppsFlyerHelper> getAppsFlyerHelperProvider;
    private Provider<BookingDetailsConfigurationProvider> getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider;
    private Provider<PricingOptionUtil> getPricingOptionUtilProvider;
    private Provider<FlightsPlatformConfigurationProvider> getFlightsPlatformConfigurationProvider;
    private Provider<ExperimentManager> getExperimentManagerProvider;
    private Provider<CustomTabsHandler> getCustomTabsHandlerProvider;
    /**
     * Wrapped in DoubleCheck, so the plural util is built at most once per component, unlike the
     * plain parent-backed providers above it.
     */
    private Provider<BookingPluralUtil> provideBookingPluralUtilProvider;
    private Provider<FlightsPollingDataHandler> getPollingDataHandlerProvider;
    private Provider<PassengerConfigurationProvider> providePassengerConfigurationProvider;
    private Provider<Watchdog> getWatchdogProvider;
    private Provider<ItineraryUtil> getItineraryUtilProvider;
    private Provider<BookingTimetableWidgetConverterHelper> provideBookingTimetableWidgetConverterHelperProvider;
    private Provider<ItineraryMerger> provideItineraryMergerProvider;
    private Provider<WatchedFlightMatcher> getWatchedFlightMatcherProvider;
    private Provider<Context> getContextProvider;
    private Provider<TextSizeMeasurer> provideTextSizeMeasurerProvider;
    private Provider<BookingTimetableWidgetConverter> provideBookingTimetableWidgetConverterProvider;
    private Provider<WatchedFlightsDataHandler> providedWatchedHandlerProvider;
    private Provider<WatchedFlightConverterFromItineraryToStored> getWatchedFlightConverterFromItineraryToStoredProvider;
    private Provider<ItineraryContextFiller> provideItineraryContextFillerProvider;
    private Provider<ShareContentProvider> getShareContentProvider;
    private Provider<TimetableWidgetConverter> provideTimetableWidgetConverterProvider;
    private Provider<TimetableSelectionConfigProvider> getTimetableSelectionConfigProvider;
    /**
     * Cached presenter provider: every fragment injected through this component receives the same
     * presenter instance.
     */
    private Provider<BookingTimetableDetailsPresenter> provideBookingTimetableDetailsPresenterProvider;
    /**
     * Receives twelve providers in initialize() and writes their values into a fragment's fields
     * when inject() runs. It stays null until initialize() has run.
     */
    private MembersInjector<BookingTimetableDetailsFragment> bookingTimetableDetailsFragmentMembersInjector;

    /**
     * Reached only from Builder.build(), which has already rejected a missing module, parent
     * component or activity component. The assert only runs when the JVM has assertions enabled,
     * so the build() checks are the real guard.
     */
    private DaggerBookingTimetableDetailsFragment_BookingTimetableDetailsFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Starting point for every instance; the Builder's own constructor is private, so callers
     * cannot skip this method.
     */
    public static Builder builder() {
        return new Builder();
    }


    private void initialize(final Builder builder) {

        // Each anonymous Factory copies the parent component out of the builder into its own final
        // field when it is created. Changing the builder after build() therefore does not affect
        // providers already made.
        this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public LocalizationManager get() {
                // No caching happens here: every get() calls the parent component again. A null
                // result raises NullPointerException with this message instead of letting null
                // reach a consumer.
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public InstrumentationEventBus get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getInstrumentationEventBus(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public NavigationAnalyticsManager get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getFlightsNavigationHelperProvider = new Factory<FlightsNavigationHelper>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public FlightsNavigationHelper get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getFlightsNavigationHelper(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getAppsFlyerHelperProvider = new Factory<AppsFlyerHelper>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public AppsFlyerHelper get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getAppsFlyerHelper(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // The field and the parent method share the same long name. The provider only forwards the
        // call, so its result depends wholly on the parent component.
        this.getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider = new Factory<BookingDetailsConfigurationProvider>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public BookingDetailsConfigurationProvider get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getPricingOptionUtilProvider = new Factory<PricingOptionUtil>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public PricingOptionUtil get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getPricingOptionUtil(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getFlightsPlatformConfigurationProvider = new Factory<FlightsPlatformConfigurationProvider>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public FlightsPlatformConfigurationProvider get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getFlightsPlatformConfigurationProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getExperimentManagerProvider = new Factory<ExperimentManager>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public ExperimentManager get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getExperimentManager(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getCustomTabsHandlerProvider = new Factory<CustomTabsHandler>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public CustomTabsHandler get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getCustomTabsHandler(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // DoubleCheck.provider runs the module factory on the first get() and returns the stored
        // result afterwards, using locking so that concurrent first calls still create one
        // instance. The localization provider is passed rather than its value, so the parent
        // component is not consulted until the plural util is first needed.
        this.provideBookingPluralUtilProvider = DoubleCheck.provider(BookingTimetableDetailsModule_ProvideBookingPluralUtilFactory.create(builder.bookingTimetableDetailsModule, provideLocalizationManagerProvider));

        this.getPollingDataHandlerProvider = new Factory<FlightsPollingDataHandler>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public FlightsPollingDataHandler get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getPollingDataHandler(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.providePassengerConfigurationProvider = new Factory<PassengerConfigurationProvider>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public PassengerConfigurationProvider get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.providePassengerConfigurationProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getWatchdogProvider = new Factory<Watchdog>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public Watchdog get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getWatchdog(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getItineraryUtilProvider = new Factory<ItineraryUtil>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public ItineraryUtil get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getItineraryUtil(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.provideBookingTimetableWidgetConverterHelperProvider = DoubleCheck.provider(BookingTimetableDetailsModule_ProvideBookingTimetableWidgetConverterHelperFactory.create(builder.bookingTimetableDetailsModule, getItineraryUtilProvider));

        // Needs nothing besides the module, so it is the only cached provider here that takes no
        // other provider.
        this.provideItineraryMergerProvider = DoubleCheck.provider(BookingTimetableDetailsModule_ProvideItineraryMergerFactory.create(builder.bookingTimetableDetailsModule));

        this.getWatchedFlightMatcherProvider = new Factory<WatchedFlightMatcher>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public WatchedFlightMatcher get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getWatchedFlightMatcher(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Context is not made by the module; it is taken from the parent component and checked for
        // null like the other parent-backed objects.
        this.getContextProvider = new Factory<Context>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getContext(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Cached measurer combining the parent's Context and localization manager. Both are
        // fetched through their providers on first use, not when this line runs.
        this.provideTextSizeMeasurerProvider = DoubleCheck.provider(BookingTimetableDetailsModule_ProvideTextSizeMeasurerFactory.create(builder.bookingTimetableDetailsModule, getContextProvider, provideLocalizationManagerProvider));

        // The widget converter depends on three cached providers (helper, merger, measurer) plus
        // the parent-backed matcher. On its first get() each cached input is created if needed, so
        // the first request pulls several objects into existence at once.
        this.provideBookingTimetableWidgetConverterProvider = DoubleCheck.provider(BookingTimetableDetailsModule_ProvideBookingTimetableWidgetConverterFactory.create(builder.bookingTimetableDetailsModule, provideBookingTimetableWidgetConverterHelperProvider, provideItineraryMergerProvider, getWatchedFlightMatcherProvider, provideTextSizeMeasurerProvider));

        // Parent-backed watched-flights handler. Like the other Factory wrappers, it is fetched
        // anew each time a consumer calls get().
        this.providedWatchedHandlerProvider = new Factory<WatchedFlightsDataHandler>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public WatchedFlightsDataHandler get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.providedWatchedHandler(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getWatchedFlightConverterFromItineraryToStoredProvider = new Factory<WatchedFlightConverterFromItineraryToStored>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public WatchedFlightConverterFromItineraryToStored get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getWatchedFlightConverterFromItineraryToStored(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Cached context filler built from the pricing option util. That same pricing provider
        // also goes to the members injector, so the fragment and the filler reach it through one
        // Provider object.
        this.provideItineraryContextFillerProvider = DoubleCheck.provider(BookingTimetableDetailsModule_ProvideItineraryContextFillerFactory.create(builder.bookingTimetableDetailsModule, getPricingOptionUtilProvider));

        this.getShareContentProvider = new Factory<ShareContentProvider>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public ShareContentProvider get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getShareContentProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.provideTimetableWidgetConverterProvider = DoubleCheck.provider(BookingTimetableDetailsModule_ProvideTimetableWidgetConverterFactory.create(builder.bookingTimetableDetailsModule, getItineraryUtilProvider));

        this.getTimetableSelectionConfigProvider = new Factory<TimetableSelectionConfigProvider>() {
            private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

            @Override
            public TimetableSelectionConfigProvider get() {
                return Preconditions.checkNotNull(
                        bookingDetailsComponent.getTimetableSelectionConfigProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Gathers twelve providers into a cached presenter: polling handler, passenger config,
        // watchdog, itinerary util, booking widget converter, watched handler, watched-flight
        // converter, context filler, share provider, timetable converter, selection config and
        // localization. Arguments are positional, so their order must match the factory's create()
        // signature. Because of DoubleCheck, injecting two fragments with this component gives
        // both the same presenter.
        this.provideBookingTimetableDetailsPresenterProvider = DoubleCheck.provider(BookingTimetableDetailsModule_ProvideBookingTimetableDetailsPresenterFactory.create(builder.bookingTimetableDetailsModule, getPollingDataHandlerProvider, providePassengerConfigurationProvider, getWatchdogProvider, getItineraryUtilProvider, provideBookingTimetableWidgetConverterProvider, providedWatchedHandlerProvider, getWatchedFlightConverterFromItineraryToStoredProvider, provideItineraryContextFillerProvider, getShareContentProvider, provideTimetableWidgetConverterProvider, getTimetableSelectionConfigProvider, provideLocalizationManagerProvider));

        // Built last because it needs the presenter and plural util providers created above. Its
        // twelve arguments are positional as well, and their order must match the injector's
        // create() parameters, or the wrong provider would feed a field of the same type.
        this.bookingTimetableDetailsFragmentMembersInjector = BookingTimetableDetailsFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider, getFlightsNavigationHelperProvider, getAppsFlyerHelperProvider, getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider, getPricingOptionUtilProvider, getFlightsPlatformConfigurationProvider, getExperimentManagerProvider, getCustomTabsHandlerProvider, provideBookingPluralUtilProvider, provideBookingTimetableDetailsPresenterProvider);
    }

    /**
     * Sets the fragment's fields from the providers. Repeated calls re-query the parent for
     * parent-backed objects but reuse the cached module-made ones, such as the presenter.
     */
    @Override
    public void inject(BookingTimetableDetailsFragment bookingTimetableDetailsFragment) {
        bookingTimetableDetailsFragmentMembersInjector.injectMembers(bookingTimetableDetailsFragment);
    }

    /**
     * Collects the three required inputs. Setters may be called in any order and more than once,
     * with the last value winning, but build() fails until every input is set.
     */
    public static final class Builder {
        private BookingTimetableDetailsModule bookingTimetableDetailsModule;
        private BookingDetailsComponent bookingDetailsComponent;
        /**
         * Required by build() like the other two inputs, although initialize() builds no provider
         * from it.
         */
        private BookingTimetableDetailsActivity.BookingTimetableDetailsActivityComponent bookingTimetableDetailsActivityComponent;

        private Builder() {
        }

        /**
         * Checks inputs in a fixed order and reports only the first missing one. For example, with
         * only the module set, the exception names BookingDetailsComponent and the activity
         * component check is never reached.
         */
        public BookingTimetableDetailsFragment.BookingTimetableDetailsFragmentComponent build() {
            if (bookingTimetableDetailsModule == null) {
                throw new IllegalStateException(BookingTimetableDetailsModule.class.getCanonicalName() + " must be set");
            }
            if (bookingDetailsComponent == null) {
                throw new IllegalStateException(BookingDetailsComponent.class.getCanonicalName() + " must be set");
            }
            if (bookingTimetableDetailsActivityComponent == null) {
                throw new IllegalStateException(BookingTimetableDetailsActivity.BookingTimetableDetailsActivityComponent.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself; initialize() reads the module and the parent component
            // from it while wiring the providers.
            return new DaggerBookingTimetableDetailsFragment_BookingTimetableDetailsFragmentComponent(this);
        }

        /**
         * Rejects null at once with NullPointerException, so build() can only report an input that
         * was never set, not one set to null. Returns this so calls can be chained.
         */
        public Builder bookingTimetableDetailsModule(BookingTimetableDetailsModule bookingTimetableDetailsModule) {
            this.bookingTimetableDetailsModule = Preconditions.checkNotNull(bookingTimetableDetailsModule);
            return this;
        }

        /**
         * Same null rejection as the module setter. Every parent-backed Factory later copies this
         * value when initialize() runs.
         */
        public Builder bookingDetailsComponent(BookingDetailsComponent bookingDetailsComponent) {
            this.bookingDetailsComponent = Preconditions.checkNotNull(bookingDetailsComponent);
            return this;
        }

        /**
         * Stored and checked by build(); same chaining and null rejection as the other setters.
         */
        public Builder bookingTimetableDetailsActivityComponent(BookingTimetableDetailsActivity.BookingTimetableDetailsActivityComponent bookingTimetableDetailsActivityComponent) {
            this.bookingTimetableDetailsActivityComponent = Preconditions.checkNotNull(bookingTimetableDetailsActivityComponent);
            return this;
        }
    }
}
