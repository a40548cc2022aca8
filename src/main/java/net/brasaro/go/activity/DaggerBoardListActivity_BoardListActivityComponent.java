/*
 * Builds the injector for BoardListActivity and takes all ten of its dependencies from an
 * AppComponent passed in through the nested Builder. initialize wraps each AppComponent getter in
 * a Factory, then passes the ten factories in a fixed order to
 * BoardListActivity_MembersInjector.create; inject just runs that injector on an activity. Nothing
 * is cached here, so each factory calls the app component again every time it is asked, and any
 * reuse of objects depends on the app component. BoardListActivity.createViewScopedComponent is
 * where this component is built.
 */
package net.brasaro.go.activity;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

public final class DaggerBoardListActivity_BoardListActivityComponent
    implements BoardListActivity.BoardListActivityComponent {
  /**
   * Each provider is assigned once in initialize; the fields are not final only because they are
   * set outside the constructor.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FloatingView> getFloatingViewProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<UiLocationProvider> getUiLocationProvider;

  private Provider<SmartLockHandler> getSmartLockHandlerProvider;

  private Provider<Context> getContextProvider;

  /**
   * Built last in initialize, after all ten providers exist, because create stores the references
   * it is given.
   */
  private MembersInjector<BoardListActivity> boardListActivityMembersInjector;

  private DaggerBoardListActivity_BoardListActivityComponent(Builder builder) {
    // Only active with assertions enabled; build always passes a non-null builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The factory captures builder.appComponent when initialize runs, so calling the Builder's
    // setter again later does not affect this component.
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocalizationManager get() {
            // Calls the app component on every get(); a null result throws NullPointerException
            // with this message, so a missing dependency shows up during injection instead of as a
            // null field later.
            return Preconditions.checkNotNull(
                appComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideFeedbackManagerProvider =
        new Factory<FeedbackManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FeedbackManager get() {
            return Preconditions.checkNotNull(
                appComponent.provideFeedbackManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideActivityStartStopCallbackProvider =
        new Factory<ActivityStartStopCallback>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ActivityStartStopCallback get() {
            return Preconditions.checkNotNull(
                appComponent.provideActivityStartStopCallback(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFacebookAnalyticsProvider =
        new Factory<FacebookAnalyticsHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FacebookAnalyticsHelper get() {
            return Preconditions.checkNotNull(
                appComponent.getFacebookAnalytics(),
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

    this.getFloatingViewProvider =
        new Factory<FloatingView>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FloatingView get() {
            return Preconditions.checkNotNull(
                appComponent.getFloatingView(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getConfigurationManagerProvider =
        new Factory<ConfigurationManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigurationManager get() {
            return Preconditions.checkNotNull(
                appComponent.getConfigurationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUiLocationProvider =
        new Factory<UiLocationProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UiLocationProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getUiLocationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSmartLockHandlerProvider =
        new Factory<SmartLockHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SmartLockHandler get() {
            return Preconditions.checkNotNull(
                appComponent.getSmartLockHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The Context returned here comes straight from AppComponent.getContext and fills the
    // nav-drawer base's context field.
    this.getContextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The order must match BoardListActivity_MembersInjector.create: localization, feedback,
    // start-stop callback, Facebook analytics, navigation analytics, floating view, configuration,
    // location, smart lock, then context.
    this.boardListActivityMembersInjector =
        BoardListActivity_MembersInjector.create(
            provideLocalizationManagerProvider,
            provideFeedbackManagerProvider,
            provideActivityStartStopCallbackProvider,
            getFacebookAnalyticsProvider,
            getNavigationAnalyticsManagerProvider,
            getFloatingViewProvider,
            getConfigurationManagerProvider,
            getUiLocationProvider,
            getSmartLockHandlerProvider,
            getContextProvider);
  }

  /**
   * Fills all ten inherited injected fields of the activity; passing null throws
   * NullPointerException from the injector.
   */
  @Override
  public void inject(BoardListActivity activity) {
    boardListActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public BoardListActivity.BoardListActivityComponent build() {
      // Only triggers when appComponent(...) was never called, since that setter rejects null at
      // once.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBoardListActivity_BoardListActivityComponent(this);
    }

    /**
     * Returns the builder for chaining, as in builder().appComponent(app).build(); a null argument
     * throws NullPointerException here.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
