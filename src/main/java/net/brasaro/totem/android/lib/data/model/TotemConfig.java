/*
 * Bundles the JSON configuration text with the lists of element and module factories as a
 * read-only Serializable holder.
 */
package net.brasaro.totem.android.lib.data.model;

import java.io.Serializable;
import java.util.List;

import net.brasaro.totem.android.lib.data.ElementFactory;
import net.brasaro.totem.android.lib.data.ModuleFactory;

public final class TotemConfig implements Serializable {

    /**
     * Java serialization checks this value when reading, so changing it stops earlier serialized
     * instances from being read.
     */
    private static final long serialVersionUID = -209460545135736294L;

    private final String totemJson;
    private final List<ElementFactory> elementFactories;
    private final List<ModuleFactory> moduleFactories;

    public TotemConfig(String totemJson,
                       List<ElementFactory> elementFactories,
                       List<ModuleFactory> moduleFactories) {
        // The lists are stored as passed, so later changes by the caller show through the getters;
        // serializing this object also serializes both lists and their contents.
        this.totemJson = totemJson;
        this.elementFactories = elementFactories;
        this.moduleFactories = moduleFactories;
    }

    public String getTotemJson() {
        return totemJson;
    }

    public List<ElementFactory> getElementFactories() {
        return elementFactories;
    }

    public List<ModuleFactory> getModuleFactories() {
        return moduleFactories;
    }
}
