/*
 * Wraps a TotemUIFactoryModule as a Factory<ElementFactory>. Each get call asks the module for a
 * new element factory and throws a NullPointerException with a message if the module returns null.
 */
package net.brasaro.totem.android.lib.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.totem.android.lib.data.ElementFactory;

public final class TotemUIFactoryModule_ProvideElementFactoryFactory implements Factory<ElementFactory> {
    private final TotemUIFactoryModule module;

    public TotemUIFactoryModule_ProvideElementFactoryFactory(TotemUIFactoryModule module) {  
        // This null check runs only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override 
    public ElementFactory get() {  
        return Preconditions.checkNotNull(
            module.provideElementFactory(), 
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ElementFactory> create(TotemUIFactoryModule module) {  
        return new TotemUIFactoryModule_ProvideElementFactoryFactory(module);
    }
}
