/*
 * Assembles the objects an InviteDialog needs and injects them into its fields. The Builder must
 * receive both an InviteDialogModule and a CollaborationComponent before build() creates the
 * component. initialize then wires the providers. Most of them forward each request to the
 * CollaborationComponent and reject a null result. The URL shortener service and the presenter are
 * wrapped in DoubleCheck, so each is created once per component instance. inject passes the dialog
 * to a members injector, which reads the localization manager, the analytics manager and the
 * presenter from those providers.
 */
package net.brasaro.go.collaboration.fragment;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.collaboration.module.InviteDialogModule;
import net.brasaro.go.collaboration.module.InviteDialogModule_ProvidePresenterFactory;
import net.brasaro.go.collaboration.module.InviteDialogModule_ProvideUrlShortenerApiServiceFactory;
import net.brasaro.go.collaboration.presenter.InviteDialogPresenter;
import net.brasaro.go.collaboration.urlshortener.UrlShortenerApiService;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerInviteDialog_InviteDialogComponent implements InviteDialog.InviteDialogComponent {
  private Provider<CollabMessageClient> provideMessageClientProvider;

  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<CollabConfigurationProvider> getCollabConfigurationProvider;

  private Provider<Context> getContextProvider;

  private Provider<InviteDialogPresenter> providePresenterProvider;

  private MembersInjector<InviteDialog> inviteDialogMembersInjector;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<UrlShortenerApiService> provideUrlShortenerApiServiceProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  /**
   * Only Builder.build() calls this, after it has checked both builder fields, so the assert
   * cannot fail on that path.
   */
  private DaggerInviteDialog_InviteDialogComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. A provider must be assigned before it is passed to a factory that
   * captures it, or that factory receives null. For example, getContextProvider is set before the
   * shortener and presenter factories use it. Each anonymous Factory copies
   * builder.collaborationComponent when it is created, so changing the builder later does not
   * affect this component.
   */
  private void initialize(final Builder builder) {

    // This provider is unscoped, so every get() asks the CollaborationComponent again. A null
    // answer throws NullPointerException with the message below instead of placing null in the
    // dialog.
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      private final CollaborationComponent collaborationComponent = builder.collaborationComponent;

      @Override
      public LocalizationManager get() {
        return Preconditions.checkNotNull(
            collaborationComponent.provideLocalizationManager(),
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

    this.getContextProvider = new Factory<Context>() {
      private final CollaborationComponent collaborationComponent = builder.collaborationComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            collaborationComponent.getContext(),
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

    // DoubleCheck keeps the first service it creates, giving one shortener per component. The
    // Context it needs is fetched only on that first get().
    this.provideUrlShortenerApiServiceProvider = DoubleCheck.provider(InviteDialogModule_ProvideUrlShortenerApiServiceFactory.create(
        builder.inviteDialogModule, getContextProvider));

    this.getSchedulerProvider = new Factory<SchedulerProvider>() {
      private final CollaborationComponent collaborationComponent = builder.collaborationComponent;

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNull(
            collaborationComponent.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getCollabConfigurationProvider =
        new Factory<CollabConfigurationProvider>() {
          private final CollaborationComponent collaborationComponent =
              builder.collaborationComponent;

          @Override
          public CollabConfigurationProvider get() {
            return Preconditions.checkNotNull(
                collaborationComponent.getCollabConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter is cached, so repeated inject calls on one component receive the same
    // instance. It receives the cached shortener provider, so both share one service.
    this.providePresenterProvider = DoubleCheck.provider(InviteDialogModule_ProvidePresenterFactory.create(
        builder.inviteDialogModule,
        getContextProvider,
        provideMessageClientProvider,
        provideLocalizationManagerProvider,
        provideUrlShortenerApiServiceProvider,
        getSchedulerProvider,
        getCollabConfigurationProvider));

    // Only three providers feed the dialog directly. The message client, shortener, scheduler and
    // configuration reach it only through the presenter.
    this.inviteDialogMembersInjector =
        InviteDialog_MembersInjector.create(
            provideLocalizationManagerProvider,
            getNavigationAnalyticsManagerProvider,
            providePresenterProvider);
  }

  @Override
  public void inject(InviteDialog inviteDialog) {
    inviteDialogMembersInjector.injectMembers(inviteDialog);
  }

  /**
   * The setters reject null at once, so a null field here only means it was never set, which
   * build() then reports.
   */
  public static final class Builder {
    private InviteDialogModule inviteDialogModule;

    private CollaborationComponent collaborationComponent;

    private Builder() {}

    public InviteDialog.InviteDialogComponent build() {
      // The module is checked first, so when neither value is set the exception names
      // InviteDialogModule.
      if (inviteDialogModule == null) {
        throw new IllegalStateException(
            InviteDialogModule.class.getCanonicalName() + " must be set");
      }
      if (collaborationComponent == null) {
        throw new IllegalStateException(
            CollaborationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInviteDialog_InviteDialogComponent(this);
    }

    public Builder inviteDialogModule(InviteDialogModule inviteDialogModule) {
      this.inviteDialogModule = Preconditions.checkNotNull(inviteDialogModule);
      return this;
    }

    public Builder collaborationComponent(CollaborationComponent collaborationComponent) {
      this.collaborationComponent = Preconditions.checkNotNull(collaborationComponent);
      return this;
    }
  }
}
