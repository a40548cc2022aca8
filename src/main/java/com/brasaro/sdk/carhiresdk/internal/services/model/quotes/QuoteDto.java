package com.brasaro.sdk.carhiresdk.internal.services.model.quotes;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One quote. Its group and provider are held as string identifiers, while their details live in
 * the string-keyed GroupsDto and ProvidersDto maps.
 */
public class QuoteDto implements Serializable {

    @JsonProperty("adds")
    private AdditionsDto additions;

    @JsonProperty("bags")
    private Integer numberOfBags;

    @JsonProperty("do")
    private String dropOff;

    /**
     * The drop-off and pick-up RN ids are numeric, while the drop-off and pick-up values
     * themselves are kept as text.
     */
    @JsonProperty("do_rn_id")
    private Integer dropOffRnId;

    /**
     * Stored as received; the URL is not parsed or checked in this model.
     */
    @JsonProperty("dplnk")
    private String deeplinkUrl;

    @JsonProperty("fuel_pol")
    private String fuelPolicy;

    @JsonProperty("group")
    private String groupIdentifier;

    @JsonProperty("pickup_type")
    private String pickupType;

    /**
     * This model has no currency field of its own; QueryDto carries the currency of the search.
     */
    @JsonProperty("price")
    private Double price;

    @JsonProperty("prv_id")
    private String providerIdentifier;

    @JsonProperty("pu")
    private String pickUp;

    @JsonProperty("pu_rn_id")
    private Integer pickUpRnId;

    @JsonProperty("score")
    private Double score;

    /**
     * Kept as the raw string; no decoding of the code happens in this model.
     */
    @JsonProperty("sipp")
    private String sippCode;

    @JsonProperty("vndr")
    private String vendor;

    @JsonProperty("vndr_img")
    private String vendorImageUrl;

    /**
     * @return the model for the additions specific for the quote
     */
    public AdditionsDto getAdditions() {
        return additions;
    }

    /**
     * @return the number of bags
     */
    public Integer getNumberOfBags() {
        return numberOfBags;
    }

    /**
     * @return the drop off
     */
    public String getDropOff() {
        return dropOff;
    }

    /**
     * @return the drop off RN identifier
     */
    public Integer getDropOffRnId() {
        return dropOffRnId;
    }

    /**
     * @return the deep link URL for the quote
     */
    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    /**
     * @return the fuel policy in place for this quote
     */
    public String getFuelPolicy() {
        return fuelPolicy;
    }

    /**
     * @return the group identifier
     */
    public String getGroupIdentifier() {
        return groupIdentifier;
    }

    /**
     * @return the pick up type
     */
    public String getPickupType() {
        return pickupType;
    }

    /**
     * @return the quote price
     */
    public Double getPrice() {
        return price;
    }

    /**
     * @return the provider identifier
     */
    public String getProviderIdentifier() {
        return providerIdentifier;
    }

    /**
     * @return the pick up
     */
    public String getPickUp() {
        return pickUp;
    }

    /**
     * @return the pick up RN identifier
     */
    public Integer getPickUpRnId() {
        return pickUpRnId;
    }

    /**
     * @return the quote score
     */
    public Double getScore() {
        return score;
    }

    /**
     * @return the quote's SIPP code
     */
    public String getSippCode() {
        return sippCode;
    }

    /**
     * @return the vendor name
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * @return the vendor image URL
     */
    public String getVendorImageUrl() {
        return vendorImageUrl;
    }

}
