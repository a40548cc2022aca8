package net.brasaro.totem.android.lib.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * {@link KeyboardModel} contains information about how the keyboard should behave
 * and holds a {@link KeyboardType}
 * Those information will be used by elements like {@link TextFieldElementModel}
 */
public class KeyboardModel {

    /**
     * These keys are used as JSON property names on the getters.
     */
    public static final String KEY_AUTO_CORRECT = "autoCorrect";
    public static final String KEY_MASK = "mask";
    public static final String KEY_KEYBOARD_TYPE = "keyboardType";

    private final boolean autoCorrect;
    private final boolean mask;
    private final KeyboardType keyboardType;

    /**
     * @param autoCorrect  define if the keyboard will have auto correction behaviour
     * @param mask         define if the keyboard will mask characters (like a password input)
     * @param keyboardType keyboard type (see {@link KeyboardType})
     */
    public KeyboardModel(@JsonProperty("autoCorrect") boolean autoCorrect,
                         @JsonProperty("mask") boolean mask,
                         @JsonProperty("keyboardType") KeyboardType keyboardType) {
        this.autoCorrect = autoCorrect;
        this.mask = mask;
        this.keyboardType = keyboardType;
    }

    @JsonProperty(KEY_AUTO_CORRECT)
    public boolean isAutoCorrect() {
        return autoCorrect;
    }

    @JsonProperty(KEY_MASK)
    public boolean isMask() {
        return mask;
    }

    @JsonProperty(KEY_KEYBOARD_TYPE)
    public KeyboardType getKeyboardType() {
        return keyboardType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final KeyboardModel that = (KeyboardModel) o;

        return new EqualsBuilder()
                .append(autoCorrect, that.autoCorrect)
                .append(mask, that.mask)
                .append(keyboardType, that.keyboardType)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // The default builder seeds and multipliers are used here, so hashes differ from classes
        // built with (17, 37). Only equal objects need equal hashes.
        return new HashCodeBuilder()
                .append(autoCorrect)
                .append(mask)
                .append(keyboardType)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("autoCorrect", autoCorrect)
                .append("mask", mask)
                .append("keyboardType", keyboardType)
                .toString();
    }

    /**
     * This is a enum representation of the keyboard type
     * possible types are:
     * {@link KeyboardType#TEXT},
     * {@link KeyboardType#NUMERIC},
     * {@link KeyboardType#EMAIL},
     * {@link KeyboardType#PHONE}
     */
    public enum KeyboardType {

        TEXT("TEXT"),
        NUMERIC("NUMERIC"),
        EMAIL("EMAIL"),
        PHONE("PHONE");

        String type;

        KeyboardType(final String type) {
            this.type = type;
        }

        /**
         * This method maps a type (String) to a {@link KeyboardType}
         *
         * @param type the type (String) to be mapped
         * @return mapped {@link KeyboardType}
         */
        @JsonCreator
        public static KeyboardType forType(String type) {
            // Matching is exact and case-sensitive against the constant strings.
            for (final KeyboardType keyboardType : KeyboardType.values()) {
                if (keyboardType.type.equals(type)) {
                    return keyboardType;
                }
            }
            // Any unknown value, including null, falls back to TEXT instead of failing
            // deserialization.
            return TEXT;
        }
    }
}
