/*
 * Immutable price option with an id, a label and a float price, built by Jackson through the
 * annotated constructor from the id, label and price properties. equals and hashCode cover the
 * same three fields, so options read from identical JSON can stand in for each other as map keys
 * or set members.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Model representing a price option.
 */
public class FaBPriceOption {

    public static final String KEY_ID = "id";
    public static final String KEY_LABEL = "label";
    public static final String KEY_PRICE = "price";
    private final String label;
    private final String id;
    private final float price;

    /**
     * All three values are fixed here, and with no setters the object cannot change afterwards; a
     * missing price arrives as 0.
     */
    @JsonCreator
    public FaBPriceOption(@JsonProperty(KEY_ID) String id,
                          @JsonProperty(KEY_LABEL) String label,
                          @JsonProperty(KEY_PRICE) float price) {
        this.id = id;
        this.label = label;
        this.price = price;
    }

    @JsonProperty(KEY_ID)
    public String getId() {
        return id;
    }

    @JsonProperty(KEY_LABEL)
    public String getLabel() {
        return label;
    }

    @JsonProperty(KEY_PRICE)
    public float getPrice() {
        return price;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals this one.
        if (o == null || getClass() != o.getClass()) return false;

        FaBPriceOption that = (FaBPriceOption) o;

        // Floats compare through their bit patterns, so 0.0f and -0.0f differ while NaN equals
        // NaN.
        return new EqualsBuilder()
                .append(price, that.price)
                .append(id, that.id)
                .append(label, that.label)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals; the order differs, but equal objects still get
        // equal hashes.
        return new HashCodeBuilder(17, 37)
                .append(id)
                .append(label)
                .append(price)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append(KEY_ID, id)
                .append(KEY_LABEL, label)
                .append(KEY_PRICE, price)
                .toString();
    }
}
