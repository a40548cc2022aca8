/*
 * Single-choice price selector element. Jackson builds it with a label, an array of price options
 * and an optional preselected id, and only the selected id changes afterwards. The selection comes
 * in through setSelectedId, through update from another selector, or through injectData from a
 * map. It goes out through getData as the selected id plus its index in the options array. The
 * callback form of getData also checks that some id is selected and reports a validation error if
 * not. The error text is left out of equals, hashCode and toString.
 */
package net.brasaro.facilitatedbooking.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemMutableElementModel;
import net.brasaro.totem.android.lib.data.model.TotemElementModel;
import net.brasaro.totem.android.lib.util.exceptions.TotemError;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Model representing price selector.
 */
public class FaBPriceSingleSelectorElementModel extends TotemElementModel implements TotemMutableElementModel {

    public static final String KEY_LABEL = "label";
    public static final String KEY_SELECTED_ID = "selectedId";
    /**
     * The options array is read from and written to the JSON property "prices".
     */
    public static final String KEY_OPTIONS = "prices";
    /**
     * Written only by getData, as an output key; it is never read from JSON.
     */
    public static final String KEY_SELECTED_INDEX = "selectedIndex";
    private final String label;
    private final FaBPriceOption[] faBPriceOptions;
    /**
     * The one mutable value here; null means nothing is selected.
     */
    private String selectedId;
    // Error is a transient field that can only be set by program code
    private transient String error;

    @JsonCreator
    public FaBPriceSingleSelectorElementModel(@JsonProperty("id") final String id,
                                              @JsonProperty("type") String type,
                                              @JsonProperty(KEY_LABEL) final String label,
                                              @JsonProperty(KEY_OPTIONS) final FaBPriceOption[] faBPriceOptions,
                                              @JsonProperty(KEY_SELECTED_ID) String selectedId) {
        this.id = id;
        this.type = type;
        this.label = label;
        this.faBPriceOptions = faBPriceOptions;
        this.selectedId = selectedId;
    }

    @JsonProperty(KEY_LABEL)
    public String getLabel() {
        return label;
    }

    @JsonProperty(KEY_OPTIONS)
    public FaBPriceOption[] getFaBPriceOptions() {
        return faBPriceOptions;
    }

    @JsonProperty(KEY_SELECTED_ID)
    public String getSelectedId() {
        return selectedId;
    }

    @JsonProperty(KEY_SELECTED_ID)
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FaBPriceSingleSelectorElementModel that = (FaBPriceSingleSelectorElementModel) o;

        // Compares only the label, the options and selectedId; id, type and error are ignored.
        // EqualsBuilder compares the arrays element by element using each option's equals.
        return new EqualsBuilder()
                .append(label, that.label)
                .append(faBPriceOptions, that.faBPriceOptions)
                .append(selectedId, that.selectedId)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder hashes arrays by their elements, which matches the element-wise equality
        // above.
        return new HashCodeBuilder(17, 37)
                .append(label)
                .append(faBPriceOptions)
                .append(selectedId)
                .toHashCode();
    }

    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this);
        toStringBuilder.append(KEY_LABEL, label);

        // Each option is appended under the same name, so the output lists one priceOption entry
        // per array element, in order.
        for (FaBPriceOption priceOption : faBPriceOptions) {
            toStringBuilder.append("priceOption", priceOption.toString());
        }

        toStringBuilder.append(KEY_SELECTED_ID, selectedId);

        return toStringBuilder.toString();
    }

    @Override
    public void update(TotemElementModel elementModel) {
        // A null argument or one of another type is ignored, and the current selection stays.
        if (elementModel == null || !(elementModel instanceof FaBPriceSingleSelectorElementModel)) {
            return;
        }
        FaBPriceSingleSelectorElementModel priceSingleSelectorElementModel = (FaBPriceSingleSelectorElementModel) elementModel;
        // Only the selected id is copied; the label and options of this instance stay as they were
        // built.
        setSelectedId(priceSingleSelectorElementModel.getSelectedId());
    }

    @Override
    public Map<String, Object> getData() {
        // Stays -1 when no option matches, including when selectedId is null.
        int selectedIndex = -1;

        // Linear search for the first option whose id equals selectedId; for example, with ids
        // "a", "b", "c" and selectedId "b", the loop stops at index 1. Each option's id is
        // dereferenced, so it must not be null.
        for (int index = 0; index < getFaBPriceOptions().length; index++) {
            if (faBPriceOptions[index].getId().equals(getSelectedId())) {
                selectedIndex = index;
                break;
            }
        }

        Map<String, Object> retMap = new HashMap<>();
        retMap.put(KEY_SELECTED_ID, getSelectedId());
        retMap.put(KEY_SELECTED_INDEX, selectedIndex);
        return retMap;
    }

    @Override
    public void getData(TotemDataCallback<Map<String, Object>> totemDataCallback) {
        // TextUtils.isEmpty treats null and "" alike, so both take the error branch. A non-empty
        // id that matches no option still succeeds, with selectedIndex -1 in the map.
        if (!TextUtils.isEmpty(getSelectedId())) {
            totemDataCallback.onDataLoaded(getData());
        } else {
            totemDataCallback.onError(new TotemException(" ", TotemError.ELEMENT_VALIDATION_FAILED));
        }
    }

    @Override
    public void injectData(Map<String, Object> bundle) {
        // A missing map or key leaves the selection unchanged. A present key must map to a String
        // or null, or the cast throws ClassCastException.
        if (bundle != null && bundle.containsKey(KEY_SELECTED_ID)) {
            setSelectedId((String) bundle.get(KEY_SELECTED_ID));
        }
    }
}
