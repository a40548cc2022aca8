/*
 * Builds the dependency graph for BrowsePlacesFragment and for the BrowseCityCell and
 * BrowseCountryCell list cells. A Builder collects a BrowsePlacesModule, an AppBaseComponent and a
 * BrowseActivityComponent, and build refuses to proceed unless all three are set. The constructor
 * then calls initialize, which wires every provider field once. Most providers are thin factories
 * that forward to AppBaseComponent and reject a null result. The browse client, the single-airport
 * check and the presenter come from module factories wrapped in DoubleCheck, so each is created
 * once per component instance. The inject methods hand each target to a members injector built
 * from these providers.
 */
package net.brasaro.go.fragment.search;

import android.content.Context;

import com.brasaro.sdk.flightssdk.FlightsClient;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.activity.search.BrowseActivity;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.listcell.BrowseCityCell;
import net.brasaro.go.listcell.BrowseCityCell_MembersInjector;
import net.brasaro.go.listcell.BrowseCountryCell;
import net.brasaro.go.listcell.BrowseCountryCell_MembersInjector;
import net.brasaro.go.module.search.BrowsePlacesModule;
import net.brasaro.go.module.search.BrowsePlacesModule_ProvideBrowseClientFactory;
import net.brasaro.go.module.search.BrowsePlacesModule_ProvideBrowsePlacesPresenterFactory;
import net.brasaro.go.module.search.BrowsePlacesModule_ProvideSingleAirportCheckFactory;
import net.brasaro.go.presenter.search.BrowsePlacesPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.analytics.helper.PushCampaignAnalyticsHandler;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.experiment.SingleAirportCheck;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;

