/*
 * Builds the dependency graph for SimpleOnboardingFragment from an AppBaseComponent. The Builder
 * must receive that component before build() is called, or build() throws IllegalStateException.
 * initialize then wraps three of the component's methods as providers and feeds them into the
 * fragment's members injector. inject hands the fragment to that injector. Each provider asks the
 * parent component again on every get() and fails if it returns null.
 */
package net.brasaro.go.fragment.onboarding;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerSimpleOnboardingFragment_SimpleOnboardingFragmentComponent implements SimpleOnboardingFragment.SimpleOnboardingFragmentComponent {
  /**
   * Each of these providers forwards every get() call to the AppBaseComponent; none of them keeps
   * the value it returns.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;
  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
  private MembersInjector<SimpleOnboardingFragment> simpleOnboardingFragmentMembersInjector;
  
  private DaggerSimpleOnboardingFragment_SimpleOnboardingFragmentComponent(Builder builder) {  
    // This assert runs only when assertions are enabled; build() is the only caller and always
    // passes itself.
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {
    return new Builder();
  }

  /**
   * All three provider fields must be assigned before the members injector is created, because
   * create() receives their current references; reordering would hand it nulls.
   */
  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      // The parent component is captured once here, so a later change on the builder does not
      // reach this provider.
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      @Override
      public LocalizationManager get() {
        // A null from the parent component becomes a NullPointerException with this message, not a
        // null field in the fragment.
        return Preconditions.checkNotNull(appBaseComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      @Override
      public InstrumentationEventBus get() {
        return Preconditions.checkNotNull(appBaseComponent.getInstrumentationEventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;
      @Override
      public NavigationAnalyticsManager get() {
        return Preconditions.checkNotNull(appBaseComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };this.simpleOnboardingFragmentMembersInjector = SimpleOnboardingFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider);
  }

  
  @Override
  public void inject(SimpleOnboardingFragment fragment) {
    // Delegates entirely to the injector built in initialize, which sets the fragment's fields
    // from the three providers.
    simpleOnboardingFragmentMembersInjector.injectMembers(fragment);
  }
  

  public static final class Builder {
    private AppBaseComponent appBaseComponent;
    
    private Builder() {  
    }
    
    public SimpleOnboardingFragment.SimpleOnboardingFragmentComponent build() {
      // appBaseComponent(...) is the only required builder call; without it no component is
      // created.
      if (appBaseComponent == null) {
        throw new IllegalStateException(AppBaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSimpleOnboardingFragment_SimpleOnboardingFragmentComponent(this);
    }
    
    public Builder appBaseComponent(AppBaseComponent appBaseComponent) {
      // A null argument is rejected here, at the call site, not later at build().
      this.appBaseComponent = Preconditions.checkNotNull(appBaseComponent);
      return this;
    }
    

  }
}
