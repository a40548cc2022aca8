/*
 * Builds an NpsNegativeFragment.NpsNegativeComponent from a CoreComponent and uses it to fill the
 * injected members of NpsNegativeFragment instances. builder() hands out a Builder that must be
 * given a non-null CoreComponent before build(). The constructor then wires three providers that
 * ask that CoreComponent for a LocalizationManager, an InstrumentationEventBus or a
 * NavigationAnalyticsManager on each get(). It passes them to one members injector, which inject()
 * reuses for every fragment.
 */
package net.brasaro.flights.dayview.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerNpsNegativeFragment_NpsNegativeComponent implements NpsNegativeFragment.NpsNegativeComponent {
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private MembersInjector<NpsNegativeFragment> npsNegativeFragmentMembersInjector;

  private DaggerNpsNegativeFragment_NpsNegativeComponent(Builder builder) {  
    // Runs only when the JVM has assertions enabled; the constructor is private and its only
    // caller, build(), passes this.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      // Read from the builder once, when this factory is created, so calling coreComponent(...) on
      // the same Builder after build() does not change what this component asks.
      private final CoreComponent coreComponent = builder.coreComponent;

      @Override
      public LocalizationManager get() {  
        // Nothing is cached: each get() calls the CoreComponent again, and a null result throws a
        // NullPointerException with this message instead of being injected.
        return Preconditions.checkNotNull(coreComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>(){
      private final CoreComponent coreComponent = builder.coreComponent;

      @Override
      public InstrumentationEventBus get() {  
        return Preconditions.checkNotNull(coreComponent.getInstrumentationEventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>(){
      private final CoreComponent coreComponent = builder.coreComponent;

      @Override
      public NavigationAnalyticsManager get() {  
        return Preconditions.checkNotNull(coreComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Must stay after the three assignments above, because create receives the fields' current
    // values and would get nulls if moved earlier.
    this.npsNegativeFragmentMembersInjector = NpsNegativeFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider);
  }

  @Override
  public void inject(NpsNegativeFragment fragment) {  
    npsNegativeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private CoreComponent coreComponent;

    private Builder() {  
    }

    public NpsNegativeFragment.NpsNegativeComponent build() {  
      // A Builder that never had coreComponent(...) called fails here with IllegalStateException;
      // a null passed to coreComponent(...) has already failed there with NullPointerException.
      if (coreComponent == null) {
        throw new IllegalStateException(CoreComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNpsNegativeFragment_NpsNegativeComponent(this);
    }

    public Builder coreComponent(CoreComponent coreComponent) {  
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }
}
