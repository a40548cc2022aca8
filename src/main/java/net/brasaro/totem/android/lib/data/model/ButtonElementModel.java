/*
 * Immutable model of a button element, built by Jackson from its id, type, label and action
 * properties and written back under the same names. equals, hashCode and toString all cover the
 * same four fields, so two buttons read from identical JSON are equal and can be found in
 * hash-based collections.
 */
package net.brasaro.totem.android.lib.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * ButtonElementModel holds the label of a button and the action it triggers when clicked.
 */
public class ButtonElementModel extends TotemElementModel {

    public static final String KEY_LABEL = "label";
    public static final String KEY_ACTION = "action";

    private final String label;
    private final String action;

    /**
     * @param id     the id of the element
     * @param type   the type of the element (should be the same as defined in the factory)
     * @param label  the text of the button
     * @param action the action published when the button is clicked; may be empty
     */
    @JsonCreator
    public ButtonElementModel(@JsonProperty("id") String id,
                              @JsonProperty("type") String type,
                              @JsonProperty("label") String label,
                              @JsonProperty("action") String action) {
        // id and type are fields of the parent model, set here because Jackson passes every value
        // through this constructor.
        this.id = id;
        this.type = type;
        this.label = label;
        this.action = action;
    }

    /**
     * The annotation on the getter gives the name used when writing; the constructor annotations
     * give the names read.
     */
    @JsonProperty(KEY_LABEL)
    public String getLabel() {
        return label;
    }

    @JsonProperty(KEY_ACTION)
    public String getAction() {
        return action;
    }

    @Override
    public boolean equals(final Object object) {
        // instanceof is false for null, so equals(null) is false; null fields compare equal to
        // each other.
        if (object instanceof ButtonElementModel) {
            final ButtonElementModel that = (ButtonElementModel) object;
            final EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.id, that.id);
            builder.append(this.type, that.type);
            builder.append(this.label, that.label);
            builder.append(this.action, that.action);
            return builder.isEquals();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal buttons always hash alike.
        final HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.id);
        builder.append(this.type);
        builder.append(this.label);
        builder.append(this.action);
        return builder.toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).
                append("id", this.id).
                append("type", this.type).
                append("label", this.label).
                append("action", this.action).
                toString();
    }
}
