/*
 * Models a text input element that carries optional validation and keyboard settings alongside the
 * entered text. Jackson builds it through the annotated constructor, which stores the text
 * untouched. setText, update and injectData all pass new text through setText, which trims it.
 * getData exposes the text under KEY_TEXT. Its callback variant first runs
 * TotemValidationUtils.validate when a validation model is present and reports any returned
 * message as a validation error.
 */
package net.brasaro.totem.android.lib.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import net.brasaro.totem.android.lib.data.TotemDataCallback;
import net.brasaro.totem.android.lib.data.TotemMutableElementModel;
import net.brasaro.totem.android.lib.util.TotemMapUtils;
import net.brasaro.totem.android.lib.util.TotemValidationUtils;
import net.brasaro.totem.android.lib.util.exceptions.TotemError;
import net.brasaro.totem.android.lib.util.exceptions.TotemException;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * TextFieldElementModel holds information for rendering a Text field
 */
public class TextFieldElementModel extends TotemElementModel implements TotemMutableElementModel {

    /**
     * KEY_TEXT is both the JSON property name and the single key that getData writes and
     * injectData reads.
     */
    public static final String KEY_LABEL = "label";
    public static final String KEY_VALIDATION = "validation";
    public static final String KEY_KEYBOARD = "keyboard";
    public static final String KEY_TEXT = "text";

    private final String label;
    /**
     * Optional; when it is null, the callback form of getData accepts any text, including null.
     */
    private final ValidationModel validationModel;
    /**
     * Only stored here and exposed to whatever renders the field; it takes part in equals,
     * hashCode and toString.
     */
    private final KeyboardModel keyboardModel;
    /**
     * The only mutable field; it may be null.
     */
    private String text;

    /**
     * @param id              the id of the element
     * @param type            the type of the element (should be the same as defined in the factory)
     * @param label           the label to show to user
     * @param validationModel holds validation information
     * @param keyboardModel   holds keyboard information
     * @param text            the selected text
     */
    @JsonCreator
    public TextFieldElementModel(@JsonProperty("id") String id,
                                 @JsonProperty("type") String type,
                                 @JsonProperty("label") String label,
                                 @JsonProperty("validation") ValidationModel validationModel,
                                 @JsonProperty("keyboard") KeyboardModel keyboardModel,
                                 @JsonProperty("text") String text) {
        this.id = id;
        this.type = type;
        this.label = label;
        // Assigned directly rather than through setText, so text built from JSON keeps any
        // surrounding whitespace until it is next set.
        this.text = text;
        this.validationModel = validationModel;
        this.keyboardModel = keyboardModel;
    }

    @JsonProperty(KEY_LABEL)
    public String getLabel() {
        return label;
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

    @JsonProperty(KEY_TEXT)
    public void setText(final String text) {
        // Leading and trailing whitespace is removed, so "  abc " becomes "abc". Null stays null
        // rather than becoming an empty string.
        if (text != null) {
            this.text = text.trim();
        } else {
            this.text = null;
        }
    }

    @Override
    public boolean equals(final Object object) {
        // Uses instanceof, so a subclass instance can compare equal. All six fields take part,
        // matching hashCode.
        if (object instanceof TextFieldElementModel) {
            final TextFieldElementModel that = (TextFieldElementModel) object;
            final EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.id, that.id);
            builder.append(this.type, that.type);
            builder.append(this.label, that.label);
            builder.append(this.validationModel, that.validationModel);
            builder.append(this.keyboardModel, that.keyboardModel);
            builder.append(this.text, that.text);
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
        builder.append(this.validationModel);
        builder.append(this.keyboardModel);
        builder.append(this.text);
        return builder.toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).
                append("id", this.id).
                append("type", this.type).
                append("label", this.label).
                append("validation", this.validationModel).
                append("keyboard", this.keyboardModel).
                append("text", this.text).
                toString();
    }

    @Override
    public void update(final TotemElementModel totemElementModel) {
        // The other model's text goes through setText, so it is trimmed, and a null text there
        // clears this one.
        if (totemElementModel != null && totemElementModel instanceof TextFieldElementModel) {
            setText(((TextFieldElementModel) totemElementModel).getText());
        }
    }

    @Override
    public Map<String, Object> getData() {
        return TotemMapUtils.createMapAndPut(KEY_TEXT, getText());
    }

    @Override
    public void getData(final TotemDataCallback<Map<String, Object>> totemDataCallback) {
        // A null message means the text passed validation or there was no validation model to
        // check it against.
        String message = null;
        if (validationModel != null) {
            message = TotemValidationUtils.validate(getText(), validationModel, true);
        }
        if (message == null) {
            totemDataCallback.onDataLoaded(getData());
        } else {
            // The message returned by the validator becomes the exception message shown to the
            // caller.
            totemDataCallback.onError(new TotemException(message, TotemError.ELEMENT_VALIDATION_FAILED));
        }
    }

    @Override
    public void injectData(Map<String, Object> data) {
        // A present key with a null value clears the text. The value must be a String, as getData
        // produces.
        if (data != null && data.containsKey(KEY_TEXT)) {
            final String text = (String) data.get(KEY_TEXT);
            setText(text);
        }
    }
}
