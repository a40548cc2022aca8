/*
 * Dagger component for AutoSuggestWrapperFragment that draws all three of its dependencies from
 * AppComponent. The builder must be given an AppComponent before build(). The constructor then
 * wraps three AppComponent methods in Factory providers and hands them to
 * AutoSuggestWrapperFragment_MembersInjector. inject passes each fragment to that injector.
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

public final class DaggerAutoSuggestWrapperFragment_AutoSuggestWrapperFragmentComponent implements AutoSuggestWrapperFragment.AutoSuggestWrapperFragmentComponent {
  /**
   * Set once in initialize; each get() asks the app component again, with no caching in this
   * class.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private MembersInjector<AutoSuggestWrapperFragment> autoSuggestWrapperFragmentMembersInjector;

  private DaggerAutoSuggestWrapperFragment_AutoSuggestWrapperFragmentComponent(Builder builder) {  
    // The private constructor is reached only from Builder.build(), which has already checked
    // appComponent.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {
      
    // Each factory copies builder.appComponent into its own field when created and turns a null
    // result from the app component into a NullPointerException.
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

      // Created last, because create takes the three providers built above as arguments.
      this.autoSuggestWrapperFragmentMembersInjector = AutoSuggestWrapperFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider);
    }

  
  @Override
  public void inject(AutoSuggestWrapperFragment arg0) {
    // A null fragment makes injectMembers throw NullPointerException.
    autoSuggestWrapperFragmentMembersInjector.injectMembers(arg0);
  }

  
  public static final class Builder {
    private AppComponent appComponent;
    
    private Builder() {  
    }
    
    public AutoSuggestWrapperFragment.AutoSuggestWrapperFragmentComponent build() {  
      // AppComponent is the only required dependency; build() without a prior appComponent(...)
      // call fails here.
      if(appComponent == null){
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAutoSuggestWrapperFragment_AutoSuggestWrapperFragmentComponent(this);
    }
    
    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder autoSuggestWrapperFragmentModule(AutoSuggestWrapperFragment.AutoSuggestWrapperFragmentModule autoSuggestWrapperFragmentModule) {  
      // Throws on null; otherwise returns the same builder with nothing stored.
      Preconditions.checkNotNull(autoSuggestWrapperFragmentModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {  
      // checkNotNull throws on null and otherwise returns its argument, so once set the field is
      // never null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
