package net.brasaro.totem.android.lib.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Top level model that contains a {@link TotemMetaData} and a {@link TotemModuleModel} array
 *
 * @see TotemModuleModel
 * @see TotemMetaData
 */
public class TotemConfigModel {

    public static final String KEY_META = "meta";
    public static final String KEY_MODULES = "modules";

    /**
     * The fields are public and final. No getters exist, so Jackson reads them directly as
     * "metaData" and "modules".
     */
    public final TotemMetaData metaData;
    public final TotemModuleModel[] modules;

    /**
     * @param metaData the meta data to be referenced on validation of each element
     * @param modules  the modules in which each has it's own elements data to be referenced
     */
    @JsonCreator
    public TotemConfigModel(@JsonProperty("meta") TotemMetaData metaData,
                            @JsonProperty("modules") TotemModuleModel[] modules) {
        this.metaData = metaData;
        this.modules = modules;
    }

    @Override
    public boolean equals(final Object object) {
        if (object instanceof TotemConfigModel) {
            final TotemConfigModel that = (TotemConfigModel) object;
            final EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.metaData, that.metaData);
            // The modules array is compared element by element, not by reference.
            builder.append(this.modules, that.modules);
            return builder.isEquals();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.metaData);
        builder.append(this.modules);
        return builder.toHashCode();
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this);
        // toString requires both metaData and modules to be non-null.
        builder.append("meta", this.metaData.toString());
        for (final TotemModuleModel module : this.modules) {
            builder.append("module", module.toString());
        }
        return builder.toString();
    }
}
