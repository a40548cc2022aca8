/*
 * Top-level user record that combines an id, a UserDetails object and an array of Provider entries
 * under the JSON keys "id", "details" and "providers". Jackson builds it through the annotated
 * constructor and ignores unknown keys. There is no NON_NULL rule, so null fields are written out
 * as null. Equality and hashing cover all three fields, using the nested classes' own equals and
 * hashCode.
 */
package net.brasaro.travellerid.core.accountmanagement.datamodels.userdetails;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({"id", "details", "providers"})
public class User {

    private static final String TAG = User.class.getSimpleName();

    private static final String KEY_ID = "id";
    private static final String KEY_DETAILS = "details";
    private static final String KEY_PROVIDERS = "providers";

    private String mId;
    private UserDetails mUserDetails;
    private Provider[] mProviders;

    @JsonCreator
    public User(@JsonProperty(KEY_ID) String id,
                @JsonProperty(KEY_DETAILS) UserDetails userDetails,
                @JsonProperty(KEY_PROVIDERS) Provider[] providers) {
        // All three values are stored as passed; the provider array is not copied and any value
        // may be null.
        mId = id;
        mUserDetails = userDetails;
        mProviders = providers;
    }

    @JsonProperty(KEY_ID)
    public String getId() {
        return mId;
    }

    @JsonProperty(KEY_DETAILS)
    public UserDetails getUserDetails() {
        return mUserDetails;
    }

    @JsonProperty(KEY_PROVIDERS)
    public Provider[] getProviders() {
        return mProviders;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof User) {
            User user = (User) obj;
            EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.mId, user.mId);
            // The provider array is compared element by element through Provider.equals, so the
            // same providers in a different order make two users unequal.
            builder.append(this.mProviders, user.mProviders);
            // Details are compared through UserDetails.equals.
            builder.append(this.mUserDetails, user.mUserDetails);

            return builder.isEquals();

        }
        return false;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.mId);
        // The fields are appended in the same order as in equals, so equal users hash alike.
        builder.append(this.mProviders);
        builder.append(this.mUserDetails);
        return builder.toHashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("**********User***********\n");
        builder.append("ID=" + getId() + "\n");
        // A null provider array is skipped, but the array's elements are dereferenced, so each
        // must be non-null.
        if (getProviders() != null) {
            for (Provider provider : getProviders()) {
                builder.append(provider.toString());
            }
        }
        // toString is called directly on the details, so this line needs non-null details, unlike
        // the null-checked provider array above.
        builder.append(getUserDetails().toString());
        return builder.toString();
    }

}
