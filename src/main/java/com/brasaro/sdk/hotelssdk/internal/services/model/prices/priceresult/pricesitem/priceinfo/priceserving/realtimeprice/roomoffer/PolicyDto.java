/*
 * Gives the cancellation terms of a room offer as a numeric cancellation code plus two text
 * fields, cancellation and cancellation_policy, read by Jackson with unknown keys ignored.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.priceinfo.priceserving.realtimeprice.roomoffer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PolicyDto {
    /**
     * An absent cancellation_code leaves 0, so a code of 0 cannot be told apart from a missing
     * key.
     */
    @JsonProperty("cancellation_code")
    private int cancellationCode;
    @JsonProperty("cancellation")
    private String cancellation;
    @JsonProperty("cancellation_policy")
    private String cancellationPolicy;

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public int getCancellationCode() {
        return cancellationCode;
    }

    public String getCancellation() {
        return cancellation;
    }

}
