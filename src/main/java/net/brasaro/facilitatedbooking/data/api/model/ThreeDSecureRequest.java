/*
 * Immutable Jackson model of a 3-D Secure request. Jackson reads the four strings through the
 * annotated constructor and writes them back under the same keys through the annotated getters.
 * The KEY_ constants are the one place the JSON names live, shared by the constructor, the getters
 * and toString. Unknown keys in the input are skipped. equals, hashCode and toString cover all
 * four fields.
 */
package net.brasaro.facilitatedbooking.data.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The 3-D Secure form a handover asks the phone to post: the card issuer's page and the fields
 * sent to it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThreeDSecureRequest {

    public static final String KEY_ACS_URL = "acs_url";
    public static final String KEY_PA_REQ = "pa_req";
    public static final String KEY_MD = "md";
    public static final String KEY_TERM_URL = "term_url";

    private final String acsUrl;
    private final String paReq;
    private final String md;
    private final String termUrl;

    /**
     * A key missing from the JSON leaves its field null, and no field is checked here.
     */
    @JsonCreator
    public ThreeDSecureRequest(@JsonProperty(KEY_ACS_URL) String acsUrl,
                               @JsonProperty(KEY_PA_REQ) String paReq,
                               @JsonProperty(KEY_MD) String md,
                               @JsonProperty(KEY_TERM_URL) String termUrl) {
        this.acsUrl = acsUrl;
        this.paReq = paReq;
        this.md = md;
        this.termUrl = termUrl;
    }

    @JsonProperty(KEY_ACS_URL)
    public String getAcsUrl() {
        return acsUrl;
    }

    @JsonProperty(KEY_PA_REQ)
    public String getPaReq() {
        return paReq;
    }

    @JsonProperty(KEY_MD)
    public String getMd() {
        return md;
    }

    @JsonProperty(KEY_TERM_URL)
    public String getTermUrl() {
        return termUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // The getClass comparison means a subclass instance is never equal to a plain
        // ThreeDSecureRequest.
        if (o == null || getClass() != o.getClass()) { return false; }
        ThreeDSecureRequest that = (ThreeDSecureRequest) o;
        return new EqualsBuilder()
                .append(acsUrl, that.acsUrl)
                .append(paReq, that.paReq)
                .append(md, that.md)
                .append(termUrl, that.termUrl)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires two odd numbers. Equal objects append the same fields in the
        // same order, so they hash alike.
        return new HashCodeBuilder(17, 37)
                .append(acsUrl)
                .append(paReq)
                .append(md)
                .append(termUrl)
                .toHashCode();
    }

    @Override
    public String toString() {
        // The labels are the JSON keys, so the printed form matches the wire names.
        return new ToStringBuilder(this)
                .append(KEY_ACS_URL, acsUrl)
                .append(KEY_PA_REQ, paReq)
                .append(KEY_MD, md)
                .append(KEY_TERM_URL, termUrl)
                .toString();
    }
}
