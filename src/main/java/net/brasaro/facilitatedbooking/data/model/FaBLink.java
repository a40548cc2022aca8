/*
 * Describes one link within a text as a start index and a length, plus a URL and an action string.
 * Jackson deserializes it through the constructor and serializes it through the annotated getters.
 * It is a plain value object: equals, hashCode and toString all use the same four fields, which
 * lets FaBLinksLabelElementModel compare its link arrays element by element.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FaBLink {

    public static final String KEY_LINK_TEXT_START_INDEX = "linkTextStartIndex";
    public static final String KEY_LINK_TEXT_LENGTH = "linkTextLength";
    /**
     * The JSON key here is "url", and the action key is "action" even though its field is named
     * linkAction.
     */
    public static final String KEY_LINK_URL = "url";
    public static final String KEY_LINK_ACTION = "action";

    /**
     * Both numbers are stored without any check against the text they refer to, so a negative
     * start or a span running past the end of the text is not rejected here. With Jackson's
     * defaults, a missing key gives 0.
     */
    private final int linkTextStartIndex;
    private final int linkTextLength;
    private final String url;
    private final String linkAction;

    @JsonCreator
    public FaBLink(@JsonProperty(KEY_LINK_TEXT_START_INDEX) int linkTextStartIndex,
                   @JsonProperty(KEY_LINK_TEXT_LENGTH) int linkTextLength,
                   @JsonProperty(KEY_LINK_URL) String url,
                   @JsonProperty(KEY_LINK_ACTION) String linkAction) {
        this.linkTextStartIndex = linkTextStartIndex;
        this.linkTextLength = linkTextLength;
        this.url = url;
        this.linkAction = linkAction;
    }

    @JsonProperty(KEY_LINK_TEXT_START_INDEX)
    public int getLinkTextStartIndex() {
        return linkTextStartIndex;
    }

    @JsonProperty(KEY_LINK_TEXT_LENGTH)
    public int getLinkTextLength() {
        return linkTextLength;
    }

    @JsonProperty(KEY_LINK_URL)
    public String getUrl() {
        return url;
    }

    @JsonProperty(KEY_LINK_ACTION)
    public String getLinkAction() {
        return linkAction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FaBLink faBLink = (FaBLink) o;

        return new EqualsBuilder()
                .append(linkTextStartIndex, faBLink.linkTextStartIndex)
                .append(linkTextLength, faBLink.linkTextLength)
                .append(url, faBLink.url)
                .append(linkAction, faBLink.linkAction)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(linkTextStartIndex)
                .append(linkTextLength)
                .append(url)
                .append(linkAction)
                .toHashCode();
    }

    @Override
    public String toString() {
        // Labels the action field "action", which matches its JSON key rather than the field name.
        return new ToStringBuilder(this)
                .append("linkTextStartIndex", linkTextStartIndex)
                .append("linkTextLength", linkTextLength)
                .append("url", url)
                .append("action", linkAction)
                .toString();
    }
}
