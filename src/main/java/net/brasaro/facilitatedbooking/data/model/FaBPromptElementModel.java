/*
 * Read-only prompt element carrying a label and an icon, built by Jackson from the id, type, label
 * and icon properties. The icon string becomes a FaBPromptIcon through that enum's JsonCreator, so
 * an unknown icon name makes deserialization fail. equals, hashCode and toString use only the
 * label and the icon.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.brasaro.totem.android.lib.data.model.TotemElementModel;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A component that allows you to show a prompt message with a label and an icon.
 */
public class FaBPromptElementModel extends TotemElementModel {

    public static final String KEY_LABEL = "label";
    public static final String KEY_ICON = "icon";
    private final String label;
    private final FaBPromptIcon faBPromptIcon;

    /**
     * id and type are inherited fields assigned directly; label and icon are final and set only
     * here.
     */
    @JsonCreator
    public FaBPromptElementModel(@JsonProperty("id") final String id,
                                 @JsonProperty("type") String type,
                                 @JsonProperty(KEY_LABEL) final String label,
                                 @JsonProperty(KEY_ICON) final FaBPromptIcon faBPromptIcon) {
        this.id = id;
        this.type = type;
        this.label = label;
        this.faBPromptIcon = faBPromptIcon;
    }

    @JsonProperty(KEY_LABEL)
    public String getLabel() {
        return label;
    }

    @JsonProperty(KEY_ICON)
    public FaBPromptIcon getFaBPromptIcon() {
        return faBPromptIcon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FaBPromptElementModel that = (FaBPromptElementModel) o;

        // The inherited id and type take no part, so two prompts with the same label and icon but
        // different ids are equal.
        return new EqualsBuilder()
                .append(label, that.label)
                .append(faBPromptIcon, that.faBPromptIcon)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal prompts get equal hash codes.
        return new HashCodeBuilder(17, 37)
                .append(label)
                .append(faBPromptIcon)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append(KEY_LABEL, label)
                .append(KEY_ICON, faBPromptIcon)
                .toString();
    }
}
