/*
 * Wires a HomeFragment's injected fields from an AppBaseComponent and a HomeModule. builder()
 * returns a Builder that must receive the module, the base component and a HomeActivity component
 * before build() succeeds, after which the constructor runs initialize() once. Data flows through
 * two memoized stages: six base-component dependencies feed the module's LastOriginReader, which
 * together with AppsFlyerHelper feeds the HomePresenter. inject() then copies the presenter and
 * three base-component services into the fragment.
 */
package net.brasaro.go.fragment;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.module.search.HomeModule;
import net.brasaro.go.module.search.HomeModule_ProvideHomePresenterFactory;
import net.brasaro.go.module.search.HomeModule_ProvideLastOriginReaderFactory;
import net.brasaro.go.presenter.HomePresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.LastOriginReader;

public final class DaggerHomeFragment_HomeFragmentComponent implements HomeFragment.HomeFragmentComponent {
  /**
   * Every Provider field is assigned once in initialize(), in an order where each provider exists
   * before any factory that takes it.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FlightsClient> getFlightsClientProvider;

  private Provider<RecentPlacesDataHandler> getRecentPlacesDataHandlerProvider;

  private Provider<LocationProvider> getLocationProvider;

  private Provider<GoPlacesDatabase> provideGoDatabaseProvider;

  private Provider<GeoLookupDataHandler> provideGeosHandlerProvider;

  private Provider<PlaceUtil> getPlaceUtilProvider;

  /**
   * Memoized LastOriginReader; its only consumer here is the presenter factory, so it is built on
   * the first presenter request.
   */
  private Provider<LastOriginReader> provideLastOriginReaderProvider;

  private Provider<AppsFlyerHelper> getAppsFlyerHelperProvider;

  /**
   * Memoized HomePresenter, so repeated inject() calls on one component share a single presenter.
   */
  private Provider<HomePresenter> provideHomePresenterProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private DaggerHomeFragment_HomeFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each Factory captures builder.appBaseComponent as a final field at creation and delegates
    // every get() to the base component without caching; a null result throws NullPointerException
    // with the message shown instead of reaching the fragment.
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

    this.getFlightsClientProvider =
        new Factory<FlightsClient>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public FlightsClient get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getFlightsClient(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getRecentPlacesDataHandlerProvider =
        new Factory<RecentPlacesDataHandler>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public RecentPlacesDataHandler get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getRecentPlacesDataHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getLocationProvider =
        new Factory<LocationProvider>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public LocationProvider get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getLocationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideGoDatabaseProvider =
        new Factory<GoPlacesDatabase>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public GoPlacesDatabase get() {
            return Preconditions.checkNotNull(
                appBaseComponent.provideGoDatabase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideGeosHandlerProvider =
        new Factory<GeoLookupDataHandler>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public GeoLookupDataHandler get() {
            return Preconditions.checkNotNull(
                appBaseComponent.provideGeosHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPlaceUtilProvider =
        new Factory<PlaceUtil>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public PlaceUtil get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getPlaceUtil(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Created only after all six of its input providers are assigned, because their current field
    // values are passed in here; the six base-component calls happen on the first get(), not at
    // this point.
    this.provideLastOriginReaderProvider =
        DoubleCheck.provider(
            HomeModule_ProvideLastOriginReaderFactory.create(
                builder.homeModule,
                getFlightsClientProvider,
                getRecentPlacesDataHandlerProvider,
                getLocationProvider,
                provideGoDatabaseProvider,
                provideGeosHandlerProvider,
                getPlaceUtilProvider));

    // Must be assigned before the presenter provider below, which receives this field's value.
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

    // Chains the two memoized stages. The first get() builds the reader if needed and then the
    // presenter; later get() calls return the cached presenter without touching the reader or
    // AppsFlyerHelper again.
    this.provideHomePresenterProvider =
        DoubleCheck.provider(
            HomeModule_ProvideHomePresenterFactory.create(
                builder.homeModule, provideLastOriginReaderProvider, getAppsFlyerHelperProvider));

    // Takes four providers: the memoized presenter and three that query the base component on each
    // injection.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            getInstrumentationEventBusProvider,
            getNavigationAnalyticsManagerProvider,
            provideHomePresenterProvider);
  }

  /**
   * Fills the fragment's fields each time it is called; the presenter stays the same across calls
   * on one component.
   */
  @Override
  public void inject(HomeFragment arg0) {
    homeFragmentMembersInjector.injectMembers(arg0);
  }

  public static final class Builder {
    private HomeModule homeModule;

    private AppBaseComponent appBaseComponent;

    private HomeActivity.HomeActivityComponent homeActivityComponent;

    private Builder() {}

    /**
     * Reports only the first missing input, checking the module, then the base component, then the
     * activity component; each failure is an IllegalStateException naming the missing type's
     * canonical name followed by " must be set".
     */
    public HomeFragment.HomeFragmentComponent build() {
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (appBaseComponent == null) {
        throw new IllegalStateException(AppBaseComponent.class.getCanonicalName() + " must be set");
      }
      if (homeActivityComponent == null) {
        throw new IllegalStateException(
            HomeActivity.HomeActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeFragment_HomeFragmentComponent(this);
    }

    /**
     * Setters reject null at once via Preconditions.checkNotNull, so build() only ever sees unset
     * or non-null values; the builder itself is returned for chaining.
     */
    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder appBaseComponent(AppBaseComponent appBaseComponent) {
      this.appBaseComponent = Preconditions.checkNotNull(appBaseComponent);
      return this;
    }

    public Builder homeActivityComponent(HomeActivity.HomeActivityComponent homeActivityComponent) {
      this.homeActivityComponent = Preconditions.checkNotNull(homeActivityComponent);
      return this;
    }
  }
}
