/*
 * Dagger component for FixDestinationWrapperFragment. It supplies a localization manager, an
 * instrumentation event bus and a navigation analytics manager, each read from AppComponent.
 * Builder.build() requires an AppComponent. The constructor wraps the three AppComponent methods
 * in Factory providers and passes them to FixDestinationWrapperFragment_MembersInjector.create.
 * inject hands each fragment to the injector built there.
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

public final class DaggerFixDestinationWrapperFragment_FixDestinationWrapperFragmentComponent implements FixDestinationWrapperFragment.FixDestinationWrapperFragmentComponent {
  /**
   * Set once in initialize; every get() calls the app component anew, as nothing here caches the
   * result.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private MembersInjector<FixDestinationWrapperFragment> fixDestinationWrapperFragmentMembersInjector;

  private DaggerFixDestinationWrapperFragment_FixDestinationWrapperFragmentComponent(Builder builder) {  
    // Only Builder.build() calls this constructor, after confirming appComponent is set.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {
      
    // The anonymous factory holds its own reference to builder.appComponent, taken when it is
    // created. A null from provideLocalizationManager becomes a NullPointerException instead of
    // being injected.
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

      
    // Same pattern for the event bus: a null from getInstrumentationEventBus raises
    // NullPointerException.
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

      
    // Same pattern for the analytics manager read through getNavigationAnalyticsManager.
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

      // Needs all three providers, so it is built after them.
      this.fixDestinationWrapperFragmentMembersInjector = FixDestinationWrapperFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider);
    }

  
  @Override
  public void inject(FixDestinationWrapperFragment arg0) {
    // Delegates to the single injector made in initialize; a null fragment is left for
    // injectMembers to handle.
    fixDestinationWrapperFragmentMembersInjector.injectMembers(arg0);
  }

  
  public static final class Builder {
    private AppComponent appComponent;
    
    private Builder() {  
    }
    
    public FixDestinationWrapperFragment.FixDestinationWrapperFragmentComponent build() {  
      // Without a prior appComponent(...) call, build() stops here with IllegalStateException
      // naming AppComponent.
      if(appComponent == null){
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFixDestinationWrapperFragment_FixDestinationWrapperFragmentComponent(this);
    }
    
    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder fixDestinationWrapperFragmentModule(FixDestinationWrapperFragment.FixDestinationWrapperFragmentModule fixDestinationWrapperFragmentModule) {  
      // The argument is checked for null and then dropped; the builder comes back unchanged.
      Preconditions.checkNotNull(fixDestinationWrapperFragmentModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {  
      // Rejects null at the call, so build() later sees either a real component or the unset case.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
