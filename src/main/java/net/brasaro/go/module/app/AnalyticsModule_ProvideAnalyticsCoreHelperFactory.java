/*
 * Supplies an AnalyticsCoreManager on demand. The constructor, or create, stores the analytics
 * module together with providers for eleven inputs. Each get pulls one value from every provider
 * and passes them to the module's provideAnalyticsCoreHelper. The factory keeps no instance
 * between calls, so whether a manager is shared depends on the code that wraps this factory, and a
 * null from the module method becomes a NullPointerException rather than a returned null.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.analytics.core.AnalyticsCoreManager;
import net.brasaro.go.analytics.core.AppAnalyticsContextProvider;
import net.brasaro.go.analytics.core.handler.CrashlyticsHandler;
import net.brasaro.go.analytics.core.handler.DebugAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.FirebaseAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.GoogleAnalyticsAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.GrapplerAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.MixpanelAnalyticsHandler;
import net.brasaro.go.analytics.core.handler.personalization.PersonalizedAnalyticsHandler;
import net.brasaro.go.config.GoConfigurationProvider;

/**
 * Implements Dagger's Factory, so it can be passed wherever a Provider of AnalyticsCoreManager is
 * expected.
 */
public final class AnalyticsModule_ProvideAnalyticsCoreHelperFactory implements Factory<AnalyticsCoreManager> {
  /**
   * The module whose provideAnalyticsCoreHelper does the actual building; get calls it on every
   * request.
   */
  private final AnalyticsModule module;

  /**
   * This and the ten provider fields below are the inputs in the same order as the parameters of
   * provideAnalyticsCoreHelper; each is asked for a value once per get.
   */
  private final Provider<DebugAnalyticsHandler> pDebugHandlerProvider;

  private final Provider<CrashlyticsHandler> pCrashlyticsHandlerProvider;

  private final Provider<GoogleAnalyticsAnalyticsHandler> pGoogleAnalyticsAnalyticsHandlerProvider;

  private final Provider<GrapplerAnalyticsHandler> pGrapplerHandlerProvider;

  private final Provider<MixpanelAnalyticsHandler> pMixpanelHandlerProvider;

  private final Provider<FirebaseAnalyticsHandler> pFirebaseHandlerProvider;

  private final Provider<PersonalizedAnalyticsHandler> pPersonalizedAnalyticsHandlerProvider;

  private final Provider<GoConfigurationProvider> pConfigurationProviderProvider;

  private final Provider<AppAnalyticsContextProvider> pAppAnalyticsDataProviderProvider;

  private final Provider<Context> pContextProvider;

  private final Provider<ObjectMapper> pObjectMapperProvider;

