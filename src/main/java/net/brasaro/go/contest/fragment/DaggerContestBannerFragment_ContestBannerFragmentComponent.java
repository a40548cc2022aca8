/*
 * Dependency graph for a ContestBannerFragment, assembled through Builder from a
 * ContestBannerFragmentModule, a PlatformComponent and a ContestComponent. initialize turns each
 * needed object into a Provider: shared services are forwarded from the two parent components,
 * while the contest configuration, banner storage, analytics and presenter come from the module's
 * factories. inject passes a fragment to a members injector, which pulls the localization manager,
 * event bus, navigation analytics and presenter from these providers. The configuration, analytics
 * and presenter are cached per component, while the forwarded services and the storage are
 * requested again on every call.
 */
package net.brasaro.go.contest.fragment;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.contest.analytics.ContestAnalytics;
import net.brasaro.go.contest.configuration.ContestConfiguration;
import net.brasaro.go.contest.dagger.ContestComponent;
import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.module.ContestBannerFragmentModule;
import net.brasaro.go.contest.module.ContestBannerFragmentModule_ProvideBannerStorageFactory;
import net.brasaro.go.contest.module.ContestBannerFragmentModule_ProvideContestAnalyticsFactory;
import net.brasaro.go.contest.module.ContestBannerFragmentModule_ProvideContestConfigFactory;
import net.brasaro.go.contest.module.ContestBannerFragmentModule_ProvidePresenterFactory;
import net.brasaro.go.contest.presenter.ContestBannerFragmentPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.dagger.PlatformComponent;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class DaggerContestBannerFragment_ContestBannerFragmentComponent implements ContestBannerFragment.ContestBannerFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<Context> getContextProvider;

  private Provider<ContestConfiguration> provideContestConfigProvider;

  private Provider<Storage<Boolean>> provideBannerStorageProvider;

  private Provider<ContestConfiguratonProvider> getContestConfiguratonProvider;

  private Provider<Tracker> getTrackerProvider;

  private Provider<ContestAnalytics> provideContestAnalyticsProvider;

  private Provider<TravellerIdentityHandler> getTravellerIdentityHelperProvider;

  private Provider<ContestBannerFragmentPresenter> providePresenterProvider;

  private MembersInjector<ContestBannerFragment> contestBannerFragmentMembersInjector;

  private Provider<MixpanelAPI> getMixpanelAPIProvider;

  /**
   * Private, so it is reached only through Builder.build, which has already checked that all three
   * parts are set.
   */
  private DaggerContestBannerFragment_ContestBannerFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters: a provider must be assigned before it is passed to a factory, or the
   * factory captures null. That is why getMixpanelAPIProvider is assigned before the analytics
   * provider, even though its field is declared last.
   */
  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      // The component is captured once; each get() then asks it again without caching, and a null
      // answer raises a NullPointerException carrying the message below.
      private final PlatformComponent platformComponent = builder.platformComponent;
      @Override
      public LocalizationManager get() {    
        return Preconditions.checkNotNull(
            platformComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>(){
      private final PlatformComponent platformComponent = builder.platformComponent;
      @Override
      public InstrumentationEventBus get() {    
        return Preconditions.checkNotNull(
            platformComponent.getInstrumentationEventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>(){
      private final PlatformComponent platformComponent = builder.platformComponent;
      @Override
      public NavigationAnalyticsManager get() {    
        return Preconditions.checkNotNull(
            platformComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getContextProvider = new Factory<Context>(){
      private final PlatformComponent platformComponent = builder.platformComponent;
      @Override
      public Context get() {    
        return Preconditions.checkNotNull(
            platformComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck keeps the first result, so this component hands out a single
    // ContestConfiguration.
    this.provideContestConfigProvider = DoubleCheck.provider(ContestBannerFragmentModule_ProvideContestConfigFactory.create(builder.contestBannerFragmentModule));
    // Not wrapped in DoubleCheck, so each get() builds new storage from the current context and
    // the cached configuration.
    this.provideBannerStorageProvider = ContestBannerFragmentModule_ProvideBannerStorageFactory.create(builder.contestBannerFragmentModule, getContextProvider, provideContestConfigProvider);
    this.getContestConfiguratonProvider = new Factory<ContestConfiguratonProvider>(){
      private final ContestComponent contestComponent = builder.contestComponent;
      @Override
      public ContestConfiguratonProvider get() {    
        return Preconditions.checkNotNull(
            contestComponent.getContestConfiguratonProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getMixpanelAPIProvider = new Factory<MixpanelAPI>(){
      private final PlatformComponent platformComponent = builder.platformComponent;
      @Override
      public MixpanelAPI get() {    
        return Preconditions.checkNotNull(
            platformComponent.getMixpanelAPI(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getTrackerProvider = new Factory<Tracker>(){
      private final PlatformComponent platformComponent = builder.platformComponent;
      @Override
      public Tracker get() {    
        return Preconditions.checkNotNull(
            platformComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Cached like the configuration: one ContestAnalytics for this component, built from the
    // Mixpanel and Tracker providers.
    this.provideContestAnalyticsProvider = DoubleCheck.provider(ContestBannerFragmentModule_ProvideContestAnalyticsFactory.create(builder.contestBannerFragmentModule, getMixpanelAPIProvider, getTrackerProvider));
    this.getTravellerIdentityHelperProvider = new Factory<TravellerIdentityHandler>(){
      private final PlatformComponent platformComponent = builder.platformComponent;
      @Override
      public TravellerIdentityHandler get() {    
        return Preconditions.checkNotNull(
            platformComponent.getTravellerIdentityHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Cached, so every fragment injected by the same component receives the same presenter.
    this.providePresenterProvider = DoubleCheck.provider(ContestBannerFragmentModule_ProvidePresenterFactory.create(builder.contestBannerFragmentModule, provideLocalizationManagerProvider, provideBannerStorageProvider, getContestConfiguratonProvider, provideContestAnalyticsProvider, getTravellerIdentityHelperProvider));
    // Built last because it needs the presenter provider assigned just above.
    this.contestBannerFragmentMembersInjector = ContestBannerFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider, providePresenterProvider);
  }

  @Override
  public void inject(ContestBannerFragment fragment) {
    // All field filling is delegated to the members injector prepared in initialize.
    contestBannerFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private PlatformComponent platformComponent;
  
    private ContestComponent contestComponent;
  
    private ContestBannerFragmentModule contestBannerFragmentModule;
  
    private Builder() {  
    }
    
    /**
     * The parts are checked in the order module, platform component, contest component, and the
     * exception names the first one that is missing.
     */
    public ContestBannerFragment.ContestBannerFragmentComponent build() {
      if (contestBannerFragmentModule == null) {
        throw new IllegalStateException(ContestBannerFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (platformComponent == null) {
        throw new IllegalStateException(PlatformComponent.class.getCanonicalName() + " must be set");
      }
      if (contestComponent == null) {
        throw new IllegalStateException(ContestComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContestBannerFragment_ContestBannerFragmentComponent(this);
    }
  
    public Builder contestBannerFragmentModule(ContestBannerFragmentModule contestBannerFragmentModule) {
      // Each setter rejects null at once with a NullPointerException, so build's checks only catch
      // parts that were never set.
      this.contestBannerFragmentModule = Preconditions.checkNotNull(contestBannerFragmentModule);
      return this;
    }
  
    public Builder platformComponent(PlatformComponent platformComponent) {
      this.platformComponent = Preconditions.checkNotNull(platformComponent);
      return this;
    }
  
    public Builder contestComponent(ContestComponent contestComponent) {
      this.contestComponent = Preconditions.checkNotNull(contestComponent);
      return this;
    }
  }
}
