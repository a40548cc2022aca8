/*
 * Pairs a metadata object with the map of element data, read from and written to JSON under the
 * keys meta and data. Both are held as final references, and equality, hashing and text output are
 * all defined over that pair.
 */
package net.brasaro.totem.android.lib.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A totem complete model contains a {@link TotemMetaData} and totemDataModel
 *
 * @see TotemMetaData
 * @see TotemDataModel
 */
public class TotemCompleteModel {

    public static final String KEY_META = "meta";
    public static final String KEY_DATA = "data";

    /**
     * Package-private, so code in this package can read these directly. Either may be null when
     * the JSON lacks its key.
     */
    final TotemMetaData totemMetaData;
    final TotemDataModel totemDataModel;

    /**
     * @param totemMetaData  The meta data to be referenced on validation of each element
     * @param totemDataModel The model containing the elements data
     */
    @JsonCreator
    public TotemCompleteModel(@JsonProperty("meta") TotemMetaData totemMetaData,
                              @JsonProperty("data") TotemDataModel totemDataModel) {
        this.totemMetaData = totemMetaData;
        this.totemDataModel = totemDataModel;
    }

    @JsonProperty(KEY_META)
    public TotemMetaData getTotemMetaData() {
        return totemMetaData;
    }

    @JsonProperty(KEY_DATA)
    public TotemDataModel getTotemDataModel() {
        return totemDataModel;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals an instance of this class.
        if (o == null || getClass() != o.getClass()) return false;

        final TotemCompleteModel that = (TotemCompleteModel) o;

        return new EqualsBuilder()
                .append(totemMetaData, that.totemMetaData)
                .append(totemDataModel, that.totemDataModel)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal models hash alike.
        return new HashCodeBuilder(17, 37)
                .append(totemMetaData)
                .append(totemDataModel)
                .toHashCode();
    }

    @Override
    public String toString() {
        // The labels reuse the JSON keys, so the text output names the parts as the JSON does.
        return new ToStringBuilder(this)
                .append(KEY_META, totemMetaData)
                .append(KEY_DATA, totemDataModel)
                .toString();
    }
}
