/*
 * Fills the fields of a SampleFlightsPlatformAppBase from four providers: three inherited fields
 * through the core and sample base injectors, then the place-name manager directly. A caller
 * builds it with create, keeps the providers, and calls injectMembers once the instance exists.
 * Each provider's get is called at that moment, not at construction, so every injection takes
 * whatever the providers return then. injectPlaceNameManager lets another injector set just the
 * one field.
 */
package net.brasaro.platform.flights.sample.module;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.application.CoreApplication_MembersInjector;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.sample.SampleAppBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;

public final class SampleFlightsPlatformAppBase_MembersInjector<T extends CoreComponent> implements MembersInjector<SampleFlightsPlatformAppBase<T>> {
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<ObjectMapper> mObjectMapperProvider;
  private final Provider<PlaceNameManager> placeNameManagerProvider;

  public SampleFlightsPlatformAppBase_MembersInjector(Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<ObjectMapper> mObjectMapperProvider, Provider<PlaceNameManager> placeNameManagerProvider) {
    // These checks run only with Java assertions enabled; without them a null provider is stored
    // and fails only when injectMembers calls its get.
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert mObjectMapperProvider != null;
    this.mObjectMapperProvider = mObjectMapperProvider;
    assert placeNameManagerProvider != null;
    this.placeNameManagerProvider = placeNameManagerProvider;
  }

  public static <T extends CoreComponent> MembersInjector<SampleFlightsPlatformAppBase<T>> create(Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<ObjectMapper> mObjectMapperProvider, Provider<PlaceNameManager> placeNameManagerProvider) {
    return new SampleFlightsPlatformAppBase_MembersInjector<>(mInstrumentationEventBusProvider, localizationManagerProvider, mObjectMapperProvider, placeNameManagerProvider);
  }

  @Override
  public void injectMembers(SampleFlightsPlatformAppBase<T> instance) {
    // Fails fast on a null target before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled through their own injectors' static helpers, and the place-name
    // manager declared in this package is set last.
    CoreApplication_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    SampleAppBase_MembersInjector.injectLocalizationManager(instance, localizationManagerProvider);
    SampleAppBase_MembersInjector.injectMObjectMapper(instance, mObjectMapperProvider);
    instance.placeNameManager = placeNameManagerProvider.get();
  }

  /**
   * Sets only the place-name manager, calling the provider's get once per call; unlike
   * injectMembers it does no null check on the instance.
   */
  public static <T extends CoreComponent> void injectPlaceNameManager(
SampleFlightsPlatformAppBase<T> instance, Provider<PlaceNameManager> placeNameManagerProvider) {
    instance.placeNameManager = placeNameManagerProvider.get();
  }
}
