/*
 * Wires MessagesActivity's dependencies by turning methods of a parent CollaborationComponent into
 * Providers and passing all nine to MessagesActivity_MembersInjector. A Builder must receive the
 * CollaborationComponent before build(); initialize then creates one anonymous Factory per
 * dependency. Each Factory calls its parent method again on every get() and rejects a null result.
 * inject(MessagesActivity) hands the activity to the members injector, which pulls a value from
 * each provider. The component keeps no state apart from these providers and the injector, all set
 * once in the constructor.
 */
package net.brasaro.go.collaboration.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.collaboration.module.MessageActivityModule;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerMessagesActivity_MessagesActivityComponent
    implements MessagesActivity.MessagesActivityComponent {
  /**
   * Each provider field is assigned once in initialize and read only when the members injector is
   * created. No value is cached here, so any reuse of instances depends on the parent component.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FloatingView> getFloatingViewProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<UiLocationProvider> getUiLocationProvider;

  private Provider<CollabMessageClient> provideMessageClientProvider;

  private MembersInjector<MessagesActivity> messagesActivityMembersInjector;

  /**
   * The assert runs only when assertions are enabled. build() has already ensured that the builder
   * holds a non-null collaborationComponent.
   */
  private DaggerMessagesActivity_MessagesActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers must call collaborationComponent(...) on the returned builder before build(), or
   * build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The anonymous Factory copies builder.collaborationComponent into its own final field when it
    // is created. Later use of the builder cannot change which parent this provider calls. Every
    // Factory below follows the same pattern.
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          private final CollaborationComponent collaborationComponent =
              builder.collaborationComponent;

          @Override
          public LocalizationManager get() {
            // If the parent returns null, checkNotNull throws NullPointerException with this
            // message. The failure appears when the activity is injected, not when the component
            // is built.
            return Preconditions.checkNotNull(
                collaborationComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideFeedbackManagerProvider =
        new Factory<FeedbackManager>() {
          private final CollaborationComponent collaborationComponent =
              builder.collaborationComponent;

          @Override
          public FeedbackManager get() {
            return Preconditions.checkNotNull(
                collaborationComponent.provideFeedbackManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideActivityStartStopCallbackProvider =
        new Factory<ActivityStartStopCallback>() {
          private final CollaborationComponent collaborationComponent =
              builder.collaborationComponent;

          @Override
          public ActivityStartStopCallback get() {
            return Preconditions.checkNotNull(
                collaborationComponent.provideActivityStartStopCallback(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFacebookAnalyticsProvider =
        new Factory<FacebookAnalyticsHelper>() {
          private final CollaborationComponent collaborationComponent =
              builder.collaborationComponent;

          @Override
          public FacebookAnalyticsHelper get() {
            return Preconditions.checkNotNull(
                collaborationComponent.getFacebookAnalytics(),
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

    this.getFloatingViewProvider =
        new Factory<FloatingView>() {
          private final CollaborationComponent collaborationComponent =
              builder.collaborationComponent;

          @Override
          public FloatingView get() {
            return Preconditions.checkNotNull(
                collaborationComponent.getFloatingView(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getConfigurationManagerProvider =
        new Factory<ConfigurationManager>() {
          private final CollaborationComponent collaborationComponent =
              builder.collaborationComponent;

          @Override
          public ConfigurationManager get() {
            return Preconditions.checkNotNull(
                collaborationComponent.getConfigurationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUiLocationProvider =
        new Factory<UiLocationProvider>() {
          private final CollaborationComponent collaborationComponent =
              builder.collaborationComponent;

          @Override
          public UiLocationProvider get() {
            return Preconditions.checkNotNull(
                collaborationComponent.getUiLocationProvider(),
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

    // Arguments are positional and must follow create's parameter order. All nine provider types
    // are distinct, so a swapped pair fails to compile.
    this.messagesActivityMembersInjector =
        MessagesActivity_MembersInjector.create(
            provideLocalizationManagerProvider,
            provideFeedbackManagerProvider,
            provideActivityStartStopCallbackProvider,
            getFacebookAnalyticsProvider,
            getNavigationAnalyticsManagerProvider,
            getFloatingViewProvider,
            getConfigurationManagerProvider,
            getUiLocationProvider,
            provideMessageClientProvider);
  }

  /**
   * Every call runs a full injection, so each provider's get() is invoked again for this activity.
   */
  @Override
  public void inject(MessagesActivity messagesActivity) {
    messagesActivityMembersInjector.injectMembers(messagesActivity);
  }

  /**
   * The builder stores only the parent component. The module setter below keeps nothing.
   */
  public static final class Builder {
    private CollaborationComponent collaborationComponent;

    private Builder() {}

    public MessagesActivity.MessagesActivityComponent build() {
      // Example: builder().build() with no collaborationComponent call throws
      // IllegalStateException. Its message is the parent interface's canonical name followed by "
      // must be set".
      if (collaborationComponent == null) {
        throw new IllegalStateException(
            CollaborationComponent.class.getCanonicalName()
                + " must be set");
      }
      return new DaggerMessagesActivity_MessagesActivityComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder messageActivityModule(MessageActivityModule messageActivityModule) {
      // A null module still throws NullPointerException here, even though the argument is
      // otherwise discarded.
      Preconditions.checkNotNull(messageActivityModule);
      return this;
    }

    public Builder collaborationComponent(CollaborationComponent collaborationComponent) {
      // Null is rejected as soon as it is passed. The check in build() therefore fires only when
      // this setter was never called.
      this.collaborationComponent = Preconditions.checkNotNull(collaborationComponent);
      return this;
    }
  }
}
