/*
 * Builds and wires the object graph for ContestFragment. A Builder collects a
 * ContestFragmentModule, a ContestActivityComponent and a FlightsPlatformComponent, the private
 * constructor turns them into a web of Providers, and inject hands the fragment its dependencies
 * through a members injector. Platform services such as the context, service config, localization,
 * analytics clients and event bus are asked of FlightsPlatformComponent on every get, while most
 * module-built objects are wrapped in DoubleCheck so each is created once per component. Data
 * flows from the platform config into the HttpAdapter, then into the contest configuration
 * provider, then into the referral, listing and translations managers, and finally into the
 * presenter.
 */
package net.brasaro.go.contest.fragment;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.flightssdk.FlightsServiceConfig;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.activity.ContestActivity;
import net.brasaro.go.contest.analytics.ContestAnalytics;
import net.brasaro.go.contest.configuration.ContestConfiguration;
import net.brasaro.go.contest.deeplink.ContestDeeplinkParser;
import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.managers.ContestListingManager;
import net.brasaro.go.contest.managers.ContestReferralManager;
import net.brasaro.go.contest.managers.ContestTranslationsManager;
import net.brasaro.go.contest.managers.ReferralIdStorage;
import net.brasaro.go.contest.module.ContestFragmentModule;
import net.brasaro.go.contest.module.ContestFragmentModule_ProvideContestAnalyticsFactory;
import net.brasaro.go.contest.module.ContestFragmentModule_ProvideContestConfigFactory;
import net.brasaro.go.contest.module.ContestFragmentModule_ProvideContestConfigurationFactory;
import net.brasaro.go.contest.module.ContestFragmentModule_ProvideContestListingFactory;
import net.brasaro.go.contest.module.ContestFragmentModule_ProvideContestReferalFactory;
import net.brasaro.go.contest.module.ContestFragmentModule_ProvideContestTranslationsFactory;
import net.brasaro.go.contest.module.ContestFragmentModule_ProvideDeeplinkParserFactory;
import net.brasaro.go.contest.module.ContestFragmentModule_ProvideHttpClientFactory;
import net.brasaro.go.contest.module.ContestFragmentModule_ProvidePresenterFactory;
import net.brasaro.go.contest.module.ContestFragmentModule_ProvideStorageFactory;
import net.brasaro.go.contest.presenter.ContestFragmentPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;

/**
 * Instances come only from Builder.build, which has already checked that all three inputs are set.
 */
public final class DaggerContestFragment_ContestFragmentComponent implements ContestFragment.ContestFragmentComponent {
  /**
   * Each Provider field is assigned once in initialize and never reassigned; the
   * DoubleCheck-wrapped ones cache their first result, so they hand out one instance for this
   * component's lifetime.
   */
  private Provider<ContestConfiguratonProvider> provideContestConfigurationProvider;

  private Provider<ContestFragmentPresenter> providePresenterProvider;

  private Provider<ContestConfiguration> provideContestConfigProvider;

  private Provider<ReferralIdStorage> provideStorageProvider;

  private Provider<Context> getContextProvider;

  private Provider<HttpAdapter> provideHttpClientProvider;

  private Provider<FlightsServiceConfig> getConfigProvider;

  private Provider<ContestReferralManager> provideContestReferalProvider;

  private Provider<ContestListingManager> provideContestListingProvider;

  private Provider<ContestDeeplinkParser> provideDeeplinkParserProvider;

  private Provider<ContestAnalytics> provideContestAnalyticsProvider;

  private Provider<MixpanelAPI> getMixpanelAPIProvider;

  private Provider<Tracker> getTrackerProvider;

  private Provider<ContestTranslationsManager> provideContestTranslationsProvider;

  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private MembersInjector<ContestFragment> contestFragmentMembersInjector;

