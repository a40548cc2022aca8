/*
 * Injects GoFacebookPushReceiver's configuration provider and analytics dispatcher, either both at
 * once through injectMembers or one at a time through the static helpers.
 */
package net.brasaro.go.receiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.go.config.GoConfigurationProvider;

/**
 * Fills GoFacebookPushReceiver's two injected fields, reading each provider once per injection.
 */
public final class GoFacebookPushReceiver_MembersInjector implements MembersInjector<GoFacebookPushReceiver> {
  private final Provider<GoConfigurationProvider> mGoConfigurationProviderProvider;
  private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;

  /**
   * Asserts check the providers only when assertions are enabled.
   */
  public GoFacebookPushReceiver_MembersInjector(Provider<GoConfigurationProvider> mGoConfigurationProviderProvider, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {  
    assert mGoConfigurationProviderProvider != null;
    this.mGoConfigurationProviderProvider = mGoConfigurationProviderProvider;
    assert mAnalyticsDispatcherProvider != null;
    this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
  }

  public static MembersInjector<GoFacebookPushReceiver> create(Provider<GoConfigurationProvider> mGoConfigurationProviderProvider, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {  
      return new GoFacebookPushReceiver_MembersInjector(mGoConfigurationProviderProvider, mAnalyticsDispatcherProvider);
  }

  @Override
  public void injectMembers(GoFacebookPushReceiver instance) {
    // A null receiver fails here with an explicit message before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The configuration is read before the dispatcher. Each injection asks the providers again, so
    // injecting the same receiver twice may replace its objects.
    instance.mGoConfigurationProvider = mGoConfigurationProviderProvider.get();
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
  }

  /**
   * The static helpers set one field each and do no null check, so a null instance throws a plain
   * NullPointerException.
   */
  public static void injectMGoConfigurationProvider(GoFacebookPushReceiver instance, Provider<GoConfigurationProvider> mGoConfigurationProviderProvider) {
    instance.mGoConfigurationProvider = mGoConfigurationProviderProvider.get();
  }

  public static void injectMAnalyticsDispatcher(GoFacebookPushReceiver instance, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
  }
}
