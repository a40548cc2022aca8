/*
 * Terms-and-conditions element whose label, links and error message are fixed by Jackson at
 * construction, plus a selected flag that the user toggles. The flag starts false and changes
 * through setSelected, through update from another instance, or through injectData from a map;
 * getData hands it out as a map. The callback form of getData acts as a gate: it passes the data
 * on only while selected is true, and otherwise fails with the configured unconfirmed message.
 * equals and hashCode cover id, type and every field except the transient error.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import net.brasaro.facilitatedbooking.data.FaBElementInvalidException;
import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemMutableElementModel;
import net.brasaro.totem.android.lib.data.model.TotemElementModel;
import net.brasaro.totem.android.lib.util.TotemMapUtils;
import net.brasaro.totem.android.lib.util.exceptions.TotemError;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Model to represent the terms and conditions element.
 */
public class FaBTermsAndConditionsModel extends TotemElementModel implements TotemMutableElementModel {

    public static final String KEY_LABEL = "label";
    public static final String KEY_LINKS = "links";
    public static final String KEY_SELECTED = "selected";
    public static final String KEY_UNCONFIRMED_ERROR = "unconfirmedDisplayError";
    private final String label;
    private final FaBLink[] links;
    /**
     * Set only by the constructor; it has no setter.
     */
    private String unconfirmedDisplayError;
    /**
     * Not a constructor parameter, so it starts false; a JSON "selected" value is applied through
     * setSelected.
     */
    private boolean selected;
    // error is a transient field that can only be set by program code
    private transient String error;


    @JsonCreator
    public FaBTermsAndConditionsModel(@JsonProperty("id") final String id,
                                      @JsonProperty("type") String type,
                                      @JsonProperty(KEY_LABEL) final String label,
                                      @JsonProperty(KEY_LINKS) final FaBLink[] links,
                                      @JsonProperty(KEY_UNCONFIRMED_ERROR) final String unConfirmedErrorMessage) {
        this.id = id;
        this.type = type;
        this.label = label;
        this.links = links;
        this.unconfirmedDisplayError = unConfirmedErrorMessage;
    }

    @JsonProperty(KEY_LABEL)
    public String getLabel() {
        return label;
    }

    @JsonProperty(KEY_LINKS)
    public FaBLink[] getLinks() {
        return links;
    }

    @JsonProperty(KEY_UNCONFIRMED_ERROR)
    public String getUnconfirmedDisplayError() {
        return unconfirmedDisplayError;
    }

    @JsonProperty(KEY_SELECTED)
    public boolean isSelected() {
        return selected;
    }

    @JsonProperty(KEY_SELECTED)
    public void setSelected(boolean selected) {
        this.selected = selected;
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

        FaBTermsAndConditionsModel that = (FaBTermsAndConditionsModel) o;

        // Unlike the selector and prompt models, this comparison includes the inherited id and
        // type; the links arrays are compared element by element.
        return new EqualsBuilder()
                .append(id, that.id)
                .append(type, that.type)
                .append(selected, that.selected)
                .append(label, that.label)
                .append(links, that.links)
                .append(unconfirmedDisplayError, that.unconfirmedDisplayError)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the default HashCodeBuilder constants and the same six fields as equals, so equal
        // models hash alike.
        return new HashCodeBuilder()
                .append(id)
                .append(type)
                .append(label)
                .append(links)
                .append(unconfirmedDisplayError)
                .append(selected)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("id", id)
                .append("type", type)
                .append(KEY_LABEL, label)
                .append(KEY_LINKS, links)
                .append(KEY_UNCONFIRMED_ERROR, unconfirmedDisplayError)
                .append(KEY_SELECTED, selected)
                .toString();
    }

    @Override
    public void update(TotemElementModel elementModel) {
        // A null argument or one of another type is ignored, and the current flag stays.
        if (elementModel == null || !(elementModel instanceof FaBTermsAndConditionsModel)) {
            return;
        }
        FaBTermsAndConditionsModel newData = (FaBTermsAndConditionsModel) elementModel;
        // Only the flag is copied; the label, links and message stay as they were built.
        setSelected(newData.isSelected());
    }

    @Override
    public Map<String, Object> getData() {
        return TotemMapUtils.createMapAndPut(KEY_SELECTED, isSelected());
    }

    @Override
    public void getData(TotemDataCallback<Map<String, Object>> totemDataCallback) {
        // When selected is true, the callback receives the map with selected true. When it is
        // false, the callback receives a FaBElementInvalidException carrying
        // unconfirmedDisplayError and ELEMENT_VALIDATION_FAILED.
        if (isSelected()) {
            totemDataCallback.onDataLoaded(getData());
        } else {
            totemDataCallback.onError(new FaBElementInvalidException(unconfirmedDisplayError, TotemError.ELEMENT_VALIDATION_FAILED));
        }
    }

    @Override
    public void injectData(Map<String, Object> bundle) {
        // A present key must map to a non-null Boolean: another type fails the cast, and null
        // fails the unboxing into setSelected.
        if (bundle != null && bundle.containsKey(KEY_SELECTED)) {
            setSelected((Boolean) bundle.get(KEY_SELECTED));
        }
    }

}
