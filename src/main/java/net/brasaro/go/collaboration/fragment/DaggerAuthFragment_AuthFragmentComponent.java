/*
 * Wires an AuthFragment's injected members with Dagger, drawing shared services from a parent
 * CollaborationComponent and the converter and presenter from an AuthFragmentModule. A caller gets
 * a Builder, must supply the parent component, may supply the module, and calls build(), which
 * runs initialize once. Four factories forward to the parent on every request and reject a null
 * result. The converter and presenter are wrapped in DoubleCheck, so each is made at most once per
 * component instance. inject() then hands the fragment to a members injector fed by the
 * localization, instrumentation, navigation-analytics and presenter providers.
 */
package net.brasaro.go.collaboration.fragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.collaboration.module.AuthFragmentModule;
import net.brasaro.go.collaboration.module.AuthFragmentModule_ProvideConverterFactory;
import net.brasaro.go.collaboration.module.AuthFragmentModule_ProvidePresenterFactory;
import net.brasaro.go.collaboration.presenter.AuthFragmentPresenter;
import net.brasaro.go.collaboration.util.CollabDataConverter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerAuthFragment_AuthFragmentComponent implements AuthFragment.AuthFragmentComponent {
  /**
   * Each provider field is assigned once in initialize; the message client and converter providers
   * feed only the presenter factory, never the fragment directly.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;
  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
  private Provider<CollabMessageClient> provideMessageClientProvider;
  private Provider<CollabDataConverter> provideConverterProvider;
  private Provider<AuthFragmentPresenter> providePresenterProvider;
  private MembersInjector<AuthFragment> authFragmentMembersInjector;

  /**
   * Only reachable from Builder.build(), which has already rejected a missing parent component, so
   * the factories below never capture a null one; the assert runs only when assertions are
   * enabled.
   */
  private DaggerAuthFragment_AuthFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter factory takes the localization, message client and converter
   * providers, and the members injector takes the presenter provider. Assigning a field after its
   * user would pass that user a null provider.
   */
  private void initialize(final Builder builder) {
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          // Captures the parent once; get() calls through on each request, so this factory caches
          // nothing.
          private final CollaborationComponent collaborationComponent =
              builder.collaborationComponent;

          @Override
          public LocalizationManager get() {
            // A null from the parent becomes a NullPointerException with this message instead of
            // reaching the fragment.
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
    this.provideMessageClientProvider =
        new Factory<CollabMessageClient>() {
          private final CollaborationComponent collaborationComponent =
              builder.collaborationComponent;

          @Override
          public CollabMessageClient get() {
            return Preconditions.checkNotNull(
                collaborationComponent.provideMessageClient(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck makes the converter a per-component singleton: the first get() asks the module
    // factory and later calls, from any thread, return that same object.
    this.provideConverterProvider =
            DoubleCheck.provider(
                AuthFragmentModule_ProvideConverterFactory.create(builder.authFragmentModule));
    // Also scoped by DoubleCheck, so repeated inject calls on this component share one presenter,
    // built with the singleton converter above.
    this.providePresenterProvider =
            DoubleCheck.provider(
                AuthFragmentModule_ProvidePresenterFactory.create(
                    builder.authFragmentModule,
                    provideLocalizationManagerProvider,
                    provideMessageClientProvider,
                    provideConverterProvider));
    // Providers are positional, so their order must match the fragment's injected members as the
    // injector's create method expects them.
    this.authFragmentMembersInjector =
        AuthFragment_MembersInjector.create(
                provideLocalizationManagerProvider,
                getInstrumentationEventBusProvider,
                getNavigationAnalyticsManagerProvider,
                providePresenterProvider);
  }

  /**
   * Must run before the fragment reads its injected members; injecting a second fragment reuses
   * the same scoped presenter.
   */
  @Override
  public void inject(AuthFragment authFragment) {
    authFragmentMembersInjector.injectMembers(authFragment);
  }

  /**
   * Both setters reject null, so the null checks in build() only catch a setter that was never
   * called.
   */
  public static final class Builder {
    private AuthFragmentModule authFragmentModule;
    private CollaborationComponent collaborationComponent;

    private Builder() {}

    public AuthFragment.AuthFragmentComponent build() {
      // A missing module is replaced by a default instance rather than failing.
      if (authFragmentModule == null) {
        this.authFragmentModule = new AuthFragmentModule();
      }
      // The parent cannot be defaulted; building without it throws IllegalStateException naming
      // the CollaborationComponent type.
      if (collaborationComponent == null) {
        throw new IllegalStateException(CollaborationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthFragment_AuthFragmentComponent(this);
    }

    public Builder authFragmentModule(AuthFragmentModule authFragmentModule) {
      this.authFragmentModule = Preconditions.checkNotNull(authFragmentModule);
      return this;
    }

    public Builder collaborationComponent(CollaborationComponent collaborationComponent) {
      this.collaborationComponent = Preconditions.checkNotNull(collaborationComponent);
      return this;
    }
  }
}
