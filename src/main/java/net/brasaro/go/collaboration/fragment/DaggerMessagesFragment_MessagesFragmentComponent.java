/*
 * Assembles the dependencies of a MessagesFragment and injects them into its fields. A Builder
 * holding a MessagesFragmentModule and a CollaborationComponent is required; build() fails if
 * either is missing. initialize creates one forwarding provider for each service obtained from the
 * CollaborationComponent, and each of these checks for null on every request. It also creates a
 * presenter provider wrapped in DoubleCheck, so one presenter is shared per component instance.
 * inject hands the fragment to a members injector that reads five of these providers.
 */
package net.brasaro.go.collaboration.fragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.collaboration.module.MessagesFragmentModule;
import net.brasaro.go.collaboration.module.MessagesFragmentModule_ProvidePresenterFactory;
import net.brasaro.go.collaboration.presenter.MessagesFragmentPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;

public final class DaggerMessagesFragment_MessagesFragmentComponent
    implements MessagesFragment.MessagesFragmentComponent {
  private Provider<CollabMessageClient> provideMessageClientProvider;

  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FlightsNavigationHelper> getFlightsNavigationHelperProvider;

  private Provider<MessagesFragmentPresenter> providePresenterProvider;

  private MembersInjector<MessagesFragment> messagesFragmentMembersInjector;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  private DaggerMessagesFragment_MessagesFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned before the factories that capture them. The presenter factory reads the
   * localization, message client and scheduler providers, so those three must be set first. The
   * navigation helper can come later because only the members injector, built last, uses it.
   */
  private void initialize(final Builder builder) {

    // This provider is unscoped and asks the CollaborationComponent on each get(). A null result
    // throws NullPointerException carrying the message below.
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      private final CollaborationComponent collaborationComponent = builder.collaborationComponent;

      @Override
      public LocalizationManager get() {
        return Preconditions.checkNotNull(
            collaborationComponent.provideLocalizationManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getInstrumentationEventBusProvider =
        new Factory<InstrumentationEventBus>() {
          private final CollaborationComponent collaborationComponent =
              builder.collaborationComponent;

          @Override
          public InstrumentationEventBus get() {
            return Preconditions.checkNotNull(
                collaborationComponent.getInstrumentationEventBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNavigationAnalyticsManagerProvider =
        new Factory<NavigationAnalyticsManager>() {
          private final CollaborationComponent collaborationComponent =
              builder.collaborationComponent;

          @Override
          public NavigationAnalyticsManager get() {
            return Preconditions.checkNotNull(
                collaborationComponent.getNavigationAnalyticsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideMessageClientProvider = new Factory<CollabMessageClient>() {
      private final CollaborationComponent collaborationComponent = builder.collaborationComponent;

      @Override
      public CollabMessageClient get() {
        return Preconditions.checkNotNull(
            collaborationComponent.provideMessageClient(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getSchedulerProvider = new Factory<SchedulerProvider>() {
      private final CollaborationComponent collaborationComponent = builder.collaborationComponent;

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNull(
            collaborationComponent.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The presenter gets only three dependencies and is cached by DoubleCheck. Every injection
    // through this component therefore sees one presenter, created on the first get().
    this.providePresenterProvider = DoubleCheck.provider(MessagesFragmentModule_ProvidePresenterFactory.create(
        builder.messagesFragmentModule,
        provideLocalizationManagerProvider,
        provideMessageClientProvider,
        getSchedulerProvider));

    // The fragment uses this provider directly, but the presenter does not receive it.
    this.getFlightsNavigationHelperProvider =
        new Factory<FlightsNavigationHelper>() {
          private final CollaborationComponent collaborationComponent =
              builder.collaborationComponent;

          @Override
          public FlightsNavigationHelper get() {
            return Preconditions.checkNotNull(
                collaborationComponent.getFlightsNavigationHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The five providers are passed in the order the injector's create method lists them.
    // Reordering any two of the same generic type would send the wrong service to a field.
    this.messagesFragmentMembersInjector =
        MessagesFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            getInstrumentationEventBusProvider,
            getNavigationAnalyticsManagerProvider,
            providePresenterProvider,
            getFlightsNavigationHelperProvider);
  }

  /**
   * Calling inject again refills the fields. The unscoped services are fetched anew, while the
   * presenter stays the same instance.
   */
  @Override
  public void inject(MessagesFragment messagesFragment) {
    messagesFragmentMembersInjector.injectMembers(messagesFragment);
  }

  /**
   * Each setter throws on null, so build() only ever sees unset fields as null.
   */
  public static final class Builder {
    private MessagesFragmentModule messagesFragmentModule;

    private CollaborationComponent collaborationComponent;

    private Builder() {}

    public MessagesFragment.MessagesFragmentComponent build() {
      // The module is checked before the parent component, so with both missing the exception
      // names MessagesFragmentModule.
      if (messagesFragmentModule == null) {
        throw new IllegalStateException(
            MessagesFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (collaborationComponent == null) {
        throw new IllegalStateException(
            CollaborationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessagesFragment_MessagesFragmentComponent(this);
    }

    public Builder messagesFragmentModule(MessagesFragmentModule messagesFragmentModule) {
      this.messagesFragmentModule = Preconditions.checkNotNull(messagesFragmentModule);
      return this;
    }

    public Builder collaborationComponent(CollaborationComponent collaborationComponent) {
      this.collaborationComponent = Preconditions.checkNotNull(collaborationComponent);
      return this;
    }
  }
}
