/*
 * Holds one subcategory name together with a subscribed flag, mapped to the JSON keys "Name" and
 * "Subscribed". Jackson creates it through the annotated constructor and ignores unknown keys.
 * equals, hashCode and toString all use both fields.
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
@JsonPropertyOrder({"Name", "Subscribed"})
public class Subcategory {

    private final String KEY_NAME = "Name";
    private final String KEY_SUBSCRIBED = "Subscribed";

    private String mName;
    // A primitive flag cannot be null, so the NON_NULL rule never drops it on write, and with
    // Jackson's default settings a missing "Subscribed" key arrives as false.
    private boolean mSubscribed;

    @JsonCreator
    public Subcategory(@JsonProperty(KEY_NAME) String name,
                       @JsonProperty(KEY_SUBSCRIBED) boolean subscribed) {
        // The name is stored unchecked and may be null.
        mName = name;
        mSubscribed = subscribed;
    }

    @JsonProperty(KEY_NAME)
    public String getName() {
        return mName;
    }

    @JsonProperty(KEY_SUBSCRIBED)
    public boolean getSubscribed() {
        return mSubscribed;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Subcategory) {
            Subcategory subcategory = (Subcategory) obj;
            EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.mName, subcategory.mName);
            // The flag is compared by value, so a subscribed and an unsubscribed entry with the
            // same name are not equal.
            builder.append(this.mSubscribed, subcategory.mSubscribed);
            return builder.isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.mName);
        builder.append(this.mSubscribed);
        return builder.toHashCode();
    }

    // For name "News" and subscribed true the result is the header line, then "Name=News", then
    // "Subscribed=true", each ending in a newline; a null name prints as "Name=null".
    public String toString() {
        String name = "Name=" + getName() + "\n";
        String subscribed = "Subscribed=" + getSubscribed() + "\n";
        return "********Subcategory*********\n"
                + name
                + subscribed;
    }
}
