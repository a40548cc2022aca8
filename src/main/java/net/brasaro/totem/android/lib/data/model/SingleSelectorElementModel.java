package net.brasaro.totem.android.lib.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemMutableElementModel;
import net.brasaro.totem.android.lib.util.TotemMapUtils;
import net.brasaro.totem.android.lib.util.exceptions.TotemError;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * SingleSelectorElementModel holds information to render a "single selector" element to screen
 * that means it shows a control element where we can pick one value chosen from from a list of
 * values.
 * The list of values are: {@link SingleSelectorElementModel#options}
 * All other fields except options are for render the element control to screen.
 * And a index of selected item from the {@link SingleSelectorElementModel#options} array,
 * the index is available at {@link SingleSelectorElementModel#selectedIndex}
 */
public class SingleSelectorElementModel extends TotemElementModel implements TotemMutableElementModel {

    public static final String KEY_LABEL = "label";
    public static final String KEY_OPTIONS = "options";
    public static final String KEY_SEARCHABLE = "searchable";
    public static final String KEY_SELECTED_INDEX = "selectedIndex";

    private final String label;
    private final String[] options;
    private final boolean searchable;
    /**
     * -1 marks no selection. The index is not a constructor argument; Jackson fills it through the
     * annotated setter.
     */
    private int selectedIndex = -1;  // default is not selected

    private transient String error;   // transient field will not be serialized/deserialized

    /**
     * @param id         the id of the element
     * @param type       the type of the element (should be the same as defined in the factory)
     * @param label      the label to show to user
     * @param options    the list of strings to be showed as options (to pick one)
     * @param searchable define if the element should offer a search while picking the option
     */
    @JsonCreator
    public SingleSelectorElementModel(@JsonProperty("id") String id,
                                      @JsonProperty("type") String type,
                                      @JsonProperty("label") String label,
                                      @JsonProperty("options") String[] options,
                                      @JsonProperty("searchable") boolean searchable) {
        this.id = id;
        this.type = type;
        this.label = label;
        this.options = options;
        this.searchable = searchable;
    }

    @JsonProperty(KEY_LABEL)
    public String getLabel() {
        return label;
    }

    @JsonProperty(KEY_OPTIONS)
    public String[] getOptions() {
        return options;
    }

    @JsonProperty(KEY_SEARCHABLE)
    public boolean isSearchable() {
        return searchable;
    }

    @JsonProperty(KEY_SELECTED_INDEX)
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * The index is stored as given, with no check against the options length.
     */
    @JsonProperty(KEY_SELECTED_INDEX)
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public boolean equals(final Object object) {
        // Unlike the other model's equals, this compares type as well and accepts subclasses via
        // instanceof.
        if (object instanceof SingleSelectorElementModel) {
            final SingleSelectorElementModel that = (SingleSelectorElementModel) object;
            final EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.id, that.id);
            builder.append(this.type, that.type);
            builder.append(this.label, that.label);
            // EqualsBuilder compares arrays element by element, so two models with equal option
            // contents are equal.
            builder.append(this.options, that.options);
            builder.append(this.searchable, that.searchable);
            builder.append(this.selectedIndex, that.selectedIndex);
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
        builder.append(this.options);
        builder.append(this.searchable);
        builder.append(this.selectedIndex);
        return builder.toHashCode();
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("id", this.id).append("type", this.type).append("label", this.label);
        // This requires options to be non-null.
        for (final String option : this.options) {
            builder.append("option", option);
        }
        builder.append("searchable", this.searchable);
        builder.append("selectedIndex", this.selectedIndex);
        return builder.toString();
    }

    @Override
    public void update(final TotemElementModel totemElementModel) {
        if (totemElementModel != null && totemElementModel instanceof SingleSelectorElementModel) {
            final int selectedIndex = ((SingleSelectorElementModel) totemElementModel).getSelectedIndex();

            // The incoming index is checked against the incoming model's own options, not this
            // model's.
            if (selectedIndex >= 0 && selectedIndex < ((SingleSelectorElementModel) totemElementModel).getOptions().length) {
                final String selectedOption = (((SingleSelectorElementModel) totemElementModel).getOptions())[selectedIndex];
                // The selection is carried over by option text, not by position. If the new
                // options reorder the same strings, the same choice stays selected at its new
                // index.
                final List<String> newOptions = Arrays.asList(getOptions());

                // If the chosen text is absent from the current options, the existing selection is
                // kept. With duplicate strings, indexOf picks the first match.
                if (newOptions.contains(selectedOption)) {
                    setSelectedIndex(newOptions.indexOf(selectedOption));
                }
            }
        }
    }

    @Override
    public Map<String, Object> getData() {
        return TotemMapUtils.createMapAndPut(KEY_SELECTED_INDEX, getSelectedIndex());
    }

    @Override
    public void getData(final TotemDataCallback<Map<String, Object>> totemDataCallback) {
        // Any negative index counts as unselected and yields the "required" error.
        if (selectedIndex > -1) {
            totemDataCallback.onDataLoaded(getData());
        } else {
            totemDataCallback.onError(new TotemException("required", TotemError.ELEMENT_VALIDATION_FAILED));
        }
    }

    @Override
    public void injectData(Map<String, Object> data) {
        if (data != null && data.containsKey(KEY_SELECTED_INDEX)) {
            // The value must be an Integer. A Long or String here fails the cast.
            final int selectedIndex = (Integer) data.get(KEY_SELECTED_INDEX);
            setSelectedIndex(selectedIndex);
        }
    }
}
