/*
 * Builds the dependency graph that fills the injected fields of BookingDetailsFragmentBase. The
 * Builder collects a BookingDetailsModule, the parent BookingDetailsComponent and a
 * BookingDetailsActivityComponent, and build fails unless all three are set. initialize then
 * creates one Provider per dependency. Most forward to a getter on the parent component and reject
 * a null result on every call, while four come from module factories wrapped in DoubleCheck, so
 * each is made once per component. inject hands a fragment to a MembersInjector that reads fifteen
 * of these providers into its fields.
 */
package net.brasaro.flights.bookingdetails.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.activity.BookingDetailsActivity;
import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.module.BookingDetailsModule;
import net.brasaro.flights.bookingdetails.module.BookingDetailsModule_ProvideBookingDetailsActivityParametersFactory;
import net.brasaro.flights.bookingdetails.module.BookingDetailsModule_ProvideBookingDetailsPresenterFactory;
import net.brasaro.flights.bookingdetails.module.BookingDetailsModule_ProvideBookingPluralUtilFactory;
import net.brasaro.flights.bookingdetails.module.BookingDetailsModule_ProvideFeedbackSharedPreferencesFactory;
import net.brasaro.flights.bookingdetails.module.BookingDetailsModule_ProvideItineraryContextFillerFactory;
import net.brasaro.flights.bookingdetails.presenter.BookingDetailsPresenter;
import net.brasaro.flights.bookingdetails.utils.BookingPluralUtil;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.presenter.base.Watchdog;
import net.brasaro.go.core.util.ColorInterpolator;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.customtabs.CustomTabsHandler;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromBookingToStored;
import net.brasaro.platform.flights.datahandler.polling.FlightsPollingDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.share.ShareContentProvider;

/**
 * Implements the fragment's nested component interface through inject; instances come only from
 * Builder.build.
 */
public final class DaggerBookingDetailsFragmentBase_BookingDetailsFragmentBaseComponent implements BookingDetailsFragmentBase.BookingDetailsFragmentBaseComponent {
  /**
   * Providers that forward to the parent component do not cache: every get calls the parent getter
   * again, so any caching depends on that getter.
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
   * Assigned a DoubleCheck wrapper, so the BookingPluralUtil is created on the first get and
   * reused for the life of this component.
   */
  private Provider<BookingPluralUtil> provideBookingPluralUtilProvider;
  /**
   * Also cached; built from the module alone, with no other provider as input.
   */
  private Provider<BookingDetailsParameters> provideBookingDetailsActivityParametersProvider;
  private Provider<FlightsPollingDataHandler> getPollingDataHandlerProvider;
  private Provider<ShareContentProvider> getShareContentProvider;
  private Provider<PassengerConfigurationProvider> providePassengerConfigurationProvider;
  private Provider<WatchedFlightsDataHandler> providedWatchedHandlerProvider;
  private Provider<WatchedFlightConverterFromBookingToStored> getWatchedFlightConverterFromBookingToStoredProvider;
  private Provider<Context> getContextProvider;
  /**
   * Cached SharedPreferences built from the module and the Context provider.
   */
  private Provider<SharedPreferences> provideFeedbackSharedPreferencesProvider;
  private Provider<WatchedFlightMatcher> getWatchedFlightMatcherProvider;
  /**
   * Named after getKahunaAnalyticsHelper, the parent getter it forwards to, but typed as
   * PushCampaignAnalyticsHandler.
   */
  private Provider<PushCampaignAnalyticsHandler> getKahunaAnalyticsHelperProvider;
  private Provider<Watchdog> getWatchdogProvider;
  /**
   * Cached; its only input besides the module is the PricingOptionUtil provider.
   */
  private Provider<ItineraryContextFiller> provideItineraryContextFillerProvider;
  /**
   * Cached presenter, so every fragment injected through one component instance shares the same
   * presenter object.
   */
  private Provider<BookingDetailsPresenter> provideBookingDetailsPresenterProvider;
  private Provider<ColorInterpolator> getColorInterpolatorProvider;
  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;
  /**
   * Built last in initialize, after every provider it reads has been assigned.
   */
  private MembersInjector<BookingDetailsFragmentBase> bookingDetailsFragmentBaseMembersInjector;

