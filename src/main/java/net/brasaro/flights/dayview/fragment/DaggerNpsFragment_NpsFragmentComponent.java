/*
 * Supplies an NpsFragment with its injected members, all taken from a DayViewComponent. The
 * Builder takes only that component. build() runs the constructor, and the constructor calls
 * initialize() once. initialize() wraps each DayViewComponent getter in a Factory, then passes
 * them all to NpsFragment_MembersInjector. No provider here is memoized, so every inject() asks
 * the DayViewComponent afresh for each value.
 */
package net.brasaro.flights.dayview.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.flights.dayview.dagger.DayViewComponent;
import net.brasaro.flights.dayview.util.feedback.FirebaseFeedbackHandler;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.flights.builder.AppInviteHelper;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.util.feedback.ParseFeedbackHandler;

/**
 * Created only through Builder.build(), which guarantees a non-null DayViewComponent before the
 * constructor runs.
 */
public final class DaggerNpsFragment_NpsFragmentComponent implements NpsFragment.NpsFragmentComponent {
  /**
   * Each provider field is set once in initialize() and simply delegates to the DayViewComponent;
   * none of them caches a value.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<ParseFeedbackHandler> getParseFeedbackHandlerProvider;

  private Provider<FirebaseFeedbackHandler> getFirebaseFeedbackHandlerProvider;

  private Provider<AppRater> getAppRaterProvider;

  private Provider<AppInviteHelper> getAppInviteHelperProvider;

  private Provider<FlightsPlatformConfigurationProvider> getFlightsPlatformConfigurationProvider;

  private Provider<NewNavigationExperimentationHandler> getNewNavigationExperimentationHandlerProvider;

  private Provider<DayViewConfigurationProvider> getDayViewConfigurationProviderDayViewConfigurationProvider;

  private MembersInjector<NpsFragment> npsFragmentMembersInjector;

  /**
   * The assert is checked only with JVM assertions enabled; build() already rules out a missing
   * component.
   */
  private  DaggerNpsFragment_NpsFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * These providers do not depend on each other, so their relative order is free. All of them must
   * be assigned before the members injector is created at the end.
   */
  private void initialize(final Builder builder) {
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
          // Copies builder.dayViewComponent into the Factory when it is constructed, so later
          // builder changes have no effect on it.
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public LocalizationManager get() {
        // Throws a NullPointerException with this message if the DayViewComponent returns null;
        // the call repeats on every get().
        return Preconditions.checkNotNull(
            dayViewComponent.provideLocalizationManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public InstrumentationEventBus get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getInstrumentationEventBus(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public NavigationAnalyticsManager get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getNavigationAnalyticsManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getParseFeedbackHandlerProvider = new Factory<ParseFeedbackHandler>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public ParseFeedbackHandler get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getParseFeedbackHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFirebaseFeedbackHandlerProvider = new Factory<FirebaseFeedbackHandler>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public FirebaseFeedbackHandler get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getFirebaseFeedbackHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getAppRaterProvider = new Factory<AppRater>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public AppRater get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getAppRater(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getAppInviteHelperProvider = new Factory<AppInviteHelper>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public AppInviteHelper get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getAppInviteHelper(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getDayViewConfigurationProviderDayViewConfigurationProvider = new Factory<DayViewConfigurationProvider>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public DayViewConfigurationProvider get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getDayViewConfigurationProviderDayViewConfigurationProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFlightsPlatformConfigurationProvider = new Factory<FlightsPlatformConfigurationProvider>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public FlightsPlatformConfigurationProvider get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getFlightsPlatformConfigurationProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNewNavigationExperimentationHandlerProvider = new Factory<NewNavigationExperimentationHandler>() {
          private final DayViewComponent dayViewComponent = builder.dayViewComponent;

          @Override
      public NewNavigationExperimentationHandler get() {
        return Preconditions.checkNotNull(
            dayViewComponent.getNewNavigationExperimentationHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Argument order must follow the parameters of NpsFragment_MembersInjector.create; it differs
    // from the order of the fields above.
    this.npsFragmentMembersInjector =
        NpsFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            getInstrumentationEventBusProvider,
            getNavigationAnalyticsManagerProvider,
            getParseFeedbackHandlerProvider,
            getFirebaseFeedbackHandlerProvider,
            getAppRaterProvider,
            getAppInviteHelperProvider,
            getDayViewConfigurationProviderDayViewConfigurationProvider,
            getFlightsPlatformConfigurationProvider,
            getNewNavigationExperimentationHandlerProvider);
  }

  /**
   * Each call re-reads every value from the DayViewComponent, since nothing here is stored between
   * injections.
   */
  @Override
  public void inject(NpsFragment fragment) {
    npsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Unlike the day view parent fragment component, this builder has no module input; the
   * DayViewComponent is the only thing it collects.
   */
  public static final class Builder {
    private DayViewComponent dayViewComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException naming DayViewComponent when no component was set.
     */
    public NpsFragment.NpsFragmentComponent build() {
      if (dayViewComponent == null) {
        throw new IllegalStateException(DayViewComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNpsFragment_NpsFragmentComponent(this);
    }

    /**
     * A null argument is rejected here by checkNotNull, so build() only has to check for the unset
     * case.
     */
    public Builder dayViewComponent(DayViewComponent dayViewComponent) {
      this.dayViewComponent = Preconditions.checkNotNull(dayViewComponent);
      return this;
    }
  }
}
