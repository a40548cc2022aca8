package net.brasaro.totem.android.lib.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Base of every element model. The JSON "type" names the concrete model class: element factories
 * register each class under its type name (see ElementFactory#injectObjectMapper), and the same
 * "type" value is also handed to the model's creator and written back from {@link #getType()}.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
public abstract class TotemElementModel {

    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";

    /**
     * Set by the subclasses' creators.
     */
    protected String id;
    protected String type;

    @JsonProperty(KEY_ID)
    public String getId() {
        return id;
    }

    @JsonProperty(KEY_TYPE)
    public String getType() {
        return type;
    }
}
