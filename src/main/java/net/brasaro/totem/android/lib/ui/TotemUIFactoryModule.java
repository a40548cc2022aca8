/*
 * Supplies the element and module factory instances, returning a new TotemElementFactory or
 * TotemModuleFactory on each call to its provider methods.
 */
package net.brasaro.totem.android.lib.ui;

import net.brasaro.totem.android.lib.data.ElementFactory;
import net.brasaro.totem.android.lib.data.ModuleFactory;
import net.brasaro.totem.android.lib.util.TotemElementFactory;
import net.brasaro.totem.android.lib.util.TotemModuleFactory;

public class TotemUIFactoryModule {

    ElementFactory provideElementFactory() {
        return new TotemElementFactory();
    }

    ModuleFactory provideModuleFactory() {
        return new TotemModuleFactory();
    }
}
