package net.brasaro.totem.android.lib.util;

import android.content.Context;

import net.brasaro.totem.android.lib.data.ModuleFactory;
import net.brasaro.totem.android.lib.data.TotemModule;
import net.brasaro.totem.android.lib.ui.modules.TotemPlainModule;
import net.brasaro.totem.android.lib.util.exceptions.FactoryModuleNotSupportedException;

/**
 * This Factory is instantiated to produce new Totem modules.
 */
public class TotemModuleFactory implements ModuleFactory {

    private static final long serialVersionUID = 692890104129051289L;

    /**
     * This method is used to create and return a module based on the String type specified.
     *
     * @param context - the context of the current app.
     * @param type    - the String type to be created. Each Factory defines what types are supported.
     * @return - a TotemModule instance for the given type
     * @throws FactoryModuleNotSupportedException if the type is currently not supported.
     */
    @Override
    public TotemModule makeTotemModule(Context context, String type) throws FactoryModuleNotSupportedException {
        // Only "plain" is supported. The comparison is called on the constant, so a null type
        // reaches the exception.
        if (SupportedModules.PLAIN.type.equals(type))
            return new TotemPlainModule(context);
        throw new FactoryModuleNotSupportedException("Module not supported with type: " + type);
    }

    /**
     * The module types supported by this factory.
     */
    public enum SupportedModules {
        /**
         * A new constant also needs a branch in makeTotemModule, otherwise its type is still
         * rejected.
         */
        PLAIN("plain");

        String type;

        SupportedModules(String type) {
            this.type = type;
        }
    }
}
