/*
 * Builds the injection component for MigrationOnboardingFragment. The Builder collects an
 * AppBaseComponent, build() requires it, and the constructor runs initialize, which wraps three
 * AppBaseComponent accessors in Factory objects. It then passes those factories to
 * MigrationOnboardingFragment_MembersInjector.create. Each later inject call delegates to that
 * injector, and each factory calls the parent component again on every get().
 */
package net.brasaro.go.fragment.onboarding;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppBaseComponent;
import net.brasaro.go.module.onboarding.MigrationOnboardingModule;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerMigrationOnboardingFragment_MigrationOnboardingFragmentComponent implements MigrationOnboardingFragment.MigrationOnboardingFragmentComponent {
  /**
   * These provider fields are assigned once in initialize rather than in the constructor, so they
   * are not final, and nothing reassigns them afterwards.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private MembersInjector<MigrationOnboardingFragment> migrationOnboardingFragmentMembersInjector;

  private DaggerMigrationOnboardingFragment_MigrationOnboardingFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      // The parent component is copied from the builder when the factory is created, so later
      // changes to the builder do not reach an already-built component.
      private final AppBaseComponent appBaseComponent = builder.appBaseComponent;

      @Override
      public LocalizationManager get() {
        // The parent is asked again on every get(), and a null result throws with this message
        // instead of being injected into the fragment.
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
    // The injector must be created after the three factories, because it captures them as
    // arguments; moving this line up would pass it null providers.
    this.migrationOnboardingFragmentMembersInjector = MigrationOnboardingFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider);
  }

  @Override
  public void inject(MigrationOnboardingFragment fragment) {  
    migrationOnboardingFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppBaseComponent appBaseComponent;
  
    private Builder() {  
    }
  
    public MigrationOnboardingFragment.MigrationOnboardingFragmentComponent build() {  
      // Without a parent component there is nothing to supply the factories, so build fails
      // immediately and names the missing type.
      if (appBaseComponent == null) {
        throw new IllegalStateException(AppBaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMigrationOnboardingFragment_MigrationOnboardingFragmentComponent(this);
    }
  
    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder migrationOnboardingModule(MigrationOnboardingModule migrationOnboardingModule) {  
      // A null module still throws here, even though the value is then discarded.
      Preconditions.checkNotNull(migrationOnboardingModule);
      return this;
    }
  
    public Builder appBaseComponent(AppBaseComponent appBaseComponent) {  
      // A null is rejected when it is set, so build() only has to detect a component that was
      // never set.
      this.appBaseComponent = Preconditions.checkNotNull(appBaseComponent);
      return this;
    }
  }
}
