/*
 * Immutable holder for a single client token string, mapped to the "clientToken" JSON key by the
 * annotated constructor and getter. Equals, hashCode and toString all derive from that one field
 * through the commons-lang builders.
 */
package net.brasaro.facilitatedbooking.data.api.v3.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class BraintreeConfig {

    /**
     * One constant feeds the creator parameter, the getter and toString, so the JSON key and the
     * printed label cannot drift apart.
     */
    private static final String KEY_CLIENT_TOKEN = "clientToken";

    private final String clientToken;

    @JsonCreator
    public BraintreeConfig(
            @JsonProperty(KEY_CLIENT_TOKEN) String clientToken) {

        this.clientToken = clientToken;
    }

    @JsonProperty(KEY_CLIENT_TOKEN)
    public String getClientToken() {
        return clientToken;
    }

    /**
     * Matches only an instance of exactly this class, because getClass is compared, and only when
     * its token is equal; two null tokens count as equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEquals;
        if (this == o) {
            isEquals = true;
        } else if (o == null || getClass() != o.getClass()) {
            isEquals = false;
        } else {
            BraintreeConfig that = (BraintreeConfig) o;

            isEquals = new EqualsBuilder()
                    .append(clientToken, that.clientToken)
                    .isEquals();
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(clientToken)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append(KEY_CLIENT_TOKEN, clientToken)
                .toString();
    }
}
