/*
 * Builds the Dagger component that fills a GroupDetailFragment's injected members from a parent
 * CollaborationComponent and a GroupDetailFragmentModule. Builder.build() requires both, then the
 * constructor runs initialize once. Six services come from the parent on each request through
 * null-checking factories: localization, instrumentation, navigation analytics, message client,
 * scheduler and the flights navigation helper. The presenter is built once per component by
 * DoubleCheck from the message client, scheduler and localization providers. inject() hands the
 * fragment to a members injector that sets localization, instrumentation, navigation analytics,
 * the presenter and the flights navigation helper.
 */
package net.brasaro.go.collaboration.fragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.collaboration.module.GroupDetailFragmentModule;
import net.brasaro.go.collaboration.module.GroupDetailFragmentModule_ProvidePresenterFactory;
import net.brasaro.go.collaboration.presenter.GroupDetailFragmentPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;

public final class DaggerGroupDetailFragment_GroupDetailFragmentComponent implements GroupDetailFragment.GroupDetailFragmentComponent {
  /**
   * All fields are set once in initialize; the message client and scheduler providers are read
   * only by the presenter factory, the rest go to the members injector.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;
  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
  private Provider<CollabMessageClient> provideMessageClientProvider;
  private Provider<SchedulerProvider> getSchedulerProvider;
  private Provider<GroupDetailFragmentPresenter> providePresenterProvider;
  private Provider<FlightsNavigationHelper> getFlightsNavigationHelperProvider;
  private MembersInjector<GroupDetailFragment> groupDetailFragmentMembersInjector;

  /**
   * Reached only through Builder.build(), so both inputs are non-null here; the assert runs only
   * when assertions are enabled.
   */
  private DaggerGroupDetailFragment_GroupDetailFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter provider needs the message client, scheduler and localization providers assigned
   * first. The flights helper factory can follow the presenter because the presenter does not use
   * it. The members injector, built last, needs all five of its providers already set.
   */
  private void initialize(final Builder builder) {
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          // Captures the parent at creation and calls it on every get(), so each request sees
          // whatever the parent returns then.
          private final CollaborationComponent collaborationComponent = builder.collaborationComponent;

          @Override
          public LocalizationManager get() {
            // A null from the parent raises a NullPointerException with this message rather than
            // reaching the fragment.
            return Preconditions.checkNotNull(
                collaborationComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getInstrumentationEventBusProvider =
        new Factory<InstrumentationEventBus>() {
          private final CollaborationComponent collaborationComponent = builder.collaborationComponent;

          @Override
          public InstrumentationEventBus get() {
            return Preconditions.checkNotNull(
                collaborationComponent.getInstrumentationEventBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getNavigationAnalyticsManagerProvider =
        new Factory<NavigationAnalyticsManager>() {
          private final CollaborationComponent collaborationComponent = builder.collaborationComponent;

          @Override
          public NavigationAnalyticsManager get() {
            return Preconditions.checkNotNull(
                collaborationComponent.getNavigationAnalyticsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideMessageClientProvider =
        new Factory<CollabMessageClient>() {
          private final CollaborationComponent collaborationComponent = builder.collaborationComponent;

          @Override
          public CollabMessageClient get() {
            return Preconditions.checkNotNull(
                collaborationComponent.provideMessageClient(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Yields the SchedulerProvider object, not a scheduler; its only reader is the presenter
    // factory.
    this.getSchedulerProvider =
        new Factory<SchedulerProvider>() {
          private final CollaborationComponent collaborationComponent = builder.collaborationComponent;

          @Override
          public SchedulerProvider get() {
            return Preconditions.checkNotNull(
                collaborationComponent.getSchedulerProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Wrapped in DoubleCheck, so the first get() builds the presenter and every later call on this
    // component, including repeated inject calls, gets that same instance. The providers are
    // positional and follow the module factory's create order: message client, scheduler,
    // localization.
    this.providePresenterProvider =
        DoubleCheck.provider(
            GroupDetailFragmentModule_ProvidePresenterFactory.create(
                builder.groupDetailFragmentModule,
                provideMessageClientProvider,
                getSchedulerProvider,
                provideLocalizationManagerProvider));
    // Not used by the presenter; it goes only to the fragment, and like the other forwarding
    // factories it asks the parent afresh on each get().
    this.getFlightsNavigationHelperProvider =
        new Factory<FlightsNavigationHelper>() {
          private final CollaborationComponent collaborationComponent = builder.collaborationComponent;

          @Override
          public FlightsNavigationHelper get() {
            return Preconditions.checkNotNull(
                collaborationComponent.getFlightsNavigationHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Five providers in the order the fragment's injector expects; swapping two of the same
    // type-shape would set the wrong member.
    this.groupDetailFragmentMembersInjector =
        GroupDetailFragment_MembersInjector.create(
                provideLocalizationManagerProvider,
                getInstrumentationEventBusProvider,
                getNavigationAnalyticsManagerProvider,
                providePresenterProvider,
                getFlightsNavigationHelperProvider);
  }

  /**
   * Fills the fragment's members; do it before the fragment reads them.
   */
  @Override
  public void inject(GroupDetailFragment groupDetailFragment) {
    groupDetailFragmentMembersInjector.injectMembers(groupDetailFragment);
  }

  /**
   * Setters reject null, so the checks in build() only detect a setter never called.
   */
  public static final class Builder {
    private GroupDetailFragmentModule groupDetailFragmentModule;
    private CollaborationComponent collaborationComponent;

    private Builder() {}

    public GroupDetailFragment.GroupDetailFragmentComponent build() {
      // No default module is made here; building without one throws IllegalStateException naming
      // GroupDetailFragmentModule.
      if (groupDetailFragmentModule == null) {
        throw new IllegalStateException(GroupDetailFragmentModule.class.getCanonicalName() + " must be set");
      }
      // The parent is checked second, so a builder missing both reports the module first.
      if (collaborationComponent == null) {
        throw new IllegalStateException(CollaborationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupDetailFragment_GroupDetailFragmentComponent(this);
    }

    public Builder groupDetailFragmentModule(GroupDetailFragmentModule groupDetailFragmentModule) {
      this.groupDetailFragmentModule = Preconditions.checkNotNull(groupDetailFragmentModule);
      return this;
    }

    public Builder collaborationComponent(CollaborationComponent collaborationComponent) {
      this.collaborationComponent = Preconditions.checkNotNull(collaborationComponent);
      return this;
    }
  }
}
