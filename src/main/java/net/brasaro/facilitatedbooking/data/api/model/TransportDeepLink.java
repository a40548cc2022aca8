/*
 * Wraps a transport deep link and an experimentation user id, plus optional debug options, as a
 * JSON body. Jackson reads it through the three-argument constructor and writes it through the
 * annotated getters, omitting the debug key when no options are set. equals, hashCode and toString
 * cover all three fields.
 */
package net.brasaro.facilitatedbooking.data.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class TransportDeepLink {

    public static final String KEY_TRANSPORT_DEEP_LINK = "transport_deeplink";
    public static final String KEY_EXPERIMENTATION_USERID = "experimentation_userid";
    public static final String KEY_DEBUG_OPTIONS = "debug";

    private final String transportDeepLink;
    private final String experimentationUserId;

    /**
     * This field is not final because the two-argument constructor never assigns it, which leaves
     * it null.
     */
    private DebugOptions debugOptions;

    /**
     * For callers with no debug options; the result is written without a debug key. Jackson does
     * not use this constructor, because only the three-argument one is marked as the creator.
     */
    public TransportDeepLink(@JsonProperty(KEY_TRANSPORT_DEEP_LINK) String transportDeepLink,
                             @JsonProperty(KEY_EXPERIMENTATION_USERID) String experimentationUserId) {

        this.transportDeepLink = transportDeepLink;
        this.experimentationUserId = experimentationUserId;
    }

    /**
     * A JSON body without a debug key gives null debug options here.
     */
    @JsonCreator
    public TransportDeepLink(@JsonProperty(KEY_TRANSPORT_DEEP_LINK) String transportDeepLink,
                             @JsonProperty(KEY_EXPERIMENTATION_USERID) String experimentationUserId,
                             @JsonProperty(KEY_DEBUG_OPTIONS) DebugOptions debugOptions) {
        this.transportDeepLink = transportDeepLink;
        this.experimentationUserId = experimentationUserId;
        this.debugOptions = debugOptions;
    }

    @JsonProperty(KEY_TRANSPORT_DEEP_LINK)
    public String getTransportDeepLink() {
        return transportDeepLink;
    }

    @JsonProperty(KEY_EXPERIMENTATION_USERID)
    public String getExperimentationUserId() {
        return experimentationUserId;
    }

    /**
     * NON_NULL drops the debug key from written JSON when the options are null. A request built
     * with the two-argument constructor therefore carries only the link and the user id.
     */
    @JsonProperty(KEY_DEBUG_OPTIONS)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public DebugOptions getDebugOptions() {
        return debugOptions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TransportDeepLink that = (TransportDeepLink) o;

        return new EqualsBuilder()
                .append(transportDeepLink, that.transportDeepLink)
                .append(experimentationUserId, that.experimentationUserId)
                .append(debugOptions, that.debugOptions)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(transportDeepLink)
                .append(experimentationUserId)
                .append(debugOptions)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append(KEY_TRANSPORT_DEEP_LINK, transportDeepLink)
                .append(KEY_EXPERIMENTATION_USERID, experimentationUserId)
                .append(KEY_DEBUG_OPTIONS, debugOptions)
                .toString();
    }
}
