/*
 * Immutable pair of label and price strings with value equality, so two rows with the same texts
 * are equal and hash alike.
 */
package net.brasaro.facilitatedbooking.data.model;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One row of the payment pop-up: an option's label and its formatted price or fee text.
 * Serializable so a list of pairs can travel in the pop-up fragment's arguments.
 */
public class FaBPaymentPair implements Serializable {

    /**
     * Both fields are Strings, so the pair serializes with no extra work. No serialVersionUID is
     * declared, so Java derives one from the class shape.
     */
    private final String label;
    private final String price;

    /**
     * Either text may be null. equals, hashCode and toString all accept nulls.
     */
    public FaBPaymentPair(String label, String price) {
        this.label = label;
        this.price = price;
    }

    public String getLabel() {
        return label;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Matches only the exact same class, never a subclass.
        if (o == null || getClass() != o.getClass()) return false;

        FaBPaymentPair that = (FaBPaymentPair) o;

        return new EqualsBuilder()
                .append(label, that.label)
                .append(price, that.price)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs odd seeds. The fields go in the same order as in equals.
        return new HashCodeBuilder(17, 37)
                .append(label)
                .append(price)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("label", label)
                .append("price", price)
                .toString();
    }
}
