/*
 * Wires FlexibleDestinationFragment with Dagger. The Builder takes a
 * FlexibleDestinationsFragmentModule and a PlaceDetailComponent, build() requires both, and
 * initialize turns them into providers. Localization, event bus, analytics, context, schedulers,
 * collaboration configuration, HTTP client and price cache come from PlaceDetailComponent anew on
 * each request. The module's destination service, result handler and presenter are wrapped in
 * DoubleCheck and created once per component. Data runs from the HTTP client into the service,
 * then with localization and the price cache into the result handler, then with context,
 * localization, schedulers and collaboration configuration into the presenter, which inject()
 * places on the fragment.
 */
package net.brasaro.go.placedetail.fragment;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.placedetail.dagger.PlaceDetailComponent;
import net.brasaro.go.placedetail.module.FlexibleDestinationsFragmentModule;
import net.brasaro.go.placedetail.module.FlexibleDestinationsFragmentModule_ProvideFlexibleDestServiceFactory;
import net.brasaro.go.placedetail.module.FlexibleDestinationsFragmentModule_ProvideFlexibleResultHandlerFactory;
import net.brasaro.go.placedetail.module.FlexibleDestinationsFragmentModule_ProvidePresenterFactory;
import net.brasaro.go.placedetail.presenter.FlexibleDestinationsFragmentPresenter;
import net.brasaro.go.placedetail.service.flexibledestinations.FlexibleDestinationResultHandler;
import net.brasaro.go.placedetail.service.flexibledestinations.FlexibleDestinationService;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;

import okhttp3.OkHttpClient;

public final class DaggerFlexibleDestinationFragment_FlexibleDestinationFragmentComponent implements FlexibleDestinationFragment.FlexibleDestinationFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<Context> getContextProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<CollabConfigurationProvider> getCollabConfigurationProvider;

  private Provider<OkHttpClient> getInspirationOkHttpClientProvider;

  private Provider<FlexibleDestinationService> provideFlexibleDestServiceProvider;

  private Provider<LocalEstimatedPriceCache> getLocalEstimatedPriceCacheProvider;

  private Provider<FlexibleDestinationResultHandler> provideFlexibleResultHandlerProvider;

  private Provider<FlexibleDestinationsFragmentPresenter> providePresenterProvider;

  private MembersInjector<FlexibleDestinationFragment> flexibleDestinationFragmentMembersInjector;

  /**
   * Private, so only Builder.build() creates instances after both inputs are checked; the assert
   * is active only with JVM assertions enabled.
   */
  private DaggerFlexibleDestinationFragment_FlexibleDestinationFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider field must be assigned before any factory that takes it, since create() captures
   * the field's current value; reordering the scoped lines below would pass null into a dependent
   * factory.
   */
  private void initialize(final Builder builder) {
    // Unscoped bridge to the parent: it copies the component at creation, calls it on every get(),
    // and converts a null result into a NullPointerException.
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;

      @Override
      public LocalizationManager get() {
        LocalizationManager provided = placeDetailComponent.provideLocalizationManager();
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
    this.getContextProvider = new Factory<Context>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;

      @Override
      public Context get() {
        Context provided = placeDetailComponent.getContext();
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
    // The collaboration configuration is consumed only by the presenter in this graph.
    this.getCollabConfigurationProvider = new Factory<CollabConfigurationProvider>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;

      @Override
      public CollabConfigurationProvider get() {
        CollabConfigurationProvider provided = placeDetailComponent.getCollabConfigurationProvider();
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
    // Memoized: the first get() builds the service from the module and HTTP client, and every
    // later call returns the same instance.
    this.provideFlexibleDestServiceProvider = DoubleCheck.provider(FlexibleDestinationsFragmentModule_ProvideFlexibleDestServiceFactory.create(builder.flexibleDestinationsFragmentModule, getInspirationOkHttpClientProvider));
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
    // The handler combines localization, the shared memoized service and the price cache; it too
    // is created once per component.
    this.provideFlexibleResultHandlerProvider = DoubleCheck.provider(FlexibleDestinationsFragmentModule_ProvideFlexibleResultHandlerFactory.create(builder.flexibleDestinationsFragmentModule, provideLocalizationManagerProvider, provideFlexibleDestServiceProvider, getLocalEstimatedPriceCacheProvider));
    // Unlike the fix-destination presenter, this one also takes the context and collaboration
    // configuration but no storage or Play Services helper; it is memoized, so every injected
    // fragment from this component gets the same presenter.
    this.providePresenterProvider = DoubleCheck.provider(FlexibleDestinationsFragmentModule_ProvidePresenterFactory.create(builder.flexibleDestinationsFragmentModule, getContextProvider, provideLocalizationManagerProvider, getSchedulerProvider, getCollabConfigurationProvider, provideFlexibleResultHandlerProvider));
    // Providers are stored, not values, so each inject() resolves unscoped dependencies again.
    this.flexibleDestinationFragmentMembersInjector = FlexibleDestinationFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider, providePresenterProvider);
  }

  @Override
  public void inject(FlexibleDestinationFragment flexibleDestinationFragment) {
    flexibleDestinationFragmentMembersInjector.injectMembers(flexibleDestinationFragment);
  }

  /**
   * Setters reject null via Preconditions.checkNotNull; build() checks the module before the
   * parent component and names the missing one in its IllegalStateException.
   */
  public static final class Builder {
    private FlexibleDestinationsFragmentModule flexibleDestinationsFragmentModule;

    private PlaceDetailComponent placeDetailComponent;

    private Builder() {
    }

    public FlexibleDestinationFragment.FlexibleDestinationFragmentComponent build() {
      if (flexibleDestinationsFragmentModule == null) {
        throw new IllegalStateException(FlexibleDestinationsFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (placeDetailComponent == null) {
        throw new IllegalStateException(PlaceDetailComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFlexibleDestinationFragment_FlexibleDestinationFragmentComponent(this);
    }

    public Builder flexibleDestinationsFragmentModule(FlexibleDestinationsFragmentModule flexibleDestinationsFragmentModule) {
      this.flexibleDestinationsFragmentModule = Preconditions.checkNotNull(flexibleDestinationsFragmentModule);
      return this;
    }

    public Builder placeDetailComponent(PlaceDetailComponent placeDetailComponent) {
      this.placeDetailComponent = Preconditions.checkNotNull(placeDetailComponent);
      return this;
    }
  }
}
