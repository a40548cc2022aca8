/*
 * Holds the single value a pricing response uses to name its session, stored and read back only
 * through plain accessors.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3;

/**
 * Context of a pricing response. session_id is the key the next poll appends to the search path.
 */
public class ContextDto {
    private String session_id;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
