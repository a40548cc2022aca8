/*
 * Dagger members injector for SampleAppBase. It holds one provider per injected field.
 * injectMembers first fills the inherited instrumentation event bus through the parent injector,
 * then sets the localization manager and the object mapper. The static inject methods each set a
 * single field from a provider.
 */
package net.brasaro.go.core.sample;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.application.CoreApplication_MembersInjector;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class SampleAppBase_MembersInjector<T extends CoreComponent> implements MembersInjector<SampleAppBase<T>> {
  private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<ObjectMapper> mObjectMapperProvider;

  public SampleAppBase_MembersInjector(Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<ObjectMapper> mObjectMapperProvider) {  
    // These checks run only when Java assertions are enabled.
    assert mInstrumentationEventBusProvider != null;
    this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert mObjectMapperProvider != null;
    this.mObjectMapperProvider = mObjectMapperProvider;
  }

  public static <T extends CoreComponent> MembersInjector<SampleAppBase<T>> create(Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<ObjectMapper> mObjectMapperProvider) {  
      return new SampleAppBase_MembersInjector<T>(mInstrumentationEventBusProvider, localizationManagerProvider, mObjectMapperProvider);
  }

  @Override
  public void injectMembers(SampleAppBase<T> instance) {
    // A null instance fails at once with an explicit message instead of at a later field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own fields.
    CoreApplication_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
    // Each injection asks the provider again, so the provider's scoping decides whether instances
    // are shared.
    instance.localizationManager = localizationManagerProvider.get();
    instance.mObjectMapper = mObjectMapperProvider.get();
  }

  public static <T extends CoreComponent> void injectLocalizationManager(SampleAppBase<T> instance, Provider<LocalizationManager> localizationManagerProvider) {
    instance.localizationManager = localizationManagerProvider.get();
  }

  public static <T extends CoreComponent> void injectMObjectMapper(SampleAppBase<T> instance, Provider<ObjectMapper> mObjectMapperProvider) {
    instance.mObjectMapper = mObjectMapperProvider.get();
  }
}
