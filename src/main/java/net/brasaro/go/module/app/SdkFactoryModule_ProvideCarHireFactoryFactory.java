/*
 * Turns the module's provideCarHireFactory method into a Dagger Factory. Each call to get asks the
 * module for a CarHireFactory and does not cache the result.
 */
package net.brasaro.go.module.app;

import com.brasaro.sdk.carhiresdk.internal.factory.CarHireFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkFactoryModule_ProvideCarHireFactoryFactory implements Factory<CarHireFactory> {
    private final SdkFactoryModule module;

    public SdkFactoryModule_ProvideCarHireFactoryFactory(SdkFactoryModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CarHireFactory get() {
        // Preconditions.checkNotNull returns the value unchanged when it is non-null. It throws a
        // NullPointerException with this message when the module returns null, so get either
        // returns a value or throws.
        return Preconditions.checkNotNull(
                module.provideCarHireFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CarHireFactory> create(SdkFactoryModule module) {
        return new SdkFactoryModule_ProvideCarHireFactoryFactory(module);
    }
}
