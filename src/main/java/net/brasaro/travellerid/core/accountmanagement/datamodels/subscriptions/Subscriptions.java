/*
 * Top-level container for subscription data: an array of categories read from and written to the
 * JSON key "Categories". Jackson builds it through the annotated constructor, and each category in
 * turn holds its subcategories. Equality and hashing go element by element through the nested
 * arrays. toString prints each category's text in turn.
 */
package net.brasaro.travellerid.core.accountmanagement.datamodels.subscriptions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = Include.NON_NULL)
@JsonPropertyOrder({"Name", "Subcategories"})
public class Subscriptions {

    // Public, unlike the private TAG fields in the other classes.
    public static final String TAG = Subscriptions.class.getSimpleName();

    private final String KEY_CATEGORIES = "Categories";

    private Category[] mCategories;

    @JsonCreator
    public Subscriptions(@JsonProperty(KEY_CATEGORIES) Category[] categories) {
        // The array is kept as passed, not copied, and may be null.
        mCategories = categories;
    }

    @JsonProperty(KEY_CATEGORIES)
    public Category[] getCategories() {
        return mCategories;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Subscriptions) {
            Subscriptions subscriptions = (Subscriptions) obj;
            EqualsBuilder builder = new EqualsBuilder();
            // EqualsBuilder compares the arrays element by element through Category.equals, which
            // goes on down to Subcategory.equals.
            builder.append(this.mCategories, subscriptions.mCategories);
            return builder.isEquals();
        }

        return false;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        // Hashes the array contents, which matches the element-wise equals.
        builder.append(this.mCategories);
        return builder.toHashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("*********Subscriptions*********\n");
        // A null array prints only the header; each category's text is followed by a newline of
        // its own, so categories are separated by blank lines.
        if (getCategories() != null)
            for (Category category : getCategories()) {
                builder.append(category.toString() + "\n");
            }
        return builder.toString();
    }

}
