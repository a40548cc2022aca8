/*
 * Supplies a CollabShareDialog's injected members through Dagger, taking five services from a
 * parent CollaborationComponent and the presenter from a CollabShareDialogModule. Builder.build()
 * requires both inputs, then the constructor runs initialize once. initialize creates one
 * null-checking forwarding factory per parent service and a DoubleCheck-scoped presenter provider
 * fed by the context, message client, scheduler and localization providers. inject() passes the
 * dialog to a members injector that sets localization, navigation analytics and the presenter, so
 * context, message client and scheduler reach the dialog only by way of the presenter.
 */
package net.brasaro.go.collaboration.fragment;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.collaboration.module.CollabShareDialogModule;
import net.brasaro.go.collaboration.module.CollabShareDialogModule_ProvidePresenterFactory;
import net.brasaro.go.collaboration.presenter.CollabShareDialogPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerCollabShareDialog_CollabShareDialogComponent implements CollabShareDialog.CollabShareDialogComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
  private Provider<Context> getContextProvider;
  private Provider<CollabMessageClient> provideMessageClientProvider;
  private Provider<SchedulerProvider> getSchedulerProvider;
  private Provider<CollabShareDialogPresenter> providePresenterProvider;
  private MembersInjector<CollabShareDialog> collabShareDialogMembersInjector;

  /**
   * Reached only from Builder.build(), after both inputs were checked; the assert runs only with
   * assertions enabled.
   */
  private DaggerCollabShareDialog_CollabShareDialogComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The five parent factories must exist before the presenter provider that takes four of them,
   * and the presenter provider before the members injector.
   */
  private void initialize(final Builder builder) {
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          // Holds the parent captured at creation; each get() asks it again, so nothing is cached
          // at this level.
          private final CollaborationComponent collaborationComponent = builder.collaborationComponent;

          @Override
          public LocalizationManager get() {
            // Turns a null from the parent into a NullPointerException with this message.
            return Preconditions.checkNotNull(
                collaborationComponent.provideLocalizationManager(),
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
    // The Context comes from the parent on each get(); only the presenter factory reads this
    // provider.
    this.getContextProvider =
        new Factory<Context>() {
          private final CollaborationComponent collaborationComponent = builder.collaborationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                collaborationComponent.getContext(),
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
    // Supplies the SchedulerProvider object itself, not a scheduler; it is read only by the
    // presenter factory.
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
    // DoubleCheck scopes the presenter to this component: the first get() builds it from context,
    // message client, scheduler and localization, in the positional order the module factory's
    // create expects, and later calls return the same instance.
    this.providePresenterProvider =
        DoubleCheck.provider(
            CollabShareDialogModule_ProvidePresenterFactory.create(
                builder.collabShareDialogModule,
                getContextProvider,
                provideMessageClientProvider,
                getSchedulerProvider,
                provideLocalizationManagerProvider));
    // Three providers in the order the dialog's injector expects: localization, navigation
    // analytics, presenter.
    this.collabShareDialogMembersInjector =
        CollabShareDialog_MembersInjector.create(
                provideLocalizationManagerProvider,
                getNavigationAnalyticsManagerProvider,
                providePresenterProvider);
  }

  /**
   * Call before the dialog uses its injected members; every call on this component gets the same
   * presenter.
   */
  @Override
  public void inject(CollabShareDialog collabShareDialog) {
    collabShareDialogMembersInjector.injectMembers(collabShareDialog);
  }

  /**
   * Both setters reject null, so build() only fails on a setter that was never called.
   */
  public static final class Builder {
    private CollabShareDialogModule collabShareDialogModule;
    private CollaborationComponent collaborationComponent;

    private Builder() {}

    public CollabShareDialog.CollabShareDialogComponent build() {
      // This module has no default, so building without calling collabShareDialogModule() throws
      // IllegalStateException; the caller must construct the module itself.
      if (collabShareDialogModule == null) {
        throw new IllegalStateException(CollabShareDialogModule.class.getCanonicalName() + " must be set");
      }
      // Missing parent component also throws IllegalStateException, checked after the module.
      if (collaborationComponent == null) {
        throw new IllegalStateException(CollaborationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCollabShareDialog_CollabShareDialogComponent(this);
    }

    public Builder collabShareDialogModule(CollabShareDialogModule collabShareDialogModule) {
      this.collabShareDialogModule = Preconditions.checkNotNull(collabShareDialogModule);
      return this;
    }

    public Builder collaborationComponent(CollaborationComponent collaborationComponent) {
      this.collaborationComponent = Preconditions.checkNotNull(collaborationComponent);
      return this;
    }
  }
}
