package net.brasaro.totem.android.lib.data;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;

import net.brasaro.totem.android.lib.data.model.TotemElementModel;

/**
 * Interface to allow updating an element model with new data. Mostly using in our (de)serialization
 * logic, however available for external developers to use to update values in the model programmatically.
 */
public interface TotemMutableElementModel {

    /**
     * Used to get the data for the current model
     */
    void getData(TotemDataCallback<Map<String, Object>> callback);

    /**
     * Used to inject data to the Model
     *
     * @param data data to inject
     */
    void injectData(Map<String, Object> data);

    /**
     * Used to update the data maintained by this Model
     * Should be checking what types this model supports
     * and updated the local data.
     *
     * Should not notify any listeners
     *
     * @param elementModel the model to update from
     */
    void update(TotemElementModel elementModel);

    @JsonIgnore
    Map<String, Object> getData();
}
