package net.brasaro.totem.android.lib.data;

import android.view.ViewGroup;

import java.util.Map;

import net.brasaro.totem.android.lib.data.model.TotemCompleteModel;
import net.brasaro.totem.android.lib.data.model.TotemConfigModel;
import net.brasaro.totem.android.lib.data.model.TotemDataModel;
import net.brasaro.totem.android.lib.data.model.TotemElementModel;
import net.brasaro.totem.android.lib.data.model.TotemMetaData;
import net.brasaro.totem.android.lib.util.exceptions.ElementNotFoundException;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

/**
 * Entry point for one rendered Totem: render a config into a view, convert configs to and from
 * JSON, and read elements and their data back by id. The id lookups throw ElementNotFoundException
 * instead of returning null.
 */
public interface Totem {

    /**
     * Render the Totem into the view group.
     *
     * @param totemConfigModel
     * @param viewGroup        a ViewGroup to hold the rendered Totem
     */
    void renderTotem(TotemConfigModel totemConfigModel, ViewGroup viewGroup) throws TotemException;

    /**
     * Return the json of the given configuration
     *
     * @return The string json configuration
     */
    String totemConfigModelToString(TotemConfigModel model) throws TotemException;

    /**
     * Return the byte[] of the given configuration
     *
     * @return The byte [] json configuration
     */
    byte[] totemConfigModelToBytes(TotemConfigModel model) throws TotemException;

    /**
     * Returns the element with the given id.
     * This will allow you to interact with the element programmatically.
     *
     * @param totemId
     * @return TotemElement
     */
    TotemElement getTotemElementById(String totemId) throws ElementNotFoundException;

    /**
     * Returns the element model with the given id.
     *
     * @param totemId
     * @return TotemElementModel
     */
    TotemElementModel getTotemElementModelById(String totemId) throws ElementNotFoundException;

    /**
     * Returns the data of the element with the given id.
     *
     * @param totemId
     * @return Map holding the element data
     */
    Map<String, Object> getTotemElementDataById(String totemId) throws ElementNotFoundException;


    /**
     * Adds a factory that can build elements for rendering.
     */
    void registerElementFactory(ElementFactory elementFactory);


    /**
     * Returns the TotemDataModel
     *
     * @return TotemDataModel
     */
    TotemDataModel getTotemDataModel();

    /**
     * Returns the TotemCompleteModel
     *
     * @return TotemCompleteModel
     */
    TotemCompleteModel getTotemCompleteModel();


    /**
     * Creates a TotemConfigModel from json bytes.
     *
     * @param json
     * @return TotemConfigModel
     */
    TotemConfigModel createModelFromJson(byte[] json) throws TotemException;


    /**
     * Creates a TotemConfigModel from a json string.
     *
     * @param json
     * @return TotemConfigModel
     */
    TotemConfigModel createModelFromJson(String json) throws TotemException;

    /**
     * Async form of getTotemCompleteModel(). The model or the failure arrives through the callback
     * instead of a return value.
     */
    void getTotemCompleteModel(TotemDataCallback<TotemCompleteModel> callback);

    /**
     * Returns the TotemMetaData
     */
    TotemMetaData getTotemMetaData();
}