  /**
   * Private so that only Builder.build can call it, which guarantees the builder's references are
   * non-null before initialize reads them.
   */
  private DaggerContestFragment_ContestFragmentComponent(Builder builder) {

    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory's create call captures the provider objects passed to it, so
   * every provider must be assigned above the first factory that takes it. Moving
   * getConfigProvider below provideHttpClientProvider, for example, would hand that factory a null
   * provider. The DoubleCheck wrappers defer building until their first get.
   */
  private void initialize(final Builder builder) {

    // The platform component is read from the builder once, when the wrapper is constructed; get
    // then calls provideLocalizationManager each time and throws NullPointerException with the
    // given message if the platform returns null.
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

    // Same uncached pattern: every get asks the platform component again.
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

    // Needs only the module, so it can be set up before any platform-backed provider.
    this.provideDeeplinkParserProvider =
        DoubleCheck.provider(
            ContestFragmentModule_ProvideDeeplinkParserFactory.create(
                builder.contestFragmentModule));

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

    // Must be assigned before provideStorageProvider, which takes it as an input.
    this.provideContestConfigProvider =
        DoubleCheck.provider(
            ContestFragmentModule_ProvideContestConfigFactory.create(builder.contestFragmentModule));

    // Not wrapped in DoubleCheck, so every get calls the module's storage method again with the
    // current Context and ContestConfiguration. The presenter, which is cached, receives one
    // storage value when it is first built.
    this.provideStorageProvider =
        ContestFragmentModule_ProvideStorageFactory.create(
            builder.contestFragmentModule, getContextProvider, provideContestConfigProvider);

    this.getConfigProvider =
        new Factory<FlightsServiceConfig>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public FlightsServiceConfig get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getConfig(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Fragment-scoped, so every consumer shares one HttpAdapter, built from the platform's
    // FlightsServiceConfig.
    this.provideHttpClientProvider =
        DoubleCheck.provider(
            ContestFragmentModule_ProvideHttpClientFactory.create(
                builder.contestFragmentModule, getConfigProvider));

    // Shared by the referral, listing and translations managers and the presenter, so all four
    // receive the same ContestConfiguratonProvider. It depends on the HttpAdapter and
    // LocalizationManager providers assigned above.
    this.provideContestConfigurationProvider =
        DoubleCheck.provider(
            ContestFragmentModule_ProvideContestConfigurationFactory.create(
                builder.contestFragmentModule,
                provideHttpClientProvider,
                provideLocalizationManagerProvider));

    // Referral and listing managers take the same three inputs in the same order.
    this.provideContestReferalProvider =
        DoubleCheck.provider(
            ContestFragmentModule_ProvideContestReferalFactory.create(
                builder.contestFragmentModule,
                provideLocalizationManagerProvider,
                provideHttpClientProvider,
                provideContestConfigurationProvider));

    this.provideContestListingProvider =
        DoubleCheck.provider(
            ContestFragmentModule_ProvideContestListingFactory.create(
                builder.contestFragmentModule,
                provideLocalizationManagerProvider,
                provideHttpClientProvider,
                provideContestConfigurationProvider));

    // Unlike the referral and listing managers, this one takes the Context instead of the
    // LocalizationManager.
    this.provideContestTranslationsProvider =
        DoubleCheck.provider(
            ContestFragmentModule_ProvideContestTranslationsFactory.create(
                builder.contestFragmentModule,
                getContextProvider,
                provideHttpClientProvider,
                provideContestConfigurationProvider));

    this.getMixpanelAPIProvider =
        new Factory<MixpanelAPI>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public MixpanelAPI get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getMixpanelAPI(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getTrackerProvider =
        new Factory<Tracker>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public Tracker get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getTracker(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Combines the platform's Mixpanel and Google Analytics clients; it is cached even though both
    // inputs are re-fetched from the platform on every get.
    this.provideContestAnalyticsProvider =
        DoubleCheck.provider(
            ContestFragmentModule_ProvideContestAnalyticsFactory.create(
                builder.contestFragmentModule, getMixpanelAPIProvider, getTrackerProvider));

    // The end of the chain: eight providers feed the presenter, and DoubleCheck makes repeated
    // injections from one component share one presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            ContestFragmentModule_ProvidePresenterFactory.create(
                builder.contestFragmentModule,
                provideLocalizationManagerProvider,
                provideDeeplinkParserProvider,
                provideStorageProvider,
                provideContestConfigurationProvider,
                provideContestReferalProvider,
                provideContestListingProvider,
                provideContestTranslationsProvider,
                provideContestAnalyticsProvider));

    // The fragment receives three uncached platform providers plus the cached presenter provider.
    this.contestFragmentMembersInjector =
        ContestFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            getInstrumentationEventBusProvider,
            getNavigationAnalyticsManagerProvider,
            providePresenterProvider);
  }

  /**
   * Can be called more than once; each call fetches the platform objects again but reuses the
   * cached presenter.
   */
  @Override
  public void inject(ContestFragment contestFragment) {

    contestFragmentMembersInjector.injectMembers(contestFragment);
  }

  /**
   * Each setter rejects null at once via checkNotNull, and build rejects any input never set, so a
   * component is never built with a null reference.
   */
  public static final class Builder {
    private ContestFragmentModule contestFragmentModule;

    private ContestActivity.ContestActivityComponent contestActivityComponent;

    private FlightsPlatformComponent flightsPlatformComponent;

    private Builder() {}

    /**
     * Example: builder().contestFragmentModule(m).build() passes the first check and fails at the
     * second with an IllegalStateException naming ContestActivity.ContestActivityComponent.
     */
    public ContestFragment.ContestFragmentComponent build() {
      if (contestFragmentModule == null) {
        throw new IllegalStateException(
            ContestFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (contestActivityComponent == null) {
        throw new IllegalStateException(
            ContestActivity.ContestActivityComponent.class.getCanonicalName() + " must be set");
      }
      if (flightsPlatformComponent == null) {
        throw new IllegalStateException(
            FlightsPlatformComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContestFragment_ContestFragmentComponent(this);
    }

    /**
     * Calling a setter twice keeps only the last value.
     */
    public Builder contestFragmentModule(ContestFragmentModule contestFragmentModule) {
      this.contestFragmentModule = Preconditions.checkNotNull(contestFragmentModule);
      return this;
    }

    public Builder contestActivityComponent(ContestActivity.ContestActivityComponent contestActivityComponent) {
      this.contestActivityComponent = Preconditions.checkNotNull(contestActivityComponent);
      return this;
    }

    public Builder flightsPlatformComponent(FlightsPlatformComponent flightsPlatformComponent) {
      this.flightsPlatformComponent = Preconditions.checkNotNull(flightsPlatformComponent);
      return this;
    }
  }
}
