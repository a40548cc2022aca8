/*
 * Holds an id and a type string, mapped to the lower-case JSON keys "id" and "type". Jackson
 * builds it through the annotated constructor, skips unknown keys and leaves out null fields on
 * write. Both fields are final and unchecked, and equality, hashing and toString all use the pair.
 */
package net.brasaro.travellerid.core.accountmanagement.datamodels.userdetails;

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
@JsonPropertyOrder({"id", "type"})
public class Provider {

    // These keys are lower-case, unlike the capitalised keys in the other classes, and must match
    // the incoming JSON exactly.
    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";

    private final String mId;
    private final String mType;

    @JsonCreator
    public Provider(@JsonProperty(KEY_ID) String id,
                    @JsonProperty(KEY_TYPE) String type) {
        // Either value may be null; nothing here validates them.
        mId = id;
        mType = type;
    }

    @JsonProperty(KEY_ID)
    public String getId() {
        return mId;
    }

    @JsonProperty(KEY_TYPE)
    public String getType() {
        return mType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Provider) {
            Provider provider = (Provider) obj;
            EqualsBuilder builder = new EqualsBuilder();
            // Two providers are equal only when both the id and the type match.
            builder.append(this.mId, provider.mId);
            builder.append(this.mType, provider.mType);

            return builder.isEquals();

        }
        return false;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.mId);
        builder.append(this.mType);
        return builder.toHashCode();
    }

    // Null fields print as "null". The result ends with a newline, which User.toString relies on
    // when it joins several providers with no separator.
    public String toString() {
        String id = "ID=" + getId() + "\n";
        String type = "Type=" + getType() + "\n";
        return "********Provider*********\n"
                + id
                + type;
    }


}
