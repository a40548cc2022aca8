package net.brasaro.totem.android.lib.data;

import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import net.brasaro.totem.android.lib.data.model.TotemConfigModel;
import net.brasaro.totem.android.lib.data.model.TotemDataModel;
import net.brasaro.totem.android.lib.data.model.TotemElementModel;
import net.brasaro.totem.android.lib.util.exceptions.ElementNotFoundException;
import net.brasaro.totem.android.lib.util.exceptions.ElementNotSupportedException;
import net.brasaro.totem.android.lib.util.exceptions.IllegalTotemConfigException;
import net.brasaro.totem.android.lib.util.exceptions.ModuleNotSupportedException;

/**
 * Interface for interacting with Totem.
 */

public interface UIController {
    /**
     * This allows Totem to take the {@link TotemConfigModel} provided by the end user, and create all of the
     * associated Elements. This will bind the data supplied as well as attach the Elements to the
     * ViewGroup
     *
     * @param totemConfigModel A model holding all the information for the Table
     * @param viewGroup A {@link ViewGroup} that will hold the rendered Totem
     *
     * @throws ModuleNotSupportedException
     * @throws ElementNotSupportedException
     * @throws IllegalTotemConfigException
     */
    void render(TotemConfigModel totemConfigModel,
                List<ModuleFactory> moduleFactories,
                List<ElementFactory> elementFactories,
                ViewGroup viewGroup) throws ModuleNotSupportedException, ElementNotSupportedException, IllegalTotemConfigException;

    /**
     * Returns the data model for all of the Elements being controlled by Totem
     *
     * @return {@link TotemDataModel}
     */
    TotemDataModel getData();

    /**
     * Returns the data model for all of the Elements being controlled by Totem
     *
     * @param callback {@link TotemDataModel}
     */
    void getData(TotemDataCallback<TotemDataModel> callback);

    /**
     * Returns the data of a single Element being controlled by Totem
     *
     * @param id The Element {@link TotemElement} you are interested in
     * @return Map object represeting the data of that view
     */
    Map<String, Object> getDataById(String id) throws ElementNotFoundException;

    /**
     * Will attempt to retrieve the {@link TotemElement} from the id. This will allow you to interact with
     * its data programatically
     *
     * @param id The String ID set in the {@link TotemElement}
     * @return {@link TotemElement}
     *
     */
    TotemElement getElementById(String id) throws ElementNotFoundException;

    /**
     *  Returns the element model from the id.
     *
     * @param id The String ID set in the {@link TotemElementModel}
     * @return TotemElementModel
     *
     */
    TotemElementModel getElementModelById(String id) throws ElementNotFoundException;

    /**
     * Returns true if an element supports isValid() and it's valid, otherwise returns
     * false.
     *
     * @param id The string ID of the element
     * @return boolean
     */
    boolean isElementValid(String id) throws ElementNotFoundException;

}
