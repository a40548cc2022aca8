/*
 * Wires a WatchedFlightsFragment's dependencies from an AppBaseComponent and a
 * WatchedFlightsFragmentModule. initialize turns eleven base-component accessors into pass-through
 * providers, then builds three cached module providers in dependency order. The grouped
 * watched-flights handler is built from the watched handler, database and image loading, and the
 * welcome-popup flag storage from context, shared preferences and watched-flights configuration.
 * The presenter is built from those two, the stored-to-booking converter and passenger
 * configuration. The fragment itself receives only localization, event bus, analytics and the
 * presenter. build() supplies a default module and requires both the base component and the
 * activity component.
 */
package net.brasaro.go.fragment;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.activity.WatchedFlightsActivity;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.module.WatchedFlightsFragmentModule;
import net.brasaro.go.module.WatchedFlightsFragmentModule_ProvideGroupedWatchedFlightsDataHandlerFactory;
import net.brasaro.go.module.WatchedFlightsFragmentModule_ProvideWatchedFlightsPresenterFactory;
import net.brasaro.go.module.WatchedFlightsFragmentModule_ProvideWatchedFlightsWelcomePopupFlagStorageFactory;
import net.brasaro.go.presenter.WatchedFlightsPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.configuration.WatchedFlightsConfiguration;
import net.brasaro.platform.flights.datahandler.converter.WatchedFlightConverterFromStoredToBooking;
import net.brasaro.platform.flights.datahandler.watchedflights.GroupedWatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.util.ImageLoadingUtil;

