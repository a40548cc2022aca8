/*
 * Converts Totem JSON configs to models and back with one shared Totem instance, which is built
 * once in the static initialiser from the FaB and SDK element and module factories. Each method
 * parses its JSON input with createModelFromJson. It then merges modules, fills element data, or
 * looks up one element. The first two methods serialise the result back to a string with
 * totemConfigModelToString. Parse errors come out as TotemException from the Totem calls.
 */
package net.brasaro.facilitatedbooking.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brasaro.totem.android.lib.TotemImpl;
import net.brasaro.totem.android.lib.data.ElementFactory;
import net.brasaro.totem.android.lib.data.ModuleFactory;
import net.brasaro.totem.android.lib.data.Totem;
import net.brasaro.totem.android.lib.data.TotemMutableElementModel;
import net.brasaro.totem.android.lib.data.model.TotemConfigModel;
import net.brasaro.totem.android.lib.data.model.TotemElementModel;
import net.brasaro.totem.android.lib.data.model.TotemModuleModel;
import net.brasaro.totem.android.lib.util.TotemElementFactory;
import net.brasaro.totem.android.lib.util.TotemModuleFactory;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

public class TotemUtils {

    private static Totem totem;

    static {
        //initialise Totem SDK and FaB Totem elements
        List<ElementFactory> elementFactories = new ArrayList<>();
        List<ModuleFactory> moduleFactories = new ArrayList<>();
        // The FaB factories go into each list ahead of the SDK's own factories.
        elementFactories.add(new FaBElementsUIFactory());
        elementFactories.add(new TotemElementFactory());
        moduleFactories.add(new FaBModulesFactory());
        moduleFactories.add(new TotemModuleFactory());
        totem = new TotemImpl(elementFactories, moduleFactories);
    }

    /**
     * Merges several configs in argument order; a null or empty argument list returns null instead
     * of a string.
     */
    public static String concatTotem(String... totems) throws TotemException {
        String totemReturnString = null;
        if(totems != null && totems.length > 0) {
            TotemConfigModel totemConfigModel = null;
            for (int i = 0; i < totems.length; i++) {
                String totemString = totems[i];
                TotemConfigModel tempConfigModel = totem.createModelFromJson(totemString);
                // The first config is the base, and its metaData is the only one kept in the
                // result.
                if(i == 0 ) {
                    totemConfigModel = tempConfigModel;
                } else {
                    // Builds a new array each time, e.g. 2 base modules plus 3 new ones gives 5,
                    // with the base modules at indexes 0–1 and the new ones at 2–4.
                    TotemModuleModel[] tempModules = new TotemModuleModel[totemConfigModel.modules.length + tempConfigModel.modules.length];
                    System.arraycopy(totemConfigModel.modules, 0, tempModules, 0, totemConfigModel.modules.length);
                    System.arraycopy(tempConfigModel.modules, 0, tempModules, totemConfigModel.modules.length, tempConfigModel.modules.length);
                    totemConfigModel = new TotemConfigModel(totemConfigModel.metaData, tempModules);
                }
            }
            totemReturnString = totem.totemConfigModelToString(totemConfigModel);
        }
        return totemReturnString;
    }

    /**
     * Each key in data is an element id, and its map is handed to every element with that id in
     * any module.
     */
    public static String injectData(String totemString, HashMap<String, Map<String, Object>> data)  throws TotemException {
        TotemConfigModel totemConfigModel = totem.createModelFromJson(totemString);
        for (TotemModuleModel module : totemConfigModel.modules) {
            for (TotemElementModel totemElementModel : module.getElements()) {
                // Every element is checked against every entry; since map keys are unique, an
                // element gets at most one injection.
                for (Map.Entry<String, Map<String, Object>> stringMapEntry : data.entrySet()) {
                    String key = stringMapEntry.getKey();
                    // Elements whose id matches but that are not TotemMutableElementModel are
                    // skipped without error.
                    if (key.equals(totemElementModel.getId()) && totemElementModel instanceof TotemMutableElementModel) {
                        ((TotemMutableElementModel) totemElementModel).injectData(stringMapEntry.getValue());
                    }
                }
            }
        }
        return totem.totemConfigModelToString(totemConfigModel);
    }

    /**
     * Returns the first element with elementId inside the first module with moduleId that contains
     * it; later modules with the same id are also searched.
     */
    public static TotemElementModel getModelById(String totemConfig, String moduleId, String elementId) throws TotemException {
        TotemConfigModel totemConfigModel = totem.createModelFromJson(totemConfig);
        for (TotemModuleModel module : totemConfigModel.modules) {
            if(module.getId().equals(moduleId)) {
                for (TotemElementModel model : module.getElements()) {
                    if(model.getId().equals(elementId)) {
                        return model;
                    }
                }
            }

        }
        // Null means no module and element id pair matched.
        return null;
    }
}