public final class DaggerBrowsePlacesFragment_BrowsePlacesFragmentComponent implements BrowsePlacesFragment.BrowsePlacesFragmentComponent {
  /**
   * All provider and injector fields are assigned once, in initialize, and are not reassigned
   * afterwards; the inject methods only read them.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;
  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
  private Provider<Context> getContextProvider;
  private Provider<FlightsClient> getFlightsClientProvider;
  private Provider<BrowseClient> provideBrowseClientProvider;
  private Provider<GoPlacesDatabase> provideGoDatabaseProvider;
  private Provider<SchedulerProvider> getSchedulerProvider;
  private Provider<ImageLoadingUtil> provideImageLoadingProvider;
  private Provider<PushCampaignAnalyticsHandler> getKahunaAnalyticsHelperProvider;
  private Provider<GeoLookupDataHandler> provideGeosHandlerProvider;
  private Provider<SingleAirportCheck> provideSingleAirportCheckProvider;
  private Provider<PriceTracker> getPriceTrackerProvider;
  private Provider<FlightsPlatformConfigurationProvider> getFlightsPlatformConfigurationProvider;
  private Provider<BrowsePlacesPresenter> provideBrowsePlacesPresenterProvider;
  private MembersInjector<BrowsePlacesFragment> browsePlacesFragmentMembersInjector;
  private MembersInjector<BrowseCityCell> browseCityCellMembersInjector;
  private MembersInjector<BrowseCountryCell> browseCountryCellMembersInjector;

  /**
   * The constructor is private, so only Builder.build reaches it, and the three required Builder
   * fields have already been checked there. The assert only runs when assertions are enabled.
   */
  private DaggerBrowsePlacesFragment_BrowsePlacesFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters, because each create call captures the current field value. For
   * example, provideBrowseClientProvider receives getFlightsClientProvider, which is assigned just
   * above it. If that line moved earlier, the browse client factory would capture null and fail on
   * first use.
   */
  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      // The app component is copied into the anonymous factory when it is created, so the factory
      // no longer depends on the Builder afterwards.
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public LocalizationManager get() {
        // This factory does no caching: every get() calls the app component again. A null return
        // becomes a NullPointerException carrying this message instead of reaching the injected
        // field.
        return Preconditions.checkNotNull(
            appBaseComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>() {
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public InstrumentationEventBus get() {
        return Preconditions.checkNotNull(
            appBaseComponent.getInstrumentationEventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public NavigationAnalyticsManager get() {
        return Preconditions.checkNotNull(
            appBaseComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getContextProvider = new Factory<Context>() {
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            appBaseComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFlightsClientProvider = new Factory<FlightsClient>() {
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public FlightsClient get() {
        return Preconditions.checkNotNull(
            appBaseComponent.getFlightsClient(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck.provider memoizes the wrapped factory with double-checked locking. The module's
    // browse-client method therefore runs at most once per component, on the first get(), and
    // later calls reuse that client.
    this.provideBrowseClientProvider = DoubleCheck.provider(BrowsePlacesModule_ProvideBrowseClientFactory.create(builder.browsePlacesModule, getFlightsClientProvider));
    this.provideGoDatabaseProvider = new Factory<GoPlacesDatabase>() {
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public GoPlacesDatabase get() {
        return Preconditions.checkNotNull(
            appBaseComponent.provideGoDatabase(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getSchedulerProvider = new Factory<SchedulerProvider>() {
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNull(
            appBaseComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideImageLoadingProvider = new Factory<ImageLoadingUtil>() {
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public ImageLoadingUtil get() {
        return Preconditions.checkNotNull(
            appBaseComponent.provideImageLoading(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getKahunaAnalyticsHelperProvider = new Factory<PushCampaignAnalyticsHandler>() {
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public PushCampaignAnalyticsHandler get() {
        return Preconditions.checkNotNull(
            appBaseComponent.getKahunaAnalyticsHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideGeosHandlerProvider = new Factory<GeoLookupDataHandler>() {
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public GeoLookupDataHandler get() {
        return Preconditions.checkNotNull(
            appBaseComponent.provideGeosHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The single-airport check depends on the context, geo handler and database factories, all
    // assigned above. It is cached like the browse client, so its inputs are fetched only on the
    // first get().
    this.provideSingleAirportCheckProvider = DoubleCheck.provider(BrowsePlacesModule_ProvideSingleAirportCheckFactory.create(builder.browsePlacesModule, getContextProvider, provideGeosHandlerProvider, provideGoDatabaseProvider));
    this.getPriceTrackerProvider = new Factory<PriceTracker>() {
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public PriceTracker get() {
        return Preconditions.checkNotNull(
            appBaseComponent.getPriceTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFlightsPlatformConfigurationProvider = new Factory<FlightsPlatformConfigurationProvider>() {
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public FlightsPlatformConfigurationProvider get() {
        return Preconditions.checkNotNull(
            appBaseComponent.getFlightsPlatformConfigurationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The presenter factory takes ten providers, every one assigned earlier in this method.
    // Because it is wrapped in DoubleCheck, every BrowsePlacesFragment injected through the same
    // component instance receives the same presenter object.
    this.provideBrowsePlacesPresenterProvider = DoubleCheck.provider(BrowsePlacesModule_ProvideBrowsePlacesPresenterFactory.create(builder.browsePlacesModule, getContextProvider, provideBrowseClientProvider, provideLocalizationManagerProvider, provideGoDatabaseProvider, getSchedulerProvider, provideImageLoadingProvider, getKahunaAnalyticsHelperProvider, provideSingleAirportCheckProvider, getPriceTrackerProvider, getFlightsPlatformConfigurationProvider));
    // The fragment injector gets the three base-fragment providers (localization, instrumentation
    // bus, navigation analytics) plus the cached presenter.
    this.browsePlacesFragmentMembersInjector = BrowsePlacesFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider, provideBrowsePlacesPresenterProvider);
    // Both cell types receive only the localization manager, fetched afresh from the app component
    // on each injection.
    this.browseCityCellMembersInjector = BrowseCityCell_MembersInjector.create(provideLocalizationManagerProvider);
    this.browseCountryCellMembersInjector = BrowseCountryCell_MembersInjector.create(provideLocalizationManagerProvider);
  }

  /**
   * Each inject call delegates to the prebuilt injector. Uncached app-component providers are
   * queried again on every call, while the cached presenter is shared across calls.
   */
  @Override
  public void inject(BrowsePlacesFragment browsePlacesFragment) {  
    browsePlacesFragmentMembersInjector.injectMembers(browsePlacesFragment);
  }

  @Override
  public void inject(BrowseCityCell browseCityCell) {  
    browseCityCellMembersInjector.injectMembers(browseCityCell);
  }

  @Override
  public void inject(BrowseCountryCell browseCountryCell) {  
    browseCountryCellMembersInjector.injectMembers(browseCountryCell);
  }

  /**
   * Each setter rejects null at the moment it is called. Calling a setter twice keeps the last
   * value, and any field never set stays null until build catches it.
   */
  public static final class Builder {
    private BrowsePlacesModule browsePlacesModule;

    private AppBaseComponent appBaseComponent;

    private BrowseActivity.BrowseActivityComponent browseActivityComponent;
  
    private Builder() {  
    }
  
    /**
     * The checks run in a fixed order (module, app component, activity component), and the first
     * missing one is named in the IllegalStateException. For example, a builder with only the
     * module set fails with the AppBaseComponent class name, even if the activity component is
     * also missing.
     */
    public BrowsePlacesFragment.BrowsePlacesFragmentComponent build() {
      if (browsePlacesModule == null) {
        throw new IllegalStateException(BrowsePlacesModule.class.getCanonicalName() + " must be set");
      }
      if (appBaseComponent == null) {
        throw new IllegalStateException(AppBaseComponent.class.getCanonicalName() + " must be set");
      }
      if (browseActivityComponent == null) {
        throw new IllegalStateException(BrowseActivity.BrowseActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBrowsePlacesFragment_BrowsePlacesFragmentComponent(this);
    }
  
    public Builder browsePlacesModule(BrowsePlacesModule browsePlacesModule) {
      // Preconditions.checkNotNull throws a NullPointerException right here, so a null module is
      // reported at the setter call rather than later in build.
      this.browsePlacesModule = Preconditions.checkNotNull(browsePlacesModule);
      return this;
    }
  
    public Builder appBaseComponent(AppBaseComponent appBaseComponent) {
      this.appBaseComponent = Preconditions.checkNotNull(appBaseComponent);
      return this;
    }
  
    public Builder browseActivityComponent(BrowseActivity.BrowseActivityComponent browseActivityComponent) {
      this.browseActivityComponent = Preconditions.checkNotNull(browseActivityComponent);
      return this;
    }
  }
}
