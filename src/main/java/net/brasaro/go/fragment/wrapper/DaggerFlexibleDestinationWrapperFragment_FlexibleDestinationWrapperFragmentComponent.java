/*
 * Dagger component for FlexibleDestinationWrapperFragment, built only from an AppComponent. It
 * exposes three AppComponent methods as Factory providers for the localization manager,
 * instrumentation event bus and navigation analytics manager.
 * FlexibleDestinationWrapperFragment_MembersInjector.create receives those providers. inject then
 * passes each fragment to that injector. The builder rejects build() until an AppComponent is
 * supplied.
 */
package net.brasaro.go.fragment.wrapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerFlexibleDestinationWrapperFragment_FlexibleDestinationWrapperFragmentComponent implements FlexibleDestinationWrapperFragment.FlexibleDestinationWrapperFragmentComponent {
  /**
   * Assigned in initialize; a get() on it calls the app component each time instead of keeping a
   * single instance here.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private MembersInjector<FlexibleDestinationWrapperFragment> flexibleDestinationWrapperFragmentMembersInjector;

  private DaggerFlexibleDestinationWrapperFragment_FlexibleDestinationWrapperFragmentComponent(Builder builder) {  
    // The builder is never null here, since only Builder.build() passes itself in.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {
      
    // The factory keeps the builder's appComponent in its own field. If provideLocalizationManager
    // returns null, get() throws NullPointerException, so a null is never injected.
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocalizationManager get() {    
            LocalizationManager provided = appComponent.provideLocalizationManager();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

      
    // The bus factory follows the same rule: a null from the app component throws instead of being
    // returned.
    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>(){
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public InstrumentationEventBus get() {    
            InstrumentationEventBus provided = appComponent.getInstrumentationEventBus();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

      
    // Likewise for the analytics manager; each get() reaches getNavigationAnalyticsManager
    // directly.
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>(){
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public NavigationAnalyticsManager get() {    
            NavigationAnalyticsManager provided = appComponent.getNavigationAnalyticsManager();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

      // Comes last because create takes the three providers just assigned.
      this.flexibleDestinationWrapperFragmentMembersInjector = FlexibleDestinationWrapperFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider);
    }

  
  @Override
  public void inject(FlexibleDestinationWrapperFragment arg0) {
    // One injector serves every inject call made on this component.
    flexibleDestinationWrapperFragmentMembersInjector.injectMembers(arg0);
  }

  
  public static final class Builder {
    private AppComponent appComponent;
    
    private Builder() {  
    }
    
    public FlexibleDestinationWrapperFragment.FlexibleDestinationWrapperFragmentComponent build() {  
      // The app component is the only required input; without it no component is created.
      if(appComponent == null){
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFlexibleDestinationWrapperFragment_FlexibleDestinationWrapperFragmentComponent(this);
    }
    
    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder flexibleDestinationWrapperFragmentModule(FlexibleDestinationWrapperFragment.FlexibleDestinationWrapperFragmentModule flexibleDestinationWrapperFragmentModule) {  
      // Only the null check has an effect; the module is not kept.
      Preconditions.checkNotNull(flexibleDestinationWrapperFragmentModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {  
      // A null argument fails at once through checkNotNull, before build() is ever called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
