/*
 * Fills a GroupsFragment's injected members with Dagger from a parent CollaborationComponent and a
 * GroupsFragmentModule. The caller must set the parent on the Builder, while a missing module is
 * replaced by a default one in build(), which then runs initialize once. Four factories forward to
 * the parent on every request and reject null. The presenter is built once per component by
 * DoubleCheck from the localization and message client providers. inject() passes the fragment to
 * a members injector that sets localization, instrumentation, navigation analytics and the
 * presenter.
 */
package net.brasaro.go.collaboration.fragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.collaboration.module.GroupsFragmentModule;
import net.brasaro.go.collaboration.module.GroupsFragmentModule_ProvidePresenterFactory;
import net.brasaro.go.collaboration.presenter.GroupsFragmentPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerGroupsFragment_GroupsFragmentComponent implements GroupsFragment.GroupsFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;
  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
  private Provider<CollabMessageClient> provideMessageClientProvider;
  private Provider<GroupsFragmentPresenter> providePresenterProvider;
  private MembersInjector<GroupsFragment> groupsFragmentMembersInjector;

  /**
   * Only Builder.build() calls this, after the parent component was checked; the assert runs only
   * when assertions are enabled.
   */
  private DaggerGroupsFragment_GroupsFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers must be assigned before their users: the presenter needs localization and message
   * client, and the members injector needs the presenter.
   */
  private void initialize(final Builder builder) {
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          // Captures the parent once; each get() calls it again, so nothing is cached here.
          private final CollaborationComponent collaborationComponent = builder.collaborationComponent;

          @Override
          public LocalizationManager get() {
            // A null from the parent becomes a NullPointerException with this message.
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
    // Read only by the presenter factory; the fragment never receives the message client directly.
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
    // DoubleCheck makes the presenter a per-component singleton: the first get() builds it from
    // localization and message client, in that positional order, and every later call returns the
    // same object.
    this.providePresenterProvider =
            DoubleCheck.provider(
                GroupsFragmentModule_ProvidePresenterFactory.create(
                    builder.groupsFragmentModule,
                    provideLocalizationManagerProvider,
                    provideMessageClientProvider));
    // Four providers in the order the fragment's injector expects: localization, instrumentation,
    // navigation analytics, presenter.
    this.groupsFragmentMembersInjector =
        GroupsFragment_MembersInjector.create(
                provideLocalizationManagerProvider,
                getInstrumentationEventBusProvider,
                getNavigationAnalyticsManagerProvider,
                providePresenterProvider);
  }

  /**
   * Call before the fragment reads its injected members; repeated calls share one presenter.
   */
  @Override
  public void inject(GroupsFragment groupsFragment) {
    groupsFragmentMembersInjector.injectMembers(groupsFragment);
  }

  /**
   * Both setters reject null, so build() fails only when the parent setter was never called.
   */
  public static final class Builder {
    private GroupsFragmentModule groupsFragmentModule;
    private CollaborationComponent collaborationComponent;

    private Builder() {}

    public GroupsFragment.GroupsFragmentComponent build() {
      // Missing module falls back to a new default instance instead of throwing.
      if (groupsFragmentModule == null) {
        this.groupsFragmentModule = new GroupsFragmentModule();
      }
      // The parent has no default; building without it throws IllegalStateException naming the
      // CollaborationComponent type.
      if (collaborationComponent == null) {
        throw new IllegalStateException(CollaborationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupsFragment_GroupsFragmentComponent(this);
    }

    public Builder groupsFragmentModule(GroupsFragmentModule groupsFragmentModule) {
      this.groupsFragmentModule = Preconditions.checkNotNull(groupsFragmentModule);
      return this;
    }

    public Builder collaborationComponent(CollaborationComponent collaborationComponent) {
      this.collaborationComponent = Preconditions.checkNotNull(collaborationComponent);
      return this;
    }
  }
}
