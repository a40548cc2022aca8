/*
 * Builds an NpsPositiveFragment.NpsPositiveComponent from a FlightsPlatformComponent and uses it
 * to fill the injected members of NpsPositiveFragment instances. A Builder from builder() must
 * receive a non-null FlightsPlatformComponent before build(). Construction then creates four
 * pass-through providers: localization, instrumentation event bus, navigation analytics and
 * flights platform configuration. It hands them to one members injector that inject() applies to
 * each fragment. No value is cached here, so every injection asks the FlightsPlatformComponent
 * afresh.
 */
package net.brasaro.flights.dayview.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;

public final class DaggerNpsPositiveFragment_NpsPositiveComponent implements NpsPositiveFragment.NpsPositiveComponent {
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FlightsPlatformConfigurationProvider> getFlightsPlatformConfigurationProvider;

  private MembersInjector<NpsPositiveFragment> npsPositiveFragmentMembersInjector;

  private DaggerNpsPositiveFragment_NpsPositiveComponent(Builder builder) {  
    // Only evaluated with assertions enabled; build() is the sole caller and always passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      // Captured when the factory is instantiated inside initialize(), so later changes to the
      // Builder do not reach this component.
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public LocalizationManager get() {  
        // A null from the FlightsPlatformComponent throws a NullPointerException with this message
        // at injection time rather than leaving the field null.
        return Preconditions.checkNotNull(flightsPlatformComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>(){
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public InstrumentationEventBus get() {  
        return Preconditions.checkNotNull(flightsPlatformComponent.getInstrumentationEventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>(){
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public NavigationAnalyticsManager get() {  
        return Preconditions.checkNotNull(flightsPlatformComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The fourth dependency, which the negative-feedback component does not supply; it follows the
    // same fetch-on-every-get() rule as the three above.
    this.getFlightsPlatformConfigurationProvider = new Factory<FlightsPlatformConfigurationProvider>(){
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public FlightsPlatformConfigurationProvider get() {  
        return Preconditions.checkNotNull(flightsPlatformComponent.getFlightsPlatformConfigurationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // All four providers must already be assigned, since create takes the field values as they are
    // now; arguments run localization, event bus, navigation analytics, configuration.
    this.npsPositiveFragmentMembersInjector = NpsPositiveFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider, getFlightsPlatformConfigurationProvider);
  }

  @Override
  public void inject(NpsPositiveFragment fragment) {  
    // Each call hands the same injector a new fragment, so one component can inject several
    // fragments, each getting whatever the FlightsPlatformComponent returns at that moment.
    npsPositiveFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FlightsPlatformComponent flightsPlatformComponent;

    private Builder() {  
    }

    public NpsPositiveFragment.NpsPositiveComponent build() {  
      // Missing the platform component is reported here with IllegalStateException, not at the
      // first injection.
      if (flightsPlatformComponent == null) {
        throw new IllegalStateException(FlightsPlatformComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNpsPositiveFragment_NpsPositiveComponent(this);
    }

    public Builder flightsPlatformComponent(FlightsPlatformComponent flightsPlatformComponent) {  
      // Rejects null immediately with NullPointerException and returns the Builder so calls can be
      // chained before build().
      this.flightsPlatformComponent = Preconditions.checkNotNull(flightsPlatformComponent);
      return this;
    }
  }
}
