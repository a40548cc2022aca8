package com.brasaro.sdk.carhiresdk.internal.services.model.quotes;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class AdditionsDto implements Serializable {

    @JsonProperty("add_drvrs")
    private Integer additionalDrivers;

    @JsonProperty("excess_insr")
    private Float excessInsurance;

    @JsonProperty("free_bkdn_asst")
    private Boolean freeBreakdownAssist;

    @JsonProperty("free_cancel")
    private Boolean freeCancellation;

    @JsonProperty("free_coll_wvr")
    private Boolean freeCollisionDamageWaiver;

    /**
     * Holds distance and unit together, and is null when the response omits the key.
     */
    @JsonProperty("incl_mlg")
    private IncludedMileageDto includedMileage;

    @JsonProperty("theft_protection")
    private Boolean theftProtection;

    @JsonProperty("third_party_cover")
    private Boolean thirdPartyCover;

    @JsonProperty("unlim_mlg")
    private Boolean unlimitedMileage;

    /**
     * @return if the free cancellation is available
     */
    public Boolean isFreeCancellation() {
        return freeCancellation;
    }

    /**
     * @return if the free collision damage waiver is available
     */
    public Boolean isFreeCollisionDamageWaiver() {
        return freeCollisionDamageWaiver;
    }

    /**
     * @return if theft protection insurance is available
     */
    public Boolean isTheftProtection() {
        return theftProtection;
    }

    /**
     * @return if third party insurance is available
     */
    public Boolean isThirdPartyCover() {
        return thirdPartyCover;
    }

    /**
     * @return if unlimited mileage is available
     */
    public Boolean getUnlimitedMileage() {
        return unlimitedMileage;
    }

    /**
     * @return the number of additional drivers
     */
    public Integer getAdditionalDrivers() {
        return additionalDrivers;
    }

    /**
     * @return the excess insurance
     */
    public Float getExcessInsurance() {
        return excessInsurance;
    }

    /**
     * @return if free breakdown assist is available
     */
    public Boolean isFreeBreakdownAssist() {
        return freeBreakdownAssist;
    }

    /**
     * @return the model for included mileage if applicable
     */
    public IncludedMileageDto getIncludedMileageDto() {
        return includedMileage;
    }
}
