/*
 * Builds the object graph that injects a TimeLineWidgetFragment. Objects from the parent
 * PlaceDetailComponent are wrapped in factories that fetch them again on each get() and reject
 * null. The module's destination service, result handler and timeline presenter are built from
 * those and memoised per component with DoubleCheck. The Builder needs both the module and the
 * parent component before build(). initialize wires providers in dependency order, and inject
 * passes the fragment to a members injector fed by four providers.
 */
package net.brasaro.go.placedetail.widget.v1;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.placedetail.dagger.PlaceDetailComponent;
import net.brasaro.go.placedetail.module.FixDestinationFragmentModule;
import net.brasaro.go.placedetail.module.FixDestinationFragmentModule_ProvideDestServiceFactory;
import net.brasaro.go.placedetail.module.FixDestinationFragmentModule_ProvideResultHandlerFactory;
import net.brasaro.go.placedetail.module.FixDestinationFragmentModule_ProvideTimeLinePresenterFactory;
import net.brasaro.go.placedetail.presenter.widget.v1.TimeLineWidgetPresenter;
import net.brasaro.go.placedetail.service.fixdestination.FixDestinationResultHandler;
import net.brasaro.go.placedetail.service.fixdestination.FixDestinationService;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;

import okhttp3.OkHttpClient;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerTimeLineWidgetFragment_TimeLineWidgetFragmentComponent implements TimeLineWidgetFragment.TimeLineWidgetFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  // Fetched from the parent component and used only to build the destination service.
  private Provider<OkHttpClient> getInspirationOkHttpClientProvider;

  // Wrapped in DoubleCheck, so the first instance built is reused for the life of this component.
  private Provider<FixDestinationService> provideDestServiceProvider;

  private Provider<LocalEstimatedPriceCache> getLocalEstimatedPriceCacheProvider;

  private Provider<FixDestinationResultHandler> provideResultHandlerProvider;

  private Provider<TimeLineWidgetPresenter> provideTimeLinePresenterProvider;

  private MembersInjector<TimeLineWidgetFragment> timeLineWidgetFragmentMembersInjector;

  private DaggerTimeLineWidgetFragment_TimeLineWidgetFragmentComponent(Builder builder) {  
    // Only checked when assertions are enabled; build() already guarantees a usable builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  // Order matters: each provider field must be assigned before it is passed to a later create
  // call, because create receives the field's current value; moving the destination service line
  // above the OkHttp factory would pass null.
  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      // Copied when the factory is created, so a later change to the builder does not affect this
      // component.
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;
      @Override
      public LocalizationManager get() {  
        // Not cached here: every get() asks the parent again, so the instance's lifetime is
        // whatever the parent method gives.
        LocalizationManager provided = placeDetailComponent.provideLocalizationManager();
        // The parent method is treated as non-null; a null result fails here rather than inside a
        // consumer.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;
      @Override
      public InstrumentationEventBus get() {  
        InstrumentationEventBus provided = placeDetailComponent.getInstrumentationEventBus();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;
      @Override
      public NavigationAnalyticsManager get() {  
        NavigationAnalyticsManager provided = placeDetailComponent.getNavigationAnalyticsManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getSchedulerProvider = new Factory<SchedulerProvider>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;
      @Override
      public SchedulerProvider get() {  
        SchedulerProvider provided = placeDetailComponent.getSchedulerProvider();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getInspirationOkHttpClientProvider = new Factory<OkHttpClient>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;
      @Override
      public OkHttpClient get() {  
        OkHttpClient provided = placeDetailComponent.getInspirationOkHttpClient();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The service is built lazily on first get() from the module and the OkHttp client, then
    // cached.
    this.provideDestServiceProvider = DoubleCheck.provider(FixDestinationFragmentModule_ProvideDestServiceFactory.create(builder.fixDestinationFragmentModule, getInspirationOkHttpClientProvider));
    this.getLocalEstimatedPriceCacheProvider = new Factory<LocalEstimatedPriceCache>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;
      @Override
      public LocalEstimatedPriceCache get() {  
        LocalEstimatedPriceCache provided = placeDetailComponent.getLocalEstimatedPriceCache();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The handler needs localization, the scoped destination service and the price cache, so it
    // shares the one cached service instance.
    this.provideResultHandlerProvider = DoubleCheck.provider(FixDestinationFragmentModule_ProvideResultHandlerFactory.create(builder.fixDestinationFragmentModule, provideLocalizationManagerProvider, provideDestServiceProvider, getLocalEstimatedPriceCacheProvider));
    // Memoised, so every fragment injected through this component instance receives the same
    // presenter.
    this.provideTimeLinePresenterProvider = DoubleCheck.provider(FixDestinationFragmentModule_ProvideTimeLinePresenterFactory.create(builder.fixDestinationFragmentModule, provideLocalizationManagerProvider, getSchedulerProvider, provideResultHandlerProvider));
    // The four providers are passed in the parameter order the generated members injector expects.
    this.timeLineWidgetFragmentMembersInjector = TimeLineWidgetFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider, provideTimeLinePresenterProvider);
  }

  @Override
  public void inject(TimeLineWidgetFragment fragment) {  
    // Each call sets the fragment's injected fields from the providers wired in initialize.
    timeLineWidgetFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FixDestinationFragmentModule fixDestinationFragmentModule;

    private PlaceDetailComponent placeDetailComponent;

    private Builder() {  
    }

    /**
     * Both inputs are required; a missing one throws IllegalStateException naming the missing
     * class.
     */
    public TimeLineWidgetFragment.TimeLineWidgetFragmentComponent build() {  
      if (fixDestinationFragmentModule == null) {
        throw new IllegalStateException(FixDestinationFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (placeDetailComponent == null) {
        throw new IllegalStateException(PlaceDetailComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTimeLineWidgetFragment_TimeLineWidgetFragmentComponent(this);
    }

    public Builder fixDestinationFragmentModule(FixDestinationFragmentModule fixDestinationFragmentModule) {  
      // A null module is rejected here with a NullPointerException rather than at build time.
      this.fixDestinationFragmentModule = Preconditions.checkNotNull(fixDestinationFragmentModule);
      return this;
    }

    /**
     * A null parent component is rejected here in the same way.
     */
    public Builder placeDetailComponent(PlaceDetailComponent placeDetailComponent) {  
      this.placeDetailComponent = Preconditions.checkNotNull(placeDetailComponent);
      return this;
    }
  }
}
