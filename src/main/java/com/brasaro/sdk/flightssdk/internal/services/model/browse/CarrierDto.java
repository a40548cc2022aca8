/*
 * Plain holder with no logic; setters store values as given, so duplicate ids or empty names pass
 * through unchecked.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.browse;

/**
 * A carrier of a browse result, keyed by carrierId. Both fields start null.
 */
public class CarrierDto {
    private String carrierId;
    private String name;

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String pCarrierId) {
        carrierId = pCarrierId;
    }

    public String getName() {
        return name;
    }

    public void setName(String pName) {
        name = pName;
    }
}
