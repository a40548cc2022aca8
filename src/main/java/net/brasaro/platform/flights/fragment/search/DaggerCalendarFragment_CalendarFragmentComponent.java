/*
 * Assembles what a CalendarFragment needs, taking shared services from a FlightsPlatformComponent
 * and calendar-specific pieces from a CalendarModule. A Builder gathers both, build() rejects a
 * missing one, and the constructor wires every Provider field once through initialize().
 * Forwarding providers query the parent on each get(), whereas the browse client, border
 * controller, date service, shared preferences and presenter are each wrapped in DoubleCheck and
 * created at most once per component. inject() passes the fragment to a members injector fed by
 * four of these providers.
 */
package net.brasaro.platform.flights.fragment.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorage;
import net.brasaro.platform.flights.module.search.CalendarModule;
import net.brasaro.platform.flights.module.search.CalendarModule_ProvideBrowseClientFactory;
import net.brasaro.platform.flights.module.search.CalendarModule_ProvideCalendarBorderControllerFactory;
import net.brasaro.platform.flights.module.search.CalendarModule_ProvideCalendarPresenterFactory;
import net.brasaro.platform.flights.module.search.CalendarModule_ProvideDateServiceFactory;
import net.brasaro.platform.flights.module.search.CalendarModule_ProvideShredPrefFactory;
import net.brasaro.platform.flights.presenter.search.CalendarPresenter;
import net.brasaro.platform.flights.presenter.search.controller.CalendarBorderController;
import net.brasaro.platform.flights.util.flexibledate.FlexibleDateService;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;

public final class DaggerCalendarFragment_CalendarFragmentComponent
    implements CalendarFragment.CalendarFragmentComponent {
  /**
   * Assigned once in initialize(); each provider given to a module factory there must already be
   * set, or that factory would receive null.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FlightsClient> getFlightsClientProvider;

  private Provider<BrowseClient> provideBrowseClientProvider;

  private Provider<DateSelectionStorage> getDateSelectionStorageProvider;

  private Provider<GoPlacesDatabase> provideGoDatabaseProvider;

  private Provider<CalendarBorderController> provideCalendarBorderControllerProvider;

  private Provider<FlexibleDateService> provideDateServiceProvider;

  private Provider<Context> getContextProvider;

  private Provider<SharedPreferences> provideShredPrefProvider;

  private Provider<FlightsPlatformConfigurationProvider> getFlightsPlatformConfigurationProvider;

  private Provider<PriceTracker> getPriceTrackerProvider;

  private Provider<CalendarPresenter> provideCalendarPresenterProvider;

  private MembersInjector<CalendarFragment> calendarFragmentMembersInjector;

  /**
   * Only Builder.build() calls this, after confirming both inputs; the assert is active only when
   * assertions are enabled.
   */
  private DaggerCalendarFragment_CalendarFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the flights client precedes the browse client, the context precedes shared
   * preferences, every input of the presenter precedes it, and the members injector comes last.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Forwards to the parent on every get() with no caching; a null from the parent becomes a
    // NullPointerException carrying the given message. The component is copied from the Builder
    // when this factory is created.
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public LocalizationManager get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getNavigationAnalyticsManagerProvider =
        new Factory<NavigationAnalyticsManager>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public NavigationAnalyticsManager get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getNavigationAnalyticsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getFlightsClientProvider =
        new Factory<FlightsClient>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public FlightsClient get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getFlightsClient(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Cached, so the first get() asks the module for a browse client built from the forwarded
    // flights client, and later calls reuse it.
    this.provideBrowseClientProvider =
        DoubleCheck.provider(
            CalendarModule_ProvideBrowseClientFactory.create(
                builder.calendarModule, getFlightsClientProvider));
    this.getDateSelectionStorageProvider =
        new Factory<DateSelectionStorage>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public DateSelectionStorage get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getDateSelectionStorage(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideGoDatabaseProvider =
        new Factory<GoPlacesDatabase>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public GoPlacesDatabase get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.provideGoDatabase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Needs only the module; it is cached like the date service below, so the presenter gets a
    // single instance of each per component.
    this.provideCalendarBorderControllerProvider =
        DoubleCheck.provider(
            CalendarModule_ProvideCalendarBorderControllerFactory.create(builder.calendarModule));
    this.provideDateServiceProvider =
        DoubleCheck.provider(CalendarModule_ProvideDateServiceFactory.create(builder.calendarModule));
    this.getContextProvider =
        new Factory<Context>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Cached shared preferences derived from the forwarded context; the context provider above
    // must be assigned first.
    this.provideShredPrefProvider =
        DoubleCheck.provider(
            CalendarModule_ProvideShredPrefFactory.create(builder.calendarModule, getContextProvider));
    this.getFlightsPlatformConfigurationProvider =
        new Factory<FlightsPlatformConfigurationProvider>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public FlightsPlatformConfigurationProvider get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getFlightsPlatformConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The price tracker and configuration are forwarded rather than cached, so each get() returns
    // whatever the parent gives at that moment.
    this.getPriceTrackerProvider =
        new Factory<PriceTracker>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public PriceTracker get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getPriceTracker(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Created once per component from nine providers, five of them forwarders and four cached, so
    // repeated inject() calls hand every fragment the same presenter.
    this.provideCalendarPresenterProvider =
        DoubleCheck.provider(
            CalendarModule_ProvideCalendarPresenterFactory.create(
                builder.calendarModule,
                provideBrowseClientProvider,
                provideLocalizationManagerProvider,
                getDateSelectionStorageProvider,
                provideGoDatabaseProvider,
                provideCalendarBorderControllerProvider,
                provideDateServiceProvider,
                provideShredPrefProvider,
                getFlightsPlatformConfigurationProvider,
                getPriceTrackerProvider));
    // The configuration provider reaches the fragment directly as well as through the presenter;
    // the four providers go in the order the injector's create() expects.
    this.calendarFragmentMembersInjector =
        CalendarFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            getNavigationAnalyticsManagerProvider,
            provideCalendarPresenterProvider,
            getFlightsPlatformConfigurationProvider);
  }

  /**
   * Injects the given fragment; cached objects are reused across calls, while forwarded ones are
   * fetched from the parent each time.
   */
  @Override
  public void inject(CalendarFragment calendarFragment) {
    calendarFragmentMembersInjector.injectMembers(calendarFragment);
  }

  /**
   * Holds the module and the parent component until build(); setters chain and may replace an
   * earlier value.
   */
  public static final class Builder {
    private CalendarModule calendarModule;

    private FlightsPlatformComponent flightsPlatformComponent;

    private Builder() {}

    /**
     * The module is checked before the parent component, which decides which name appears when
     * both are missing; each call builds a separate component with its own caches.
     */
    public CalendarFragment.CalendarFragmentComponent build() {
      if (calendarModule == null) {
        throw new IllegalStateException(CalendarModule.class.getCanonicalName() + " must be set");
      }
      if (flightsPlatformComponent == null) {
        throw new IllegalStateException(
            FlightsPlatformComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCalendarFragment_CalendarFragmentComponent(this);
    }

    /**
     * Null is refused here with NullPointerException, before build() could report it.
     */
    public Builder calendarModule(CalendarModule calendarModule) {
      this.calendarModule = Preconditions.checkNotNull(calendarModule);
      return this;
    }

    public Builder flightsPlatformComponent(FlightsPlatformComponent flightsPlatformComponent) {
      this.flightsPlatformComponent = Preconditions.checkNotNull(flightsPlatformComponent);
      return this;
    }
  }
}
