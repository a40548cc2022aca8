/*
 * Mutable holder for one agent in the v3 pricing model: string id, name, booking number and update
 * status, plus four boolean flags, each exposed by a getter and setter with no validation.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3;

public class AgentDto {
    private String booking_number;
    private String id;
    private String name;
    /**
     * The four flags are primitive booleans, so a flag that is never set reads false, and an
     * absent value cannot be told apart from false.
     */
    private boolean is_carrier;
    private String update_status;
    private boolean optimised_for_mobile;
    private boolean show_logo;
    private boolean live_update_allowed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike the other flag getters, this one is named is_carrier() rather than isIs_carrier(),
     * while its setter is setIs_carrier, so callers must use these exact names.
     */
    public boolean is_carrier() {
        return is_carrier;
    }

    public void setIs_carrier(boolean is_carrier) {
        this.is_carrier = is_carrier;
    }

    public String getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(String update_status) {
        this.update_status = update_status;
    }

    public boolean isOptimised_for_mobile() {
        return optimised_for_mobile;
    }

    public void setOptimised_for_mobile(boolean optimised_for_mobile) {
        this.optimised_for_mobile = optimised_for_mobile;
    }

    public String getBooking_number() {
        return booking_number;
    }

    public void setBooking_number(String booking_number) {
        this.booking_number = booking_number;
    }

    public boolean isShow_logo() {
        return show_logo;
    }

    public void setShow_logo(boolean show_logo) {
        this.show_logo = show_logo;
    }

    public boolean isLive_update_allowed() {
        return live_update_allowed;
    }

    public void setLive_update_allowed(boolean live_update_allowed) {
        this.live_update_allowed = live_update_allowed;
    }
}
