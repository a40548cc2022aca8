/*
 * Builds the fragment's injection component on top of a FlightsPlatformComponent. The Builder
 * takes that parent component, and build() checks that it was set. The constructor's initialize
 * then wraps eight of the parent's accessor methods in Factory providers, which call the parent on
 * each get() and reject null results. Those providers go to
 * VerticalSelectorHomeFragment_MembersInjector in a fixed order, and inject() hands a fragment to
 * that injector so its injected fields are set. No dependency is cached in this class: each get()
 * asks the parent component again.
 */
package net.brasaro.general.home.UI.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.datahandler.dayviewinit.FlightsDayViewInitDataHandler;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;

public final class DaggerVerticalSelectorHomeFragment_VerticalSelectorHomeFragmentComponent implements VerticalSelectorHomeFragment.VerticalSelectorHomeFragmentComponent {
  /**
   * Each provider field is assigned once in initialize and is then read only when it is passed to
   * the members injector.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<RecentPlacesDataHandler> getRecentPlacesDataHandlerProvider;

  private Provider<NewNavigationExperimentationHandler> getNewNavigationExperimentationHandlerProvider;

  private Provider<FlightsDayViewInitDataHandler> getFlightsDayviewInitDataHandlerProvider;

  private Provider<GeoLookupDataHandler> provideGeosHandlerProvider;

  private Provider<PlatformConfigurationProvider> getPlatformConfigurationProvider;

  private MembersInjector<VerticalSelectorHomeFragment> verticalSelectorHomeFragmentMembersInjector;

  private DaggerVerticalSelectorHomeFragment_VerticalSelectorHomeFragmentComponent(Builder builder) {
    // The assert runs only when assertions are enabled. The constructor is private and called only
    // from build() with the Builder itself, so the builder is not null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each anonymous Factory copies the parent component into its own final field when it is
   * created, so setting a new parent on the Builder afterwards does not change providers that were
   * already built.
   */
  private void initialize(final Builder builder) {
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public LocalizationManager get() {
        // checkNotNull throws a NullPointerException with this message if the parent returns null,
        // so a null dependency never reaches the fragment through this provider.
        return Preconditions.checkNotNull(
            flightsPlatformComponent.provideLocalizationManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public InstrumentationEventBus get() {
        return Preconditions.checkNotNull(
            flightsPlatformComponent.getInstrumentationEventBus(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public NavigationAnalyticsManager get() {
        return Preconditions.checkNotNull(
            flightsPlatformComponent.getNavigationAnalyticsManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getRecentPlacesDataHandlerProvider = new Factory<RecentPlacesDataHandler>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public RecentPlacesDataHandler get() {
        return Preconditions.checkNotNull(
            flightsPlatformComponent.getRecentPlacesDataHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getNewNavigationExperimentationHandlerProvider = new Factory<NewNavigationExperimentationHandler>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public NewNavigationExperimentationHandler get() {
        return Preconditions.checkNotNull(
            flightsPlatformComponent.getNewNavigationExperimentationHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getFlightsDayviewInitDataHandlerProvider = new Factory<FlightsDayViewInitDataHandler>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public FlightsDayViewInitDataHandler get() {
        return Preconditions.checkNotNull(
            flightsPlatformComponent.getFlightsDayviewInitDataHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideGeosHandlerProvider = new Factory<GeoLookupDataHandler>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public GeoLookupDataHandler get() {
        return Preconditions.checkNotNull(
            flightsPlatformComponent.provideGeosHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getPlatformConfigurationProvider = new Factory<PlatformConfigurationProvider>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public PlatformConfigurationProvider get() {
        return Preconditions.checkNotNull(
            flightsPlatformComponent.getPlatformConfigurationProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The providers are passed in the order the members injector's create method takes them. The
    // configuration provider is null-checked like the others, so a null from the parent throws
    // instead of leaving the fragment's @Nullable field empty.
    this.verticalSelectorHomeFragmentMembersInjector =
        VerticalSelectorHomeFragment_MembersInjector.create(
            this.provideLocalizationManagerProvider,
            this.getInstrumentationEventBusProvider,
            this.getNavigationAnalyticsManagerProvider,
            this.getRecentPlacesDataHandlerProvider,
            this.getNewNavigationExperimentationHandlerProvider,
            this.getFlightsDayviewInitDataHandlerProvider,
            this.provideGeosHandlerProvider,
            this.getPlatformConfigurationProvider);
  }

  @Override
  public void inject(VerticalSelectorHomeFragment instance) {
    // Sets the fragment's injected fields from the providers above. This must run before any of
    // those fields is read.
    verticalSelectorHomeFragmentMembersInjector.injectMembers(instance);
  }

  /**
   * Holds the one required dependency. Its constructor is private, so instances come only from
   * builder().
   */
  public static final class Builder {
    private FlightsPlatformComponent flightsPlatformComponent;

    private Builder() {}

    public VerticalSelectorHomeFragment.VerticalSelectorHomeFragmentComponent build() {
      // Fails fast with an IllegalStateException when the parent was never supplied, rather than
      // building providers that would dereference null on their first get().
      if (flightsPlatformComponent == null) {
        throw new IllegalStateException(FlightsPlatformComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVerticalSelectorHomeFragment_VerticalSelectorHomeFragmentComponent(this);
    }

    public Builder flightsPlatformComponent(FlightsPlatformComponent flightsPlatformComponent) {
      // A null argument throws at once, so a parent that has been set is never null. Calling this
      // again replaces the earlier value for components built afterwards.
      this.flightsPlatformComponent = Preconditions.checkNotNull(flightsPlatformComponent);
      return this;
    }
  }
}
