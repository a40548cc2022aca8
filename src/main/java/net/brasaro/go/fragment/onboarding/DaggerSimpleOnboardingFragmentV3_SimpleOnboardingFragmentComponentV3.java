/*
 * Builds the injection component for SimpleOnboardingFragmentV3. The Builder collects an
 * AppBaseComponent, and build() requires it before running initialize. initialize wraps three of
 * the parent's accessors in Factory objects, and SimpleOnboardingFragmentV3_MembersInjector.create
 * turns them into the injector that inject delegates to. The factories query the parent again on
 * every get().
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

public final class DaggerSimpleOnboardingFragmentV3_SimpleOnboardingFragmentComponentV3 implements SimpleOnboardingFragmentV3.SimpleOnboardingFragmentComponentV3 {
  /**
   * Assigned once in initialize and never reassigned, which is why these fields are not final.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private MembersInjector<SimpleOnboardingFragmentV3> simpleOnboardingFragmentV3MembersInjector;

  private DaggerSimpleOnboardingFragmentV3_SimpleOnboardingFragmentComponentV3(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      // The parent is read from the builder when each factory is built, so changes to the builder
      // after build() have no effect.
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public LocalizationManager get() {
        // A null from the parent throws with this message on each get() instead of being injected.
        return Preconditions.checkNotNull(
            appBaseComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public InstrumentationEventBus get() {
        return Preconditions.checkNotNull(
            appBaseComponent.getInstrumentationEventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>(){
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public NavigationAnalyticsManager get() {
        return Preconditions.checkNotNull(
            appBaseComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // This has to follow the three factory assignments, because the injector captures those
    // fields' current values.
    this.simpleOnboardingFragmentV3MembersInjector = SimpleOnboardingFragmentV3_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider);
  }

  @Override
  public void inject(SimpleOnboardingFragmentV3 fragment) {  
    simpleOnboardingFragmentV3MembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppBaseComponent appBaseComponent;
  
    private Builder() {  
    }
  
    public SimpleOnboardingFragmentV3.SimpleOnboardingFragmentComponentV3 build() {  
      // build fails fast with an IllegalStateException naming the missing component type.
      if (appBaseComponent == null) {
        throw new IllegalStateException(AppBaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSimpleOnboardingFragmentV3_SimpleOnboardingFragmentComponentV3(this);
    }
  
    public Builder appBaseComponent(AppBaseComponent appBaseComponent) {  
      // A null is rejected here at set time.
      this.appBaseComponent = Preconditions.checkNotNull(appBaseComponent);
      return this;
    }
  }
}
