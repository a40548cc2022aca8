package net.brasaro.totem.android.lib.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * LabelElementModel holds the text of a read-only label. The label may be plain text or a
 * calculated value (expression, injected or dependent) that the view resolves.
 */
public class LabelElementModel extends TotemElementModel {

    public static final String KEY_LABEL = "label";

    private final String label;

    /**
     * @param id    the id of the element
     * @param type  the type of the element (should be the same as defined in the factory)
     * @param label the text to show to user
     */
    @JsonCreator
    public LabelElementModel(@JsonProperty("id") String id,
                             @JsonProperty("type") String type,
                             @JsonProperty("label") String label) {
        this.id = id;
        this.type = type;
        this.label = label;
    }

    @JsonProperty(KEY_LABEL)
    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(final Object object) {
        if (object instanceof LabelElementModel) {
            final LabelElementModel that = (LabelElementModel) object;
            final EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.id, that.id);
            builder.append(this.type, that.type);
            builder.append(this.label, that.label);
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
        builder.append(this.label);
        return builder.toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).
                append("id", this.id).
                append("type", this.type).
                append("label", this.label).
                toString();
    }
}
