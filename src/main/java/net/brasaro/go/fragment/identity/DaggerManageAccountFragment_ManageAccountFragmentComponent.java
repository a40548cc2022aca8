/*
 * Wires ManageAccountFragment's three shared dependencies, all taken from an AppComponent. The
 * Builder needs only that component. The constructor wraps each AppComponent method in a Factory
 * and passes the three to ManageAccountFragment_MembersInjector, and inject applies that injector
 * to each fragment. No binding is memoized, so each injection asks the AppComponent again.
 */
package net.brasaro.go.fragment.identity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerManageAccountFragment_ManageAccountFragmentComponent implements ManageAccountFragment.ManageAccountFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;
  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
  private MembersInjector<ManageAccountFragment> manageAccountFragmentMembersInjector;

  /**
   * Only build calls this, after checking that appComponent is set.
   */
  private DaggerManageAccountFragment_ManageAccountFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // get() returns the AppComponent's current value each time. A null result throws a
    // NullPointerException with the given message.
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          // Read from the builder once, when the factory is created.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocalizationManager get() {
            return Preconditions.checkNotNull(
                appComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getInstrumentationEventBusProvider =
        new Factory<InstrumentationEventBus>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public InstrumentationEventBus get() {
            return Preconditions.checkNotNull(
                appComponent.getInstrumentationEventBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNavigationAnalyticsManagerProvider =
        new Factory<NavigationAnalyticsManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public NavigationAnalyticsManager get() {
            return Preconditions.checkNotNull(
                appComponent.getNavigationAnalyticsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The argument order matches the injector's order: localization, instrumentation, then
    // navigation analytics.
    this.manageAccountFragmentMembersInjector =
        ManageAccountFragment_MembersInjector.create(
            provideLocalizationManagerProvider,
            getInstrumentationEventBusProvider,
            getNavigationAnalyticsManagerProvider);
  }

  /**
   * Reusable for any number of fragments, and each call fetches fresh values through the
   * factories.
   */
  @Override
  public void inject(ManageAccountFragment manageAccountFragment) {
    manageAccountFragmentMembersInjector.injectMembers(manageAccountFragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ManageAccountFragment.ManageAccountFragmentComponent build() {
      // Without an AppComponent there is nothing to forward to, so build refuses with an
      // IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerManageAccountFragment_ManageAccountFragmentComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws a NullPointerException immediately.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
