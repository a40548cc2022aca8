/*
 * Builds the injection component for OriginOnboardingFragment from two parents: an
 * AppBaseComponent and an OnboardingActivity.OnboardingActivityComponent. The Builder collects
 * both, and build() refuses to proceed unless both are set. initialize then wraps three app-level
 * accessors and the activity's getEventBus in Factory objects and passes all four to
 * OriginOnboardingFragment_MembersInjector.create. inject delegates each fragment to that
 * injector, and the factories query their parent on every get().
 */
package net.brasaro.go.fragment.onboarding;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import net.brasaro.go.activity.OnboardingActivity;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerOriginOnboardingFragment_OriginOnboardingFragmentComponent implements OriginOnboardingFragment.OriginOnboardingFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  /**
   * Unlike the other three providers, this one draws from the activity-level component, so the
   * fragment receives the EventBus that the onboarding activity's component exposes.
   */
  private Provider<EventBus> getEventBusProvider;

  private MembersInjector<OriginOnboardingFragment> originOnboardingFragmentMembersInjector;

  private DaggerOriginOnboardingFragment_OriginOnboardingFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      // Each factory copies its parent component from the builder when it is created, so the built
      // component no longer depends on the builder's later state.
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public LocalizationManager get() {
        // The parent is called on each get(); a null return throws with this message rather than
        // being written into the fragment.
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
    this.getEventBusProvider = new Factory<EventBus>(){
      // This factory captures the activity component, not the app component; build() checks both
      // before initialize runs, so the captured reference is non-null.
      private final OnboardingActivity.OnboardingActivityComponent onboardingActivityComponent = builder.onboardingActivityComponent;

      @Override
      public EventBus get() {
        // This path fails on null just as the app-level ones do, so an activity component that
        // returns no EventBus stops injection here.
        return Preconditions.checkNotNull(
            onboardingActivityComponent.getEventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The argument order must match the injector's create signature, and the four factories must
    // already be assigned, or the injector would capture nulls.
    this.originOnboardingFragmentMembersInjector = OriginOnboardingFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider, getEventBusProvider);
  }

  @Override
  public void inject(OriginOnboardingFragment fragment) {  
    originOnboardingFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppBaseComponent appBaseComponent;
  
    private OnboardingActivity.OnboardingActivityComponent onboardingActivityComponent;
  
    private Builder() {  
    }
  
    public OriginOnboardingFragment.OriginOnboardingFragmentComponent build() {  
      // Both parents are checked in turn, so when both are missing the error names only
      // AppBaseComponent.
      if (appBaseComponent == null) {
        throw new IllegalStateException(AppBaseComponent.class.getCanonicalName() + " must be set");
      }
      if (onboardingActivityComponent == null) {
        throw new IllegalStateException(OnboardingActivity.OnboardingActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOriginOnboardingFragment_OriginOnboardingFragmentComponent(this);
    }
  
    public Builder appBaseComponent(AppBaseComponent appBaseComponent) {  
      this.appBaseComponent = Preconditions.checkNotNull(appBaseComponent);
      return this;
    }
  
    public Builder onboardingActivityComponent(OnboardingActivity.OnboardingActivityComponent onboardingActivityComponent) {  
      // A null is rejected at the setter, so the checks in build() only catch a setter that was
      // never called.
      this.onboardingActivityComponent = Preconditions.checkNotNull(onboardingActivityComponent);
      return this;
    }
  }
}
