/*
 * Dagger factory that builds AnalyticsCoreManager from eleven providers, one for each constructor
 * argument. create() or the constructor only stores the providers. Each get() call asks every
 * provider for a value and builds a new manager, so whether those values are shared between
 * managers depends on how each provider is scoped. The null checks on the providers run only when
 * Java assertions are enabled.
 */
package net.brasaro.go.analytics.core;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.go.analytics.core.handler.CrashlyticsHandler;
import net.brasaro.go.analytics.core.handler.DebugAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.FirebaseAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.GoogleAnalyticsAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.GrapplerAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.MixpanelAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.personalization.PersonalizedAnalyticsHandler;
import net.brasaro.go.config.GoConfigurationProvider;

public final class AnalyticsCoreManager_Factory
    implements Factory<AnalyticsCoreManager> {
  /**
   * Providers are held instead of their values, so values are fetched only when get() runs.
   */
  private final Provider<DebugAnalyticsHandler> debugHandlerProvider;

  private final Provider<CrashlyticsHandler> crashlyticsHandlerProvider;

  private final Provider<GoogleAnalyticsAnalyticsHandler>
      googleAnalyticsHandlerProvider;

  private final Provider<GrapplerAnalyticsHandler> grapplerHandlerProvider;

  private final Provider<MixpanelAnalyticsHandler> mixpanelHandlerProvider;

  private final Provider<FirebaseAnalyticsHandler>
      firebaseAnalyticsHandlerProvider;

  private final Provider<PersonalizedAnalyticsHandler>
      personalizedAnalyticsHandlerProvider;

  /**
   * Unlike most fields, this one and appAnalyticsDataProvider drop the Provider suffix, but both
   * hold providers like the rest.
   */
  private final Provider<GoConfigurationProvider> goConfigurationProvider;

  private final Provider<AppAnalyticsContextProvider> appAnalyticsDataProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public AnalyticsCoreManager_Factory(
      Provider<DebugAnalyticsHandler> debugHandlerProvider,
      Provider<CrashlyticsHandler> crashlyticsHandlerProvider,
      Provider<GoogleAnalyticsAnalyticsHandler> googleAnalyticsHandlerProvider,
      Provider<GrapplerAnalyticsHandler> grapplerHandlerProvider,
      Provider<MixpanelAnalyticsHandler> mixpanelHandlerProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<PersonalizedAnalyticsHandler> personalizedAnalyticsHandlerProvider,
      Provider<GoConfigurationProvider> goConfigurationProvider,
      Provider<AppAnalyticsContextProvider> appAnalyticsDataProvider,
      Provider<Context> contextProvider,
      Provider<ObjectMapper> objectMapperProvider) {  
    // These checks run only with assertions enabled. Otherwise a null provider is stored and fails
    // with a NullPointerException when get() calls it.
    assert debugHandlerProvider != null;
    this.debugHandlerProvider = debugHandlerProvider;
    assert crashlyticsHandlerProvider != null;
    this.crashlyticsHandlerProvider = crashlyticsHandlerProvider;
    assert googleAnalyticsHandlerProvider != null;
    this.googleAnalyticsHandlerProvider = googleAnalyticsHandlerProvider;
    assert grapplerHandlerProvider != null;
    this.grapplerHandlerProvider = grapplerHandlerProvider;
    assert mixpanelHandlerProvider != null;
    this.mixpanelHandlerProvider = mixpanelHandlerProvider;
    assert firebaseAnalyticsHandlerProvider != null;
    this.firebaseAnalyticsHandlerProvider = firebaseAnalyticsHandlerProvider;
    assert personalizedAnalyticsHandlerProvider != null;
    this.personalizedAnalyticsHandlerProvider =
        personalizedAnalyticsHandlerProvider;
    assert goConfigurationProvider != null;
    this.goConfigurationProvider = goConfigurationProvider;
    assert appAnalyticsDataProvider != null;
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }    

  /**
   * Each call fetches one value per provider, in the manager constructor's parameter order, and
   * returns a new manager.
   */
  @Override
  public AnalyticsCoreManager get() {  
    return new AnalyticsCoreManager(
        debugHandlerProvider.get(),
        crashlyticsHandlerProvider.get(),
        googleAnalyticsHandlerProvider.get(),
        grapplerHandlerProvider.get(),
        mixpanelHandlerProvider.get(),
        firebaseAnalyticsHandlerProvider.get(),
        personalizedAnalyticsHandlerProvider.get(),
        goConfigurationProvider.get(),
        appAnalyticsDataProvider.get(),
        contextProvider.get(),
        objectMapperProvider.get());       
  }

  /**
   * Static entry point that only wraps the constructor and returns the result typed as Factory.
   */
  public static Factory<AnalyticsCoreManager> create(
      Provider<DebugAnalyticsHandler> debugHandlerProvider,
      Provider<CrashlyticsHandler> crashlyticsHandlerProvider,
      Provider<GoogleAnalyticsAnalyticsHandler> googleAnalyticsHandlerProvider,
      Provider<GrapplerAnalyticsHandler> grapplerHandlerProvider,
      Provider<MixpanelAnalyticsHandler> mixpanelHandlerProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<PersonalizedAnalyticsHandler> personalizedAnalyticsHandlerProvider,
      Provider<GoConfigurationProvider> goConfigurationProvider,
      Provider<AppAnalyticsContextProvider> appAnalyticsDataProvider,
      Provider<Context> contextProvider,
      Provider<ObjectMapper> objectMapperProvider) {  
    return new AnalyticsCoreManager_Factory(
        debugHandlerProvider,
        crashlyticsHandlerProvider,
        googleAnalyticsHandlerProvider,
        grapplerHandlerProvider,
        mixpanelHandlerProvider,
        firebaseAnalyticsHandlerProvider,
        personalizedAnalyticsHandlerProvider,
        goConfigurationProvider,
        appAnalyticsDataProvider,
        contextProvider,
        objectMapperProvider);
  }
}
