/*
 * Wraps a TotemUIFactoryModule as a Factory<ModuleFactory>. Each get call asks the module for a
 * new module factory and throws a NullPointerException with a message if the module returns null.
 */
package net.brasaro.totem.android.lib.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.totem.android.lib.data.ModuleFactory;

public final class TotemUIFactoryModule_ProvideModuleFactoryFactory implements Factory<ModuleFactory> {
    private final TotemUIFactoryModule module;

    public TotemUIFactoryModule_ProvideModuleFactoryFactory(TotemUIFactoryModule module) {  
        // This null check runs only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override 
    public ModuleFactory get() {  
        return Preconditions.checkNotNull(
            module.provideModuleFactory(), 
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ModuleFactory> create(TotemUIFactoryModule module) {  
        return new TotemUIFactoryModule_ProvideModuleFactoryFactory(module);
    }
}
