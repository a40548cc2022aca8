/*
 * Wires the dependencies of WidgetConfiguratorFragment. A Builder collects the module and parent
 * components, and build checks them and calls the constructor, which creates one provider per
 * dependency in initialize. Most providers forward to a method of the app base component and
 * reject null, without caching. The last-origin reader and the presenter are built through the
 * module's factories and memoized, so each component instance hands out one of each. inject passes
 * the fragment to a members injector that draws its values from four of these providers.
 */
package net.brasaro.go.fragment.widget;

import android.content.Context;

import com.brasaro.sdk.flightssdk.FlightsClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.activity.widget.WidgetConfiguratorActivity;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.module.widget.WidgetConfiguratorFragmentModule;
import net.brasaro.go.module.widget.WidgetConfiguratorFragmentModule_ProvideLastOriginReaderFactory;
import net.brasaro.go.module.widget.WidgetConfiguratorFragmentModule_ProvideWidgetConfiguratorPresenterFactory;
import net.brasaro.go.presenter.widget.WidgetConfiguratorPresenter;
import net.brasaro.go.widget.WidgetDataManager;
import net.brasaro.go.widget.manager.WidgetDataHandler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.autosuggest.LastOriginReader;

public final class DaggerWidgetConfiguratorFragment_WidgetConfiguratorFragmentComponent implements WidgetConfiguratorFragment.WidgetConfiguratorFragmentComponent {
  /**
   * Each field holds the provider for one dependency; all are assigned once in initialize and
   * never changed afterwards.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;
  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
  private Provider<Context> getContextProvider;
  private Provider<WidgetDataManager> getWidgetDataManagerProvider;
  private Provider<FlightsClient> getFlightsClientProvider;
  private Provider<RecentPlacesDataHandler> getRecentPlacesDataHandlerProvider;
  private Provider<LocationProvider> getLocationProvider;
  private Provider<GoPlacesDatabase> provideGoDatabaseProvider;
  private Provider<GeoLookupDataHandler> provideGeosHandlerProvider;
  private Provider<PlaceUtil> getPlaceUtilProvider;
  private Provider<LastOriginReader> provideLastOriginReaderProvider;
  private Provider<RecentSearchesDataHandler> provideRecentsHandlerProvider;
  private Provider<WidgetDataHandler> getWidgetDataHandlerProvider;
  private Provider<SchedulerProvider> getSchedulerProvider;
  private Provider<WidgetConfiguratorPresenter> provideWidgetConfiguratorPresenterProvider;
  /**
   * Sets the fragment's injected fields; it is built last in initialize from four providers.
   */
  private MembersInjector<WidgetConfiguratorFragment> widgetConfiguratorFragmentMembersInjector;

  /**
   * Reachable only through Builder.build, which has already checked that the required values are
   * set; the assert runs only when assertions are enabled.
   */
  private DaggerWidgetConfiguratorFragment_WidgetConfiguratorFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters, because each create call captures the providers it is given
   * and they must already be assigned, or null would be captured. For example, the last-origin
   * reader needs the six providers above it, and the presenter needs that reader.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each anonymous Factory copies builder.appBaseComponent into a final field when it is
    // created, so it keeps working after initialize returns. Every get calls the component method
    // again, with no caching, and a null result throws NullPointerException with the given message
    // instead of reaching the fragment.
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

    this.getContextProvider =
        new Factory<Context>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getWidgetDataManagerProvider =
        new Factory<WidgetDataManager>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public WidgetDataManager get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getWidgetDataManager(),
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

    // DoubleCheck.provider memoizes: the first get runs the module factory with the six providers,
    // and later calls on this component return that same reader. The presenter provider below
    // therefore always receives one shared reader.
    this.provideLastOriginReaderProvider =
        DoubleCheck.provider(
            WidgetConfiguratorFragmentModule_ProvideLastOriginReaderFactory.create(
                builder.widgetConfiguratorFragmentModule,
                getFlightsClientProvider,
                getRecentPlacesDataHandlerProvider,
                getLocationProvider,
                provideGoDatabaseProvider,
                provideGeosHandlerProvider,
                getPlaceUtilProvider));

