/*
 * Holds one named category and its subcategories, read from and written to JSON under the keys
 * "Name" and "Subcategories". Jackson builds it through the annotated constructor, skips unknown
 * keys on read and leaves out null fields on write. Equality and hashing use the name and the
 * subcategory array, and EqualsBuilder and HashCodeBuilder walk the array element by element
 * rather than comparing references. toString prints a header, the name, then each subcategory's
 * own text.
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
public class Category {

    private static final String TAG = Category.class.getSimpleName();

    // A final String with a literal initializer is a compile-time constant, so these keys can be
    // used inside the @JsonProperty annotations below even though they are not static.
    private final String KEY_NAME = "Name";
    private final String KEY_SUBCATEGORIES = "Subcategories";

    private String mName;
    private Subcategory[] mSubcategories;

    @JsonCreator
    public Category(@JsonProperty(KEY_NAME) String name, @JsonProperty(KEY_SUBCATEGORIES)  Subcategory[] subcategories) {
        // Both values are stored as given: no null check, and the array reference is kept, so
        // later changes to the caller's array show up here.
        mName = name;
        mSubcategories = subcategories;
    }

    @JsonProperty(KEY_NAME)
    public String getName() {
        return mName;
    }

    @JsonProperty(KEY_SUBCATEGORIES)
    public Subcategory[] getSubcategories() {
        return mSubcategories;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null and for other types, so those cases return false without a
        // cast.
        if (obj instanceof Category) {
            Category category = (Category) obj;
            EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.mName, category.mName);
            // Arrays are compared element by element through Subcategory.equals, so two categories
            // parsed separately from the same JSON are equal.
            builder.append(this.mSubcategories, category.mSubcategories);
            return builder.isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The same two fields as equals are hashed, in the same order, so equal categories give
        // equal hash codes.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.mName);
        builder.append(this.mSubcategories);
        return builder.toHashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("***********Category**********\n");
        builder.append("Name=" + getName() + "\n");
        // A null subcategory array prints only the header and name; each element is dereferenced,
        // so the elements themselves must be non-null.
        if (getSubcategories() != null)
            for (Subcategory subcategory : getSubcategories()) {
                builder.append(subcategory.toString() + "\n");
            }
        return builder.toString();
    }
}
