package net.brasaro.totem.android.lib.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.brasaro.totem.android.lib.data.model.ValidationModel;

public class TotemValidationUtils {

    /**
     * A non-null label, so callers that treat null as valid still see an error when the model
     * gives no label.
     */
    public static final String DEFAULT_ERROR = " ";

    /**
     * Validates a value against the minimum length and the pattern of the given {@link ValidationModel}.
     *
     * @param value             The validated value
     * @param validationModel   The {@link ValidationModel} object that contains validation information
     * @param checkCompleteness Whether input that could still become a match also counts as an error
     * @return The error label, or null if the value is valid
     */
    public static String validate(String value, ValidationModel validationModel, boolean checkCompleteness) {
        String validationResult = null;

        // An empty value is always valid when the field is optional.
        if (!TextUtils.isEmpty(value) || !validationModel.isOptional()) {
            // An empty required value fails here even when the minimum length is zero.
            if (TextUtils.isEmpty(value) || value.length() < validationModel.getMinLength()) {
                validationResult = validationModel.getMinLengthErrorLabel() == null ? DEFAULT_ERROR : validationModel.getMinLengthErrorLabel();

            } else {
                Pattern pattern = validationModel.getPattern();
                if (pattern != null) {
                    Matcher matcher = pattern.matcher(value);

                    if (!matcher.matches()) {
                        // hitEnd means the matcher ran out of input, so more characters could
                        // still make it match. For pattern \d{4}, "12" is not flagged unless
                        // checkCompleteness is set, while "1a" always is.
                        if (!matcher.hitEnd() || checkCompleteness) {
                            validationResult = validationModel.getFormatErrorLabel() == null ? DEFAULT_ERROR : validationModel.getFormatErrorLabel();
                        }
                    }
                }
            }
        }

        return validationResult;
    }

}