  /**
   * Reached only through Builder.build, which has already checked every input; the assert runs
   * only when assertions are enabled.
   */
  private DaggerBookingDetailsFragmentBase_BookingDetailsFragmentBaseComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: set all three inputs on the returned Builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Providers passed to a factory or injector are captured as references when
   * that factory is created, so each one must be assigned above its first use or a null reference
   * would be captured. For example, provideLocalizationManagerProvider comes first because the
   * plural util factory, the presenter factory and the members injector all take it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          // Each anonymous factory copies the parent component into its own final field, so the
          // Builder is not needed after construction. get forwards to the parent and throws
          // NullPointerException with the message below when the parent returns null.
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public LocalizationManager get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Read only by the members injector, so the parent is asked for the event bus on each inject
    // call.
    this.getInstrumentationEventBusProvider =
        new Factory<InstrumentationEventBus>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public InstrumentationEventBus get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getInstrumentationEventBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Also read only by the members injector.
    this.getNavigationAnalyticsManagerProvider =
        new Factory<NavigationAnalyticsManager>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public NavigationAnalyticsManager get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getNavigationAnalyticsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Navigation helper, booking details configuration and platform configuration are injected
    // into fields directly; of these only the booking details configuration also reaches the
    // presenter factory.
    this.getFlightsNavigationHelperProvider =
        new Factory<FlightsNavigationHelper>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public FlightsNavigationHelper get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getFlightsNavigationHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Shared by the presenter factory and the members injector; since it does not cache, each of
    // them gets whatever the parent returns at that moment.
    this.getAppsFlyerHelperProvider =
        new Factory<AppsFlyerHelper>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public AppsFlyerHelper get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getAppsFlyerHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider =
        new Factory<BookingDetailsConfigurationProvider>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public BookingDetailsConfigurationProvider get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Feeds three consumers: the itinerary context filler factory, the presenter factory and the
    // members injector.
    this.getPricingOptionUtilProvider =
        new Factory<PricingOptionUtil>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public PricingOptionUtil get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getPricingOptionUtil(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFlightsPlatformConfigurationProvider =
        new Factory<FlightsPlatformConfigurationProvider>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public FlightsPlatformConfigurationProvider get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getFlightsPlatformConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Like the custom tabs handler below, used only by the members injector.
    this.getExperimentManagerProvider =
        new Factory<ExperimentManager>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public ExperimentManager get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getExperimentManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getCustomTabsHandlerProvider =
        new Factory<CustomTabsHandler>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public CustomTabsHandler get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getCustomTabsHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck calls the module factory on the first get and returns that same instance on
    // later calls, with locking so two threads cannot build two objects. The LocalizationManager
    // it needs is therefore fetched from the parent once, at that first get.
    this.provideBookingPluralUtilProvider =
        DoubleCheck.provider(
            BookingDetailsModule_ProvideBookingPluralUtilFactory.create(
                builder.bookingDetailsModule,
                provideLocalizationManagerProvider));

    // Takes no provider, so the parameters depend only on what the module instance holds.
    this.provideBookingDetailsActivityParametersProvider =
        DoubleCheck.provider(
            BookingDetailsModule_ProvideBookingDetailsActivityParametersFactory.create(
                builder.bookingDetailsModule));

    // From here to the watchdog, the parent-backed providers feed only the presenter factory, with
    // two exceptions. The members injector also reads passenger configuration, and the preferences
    // factory also reads Context.
    this.getPollingDataHandlerProvider =
        new Factory<FlightsPollingDataHandler>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public FlightsPollingDataHandler get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getPollingDataHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getShareContentProvider =
        new Factory<ShareContentProvider>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public ShareContentProvider get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getShareContentProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Read by both the presenter factory and the members injector, so the presenter's first build
    // and each inject call query the parent separately.
    this.providePassengerConfigurationProvider =
        new Factory<PassengerConfigurationProvider>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public PassengerConfigurationProvider get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.providePassengerConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providedWatchedHandlerProvider =
        new Factory<WatchedFlightsDataHandler>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public WatchedFlightsDataHandler get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.providedWatchedHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getWatchedFlightConverterFromBookingToStoredProvider =
        new Factory<WatchedFlightConverterFromBookingToStored>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public WatchedFlightConverterFromBookingToStored get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getWatchedFlightConverterFromBookingToStored(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // A Context from the parent; the preferences factory and the presenter factory both receive
    // this provider.
    this.getContextProvider =
        new Factory<Context>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The module builds the preferences from the Context on the first get; later gets return that
    // same object, so this path calls the parent's Context getter once.
    this.provideFeedbackSharedPreferencesProvider =
        DoubleCheck.provider(
            BookingDetailsModule_ProvideFeedbackSharedPreferencesFactory.create(
                builder.bookingDetailsModule,
                getContextProvider));

    this.getWatchedFlightMatcherProvider =
        new Factory<WatchedFlightMatcher>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public WatchedFlightMatcher get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getWatchedFlightMatcher(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getKahunaAnalyticsHelperProvider =
        new Factory<PushCampaignAnalyticsHandler>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public PushCampaignAnalyticsHandler get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getKahunaAnalyticsHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The watchdog is fetched from the parent once, when the cached presenter is first built.
    this.getWatchdogProvider =
        new Factory<Watchdog>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public Watchdog get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getWatchdog(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached like the others; a PricingOptionUtil is fetched from the parent only at the first
    // get.
    this.provideItineraryContextFillerProvider =
        DoubleCheck.provider(
            BookingDetailsModule_ProvideItineraryContextFillerFactory.create(
                builder.bookingDetailsModule,
                getPricingOptionUtilProvider));

    // The presenter factory receives the module plus sixteen providers in positional order.
    // Because the presenter is cached, it and the objects fetched to build it are fixed at the
    // first get, for example at the first inject call.
    this.provideBookingDetailsPresenterProvider =
        DoubleCheck.provider(
            BookingDetailsModule_ProvideBookingDetailsPresenterFactory.create(
                builder.bookingDetailsModule,
                provideBookingDetailsActivityParametersProvider,
                getPollingDataHandlerProvider,
                provideLocalizationManagerProvider,
                getShareContentProvider,
                providePassengerConfigurationProvider,
                providedWatchedHandlerProvider,
                getWatchedFlightConverterFromBookingToStoredProvider,
                provideFeedbackSharedPreferencesProvider,
                getContextProvider,
                getWatchedFlightMatcherProvider,
                getKahunaAnalyticsHelperProvider,
                getAppsFlyerHelperProvider,
                getWatchdogProvider,
                getPricingOptionUtilProvider,
                getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider,
                provideItineraryContextFillerProvider));

    // Color interpolator and Facebook analytics helper are read only by the members injector.
    this.getColorInterpolatorProvider =
        new Factory<ColorInterpolator>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public ColorInterpolator get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getColorInterpolator(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFacebookAnalyticsProvider =
        new Factory<FacebookAnalyticsHelper>() {
          private final BookingDetailsComponent bookingDetailsComponent = builder.bookingDetailsComponent;

          @Override
          public FacebookAnalyticsHelper get() {
            return Preconditions.checkNotNull(
                bookingDetailsComponent.getFacebookAnalytics(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Fifteen providers in positional order. Cached ones yield the same object across inject
    // calls; the rest ask the parent each time.
    this.bookingDetailsFragmentBaseMembersInjector =
        BookingDetailsFragmentBase_MembersInjector.create(
            provideLocalizationManagerProvider,
            getInstrumentationEventBusProvider,
            getNavigationAnalyticsManagerProvider,
            getFlightsNavigationHelperProvider,
            getAppsFlyerHelperProvider,
            getBookingDetailsConfigurationProviderBookingDetailsConfigurationProvider,
            getPricingOptionUtilProvider,
            getFlightsPlatformConfigurationProvider,
            getExperimentManagerProvider,
            getCustomTabsHandlerProvider,
            provideBookingPluralUtilProvider,
            provideBookingDetailsPresenterProvider,
            providePassengerConfigurationProvider,
            getColorInterpolatorProvider,
            getFacebookAnalyticsProvider);
  }

  @Override
  public void inject(BookingDetailsFragmentBase bookingDetailsFragmentBase) {
    // Can be called for several fragments; each call fills the given fragment's fields from the
    // providers set up in initialize.
    bookingDetailsFragmentBaseMembersInjector.injectMembers(bookingDetailsFragmentBase);
  }

  /**
   * Collects the three inputs; each setter returns the Builder for chaining, and build checks that
   * none is missing.
   */
  public static final class Builder {
    private BookingDetailsModule bookingDetailsModule;
    private BookingDetailsComponent bookingDetailsComponent;
    private BookingDetailsActivity.BookingDetailsActivityComponent bookingDetailsActivityComponent;

    private Builder() {}

    /**
     * Checks in a fixed order and names only the first missing input: with nothing set, the
     * message names BookingDetailsModule.
     */
    public BookingDetailsFragmentBase.BookingDetailsFragmentBaseComponent build() {
      if (bookingDetailsModule == null) {
        throw new IllegalStateException(BookingDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (bookingDetailsComponent == null) {
        throw new IllegalStateException(BookingDetailsComponent.class.getCanonicalName() + " must be set");
      }
      if (bookingDetailsActivityComponent == null) {
        throw new IllegalStateException(BookingDetailsActivity.BookingDetailsActivityComponent.class.getCanonicalName() + " must be set");
      }
      // The new component reads the Builder only during construction. Afterwards its providers
      // hold their own references to the module and parent component, so changing the Builder no
      // longer affects it.
      return new DaggerBookingDetailsFragmentBase_BookingDetailsFragmentBaseComponent(this);
    }

    public Builder bookingDetailsModule(BookingDetailsModule bookingDetailsModule) {
      // A null argument throws NullPointerException here, so build's checks only catch setters
      // that were never called.
      this.bookingDetailsModule = Preconditions.checkNotNull(bookingDetailsModule);
      return this;
    }

    public Builder bookingDetailsComponent(BookingDetailsComponent bookingDetailsComponent) {
      this.bookingDetailsComponent = Preconditions.checkNotNull(bookingDetailsComponent);
      return this;
    }

    public Builder bookingDetailsActivityComponent(BookingDetailsActivity.BookingDetailsActivityComponent bookingDetailsActivityComponent) {
      this.bookingDetailsActivityComponent = Preconditions.checkNotNull(bookingDetailsActivityComponent);
      return this;
    }
  }
}
