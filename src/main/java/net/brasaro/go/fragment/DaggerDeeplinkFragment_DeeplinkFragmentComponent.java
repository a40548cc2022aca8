/*
 * Builds the object graph that fills a DeeplinkFragment's injected fields. Most dependencies come
 * from an AppBaseComponent and two come from a DeeplinkModule. A caller gets a Builder from
 * builder(), sets the module and both parent components, and calls build(), which checks all three
 * before the constructor runs initialize() once to wire the providers. Pass-through providers ask
 * the base component afresh on each get(), while the deeplink analytics and the DeeplinkPresenter
 * are memoized, so every inject() on one component instance hands out the same presenter.
 * Providers are created in dependency order because later factories receive the current values of
 * earlier provider fields.
 */
package net.brasaro.go.fragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.activity.widget.DeepLinkActivity;
import net.brasaro.go.analytics.DeeplinkAnalytics;
import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.module.DeeplinkModule;
import net.brasaro.go.module.DeeplinkModule_ProvideDeeplinkAnalyticsFactory;
import net.brasaro.go.module.DeeplinkModule_ProvideFilterPresenterFactory;
import net.brasaro.go.presenter.DeeplinkPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.util.deeplink.DeeplinkDataProvider;

public final class DaggerDeeplinkFragment_DeeplinkFragmentComponent implements DeeplinkFragment.DeeplinkFragmentComponent {
  /**
   * Each Provider field is assigned exactly once in initialize() and never reassigned; inject()
   * depends on all of them being set, which holds because the constructor runs initialize() before
   * returning.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<DeeplinkDataProvider> getDeeplinkDataProvider;

  private Provider<AppsFlyerHelper> getAppsFlyerHelperProvider;

  /**
   * Memoized: the first get() builds the analytics through the module from the AppsFlyerHelper
   * provider, and every later call returns that same instance.
   */
  private Provider<DeeplinkAnalytics> provideDeeplinkAnalyticsProvider;

  private Provider<ExperimentManager> getExperimentManagerProvider;

  private Provider<AppAnalyticsContextProvider> getAppAnalyticsContextProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<PushCampaignAnalyticsHandler> getKahunaAnalyticsHelperProvider;

  private Provider<GoConfigurationProvider> getGoConfigurationProvider;

  /**
   * Yields the DeeplinkPresenter and is memoized, so one presenter exists per component instance
   * no matter how many fragments it injects.
   */
  private Provider<DeeplinkPresenter> provideFilterPresenterProvider;

  private Provider<NewNavigationExperimentationHandler> getNewNavigationExperimentationHandlerProvider;

  /**
   * Assigned last in initialize() because it receives five of the providers above; the private
   * constructor ensures it is set before any inject() call.
   */
  private MembersInjector<DeeplinkFragment> deeplinkFragmentMembersInjector;

