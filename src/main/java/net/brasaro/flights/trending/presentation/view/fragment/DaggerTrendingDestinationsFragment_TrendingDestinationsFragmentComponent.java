/*
 * Dagger component that injects TrendingDestinationsFragment using objects supplied by a parent
 * TrendingDestinationsComponent. The Builder must receive that parent before build. initialize
 * then wraps four of the parent's accessor methods in providers and hands them to
 * TrendingDestinationsFragment_MembersInjector, which inject uses to fill the fragment. Nothing is
 * cached here, so each injection asks the parent again.
 */
package net.brasaro.flights.trending.presentation.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.trending.dagger.TrendingDestinationsComponent;
import net.brasaro.flights.trending.presentation.presenter.TrendingDestinationsListPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerTrendingDestinationsFragment_TrendingDestinationsFragmentComponent implements TrendingDestinationsFragment.TrendingDestinationsFragmentComponent {
  private Provider<TrendingDestinationsListPresenter> getTrendingDestinationsListPresenterProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  /**
   * Built once in initialize and reused by every inject call.
   */
  private MembersInjector<TrendingDestinationsFragment> trendingDestinationsFragmentMembersInjector;

  /**
   * Reachable only through Builder.build, which has already checked that the parent component is
   * set.
   */
  private DaggerTrendingDestinationsFragment_TrendingDestinationsFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      private final TrendingDestinationsComponent trendingDestinationsComponent = builder.trendingDestinationsComponent;
      @Override
      public LocalizationManager get() {
        return Preconditions.checkNotNull(
            trendingDestinationsComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>(){
      private final TrendingDestinationsComponent trendingDestinationsComponent = builder.trendingDestinationsComponent;
      @Override
      public InstrumentationEventBus get() {
        return Preconditions.checkNotNull(
            trendingDestinationsComponent.getInstrumentationEventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>(){
      private final TrendingDestinationsComponent trendingDestinationsComponent = builder.trendingDestinationsComponent;
      @Override
      public NavigationAnalyticsManager get() {
        return Preconditions.checkNotNull(
            trendingDestinationsComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getTrendingDestinationsListPresenterProvider = new Factory<TrendingDestinationsListPresenter>(){
      private final TrendingDestinationsComponent trendingDestinationsComponent = builder.trendingDestinationsComponent;
      @Override
      public TrendingDestinationsListPresenter get() {
        return Preconditions.checkNotNull(
            trendingDestinationsComponent.getTrendingDestinationsListPresenter(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Arguments are positional, in the order create declares them: localization manager, event
    // bus, analytics manager, presenter.
    this.trendingDestinationsFragmentMembersInjector = TrendingDestinationsFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider, getTrendingDestinationsListPresenterProvider);
  }

  @Override
  public void inject(TrendingDestinationsFragment fragment) {  
    trendingDestinationsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the parent component; a second call to trendingDestinationsComponent replaces the
   * first.
   */
  public static final class Builder {
    private TrendingDestinationsComponent trendingDestinationsComponent;
    
    private Builder() {  
    }
    
    /**
     * Fails with IllegalStateException naming TrendingDestinationsComponent when the parent was
     * never supplied.
     */
    public TrendingDestinationsFragment.TrendingDestinationsFragmentComponent build() {  
      if (trendingDestinationsComponent == null) {
        throw new IllegalStateException(TrendingDestinationsComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTrendingDestinationsFragment_TrendingDestinationsFragmentComponent(this);
    }
    
    /**
     * Accepts the module only to reject null; the module object is discarded and has no effect on
     * the component.
     */
    @Deprecated
    public Builder trendingDestinationsFragmentModule(TrendingDestinationsFragment.TrendingDestinationsFragmentModule trendingDestinationsFragmentModule) {  
      Preconditions.checkNotNull(trendingDestinationsFragmentModule);
      return this;
    }
    
    /**
     * Null is rejected here; never calling this at all is caught by build.
     */
    public Builder trendingDestinationsComponent(TrendingDestinationsComponent trendingDestinationsComponent) {  
      this.trendingDestinationsComponent = Preconditions.checkNotNull(trendingDestinationsComponent);
      return this;
    }
  }
}
