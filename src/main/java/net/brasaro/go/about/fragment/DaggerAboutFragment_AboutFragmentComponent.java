/*
 * Builds the injector for AboutFragment and takes all seven of its dependencies from a
 * FlightsPlatformComponent passed in through the nested Builder. initialize wraps each
 * platform-component getter in a Factory, then passes the seven factories to
 * AboutFragment_MembersInjector, and inject just runs that injector on a fragment. Nothing is
 * cached here: each time a factory is asked, it calls the platform component again. The only way
 * to get a component is Builder.build, which requires both the activity component and the platform
 * component to be set first.
 */
package net.brasaro.go.about.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.about.activity.AboutActivity;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.share.SocialUrlProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;

public final class DaggerAboutFragment_AboutFragmentComponent implements AboutFragment.AboutFragmentComponent {
  /**
   * Each provider is assigned once in initialize and never reassigned; the fields are not final
   * because they are set outside the constructor.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<SocialUrlProvider> provideCoreShareProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<FlightsPlatformConfigurationProvider>
      getFlightsPlatformConfigurationProvider;

  private MembersInjector<AboutFragment> aboutFragmentMembersInjector;

  /**
   * The assert only runs with assertions enabled, and build always passes itself, so builder is
   * non-null in practice.
   */
  private DaggerAboutFragment_AboutFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each factory copies the builder's platform component when initialize runs, so calling the
    // same Builder's setter again later does not change what this component reads.
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public LocalizationManager get() {
            // Asks the platform component on every get() and throws NullPointerException with this
            // message if it returns null, so a missing binding fails at injection time instead of
            // leaving a null field.
            return Preconditions.checkNotNull(
                flightsPlatformComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getInstrumentationEventBusProvider =
        new Factory<InstrumentationEventBus>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public InstrumentationEventBus get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getInstrumentationEventBus(),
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

    this.provideCoreShareProvider =
        new Factory<SocialUrlProvider>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public SocialUrlProvider get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.provideCoreShareProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getConfigurationManagerProvider =
        new Factory<ConfigurationManager>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public ConfigurationManager get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getConfigurationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFacebookAnalyticsProvider =
        new Factory<FacebookAnalyticsHelper>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public FacebookAnalyticsHelper get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getFacebookAnalytics(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // Arguments must follow the parameter order of AboutFragment_MembersInjector.create; the seven
    // providers above are listed in that order.
    this.aboutFragmentMembersInjector =
        AboutFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            getInstrumentationEventBusProvider,
            getNavigationAnalyticsManagerProvider,
            provideCoreShareProvider,
            getConfigurationManagerProvider,
            getFacebookAnalyticsProvider,
            getFlightsPlatformConfigurationProvider);
  }

  /**
   * Fills the fragment's injected fields from the platform component; the fragment must not be
   * null.
   */
  @Override
  public void inject(AboutFragment fragment) {
    aboutFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FlightsPlatformComponent flightsPlatformComponent;
    private AboutActivity.AboutActivityComponent aboutActivityComponent;

    private Builder() {}

    /**
     * The activity component is checked first, so when neither dependency was set the exception
     * names AboutActivityComponent.
     */
    public AboutFragment.AboutFragmentComponent build() {
      if (aboutActivityComponent == null) {
        throw new IllegalStateException(AboutActivity.AboutActivityComponent.class.getCanonicalName() + " must be set");
      }
      // Only reached when the setter was never called, because the setter already rejects null.
      if (flightsPlatformComponent == null) {
        throw new IllegalStateException(
            FlightsPlatformComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutFragment_AboutFragmentComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException and returns the builder for chaining, as in
     * builder().aboutActivityComponent(a).flightsPlatformComponent(p).build().
     */
    public Builder aboutActivityComponent(AboutActivity.AboutActivityComponent aboutActivityComponent) {
      this.aboutActivityComponent = Preconditions.checkNotNull(aboutActivityComponent);
      return this;
    }

    public Builder flightsPlatformComponent(
        FlightsPlatformComponent flightsPlatformComponent) {
      this.flightsPlatformComponent = Preconditions.checkNotNull(flightsPlatformComponent);
      return this;
    }
  }
}