  /**
   * Private, so instances come only through Builder.build(), which has already rejected missing
   * inputs; the assert fires only when assertions are enabled.
   */
  private DaggerDeeplinkFragment_DeeplinkFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each Factory copies builder.appBaseComponent into its own final field when created, so later
    // changes to the builder do not redirect it. It calls the base component on every get()
    // without caching. A null from the base component becomes a NullPointerException with the
    // message shown rather than being injected.
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public LocalizationManager get() {
            return Preconditions.checkNotNull(
                appBaseComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getInstrumentationEventBusProvider =
        new Factory<InstrumentationEventBus>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public InstrumentationEventBus get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getInstrumentationEventBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNavigationAnalyticsManagerProvider =
        new Factory<NavigationAnalyticsManager>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public NavigationAnalyticsManager get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getNavigationAnalyticsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getDeeplinkDataProvider =
        new Factory<DeeplinkDataProvider>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public DeeplinkDataProvider get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getDeeplinkDataProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAppsFlyerHelperProvider =
        new Factory<AppsFlyerHelper>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public AppsFlyerHelper get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getAppsFlyerHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must come after getAppsFlyerHelperProvider is assigned, since that field's current value is
    // passed in; reordering would hand the factory a null provider. DoubleCheck wraps the module
    // factory so that even concurrent first calls produce one instance.
    this.provideDeeplinkAnalyticsProvider =
        DoubleCheck.provider(
            DeeplinkModule_ProvideDeeplinkAnalyticsFactory.create(
                builder.deeplinkModule, getAppsFlyerHelperProvider));

    this.getExperimentManagerProvider =
        new Factory<ExperimentManager>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public ExperimentManager get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getExperimentManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAppAnalyticsContextProvider =
        new Factory<AppAnalyticsContextProvider>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public AppAnalyticsContextProvider get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getAppAnalyticsContextProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSchedulerProvider =
        new Factory<SchedulerProvider>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public SchedulerProvider get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getSchedulerProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getKahunaAnalyticsHelperProvider =
        new Factory<PushCampaignAnalyticsHandler>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public PushCampaignAnalyticsHandler get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getKahunaAnalyticsHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getGoConfigurationProvider =
        new Factory<GoConfigurationProvider>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public GoConfigurationProvider get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getGoConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes seven upstream providers, all assigned above, including the memoized analytics
    // provider, so the presenter shares that single DeeplinkAnalytics instance. Nothing is
    // resolved here: the first get(), normally during inject(), calls into the module and pulls
    // each of the seven inputs.
    this.provideFilterPresenterProvider =
        DoubleCheck.provider(
            DeeplinkModule_ProvideFilterPresenterFactory.create(
                builder.deeplinkModule,
                getDeeplinkDataProvider,
                provideDeeplinkAnalyticsProvider,
                getExperimentManagerProvider,
                getAppAnalyticsContextProvider,
                getSchedulerProvider,
                getKahunaAnalyticsHelperProvider,
                getGoConfigurationProvider));

    this.getNewNavigationExperimentationHandlerProvider =
        new Factory<NewNavigationExperimentationHandler>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public NewNavigationExperimentationHandler get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getNewNavigationExperimentationHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Receives the five providers whose values land in the fragment's fields; the presenter
    // provider is memoized, while the other four query the base component on each injection.
    this.deeplinkFragmentMembersInjector =
        DeeplinkFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            getInstrumentationEventBusProvider,
            getNavigationAnalyticsManagerProvider,
            provideFilterPresenterProvider,
            getNewNavigationExperimentationHandlerProvider);
  }

  /**
   * Each call fills the fragment's fields anew: injecting twice reuses the same presenter instance
   * but fetches the four base-component dependencies again.
   */
  @Override
  public void inject(DeeplinkFragment arg0) {
    deeplinkFragmentMembersInjector.injectMembers(arg0);
  }

  public static final class Builder {
    private DeeplinkModule deeplinkModule;

    private AppBaseComponent appBaseComponent;

    private DeepLinkActivity.DeepLinkActivityComponent deepLinkActivityComponent;

    private Builder() {}

    /**
     * Checks inputs in a fixed order and reports only the first one missing. For example, with the
     * module and base component set but no activity component, it throws IllegalStateException
     * whose message is DeepLinkActivity.DeepLinkActivityComponent's canonical name followed by "
     * must be set".
     */
    public DeeplinkFragment.DeeplinkFragmentComponent build() {
      if (deeplinkModule == null) {
        throw new IllegalStateException(DeeplinkModule.class.getCanonicalName() + " must be set");
      }
      if (appBaseComponent == null) {
        throw new IllegalStateException(AppBaseComponent.class.getCanonicalName() + " must be set");
      }
      if (deepLinkActivityComponent == null) {
        throw new IllegalStateException(
            DeepLinkActivity.DeepLinkActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeeplinkFragment_DeeplinkFragmentComponent(this);
    }

    /**
     * Each setter rejects null immediately through Preconditions.checkNotNull, so a null never
     * reaches build(); calling a setter again replaces the earlier value, and the same builder is
     * returned for chaining.
     */
    public Builder deeplinkModule(DeeplinkModule deeplinkModule) {
      this.deeplinkModule = Preconditions.checkNotNull(deeplinkModule);
      return this;
    }

    public Builder appBaseComponent(AppBaseComponent appBaseComponent) {
      this.appBaseComponent = Preconditions.checkNotNull(appBaseComponent);
      return this;
    }

    public Builder deepLinkActivityComponent(DeepLinkActivity.DeepLinkActivityComponent deepLinkActivityComponent) {
      this.deepLinkActivityComponent = Preconditions.checkNotNull(deepLinkActivityComponent);
      return this;
    }
  }
}