    // Plain forwarding like the providers above; it is assigned here, after the reader, because
    // only the presenter uses it.
    this.provideRecentsHandlerProvider =
        new Factory<RecentSearchesDataHandler>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public RecentSearchesDataHandler get() {
            return Preconditions.checkNotNull(
                appBaseComponent.provideRecentsHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getWidgetDataHandlerProvider =
        new Factory<WidgetDataHandler>() {
          private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

          @Override
          public WidgetDataHandler get() {
            return Preconditions.checkNotNull(
                appBaseComponent.getWidgetDataHandler(),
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

    // Also memoized through DoubleCheck, so injecting two fragments with one component gives both
    // the same presenter, built once from seven providers, including the memoized reader.
    this.provideWidgetConfiguratorPresenterProvider =
        DoubleCheck.provider(
            WidgetConfiguratorFragmentModule_ProvideWidgetConfiguratorPresenterFactory.create(
                builder.widgetConfiguratorFragmentModule,
                getContextProvider,
                provideLocalizationManagerProvider,
                getWidgetDataManagerProvider,
                provideLastOriginReaderProvider,
                provideRecentsHandlerProvider,
                getWidgetDataHandlerProvider,
                getSchedulerProvider));

    // Built last because it consumes the presenter provider.
    this.widgetConfiguratorFragmentMembersInjector =
        WidgetConfiguratorFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            getInstrumentationEventBusProvider,
            getNavigationAnalyticsManagerProvider,
            provideWidgetConfiguratorPresenterProvider);
  }

  /**
   * Each call sets the fragment's fields again. The presenter is shared across calls, while the
   * forwarding providers ask the app base component again every time.
   */
  @Override
  public void inject(WidgetConfiguratorFragment widgetConfiguratorFragment) {
    widgetConfiguratorFragmentMembersInjector.injectMembers(widgetConfiguratorFragment);
  }

  /**
   * Collects the inputs for build. The setters return the builder for chaining and reject null
   * with a NullPointerException from checkNotNull.
   */
  public static final class Builder {
    private WidgetConfiguratorFragmentModule widgetConfiguratorFragmentModule;
    private AppBaseComponent appBaseComponent;
    private WidgetConfiguratorActivity.WidgetConfiguratorActivityComponent widgetConfiguratorActivityComponent;

    /**
     * Private, so instances come only from builder().
     */
    private Builder() {}

    /**
     * All three values must be set first, checked in the order module, app base component,
     * activity component. The first one missing causes an IllegalStateException that names its
     * class.
     */
    public WidgetConfiguratorFragment.WidgetConfiguratorFragmentComponent build() {
      if (widgetConfiguratorFragmentModule == null) {
        throw new IllegalStateException(WidgetConfiguratorFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appBaseComponent == null) {
        throw new IllegalStateException(AppBaseComponent.class.getCanonicalName() + " must be set");
      }
      if (widgetConfiguratorActivityComponent == null) {
        throw new IllegalStateException(WidgetConfiguratorActivity.WidgetConfiguratorActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWidgetConfiguratorFragment_WidgetConfiguratorFragmentComponent(this);
    }

    public Builder widgetConfiguratorFragmentModule(WidgetConfiguratorFragmentModule widgetConfiguratorFragmentModule) {
      this.widgetConfiguratorFragmentModule = Preconditions.checkNotNull(widgetConfiguratorFragmentModule);
      return this;
    }

    public Builder appBaseComponent(AppBaseComponent appBaseComponent) {
      this.appBaseComponent = Preconditions.checkNotNull(appBaseComponent);
      return this;
    }

    /**
     * Required by build just like the other two values.
     */
    public Builder widgetConfiguratorActivityComponent(WidgetConfiguratorActivity.WidgetConfiguratorActivityComponent widgetConfiguratorActivityComponent) {
      this.widgetConfiguratorActivityComponent = Preconditions.checkNotNull(widgetConfiguratorActivityComponent);
      return this;
    }
  }
}
