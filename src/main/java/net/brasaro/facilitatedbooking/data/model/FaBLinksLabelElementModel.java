/*
 * Models a text label with embedded links, each a FaBLink, built by Jackson from the label and
 * links keys alongside the inherited id and type.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.brasaro.totem.android.lib.data.model.TotemElementModel;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FaBLinksLabelElementModel extends TotemElementModel {

    public static final String KEY_LABEL = "label";
    public static final String KEY_LINKS = "links";
    private final String label;
    private final FaBLink[] links;

    @JsonCreator
    public FaBLinksLabelElementModel(@JsonProperty("id") String id,
                                     @JsonProperty("type") String type,
                                     @JsonProperty(KEY_LABEL) String label,
                                     @JsonProperty(KEY_LINKS) FaBLink[] links) {
        this.id = id;
        this.type = type;
        this.label = label;
        this.links = links;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this object's
     * equality and hash code.
     */
    public FaBLink[] getLinks() {
        return links;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FaBLinksLabelElementModel that = (FaBLinksLabelElementModel) o;

        // Only label and links take part, not id or type. EqualsBuilder compares the arrays
        // element by element using FaBLink.equals, and hashCode likewise hashes their contents.
        return new EqualsBuilder()
                .append(label, that.label)
                .append(links, that.links)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(label)
                .append(links)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("label", label)
                .append("links", links)
                .toString();
    }
}
