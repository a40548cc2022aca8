/*
 * Models a display element with a left and a right label. The id and type are stored in fields
 * inherited from TotemElementModel. Jackson builds it from the id, type, leftLabel and rightLabel
 * keys, and this class offers no setters for its labels.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.brasaro.totem.android.lib.data.model.TotemElementModel;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FaBDualLabelModel extends TotemElementModel {

    private final String leftLabel;
    private final String rightLabel;

    public static final String KEY_LEFT_LABEL = "leftLabel";
    public static final String KEY_RIGHT_LABEL = "rightLabel";

    @JsonCreator
    public FaBDualLabelModel(@JsonProperty("id") String id,
                             @JsonProperty("type") String type,
                             @JsonProperty(KEY_LEFT_LABEL) String leftLabel,
                             @JsonProperty(KEY_RIGHT_LABEL) String rightLabel) {
        this.id = id;
        this.type = type;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    @JsonProperty(KEY_LEFT_LABEL)
    public String getLeftLabel() {
        return leftLabel;
    }

    @JsonProperty(KEY_RIGHT_LABEL)
    public String getRightLabel() {
        return rightLabel;
    }

    @Override
    public boolean equals(Object o) {
        // Equality covers id and type as well as both labels and requires exactly the same class.
        // So two elements showing the same text under different ids are not equal.
        return this == o || !(o == null || getClass() != o.getClass()) && new EqualsBuilder().append(this.id, ((FaBDualLabelModel) o).id).append(this.type, ((FaBDualLabelModel) o).type).append(this.leftLabel, ((FaBDualLabelModel) o).leftLabel).append(this.rightLabel, ((FaBDualLabelModel) o).rightLabel).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields, in the same order, that equals compares, with 17 and 37 as
        // the builder's seeds.
        return new HashCodeBuilder(17, 37).append(this.id).append(this.type).append(this.leftLabel).append(this.rightLabel).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", this.id).append("type", this.type).append(KEY_LEFT_LABEL, this.leftLabel).append(KEY_RIGHT_LABEL, this.rightLabel).toString();
    }
}
