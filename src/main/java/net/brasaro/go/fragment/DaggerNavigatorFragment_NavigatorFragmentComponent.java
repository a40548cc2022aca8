/*
 * Builds a per-fragment injector that fills a NavigatorFragment's dependencies from an
 * AppComponent. The Builder collects the AppComponent, build() checks that it is present, and
 * initialize wraps three AppComponent accessors in providers. Those providers go, in a fixed
 * order, to the fragment's members injector, so inject pulls a localization manager, an
 * instrumentation event bus and a navigation analytics manager through them.
 */
package net.brasaro.go.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerNavigatorFragment_NavigatorFragmentComponent implements NavigatorFragment.NavigatorFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private MembersInjector<NavigatorFragment> navigatorFragmentMembersInjector;

  /**
   * The assert only runs when assertions are enabled; build() is the only caller shown and passes
   * itself.
   */
  private DaggerNavigatorFragment_NavigatorFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // The Factory copies builder.appComponent once, in its instance initializer, and has no cache,
    // so every get() asks the component again. A null result becomes a NullPointerException with
    // the quoted message instead of reaching the fragment. The two factories below follow the same
    // pattern.
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {        
          private final AppComponent appComponent;
      
          @Override
          public LocalizationManager get() {
              return Preconditions.checkNotNull(appComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appComponent = builder.appComponent;
          }
        };

    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>() {        
          private final AppComponent appComponent;
      
          @Override
          public InstrumentationEventBus get() {
              return Preconditions.checkNotNull(appComponent.getInstrumentationEventBus(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appComponent = builder.appComponent;
          }
        };

    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {        
          private final AppComponent appComponent;
      
          @Override
          public NavigationAnalyticsManager get() {
              return Preconditions.checkNotNull(appComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
            }
          {
            this.appComponent = builder.appComponent;
          }
        };

    // All three providers must be assigned before this line, because create receives the fields'
    // current values. The argument order is localization, event bus, analytics.
    this.navigatorFragmentMembersInjector = NavigatorFragment_MembersInjector.create(this.provideLocalizationManagerProvider, this.getInstrumentationEventBusProvider, this.getNavigationAnalyticsManagerProvider);
  }

  @Override
  public void inject(NavigatorFragment homeActivityFragment) {  
    navigatorFragmentMembersInjector.injectMembers(homeActivityFragment);
  }


  public static final class Builder {

    private AppComponent appComponent;

    private Builder() {  
    }
    
    /**
     * Throws IllegalStateException naming AppComponent when appComponent(...) was never called.
     * Each build() makes a new component with its own providers.
     */
    public NavigatorFragment.NavigatorFragmentComponent build() {  
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNavigatorFragment_NavigatorFragmentComponent(this);
    }

    
    /**
     * Only rejects null; the argument is not stored, so calling this or not leaves build()
     * unchanged.
     */
    @Deprecated
    public Builder navigatorFragmentModule( NavigatorFragment.NavigatorFragmentModule navigatorFragmentModule) {  
      Preconditions.checkNotNull(navigatorFragmentModule);
      return this;
    }
    
    /**
     * A null argument throws NullPointerException here rather than later in build().
     */
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
