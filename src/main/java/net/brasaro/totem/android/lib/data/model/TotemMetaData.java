/*
 * Holds a format type string and an integer format version, bound to the JSON keys formatType and
 * formatVersion through the annotated constructor and getters. Both fields take part in equals,
 * hashCode and toString, so two instances with the same type and version compare equal.
 */
package net.brasaro.totem.android.lib.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class TotemMetaData {

    @SuppressWarnings("squid:S1845")
    public static final String KEY_FORMAT_TYPE = "formatType";

    @SuppressWarnings("squid:S1845")
    private static final String KEY_FORMAT_VERSION = "formatVersion";

    private int formatVersion;
    private String formatType;

    @JsonCreator
    public TotemMetaData(@JsonProperty(KEY_FORMAT_VERSION) int formatVersion, @JsonProperty(KEY_FORMAT_TYPE) String formatType) {
        this.formatVersion = formatVersion;
        this.formatType = formatType;
    }

    @JsonProperty(KEY_FORMAT_VERSION)
    public int getFormatVersion() {
        return formatVersion;
    }

    @JsonProperty(KEY_FORMAT_TYPE)
    public String getFormatType() {
        return formatType;
    }

    /**
     * Both setters change fields that equals and hashCode read, so an instance must not be changed
     * while it is held in a hash-based set or used as a map key.
     */
    public void setFormatType(final String formatType) {
        this.formatType = formatType;
    }

    public void setFormatVersion(int formatVersion) {
        this.formatVersion = formatVersion;
    }

    @Override
    public boolean equals(final Object other) {
        // Any argument that is not a TotemMetaData yields false, and so does null, because
        // instanceof is false for null.
        boolean result = false;
        if (other instanceof TotemMetaData) {
            final TotemMetaData that = (TotemMetaData) other;
            final EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.formatType, that.formatType);
            builder.append(this.formatVersion, that.formatVersion);
            result = builder.isEquals();
        }
        return result;
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.formatType);
        builder.append(formatVersion);
        return builder.toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append(KEY_FORMAT_TYPE, formatType).append(KEY_FORMAT_VERSION, formatVersion).toString();
    }

}