  /**
   * The asserts check for null only when the VM runs with assertions enabled. Otherwise a null
   * provider is stored and fails later with a NullPointerException inside get.
   */
  public AnalyticsModule_ProvideAnalyticsCoreHelperFactory(AnalyticsModule module, Provider<DebugAnalyticsHandler> pDebugHandlerProvider, Provider<CrashlyticsHandler> pCrashlyticsHandlerProvider, Provider<GoogleAnalyticsAnalyticsHandler> pGoogleAnalyticsAnalyticsHandlerProvider, Provider<GrapplerAnalyticsHandler> pGrapplerHandlerProvider, Provider<MixpanelAnalyticsHandler> pMixpanelHandlerProvider, Provider<FirebaseAnalyticsHandler> pFirebaseHandlerProvider, Provider<PersonalizedAnalyticsHandler> pPersonalizedAnalyticsHandlerProvider, Provider<GoConfigurationProvider> pConfigurationProviderProvider, Provider<AppAnalyticsContextProvider> pAppAnalyticsDataProviderProvider, Provider<Context> pContextProvider, Provider<ObjectMapper> pObjectMapperProvider) {
    assert module != null;
    this.module = module;
    assert pDebugHandlerProvider != null;
    this.pDebugHandlerProvider = pDebugHandlerProvider;
    assert pCrashlyticsHandlerProvider != null;
    this.pCrashlyticsHandlerProvider = pCrashlyticsHandlerProvider;
    assert pGoogleAnalyticsAnalyticsHandlerProvider != null;
    this.pGoogleAnalyticsAnalyticsHandlerProvider = pGoogleAnalyticsAnalyticsHandlerProvider;
    assert pGrapplerHandlerProvider != null;
    this.pGrapplerHandlerProvider = pGrapplerHandlerProvider;
    assert pMixpanelHandlerProvider != null;
    this.pMixpanelHandlerProvider = pMixpanelHandlerProvider;
    assert pFirebaseHandlerProvider != null;
    this.pFirebaseHandlerProvider = pFirebaseHandlerProvider;
    assert pPersonalizedAnalyticsHandlerProvider != null;
    this.pPersonalizedAnalyticsHandlerProvider = pPersonalizedAnalyticsHandlerProvider;
    assert pConfigurationProviderProvider != null;
    this.pConfigurationProviderProvider = pConfigurationProviderProvider;
    assert pAppAnalyticsDataProviderProvider != null;
    this.pAppAnalyticsDataProviderProvider = pAppAnalyticsDataProviderProvider;
    assert pContextProvider != null;
    this.pContextProvider = pContextProvider;
    assert pObjectMapperProvider != null;
    this.pObjectMapperProvider = pObjectMapperProvider;
  }

  /**
   * Each call evaluates the eleven providers left to right in argument order, then asks the module
   * for a manager. Example: two get calls make two module calls and twenty-two provider calls, so
   * a new manager results each time unless the module method or the providers reuse objects
   * themselves.
   */
  @Override
  public AnalyticsCoreManager get() {
    return Preconditions.checkNotNull(
        module.provideAnalyticsCoreHelper(pDebugHandlerProvider.get(), pCrashlyticsHandlerProvider.get(), pGoogleAnalyticsAnalyticsHandlerProvider.get(), pGrapplerHandlerProvider.get(), pMixpanelHandlerProvider.get(), pFirebaseHandlerProvider.get(), pPersonalizedAnalyticsHandlerProvider.get(), pConfigurationProviderProvider.get(), pAppAnalyticsDataProviderProvider.get(), pContextProvider.get(), pObjectMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; it adds no checks or caching of its own.
   */
  public static Factory<AnalyticsCoreManager> create(AnalyticsModule module, Provider<DebugAnalyticsHandler> pDebugHandlerProvider, Provider<CrashlyticsHandler> pCrashlyticsHandlerProvider, Provider<GoogleAnalyticsAnalyticsHandler> pGoogleAnalyticsAnalyticsHandlerProvider, Provider<GrapplerAnalyticsHandler> pGrapplerHandlerProvider, Provider<MixpanelAnalyticsHandler> pMixpanelHandlerProvider, Provider<FirebaseAnalyticsHandler> pFirebaseHandlerProvider, Provider<PersonalizedAnalyticsHandler> pPersonalizedAnalyticsHandlerProvider, Provider<GoConfigurationProvider> pConfigurationProviderProvider, Provider<AppAnalyticsContextProvider> pAppAnalyticsDataProviderProvider, Provider<Context> pContextProvider, Provider<ObjectMapper> pObjectMapperProvider) {
    return new AnalyticsModule_ProvideAnalyticsCoreHelperFactory(module, pDebugHandlerProvider, pCrashlyticsHandlerProvider, pGoogleAnalyticsAnalyticsHandlerProvider, pGrapplerHandlerProvider, pMixpanelHandlerProvider, pFirebaseHandlerProvider, pPersonalizedAnalyticsHandlerProvider, pConfigurationProviderProvider, pAppAnalyticsDataProviderProvider, pContextProvider, pObjectMapperProvider);
  }
}
