/*
 * Describes one provider listed in a prices response, bound by Jackson from snake_case keys with
 * unknown keys ignored. It offers only getters, so Jackson writes straight into the annotated
 * fields.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.prices.priceresult;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * info about the provider of the room
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProviderInfoDto {


    @JsonProperty("image")
    private String image;

    @JsonProperty("name")
    private String name;

    /**
     * The flags and id are primitives, so a missing key reads as false or 0 rather than null.
     */
    @JsonProperty("is_official_partner")
    private boolean isOfficialPartner;

    @JsonProperty("has_logo")
    private boolean hasLogo;

    @JsonProperty("provider_id")
    private long providerId;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }


    public long getProviderId() {
        return providerId;
    }

    /**
     * Named isHasLogo after the hasLogo field, following the bean rule for boolean getters.
     */
    public boolean isHasLogo() {
        return hasLogo;
    }

    public boolean isOfficialPartner() {
        return isOfficialPartner;
    }


    @Override
    public String toString() {
        // The label reads ProviderInfo rather than the class name.
        return "ProviderInfo{" +
                "image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", providerId=" + providerId +
                ", hasLogo=" + hasLogo +
                ", isOfficialPartner=" + isOfficialPartner +
                '}';
    }
}
