/*
 * Jackson-bound read model for the address of one price result item, filled straight into the
 * private fields from the JSON keys named in the annotations. Unknown keys are dropped, and
 * setIsland is the only way to change a value after parsing.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult.pricesitem.address.LocationDto;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressDto {

    /**
     * Some wire keys carry a leading underscore and others do not, so each Java name is tied to
     * its exact key here; renaming a key string breaks binding without any error, because unknown
     * keys are ignored.
     */
    @JsonProperty("_street_address")
    private String streetAddress;

    @JsonProperty("island")
    private String island;

    public String getCity() {
        return city;
    }

    @JsonProperty("city")
    private String city;

    @JsonProperty("_location")
    private LocationDto location;

    @JsonProperty("district")
    private String district;

    @JsonProperty("nation")
    private String nation;

    @JsonProperty("_postcode")
    private String postcode;

    @JsonProperty("adm1")
    private String adm1;

    @JsonProperty("adm2")
    private String adm2;

    public AddressDto() {
    }

    public String getIsland() {
        return island;
    }

    /**
     * This is the only setter, so code outside Jackson can overwrite island but none of the other
     * fields.
     */
    public void setIsland(String mIsland) {
        this.island = mIsland;
    }

    public LocationDto getLocation() {
        return location;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getNation() {
        return nation;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getAdm1() {
        return adm1;
    }

    public String getAdm2() {
        return adm2;
    }
}
