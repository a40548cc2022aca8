/*
 * Wires a SettingsFragment's dependencies from an AppBaseComponent plus a SettingsModule. build()
 * supplies a default module, requires both the base component and the settings activity component,
 * and then initialize turns seven base-component accessors into pass-through providers. Four of
 * them (localization, recent places, recent searches and remembered filters) feed the module's
 * presenter factory, and DoubleCheck caches that factory's result. The members injector then
 * receives localization, event bus, analytics, the cached presenter and the traveller identity
 * handler, and inject hands a fragment to it.
 */
package net.brasaro.go.fragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterRememberMyFiltersProvider;
import net.brasaro.go.activity.SettingsActivity;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.module.SettingsModule;
import net.brasaro.go.module.SettingsModule_ProvideSettingsPresenterFactory;
import net.brasaro.go.presenter.SettingsPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class DaggerSettingsFragment_SettingsFragmentComponent implements SettingsFragment.SettingsFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  /**
   * Holds the single presenter this component instance hands out, so repeated injections through
   * one component share it.
   */
  private Provider<SettingsPresenter> provideSettingsPresenterProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<RecentPlacesDataHandler> getRecentPlacesDataHandlerProvider;

  private Provider<RecentSearchesDataHandler> provideRecentsHandlerProvider;

  private Provider<SortFilterRememberMyFiltersProvider> getSortFilterRememberMyFiltersProvider;

  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private DaggerSettingsFragment_SettingsFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // The same Factory pattern is used for every pass-through provider below. appBaseComponent is
    // read from the builder when the Factory is constructed, every get() calls the base component
    // anew, and a null return throws NullPointerException with the quoted message.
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

    this.getRecentPlacesDataHandlerProvider = new Factory<RecentPlacesDataHandler>() {        
          private final AppBaseComponent appBaseComponent;
      
          @Override
          public RecentPlacesDataHandler get() {
              return Preconditions.checkNotNull(appBaseComponent.getRecentPlacesDataHandler(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appBaseComponent = builder.appBaseComponent;
          }
        };

    this.provideRecentsHandlerProvider = new Factory<RecentSearchesDataHandler>() {        
          private final AppBaseComponent appBaseComponent;
      
          @Override
          public RecentSearchesDataHandler get() {
              return Preconditions.checkNotNull(appBaseComponent.provideRecentsHandler(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appBaseComponent = builder.appBaseComponent;
          }
        };

    this.getSortFilterRememberMyFiltersProvider = new Factory<SortFilterRememberMyFiltersProvider>() {        
          private final AppBaseComponent appBaseComponent;
      
          @Override
          public SortFilterRememberMyFiltersProvider get() {
              return Preconditions.checkNotNull(appBaseComponent.getSortFilterRememberMyFiltersProvider(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appBaseComponent = builder.appBaseComponent;
          }
        };

    // DoubleCheck runs the module factory on the first get() only and returns that instance
    // afterwards. It locks so that concurrent first calls still produce one presenter. The four
    // providers passed here must already be assigned, because their current field values are
    // captured; moving this line above them would pass nulls. builder.settingsModule cannot be
    // null here, since build() fills in a default.
    this.provideSettingsPresenterProvider = DoubleCheck.provider(SettingsModule_ProvideSettingsPresenterFactory.create(builder.settingsModule, this.provideLocalizationManagerProvider, this.getRecentPlacesDataHandlerProvider, this.provideRecentsHandlerProvider, this.getSortFilterRememberMyFiltersProvider));

    // Only the members injector below uses this provider, so it can be assigned after the
    // presenter.
    this.getTravellerIdentityHelperProvider = new Factory<TravellerIdentityHandler>() {        
          private final AppBaseComponent appBaseComponent;
      
          @Override
          public TravellerIdentityHandler get() {
              return Preconditions.checkNotNull(appBaseComponent.getTravellerIdentityHelper(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appBaseComponent = builder.appBaseComponent;
          }
        };

    // Argument order is localization, event bus, analytics, presenter, identity handler. Because
    // the presenter comes through the cached provider, two fragments injected by the same
    // component see one presenter object.
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(this.provideLocalizationManagerProvider, this.getInstrumentationEventBusProvider, this.getNavigationAnalyticsManagerProvider, this.provideSettingsPresenterProvider, this.getTravellerIdentityHelperProvider);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {  
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }


  public static final class Builder {

    private SettingsModule settingsModule;

    private AppBaseComponent appBaseComponent;

    private SettingsActivity.SettingsActivityComponent settingsActivityComponent;

    private Builder() {  
    }
    
    /**
     * The checks run in order. A missing module is replaced with new SettingsModule(), then a
     * missing base component and a missing activity component each throw IllegalStateException
     * naming their type. For example, a builder given only appBaseComponent passes the first two
     * checks and fails on the activity component.
     */
    public SettingsFragment.SettingsFragmentComponent build() {  
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (appBaseComponent == null) {
        throw new IllegalStateException(AppBaseComponent.class.getCanonicalName() + " must be set");
      }
      if (settingsActivityComponent == null) {
        throw new IllegalStateException(SettingsActivity.SettingsActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsFragment_SettingsFragmentComponent(this);
    }

    
    /**
     * Optional; a supplied module replaces the default that build() would otherwise create. A null
     * argument throws NullPointerException at once.
     */
    public Builder settingsModule( SettingsModule settingsModule) {  
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }
    
    public Builder appBaseComponent(AppBaseComponent appBaseComponent) {  
      this.appBaseComponent = Preconditions.checkNotNull(appBaseComponent);
      return this;
    }
    
    /**
     * build() requires this to be set; a null argument is refused here with NullPointerException.
     */
    public Builder settingsActivityComponent(SettingsActivity.SettingsActivityComponent settingsActivityComponent) {  
      this.settingsActivityComponent = Preconditions.checkNotNull(settingsActivityComponent);
      return this;
    }
  }
}
