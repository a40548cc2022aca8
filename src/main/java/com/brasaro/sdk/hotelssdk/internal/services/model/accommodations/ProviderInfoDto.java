/*
 * Pairs a numeric provider id with a display name; the id is a primitive int, so an absent id
 * reads as 0.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.accommodations;

public class ProviderInfoDto {

    private int provider_id;
    private String name;

    public int getProviderId() {
        return provider_id;
    }

    public String getName() {
        return name;
    }


    @Override
    public String toString() {
        return "ProviderInfoDto{" +
                "provider_id=" + provider_id +
                ", name='" + name + '\'' +
                '}';
    }
}
