/*
 * Model of a check box element whose label is fixed at construction and whose checked state can
 * change afterwards. Jackson reads id, type and label through the constructor and the state
 * through setSelected. The state is exchanged with the rest of the program as a one-entry map
 * under "selected": getData builds it, injectData reads it back, and update copies the state from
 * another check box model. Equality and hashing include the current state, so both change when the
 * box is toggled.
 */
package net.brasaro.totem.android.lib.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemMutableElementModel;
import net.brasaro.totem.android.lib.util.TotemMapUtils;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * CheckBoxElementModel holds the label of a check box and whether it is checked, kept in
 * {@link CheckBoxElementModel#selected}. Either state is valid data.
 */
public class CheckBoxElementModel extends TotemElementModel implements TotemMutableElementModel {

    public static final String KEY_LABEL = "label";
    public static final String KEY_SELECTED = "selected";

    private final String label;
    /**
     * Not a constructor argument; Jackson fills it through the annotated setter, false when absent.
     */
    private boolean selected;

    /**
     * @param id    the id of the element
     * @param type  the type of the element (should be the same as defined in the factory)
     * @param label the label to show to user
     */
    @JsonCreator
    public CheckBoxElementModel(@JsonProperty("id") String id,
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

    @JsonProperty(KEY_SELECTED)
    public boolean isSelected() {
        return selected;
    }

    @JsonProperty(KEY_SELECTED)
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(final Object object) {
        if (object instanceof CheckBoxElementModel) {
            final CheckBoxElementModel that = (CheckBoxElementModel) object;
            final EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.id, that.id);
            builder.append(this.type, that.type);
            builder.append(this.label, that.label);
            // selected is compared too, so a toggled box no longer equals its earlier copy, and a
            // model held in a HashSet must not be toggled while it is inside.
            builder.append(this.selected, that.selected);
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
        builder.append(this.selected);
        return builder.toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).
                append("id", this.id).
                append("type", this.type).
                append("label", this.label).
                append("selected", this.selected).
                toString();
    }

    @Override
    public void update(final TotemElementModel totemElementModel) {
        // A null element or one of another type is ignored and the state stays as it was; only
        // selected is copied, never id, type or label.
        if (totemElementModel != null && totemElementModel instanceof CheckBoxElementModel) {
            setSelected(((CheckBoxElementModel) totemElementModel).isSelected());
        }
    }

    @Override
    public Map<String, Object> getData() {
        // For example, a checked box gives a map of "selected" to true.
        return TotemMapUtils.createMapAndPut(KEY_SELECTED, isSelected());
    }

    @Override
    public void getData(final TotemDataCallback<Map<String, Object>> totemDataCallback) {
        // The data is already in memory, so the callback runs at once on the caller's thread.
        totemDataCallback.onDataLoaded(getData());
    }

    @Override
    public void injectData(Map<String, Object> data) {
        // Null data or a missing key leaves the state unchanged.
        if (data != null && data.containsKey(KEY_SELECTED)) {
            // The value must be a Boolean.
            setSelected((Boolean) data.get(KEY_SELECTED));
        }
    }
}
