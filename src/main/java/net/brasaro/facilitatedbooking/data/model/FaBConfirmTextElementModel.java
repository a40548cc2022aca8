/*
 * Models a form field that asks for a value twice. It holds the typed text and its confirmation,
 * along with labels, validation and keyboard settings read from JSON. Values come in through
 * update or injectData and leave through getData, which exposes the text only when both entries
 * match. The callback form of getData runs validation first and reports success or failure instead
 * of returning a map. confirmError is separate state that callers set and read; it never enters
 * equality or the returned data.
 */
package net.brasaro.facilitatedbooking.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemMutableElementModel;
import net.brasaro.totem.android.lib.data.model.KeyboardModel;
import net.brasaro.totem.android.lib.data.model.TotemElementModel;
import net.brasaro.totem.android.lib.data.model.ValidationModel;
import net.brasaro.totem.android.lib.util.TotemMapUtils;
import net.brasaro.totem.android.lib.util.TotemValidationUtils;
import net.brasaro.totem.android.lib.util.exceptions.TotemError;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FaBConfirmTextElementModel extends TotemElementModel implements TotemMutableElementModel {

    private final String label;
    private final String confirmLabel;
    private final String confirmErrorLabel;
    private final ValidationModel validationModel;
    private final KeyboardModel keyboardModel;
    private String text;
    private String confirmText;
    /**
     * Transient and left out of equals, hashCode and toString. It starts null and is written only
     * through setConfirmError.
     */
    private transient String confirmError;

    public static final String KEY_LABEL = "label";
    public static final String KEY_CONFIRM_LABEL = "confirmLabel";
    public static final String KEY_CONFIRM_ERROR_LABEL = "confirmErrorLabel";
    public static final String KEY_VALIDATION = "validation";
    public static final String KEY_KEYBOARD = "keyboard";
    public static final String KEY_TEXT = "text";
    public static final String KEY_CONFIRM_TEXT = "confirmText";

    @JsonCreator
    public FaBConfirmTextElementModel(@JsonProperty("id") String id,
                                      @JsonProperty("type") String type,
                                      @JsonProperty(KEY_LABEL) String label,
                                      @JsonProperty(KEY_CONFIRM_LABEL) String confirmLabel,
                                      @JsonProperty(KEY_CONFIRM_ERROR_LABEL) String confirmErrorLabel,
                                      @JsonProperty(KEY_VALIDATION) ValidationModel validation,
                                      @JsonProperty(KEY_KEYBOARD) KeyboardModel keyboardModel,
                                      @JsonProperty(KEY_TEXT) String text,
                                      @JsonProperty(KEY_CONFIRM_TEXT) String confirmText) {
        this.id = id;
        this.type = type;
        this.label = label;
        this.confirmLabel = confirmLabel;
        this.confirmErrorLabel = confirmErrorLabel;
        this.text = text;
        this.confirmText = confirmText;
        validationModel = validation;
        this.keyboardModel = keyboardModel;
    }

    @JsonProperty(KEY_LABEL)
    public String getLabel() {
        return label;
    }

    @JsonProperty(KEY_CONFIRM_LABEL)
    public String getConfirmLabel() {
        return confirmLabel;
    }

    @JsonProperty(KEY_CONFIRM_ERROR_LABEL)
    public String getConfirmErrorLabel() {
        return confirmErrorLabel;
    }

    @JsonProperty(KEY_VALIDATION)
    public ValidationModel getValidationModel() {
        return validationModel;
    }

    @JsonProperty(KEY_KEYBOARD)
    public KeyboardModel getKeyboardModel() {
        return keyboardModel;
    }

    @JsonProperty(KEY_TEXT)
    public String getText() {
        return text;
    }

    @JsonProperty(KEY_CONFIRM_TEXT)
    public String getConfirmText() {
        return confirmText;
    }

    @JsonProperty(KEY_TEXT)
    public void setText(String text) {
        this.text = text;
    }

    @JsonProperty(KEY_CONFIRM_TEXT)
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    @Override
    public boolean equals(Object o) {
        // Compares label, confirmLabel, validation, keyboard, text and confirmText; id, type,
        // confirmErrorLabel and confirmError play no part. The classes must match exactly.
        return this == o || !(o == null || getClass() != o.getClass()) && new EqualsBuilder().append(this.label, ((FaBConfirmTextElementModel) o).label).append(this.confirmLabel, ((FaBConfirmTextElementModel) o).confirmLabel).append(validationModel, ((FaBConfirmTextElementModel) o).validationModel).append(this.keyboardModel, ((FaBConfirmTextElementModel) o).keyboardModel).append(this.text, ((FaBConfirmTextElementModel) o).text).append(this.confirmText, ((FaBConfirmTextElementModel) o).confirmText).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares. Because text and confirmText are
        // mutable, editing an instance that is a set member or map key changes its hash.
        return new HashCodeBuilder().append(this.label).append(this.confirmLabel).append(validationModel).append(this.keyboardModel).append(this.text).append(this.confirmText).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append(KEY_LABEL, this.label).append(KEY_CONFIRM_LABEL, this.confirmLabel).append(KEY_VALIDATION, validationModel).append(KEY_KEYBOARD, this.keyboardModel).append(KEY_TEXT, this.text).append(KEY_CONFIRM_TEXT, this.confirmText).toString();
    }

    @Override
    public void update(TotemElementModel totemElementModel) {
        if (totemElementModel != null && totemElementModel instanceof FaBConfirmTextElementModel) {
            setText(((FaBConfirmTextElementModel) totemElementModel).getText());
            setConfirmText(((FaBConfirmTextElementModel) totemElementModel).getConfirmText());
        }
    }

    @Override
    public Map<String, Object> getData() {
        // Sends the text only when both entries are non-empty and identical; otherwise the map
        // gets null under "text". For example, "abc" with "abc" yields "abc", while "abc" with
        // "abd" yields null.
        String data = null;
        if (!TextUtils.isEmpty(getText()) && !TextUtils.isEmpty(getConfirmText()) && getText().equals(getConfirmText())) {
            data = getText();
        }
        return TotemMapUtils.createMapAndPut(KEY_TEXT, data);
    }

    @Override
    public void getData(TotemDataCallback<Map<String, Object>> totemDataCallback) {
        // Validation runs only when a validation model was supplied, with true as the third
        // argument. A null result counts as passing.
        String error = null;
        if (validationModel != null) {
            error = TotemValidationUtils.validate(getText(), validationModel, true);
        }
        // Success needs passing validation plus text equal to confirmText. When only the entries
        // differ, error is still null, so onError receives a TotemException with a null message
        // and ELEMENT_VALIDATION_FAILED. Unlike the no-argument getData, matching empty strings
        // pass this test, and the data then holds null.
        if (error == null && getText() != null && getText().equals(getConfirmText())) {
            totemDataCallback.onDataLoaded(getData());
        } else {
            totemDataCallback.onError(new TotemException(error, TotemError.ELEMENT_VALIDATION_FAILED));
        }
    }

    @Override
    public void injectData(Map<String, Object> data) {
        // A "text" entry fills both fields with the same value, so the pair counts as confirmed. A
        // key present with a null value clears both fields, and a value that is not a String
        // throws ClassCastException at the cast.
        if (data != null && data.containsKey(KEY_TEXT)) {
            setText((String) data.get(KEY_TEXT));
            setConfirmText((String) data.get(KEY_TEXT));
        }
    }


    public void setConfirmError(String confirmError) {
        this.confirmError = confirmError;
    }

    public String getConfirmError() {
        return confirmError;
    }
}
