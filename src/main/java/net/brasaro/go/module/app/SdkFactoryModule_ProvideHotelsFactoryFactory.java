/*
 * Turns the module's provideHotelsFactory method into a Dagger Factory. Each call to get asks the
 * module for a fresh HotelsFactory result and keeps nothing between calls.
 */
package net.brasaro.go.module.app;

import com.brasaro.sdk.hotelssdk.internal.factory.HotelsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkFactoryModule_ProvideHotelsFactoryFactory implements Factory<HotelsFactory> {
    private final SdkFactoryModule module;

    public SdkFactoryModule_ProvideHotelsFactoryFactory(SdkFactoryModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public HotelsFactory get() {
        // checkNotNull passes a non-null HotelsFactory straight through. If the module returns
        // null, it throws a NullPointerException with this message, so get either returns a value
        // or throws.
        return Preconditions.checkNotNull(
                module.provideHotelsFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HotelsFactory> create(SdkFactoryModule module) {
        return new SdkFactoryModule_ProvideHotelsFactoryFactory(module);
    }
}
