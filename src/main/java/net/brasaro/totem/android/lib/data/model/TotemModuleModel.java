package net.brasaro.totem.android.lib.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A module of a Totem config: its id, its type (which module factory renders it) and the elements
 * it holds, in display order.
 */
public class TotemModuleModel {

    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ELEMENTS = "elements";

    private final String id;
    private final String type;
    private final TotemElementModel[] elements;

    /**
     * @param id       the id of the module
     * @param type     the type of the module (should be the same as defined in the module factory)
     * @param elements the elements of the module
     */
    @JsonCreator
    public TotemModuleModel(@JsonProperty(KEY_ID) String id,
                            @JsonProperty(KEY_TYPE) String type,
                            @JsonProperty(KEY_ELEMENTS) TotemElementModel[] elements) {
        this.id = id;
        this.type = type;
        // A module without elements renders empty.
        this.elements = elements != null ? elements : new TotemElementModel[0];
    }

    @JsonProperty(KEY_ID)
    public String getId() {
        return id;
    }

    @JsonProperty(KEY_TYPE)
    public String getType() {
        return type;
    }

    @JsonProperty(KEY_ELEMENTS)
    public TotemElementModel[] getElements() {
        return elements;
    }

    @Override
    public boolean equals(final Object object) {
        if (object instanceof TotemModuleModel) {
            final TotemModuleModel that = (TotemModuleModel) object;
            final EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.id, that.id);
            builder.append(this.type, that.type);
            builder.append(this.elements, that.elements);
            return builder.isEquals();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.id);
        builder.append(this.type);
        builder.append(this.elements);
        return builder.toHashCode();
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("id", this.id).append("type", this.type);
        for (final TotemElementModel element : this.elements) {
            builder.append("element", element);
        }
        return builder.toString();
    }
}
