/*
 * Models a UI element that pairs a text label with an image, read from JSON by Jackson through the
 * constructor and written back through the annotated getters. Besides the inherited id and type,
 * it holds the image URL, an alignment and a maximum width percentage, and equals, hashCode and
 * toString all cover the same six fields. The nested ImageAlign enum turns the alignment string
 * into LEFT or RIGHT, falling back to LEFT.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.brasaro.totem.android.lib.data.model.TotemElementModel;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FaBImageLabelModel extends TotemElementModel {

    public static final String KEY_LABEL = "label";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_IMAGE_ALIGN = "imageAlign";
    public static final String KEY_MAX_IMAGE_WIDTH_PERCENT = "maxImageWidthPercent";
    private final String label;
    private final String imageUrl;
    private final ImageAlign imageAlign;
    /**
     * Stored as given with no range check; under Jackson's defaults a missing key yields 0.
     */
    private final int maxImageWidthPercent;

    @JsonCreator
    public FaBImageLabelModel(@JsonProperty("id") String id,
                              @JsonProperty("type") String type,
                              @JsonProperty(KEY_LABEL) String label,
                              @JsonProperty(KEY_IMAGE_URL) String imageUrl,
                              @JsonProperty(KEY_IMAGE_ALIGN) ImageAlign imageAlign,
                              @JsonProperty(KEY_MAX_IMAGE_WIDTH_PERCENT) int maxImageWidthPercent) {
        this.id = id;
        this.type = type;
        this.label = label;
        this.imageUrl = imageUrl;
        this.imageAlign = imageAlign;
        this.maxImageWidthPercent = maxImageWidthPercent;
    }

    @JsonProperty(KEY_LABEL)
    public String getLabel() {
        return label;
    }

    @JsonProperty(KEY_IMAGE_URL)
    public String getImageUrl() {
        return imageUrl;
    }

    @JsonProperty(KEY_IMAGE_ALIGN)
    public ImageAlign getImageAlign() {
        return imageAlign;
    }

    @JsonProperty(KEY_MAX_IMAGE_WIDTH_PERCENT)
    public int getMaxImageWidthPercent() {
        return maxImageWidthPercent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain FaBImageLabelModel, even when its field values are the same.
        if (o == null || getClass() != o.getClass()) return false;

        FaBImageLabelModel that = (FaBImageLabelModel) o;

        return new EqualsBuilder()
                .append(id, that.id)
                .append(type, that.type)
                .append(label, that.label)
                .append(imageUrl, that.imageUrl)
                .append(imageAlign, that.imageAlign)
                .append(maxImageWidthPercent, that.maxImageWidthPercent)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal objects always get equal hash codes.
        return new HashCodeBuilder(17, 37)
                .append(id)
                .append(type)
                .append(label)
                .append(imageUrl)
                .append(imageAlign)
                .append(maxImageWidthPercent)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("id", id)
                .append("type", type)
                .append("label", label)
                .append("imageUrl", imageUrl)
                .append("imageAlign", imageAlign)
                .append("maxImageWidthPercent", maxImageWidthPercent)
                .toString();
    }

    public enum ImageAlign {
        LEFT, RIGHT;

        /**
         * Jackson passes the raw JSON string here. The match against name() is exact and
         * case-sensitive: "RIGHT" gives RIGHT, while "right", an unknown word or null gives LEFT,
         * so any other input falls back to LEFT instead of raising an error.
         */
        @JsonCreator
        public static ImageAlign forString(String imageAlign) {
            for (ImageAlign alignItem : ImageAlign.values()) {
                if (alignItem.name().equals(imageAlign)) {
                    return alignItem;
                }
            }

            return ImageAlign.LEFT;
        }
    }
}
