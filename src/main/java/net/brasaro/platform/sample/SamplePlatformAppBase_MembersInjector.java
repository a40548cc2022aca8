/*
 * Injects an application's dependencies from three providers: the instrumentation event bus, the
 * localization manager and the Jackson object mapper. The static create method builds an instance.
 * injectMembers then hands each provider to the matching static helper of the core application and
 * sample application injectors: event bus first, then localization manager, then object mapper.
 */
package net.brasaro.platform.sample;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.application.CoreApplication_MembersInjector;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.sample.SampleAppBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class SamplePlatformAppBase_MembersInjector<T extends CoreComponent> implements MembersInjector<SamplePlatformAppBase<T>> {
    private final Provider<InstrumentationEventBus> mInstrumentationEventBusProvider;

    private final Provider<LocalizationManager> localizationManagerProvider;

    private final Provider<ObjectMapper> mObjectMapperProvider;

    public SamplePlatformAppBase_MembersInjector(Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<ObjectMapper> mObjectMapperProvider) {
        // These assert checks run only when the JVM has assertions enabled; otherwise a null
        // provider is stored without any error.
        assert mInstrumentationEventBusProvider != null;
        this.mInstrumentationEventBusProvider = mInstrumentationEventBusProvider;
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
        assert mObjectMapperProvider != null;
        this.mObjectMapperProvider = mObjectMapperProvider;
    }

    public static <T extends CoreComponent> MembersInjector<SamplePlatformAppBase<T>> create(Provider<InstrumentationEventBus> mInstrumentationEventBusProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<ObjectMapper> mObjectMapperProvider) {
        return new SamplePlatformAppBase_MembersInjector<T>(mInstrumentationEventBusProvider, localizationManagerProvider, mObjectMapperProvider);
    }

    @Override
    public void injectMembers(SamplePlatformAppBase<T> instance) {
        // A null application fails at once with a NullPointerException, before any provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The event bus is set at the core application level, and the other two at the sample
        // application level.
        CoreApplication_MembersInjector.injectMInstrumentationEventBus(instance, mInstrumentationEventBusProvider);
        SampleAppBase_MembersInjector.injectLocalizationManager(instance, localizationManagerProvider);
        SampleAppBase_MembersInjector.injectMObjectMapper(instance, mObjectMapperProvider);
    }
}
