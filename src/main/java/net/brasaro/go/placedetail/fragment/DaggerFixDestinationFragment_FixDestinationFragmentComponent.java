/*
 * Wires FixDestinationFragment with Dagger. The Builder collects a FixDestinationFragmentModule
 * and a PlaceDetailComponent, build() checks both and constructs the component, and the
 * constructor's initialize step turns them into a graph of providers. Objects the parent already
 * owns are fetched from PlaceDetailComponent on every request: localization, event bus, analytics,
 * schedulers, HTTP client, price cache and context. The module-built service, result handler,
 * storage, Play Services helper and presenter are each wrapped in DoubleCheck, so one instance per
 * component is reused. inject() hands the fragment to a MembersInjector fed with the localization,
 * event bus, analytics and presenter providers.
 */
package net.brasaro.go.placedetail.fragment;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.placedetail.dagger.PlaceDetailComponent;
import net.brasaro.go.placedetail.module.FixDestinationFragmentModule;
import net.brasaro.go.placedetail.module.FixDestinationFragmentModule_ProvideDestServiceFactory;
import net.brasaro.go.placedetail.module.FixDestinationFragmentModule_ProvidePlayServiceUtilFactory;
import net.brasaro.go.placedetail.module.FixDestinationFragmentModule_ProvidePresenterFactory;
import net.brasaro.go.placedetail.module.FixDestinationFragmentModule_ProvideResultHandlerFactory;
import net.brasaro.go.placedetail.module.FixDestinationFragmentModule_ProvideStorageFactory;
import net.brasaro.go.placedetail.presenter.FixDestinationFragmentPresenter;
import net.brasaro.go.placedetail.service.fixdestination.FixDestinationResultHandler;
import net.brasaro.go.placedetail.service.fixdestination.FixDestinationService;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;
import net.brasaro.platform.util.PlayServicesUtil;

import okhttp3.OkHttpClient;

public final class DaggerFixDestinationFragment_FixDestinationFragmentComponent implements FixDestinationFragment.FixDestinationFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<OkHttpClient> getInspirationOkHttpClientProvider;

  private Provider<FixDestinationService> provideDestServiceProvider;

  private Provider<LocalEstimatedPriceCache> getLocalEstimatedPriceCacheProvider;

  private Provider<FixDestinationResultHandler> provideResultHandlerProvider;

  private Provider<Context> getContextProvider;

  private Provider<Storage<String>> provideStorageProvider;

  private Provider<PlayServicesUtil> providePlayServiceUtilProvider;

  private Provider<FixDestinationFragmentPresenter> providePresenterProvider;

  private MembersInjector<FixDestinationFragment> fixDestinationFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already verified both inputs;
   * the assert runs only when JVM assertions are enabled.
   */
  private DaggerFixDestinationFragment_FixDestinationFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory receives the provider fields as they stand at that
   * moment, so every dependency is assigned before the factory that uses it. Moving
   * provideDestServiceProvider below provideResultHandlerProvider, for example, would hand the
   * result handler a null provider.
   */
  private void initialize(final Builder builder) {
    // Each anonymous Factory copies the parent component into a final field when created and calls
    // it on every get(), with no caching; a null return becomes a NullPointerException instead of
    // reaching the consumer.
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
    // DoubleCheck memoizes: the first get() builds the service from the module and the HTTP
    // client, and later calls return that same object for this component's lifetime.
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
    // The result handler depends on localization, the destination service and the price cache;
    // because the service provider is memoized, the handler and any other user of it share one
    // service.
    this.provideResultHandlerProvider = DoubleCheck.provider(FixDestinationFragmentModule_ProvideResultHandlerFactory.create(builder.fixDestinationFragmentModule, provideLocalizationManagerProvider, provideDestServiceProvider, getLocalEstimatedPriceCacheProvider));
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
    // Storage and the Play Services helper both draw on the same unscoped context provider, so
    // each asks the parent for the context when it is first built.
    this.provideStorageProvider = DoubleCheck.provider(FixDestinationFragmentModule_ProvideStorageFactory.create(builder.fixDestinationFragmentModule, getContextProvider));
    this.providePlayServiceUtilProvider = DoubleCheck.provider(FixDestinationFragmentModule_ProvidePlayServiceUtilFactory.create(builder.fixDestinationFragmentModule, getContextProvider));
    // The presenter is the last scoped binding because it needs five earlier providers; as it is
    // memoized, repeated inject() calls on this component give fragments the same presenter.
    this.providePresenterProvider = DoubleCheck.provider(FixDestinationFragmentModule_ProvidePresenterFactory.create(builder.fixDestinationFragmentModule, provideLocalizationManagerProvider, getSchedulerProvider, provideResultHandlerProvider, provideStorageProvider, providePlayServiceUtilProvider));
    // The injector holds providers rather than values, so objects are resolved at each inject()
    // call.
    this.fixDestinationFragmentMembersInjector = FixDestinationFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider, providePresenterProvider);
  }

  @Override
  public void inject(FixDestinationFragment fixDestinationFragment) {
    fixDestinationFragmentMembersInjector.injectMembers(fixDestinationFragment);
  }

  /**
   * Both setters reject null through Preconditions.checkNotNull, and build() throws
   * IllegalStateException naming whichever input was never set, checking the module first.
   */
  public static final class Builder {
    private FixDestinationFragmentModule fixDestinationFragmentModule;

    private PlaceDetailComponent placeDetailComponent;

    private Builder() {
    }

    public FixDestinationFragment.FixDestinationFragmentComponent build() {
      if (fixDestinationFragmentModule == null) {
        throw new IllegalStateException(FixDestinationFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (placeDetailComponent == null) {
        throw new IllegalStateException(PlaceDetailComponent.class.getCanonicalName() + " must be set");
      }
      // Passing the Builder lets initialize read its fields; the providers built there keep their
      // own references, so later changes to the Builder do not reach this component.
      return new DaggerFixDestinationFragment_FixDestinationFragmentComponent(this);
    }

    public Builder fixDestinationFragmentModule(FixDestinationFragmentModule fixDestinationFragmentModule) {
      this.fixDestinationFragmentModule = Preconditions.checkNotNull(fixDestinationFragmentModule);
      return this;
    }

    public Builder placeDetailComponent(PlaceDetailComponent placeDetailComponent) {
      this.placeDetailComponent = Preconditions.checkNotNull(placeDetailComponent);
      return this;
    }
  }
}
