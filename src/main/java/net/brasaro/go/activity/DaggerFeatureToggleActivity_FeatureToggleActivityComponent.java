/*
 * Assembles the dependencies of a FeatureToggleActivity and writes them into it. A Builder
 * collects a required AppComponent and a FeatureActivityModule, which defaults to a new one.
 * build() runs initialize once: it wraps each AppComponent accessor in a Factory, builds the
 * presenter from three of those factories, and feeds all of them to a members injector. inject()
 * then fills an activity through that injector. The memoized presenter is the only value kept
 * between injections; every other dependency is requested from the AppComponent again on each
 * get().
 */
package net.brasaro.go.activity;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.tweak.TweakManager;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.go.module.FeatureActivityModule;
import net.brasaro.go.module.FeatureActivityModule_ProvidePresenterFactory;
import net.brasaro.go.presenter.tweak.FeatureActivityPresenter;
import net.brasaro.go.tweak.TweakHandlerProvider;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerFeatureToggleActivity_FeatureToggleActivityComponent implements FeatureToggleActivity.FeatureToggleActivityComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FloatingView> getFloatingViewProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<UiLocationProvider> getUiLocationProvider;

  private Provider<Context> getContextProvider;

  private Provider<TweakManager> getTweakManagerProvider;

  private Provider<TweakHandlerProvider> getTweakProvider;

  /**
   * Wrapped by DoubleCheck, so this holds one presenter for the whole life of this component
   * instance rather than a factory that creates a new one on every call.
   */
  private Provider<FeatureActivityPresenter> providePresenterProvider;

  private MembersInjector<FeatureToggleActivity> featureToggleActivityMembersInjector;

  /**
   * Reached only through Builder.build(), which has already rejected a missing AppComponent; the
   * assert runs only when assertions are enabled.
   */
  private DaggerFeatureToggleActivity_FeatureToggleActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters: the presenter factory and the members injector receive provider
   * fields as values when they are created, so moving either above the factories it uses would
   * pass them null.
   */
  private void initialize(final Builder builder) {  
    // Each Factory copies builder.appComponent into its own final field when it is created, so
    // changing the Builder later does not affect a component that is already built. get() calls
    // the AppComponent again on every request without caching, and a null result becomes a
    // NullPointerException carrying the message.
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocalizationManager get() {
        return Preconditions.checkNotNull(
            appComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideFeedbackManagerProvider = new Factory<FeedbackManager>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FeedbackManager get() {
        return Preconditions.checkNotNull(
            appComponent.provideFeedbackManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideActivityStartStopCallbackProvider = new Factory<ActivityStartStopCallback>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ActivityStartStopCallback get() {
        return Preconditions.checkNotNull(
            appComponent.provideActivityStartStopCallback(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFacebookAnalyticsProvider = new Factory<FacebookAnalyticsHelper>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FacebookAnalyticsHelper get() {
        return Preconditions.checkNotNull(
            appComponent.getFacebookAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public NavigationAnalyticsManager get() {
        return Preconditions.checkNotNull(
            appComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFloatingViewProvider = new Factory<FloatingView>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FloatingView get() {
        return Preconditions.checkNotNull(
            appComponent.getFloatingView(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getConfigurationManagerProvider = new Factory<ConfigurationManager>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ConfigurationManager get() {
        return Preconditions.checkNotNull(
            appComponent.getConfigurationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getUiLocationProvider = new Factory<UiLocationProvider>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UiLocationProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getUiLocationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getContextProvider = new Factory<Context>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getTweakManagerProvider = new Factory<TweakManager>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public TweakManager get() {
        return Preconditions.checkNotNull(
            appComponent.getTweakManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getTweakProvider = new Factory<TweakHandlerProvider>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public TweakHandlerProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getTweakProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck memoizes the presenter. The first get() asks the module's factory for a
    // presenter built from the current context, tweak manager and tweak handler provider, and
    // later get() calls return that same object. Two inject() calls on one component therefore
    // share a presenter, while a second component builds its own.
    this.providePresenterProvider = DoubleCheck.provider(FeatureActivityModule_ProvidePresenterFactory.create(
        builder.featureActivityModule, getContextProvider, getTweakManagerProvider, getTweakProvider));
    // The injector keeps the providers rather than their values, so each injection reads the
    // AppComponent afresh except for the memoized presenter.
    this.featureToggleActivityMembersInjector = FeatureToggleActivity_MembersInjector.create(
        provideLocalizationManagerProvider, 
        provideFeedbackManagerProvider, 
        provideActivityStartStopCallbackProvider, 
        getFacebookAnalyticsProvider, 
        getNavigationAnalyticsManagerProvider, 
        getFloatingViewProvider, 
        getConfigurationManagerProvider, 
        getUiLocationProvider, 
        providePresenterProvider);
  }

  /**
   * Can be called for several activities or repeatedly. Each call assigns the activity's injected
   * members from the providers set up in initialize.
   */
  @Override
  public void inject(FeatureToggleActivity activity) {  
    featureToggleActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Setters can be called in any order and more than once, with the last value kept, before
   * build() is called.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private FeatureActivityModule featureActivityModule;

    private Builder() {  
    }

    /**
     * With only appComponent set, build() creates a default module and returns a component.
     * Without appComponent it throws IllegalStateException naming the AppComponent class. The
     * default module is stored on the Builder, so a second build() reuses that same module
     * instance.
     */
    public FeatureToggleActivity.FeatureToggleActivityComponent build() {  
      if (featureActivityModule == null) {
        this.featureActivityModule = new FeatureActivityModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeatureToggleActivity_FeatureToggleActivityComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException at once, so a null is rejected here and never
     * reaches build(), where a missing module would otherwise be silently replaced by a default.
     */
    public Builder featureActivityModule(FeatureActivityModule featureActivityModule) {  
      this.featureActivityModule = Preconditions.checkNotNull(featureActivityModule);
      return this;
    }

    /**
     * Rejecting null here with NullPointerException leaves the IllegalStateException in build() to
     * report only the case where the setter was never called.
     */
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
