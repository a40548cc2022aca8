/*
 * Describes the checks for one input value, all read from JSON through the annotated constructor:
 * whether the value may be left empty, its minimum and maximum length, an optional regular
 * expression, and the labels shown when the length or format check fails. Besides these immutable
 * settings it keeps two transient, mutable fields: a Pattern compiled on demand and the current
 * error text. Only the six settings take part in equals, hashCode and toString, so the cached
 * pattern and the error never affect equality.
 */
package net.brasaro.totem.android.lib.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ValidationModel {

    @SuppressWarnings("squid:S1845")
    public static final String KEY_VALIDATION_FORMAT = "format";
    @SuppressWarnings("squid:S1845")
    public static final String KEY_VALIDATION_MAX_LENGTH = "maxLength";
    @SuppressWarnings("squid:S1845")
    public static final String KEY_VALIDATION_MIN_LENGTH = "minLength";
    @SuppressWarnings("squid:S1845")
    public static final String KEY_MIN_LENGTH_ERROR_LABEL = "minLengthErrorLabel";
    @SuppressWarnings("squid:S1845")
    public static final String KEY_FORMAT_ERROR_LABEL = "formatErrorLabel";
    @SuppressWarnings("squid:S1845")
    public static final String KEY_VALIDATION_OPTIONAL = "optional";

    private final boolean optional;
    private final int minLength;
    private final int maxLength;
    private final String formatRegex;
    private final String minLengthErrorLabel;
    private final String formatErrorLabel;

    /**
     * Filled by the first successful compile in getPattern and reused after that. It stays null
     * when the regex is empty or does not compile.
     */
    private transient Pattern pattern;
    /**
     * Set from outside through setError, with no link to the settings, and this class never clears
     * it.
     */
    private transient String error;

    /**
     * Jackson matches each JSON key to a parameter by the KEY_ constants. The getters reuse the
     * same constants, so reading and writing use the same key names.
     */
    @JsonCreator
    public ValidationModel(@JsonProperty(KEY_VALIDATION_OPTIONAL) final boolean optional,
            @JsonProperty(KEY_VALIDATION_MIN_LENGTH) final int minLength,
            @JsonProperty(KEY_VALIDATION_MAX_LENGTH) final int maxLength,
            @JsonProperty(KEY_VALIDATION_FORMAT) final String formatRegex,
            @JsonProperty(KEY_MIN_LENGTH_ERROR_LABEL) final String minLengthErrorLabel,
            @JsonProperty(KEY_FORMAT_ERROR_LABEL) final String formatErrorLabel) {
        this.optional = optional;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.formatRegex = formatRegex;
        this.minLengthErrorLabel = minLengthErrorLabel;
        this.formatErrorLabel = formatErrorLabel;
    }

    @JsonProperty(KEY_VALIDATION_OPTIONAL)
    public boolean isOptional() {
        return optional;
    }

    @JsonProperty(KEY_VALIDATION_MIN_LENGTH)
    public int getMinLength() {
        return minLength;
    }

    @JsonProperty(KEY_VALIDATION_MAX_LENGTH)
    public int getMaxLength() {
        return maxLength;
    }

    @JsonProperty(KEY_VALIDATION_FORMAT)
    public String getFormatRegex() {
        return formatRegex;
    }

    @JsonProperty(KEY_MIN_LENGTH_ERROR_LABEL)
    public String getMinLengthErrorLabel() {
        return minLengthErrorLabel;
    }

    @JsonProperty(KEY_FORMAT_ERROR_LABEL)
    public String getFormatErrorLabel() {
        return formatErrorLabel;
    }

    /**
     * Compiles formatRegex at most once with success. A null or empty regex returns null without
     * trying. An invalid one such as "[a-" is caught and also returns null, and because the cache
     * stays null the compile is tried again on the next call. A null result therefore covers both
     * the case with no regex and the case with a broken one.
     */
    public Pattern getPattern() {
        if (pattern == null && !TextUtils.isEmpty(getFormatRegex())) {
            try {
                pattern = Pattern.compile(getFormatRegex());
            } catch (PatternSyntaxException exception) {
                pattern = null;
            }
        }
        return pattern;
    }

    public String getError() {
        return error;
    }

    public void setError(final String error) {
        this.error = error;
    }

    /**
     * Compares only the six JSON-backed settings, so two models that differ only in error text or
     * cached pattern are equal. hashCode uses the same six fields to stay consistent.
     */
    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other instanceof ValidationModel) {
            final ValidationModel that = (ValidationModel) other;
            final EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.optional, that.optional);
            builder.append(this.minLength, that.minLength);
            builder.append(this.maxLength, that.maxLength);
            builder.append(this.formatRegex, that.formatRegex);
            builder.append(this.minLengthErrorLabel, that.minLengthErrorLabel);
            builder.append(this.formatErrorLabel, that.formatErrorLabel);
            result = builder.isEquals();
        }
        return result;
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.optional);
        builder.append(this.minLength);
        builder.append(this.maxLength);
        builder.append(this.formatRegex);
        builder.append(this.minLengthErrorLabel);
        builder.append(this.formatErrorLabel);
        return builder.toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append(KEY_VALIDATION_OPTIONAL, optional).append(KEY_VALIDATION_MIN_LENGTH, minLength)
                .append(KEY_VALIDATION_MAX_LENGTH, maxLength).append(KEY_VALIDATION_FORMAT, formatRegex)
                .append(KEY_MIN_LENGTH_ERROR_LABEL, minLengthErrorLabel).append(KEY_FORMAT_ERROR_LABEL, formatErrorLabel)
                .toString();
    }
}