public final class DaggerWatchedFlightsFragment_WatchedFlightsFragmentComponent implements WatchedFlightsFragment.WatchedFlightsFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  /**
   * Cached by DoubleCheck, so one component instance hands the same presenter to every fragment it
   * injects.
   */
  private Provider<WatchedFlightsPresenter> provideWatchedFlightsPresenterProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<WatchedFlightsDataHandler> providedWatchedHandlerProvider;

  private Provider<GoPlacesDatabase> provideGoDatabaseProvider;

  private Provider<ImageLoadingUtil> provideImageLoadingProvider;

  /**
   * Cached per component; it is used only as an input to the presenter provider.
   */
  private Provider<GroupedWatchedFlightsDataHandler> provideGroupedWatchedFlightsDataHandlerProvider;

  private Provider<WatchedFlightConverterFromStoredToBooking> getWatchedFlightConverterFromStoredToBookingProvider;

  private Provider<Context> getContextProvider;

  private Provider<SharedPreferencesProvider> getSharedPreferencesProvider;

  private Provider<WatchedFlightsConfiguration> getWatchedFlightsConfigurationProvider;

  /**
   * Cached per component; it holds a Boolean flag storage that is used only as an input to the
   * presenter provider.
   */
  private Provider<Storage<Boolean>> provideWatchedFlightsWelcomePopupFlagStorageProvider;

  private Provider<PassengerConfigurationProvider> providePassengerConfigurationProvider;

  private MembersInjector<WatchedFlightsFragment> watchedFlightsFragmentMembersInjector;

  private DaggerWatchedFlightsFragment_WatchedFlightsFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Each pass-through Factory in this method works the same way. It copies
    // builder.appBaseComponent when constructed and calls the matching accessor on every get()
    // without caching. A null return throws NullPointerException with the quoted message, so a
    // missing binding fails at lookup rather than inside the fragment.
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {        
          private final AppBaseComponent appBaseComponent;
      
          @Override
          public LocalizationManager get() {
              return Preconditions.checkNotNull(appBaseComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appBaseComponent = builder.appBaseComponent;
          }
        };

    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>() {        
          private final AppBaseComponent appBaseComponent;
      
          @Override
          public InstrumentationEventBus get() {
              return Preconditions.checkNotNull(appBaseComponent.getInstrumentationEventBus(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appBaseComponent = builder.appBaseComponent;
          }
        };

    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {        
          private final AppBaseComponent appBaseComponent;
      
          @Override
          public NavigationAnalyticsManager get() {
              return Preconditions.checkNotNull(appBaseComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appBaseComponent = builder.appBaseComponent;
          }
        };

    this.providedWatchedHandlerProvider = new Factory<WatchedFlightsDataHandler>() {        
          private final AppBaseComponent appBaseComponent;
      
          @Override
          public WatchedFlightsDataHandler get() {
              return Preconditions.checkNotNull(appBaseComponent.providedWatchedHandler(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appBaseComponent = builder.appBaseComponent;
          }
        };

    this.provideGoDatabaseProvider = new Factory<GoPlacesDatabase>() {        
          private final AppBaseComponent appBaseComponent;
      
          @Override
          public GoPlacesDatabase get() {
              return Preconditions.checkNotNull(appBaseComponent.provideGoDatabase(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appBaseComponent = builder.appBaseComponent;
          }
        };

    this.provideImageLoadingProvider = new Factory<ImageLoadingUtil>() {        
          private final AppBaseComponent appBaseComponent;
      
          @Override
          public ImageLoadingUtil get() {
              return Preconditions.checkNotNull(appBaseComponent.provideImageLoading(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appBaseComponent = builder.appBaseComponent;
          }
        };

    // The three providers passed here (watched handler, database, image loading) must be assigned
    // above, because create captures the fields' current values. DoubleCheck runs the module
    // factory on the first get() only and then returns the same handler, locking so that
    // concurrent first calls still create one. builder.watchedFlightsFragmentModule is never null,
    // since build() fills in a default.
    this.provideGroupedWatchedFlightsDataHandlerProvider = DoubleCheck.provider(WatchedFlightsFragmentModule_ProvideGroupedWatchedFlightsDataHandlerFactory.create(builder.watchedFlightsFragmentModule, this.providedWatchedHandlerProvider, this.provideGoDatabaseProvider, this.provideImageLoadingProvider));

    // Needed by the presenter below, so it must be assigned before that line.
    this.getWatchedFlightConverterFromStoredToBookingProvider = new Factory<WatchedFlightConverterFromStoredToBooking>() {        
          private final AppBaseComponent appBaseComponent;
      
          @Override
          public WatchedFlightConverterFromStoredToBooking get() {
              return Preconditions.checkNotNull(appBaseComponent.getWatchedFlightConverterFromStoredToBooking(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appBaseComponent = builder.appBaseComponent;
          }
        };

    // Context, shared preferences and configuration are assigned together because the flag-storage
    // provider at the next DoubleCheck line takes all three.
    this.getContextProvider = new Factory<Context>() {        
          private final AppBaseComponent appBaseComponent;
      
          @Override
          public Context get() {
              return Preconditions.checkNotNull(appBaseComponent.getContext(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appBaseComponent = builder.appBaseComponent;
          }
        };

    this.getSharedPreferencesProvider = new Factory<SharedPreferencesProvider>() {        
          private final AppBaseComponent appBaseComponent;
      
          @Override
          public SharedPreferencesProvider get() {
              return Preconditions.checkNotNull(appBaseComponent.getSharedPreferencesProvider(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appBaseComponent = builder.appBaseComponent;
          }
        };

    this.getWatchedFlightsConfigurationProvider = new Factory<WatchedFlightsConfiguration>() {        
          private final AppBaseComponent appBaseComponent;
      
          @Override
          public WatchedFlightsConfiguration get() {
              return Preconditions.checkNotNull(appBaseComponent.getWatchedFlightsConfiguration(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appBaseComponent = builder.appBaseComponent;
          }
        };

    // Cached for the same reason as the grouped handler: the first get() builds the storage from
    // the three providers just above, and later calls reuse it. The presenter factory receives
    // this cached provider rather than a fresh one.
    this.provideWatchedFlightsWelcomePopupFlagStorageProvider = DoubleCheck.provider(WatchedFlightsFragmentModule_ProvideWatchedFlightsWelcomePopupFlagStorageFactory.create(builder.watchedFlightsFragmentModule, this.getContextProvider, this.getSharedPreferencesProvider, this.getWatchedFlightsConfigurationProvider));

    // The last input the presenter needs; it is assigned just before the presenter line for that
    // reason.
    this.providePassengerConfigurationProvider = new Factory<PassengerConfigurationProvider>() {        
          private final AppBaseComponent appBaseComponent;
      
          @Override
          public PassengerConfigurationProvider get() {
              return Preconditions.checkNotNull(appBaseComponent.providePassengerConfigurationProvider(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appBaseComponent = builder.appBaseComponent;
          }
        };

    // Must come after every provider it takes. Two of them are DoubleCheck providers, and the
    // other two are pass-through. On the first get(), the module factory is called with these
    // providers and its result is kept, so later injections through this component reuse that
    // presenter.
    this.provideWatchedFlightsPresenterProvider = DoubleCheck.provider(WatchedFlightsFragmentModule_ProvideWatchedFlightsPresenterFactory.create(builder.watchedFlightsFragmentModule, this.provideGroupedWatchedFlightsDataHandlerProvider, this.getWatchedFlightConverterFromStoredToBookingProvider, this.provideWatchedFlightsWelcomePopupFlagStorageProvider, this.providePassengerConfigurationProvider));

    // Four providers reach the fragment directly. The database, image loading, converter, context,
    // preferences, configuration and passenger providers appear only in the module factories'
    // create calls, so they are used only in building the presenter.
    this.watchedFlightsFragmentMembersInjector = WatchedFlightsFragment_MembersInjector.create(this.provideLocalizationManagerProvider, this.getInstrumentationEventBusProvider, this.getNavigationAnalyticsManagerProvider, this.provideWatchedFlightsPresenterProvider);
  }

  @Override
  public void inject(WatchedFlightsFragment watchedFlightsFragment) {  
    watchedFlightsFragmentMembersInjector.injectMembers(watchedFlightsFragment);
  }


  public static final class Builder {

    private WatchedFlightsFragmentModule watchedFlightsFragmentModule;

    private AppBaseComponent appBaseComponent;

    private WatchedFlightsActivity.WatchedFlightsActivityComponent watchedFlightsActivityComponent;

    private Builder() {  
    }
    
    /**
     * The checks run in order. A missing module becomes new WatchedFlightsFragmentModule(), while
     * a missing base component and then a missing activity component each throw
     * IllegalStateException naming their type. A builder with only the activity component set
     * therefore fails on the base component first.
     */
    public WatchedFlightsFragment.WatchedFlightsFragmentComponent build() {  
      if (watchedFlightsFragmentModule == null) {
        this.watchedFlightsFragmentModule = new WatchedFlightsFragmentModule();
      }
      if (appBaseComponent == null) {
        throw new IllegalStateException(AppBaseComponent.class.getCanonicalName() + " must be set");
      }
      if (watchedFlightsActivityComponent == null) {
        throw new IllegalStateException(WatchedFlightsActivity.WatchedFlightsActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWatchedFlightsFragment_WatchedFlightsFragmentComponent(this);
    }

    
    /**
     * Optional; a supplied module replaces the default that build() would create. A null argument
     * throws NullPointerException immediately.
     */
    public Builder watchedFlightsFragmentModule( WatchedFlightsFragmentModule watchedFlightsFragmentModule) {  
      this.watchedFlightsFragmentModule = Preconditions.checkNotNull(watchedFlightsFragmentModule);
      return this;
    }
    
    public Builder appBaseComponent(AppBaseComponent appBaseComponent) {  
      this.appBaseComponent = Preconditions.checkNotNull(appBaseComponent);
      return this;
    }
    
    /**
     * build() requires this to be set; a null argument is refused here with NullPointerException.
     */
    public Builder watchedFlightsActivityComponent(WatchedFlightsActivity.WatchedFlightsActivityComponent watchedFlightsActivityComponent) {  
      this.watchedFlightsActivityComponent = Preconditions.checkNotNull(watchedFlightsActivityComponent);
      return this;
    }
  }
}
