/*
 * Mutable holder for one carrier in the v3 pricing model: a numeric id, a name, a display code and
 * its type, an alternate string id and a logo flag.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3;

public class CarrierDto {
    /**
     * An int, so an unset id reads 0; it matches the Integer and int types of the carrier id
     * fields in DetailedLegDto and SegmentDto.
     */
    private int id;
    private String name;
    private String display_code;
    private String display_code_type;
    private String alt_id;
    /**
     * Reads false if never set.
     */
    private boolean show_logo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplay_code() {
        return display_code;
    }

    public void setDisplay_code(String display_code) {
        this.display_code = display_code;
    }

    public String getDisplay_code_type() {
        return display_code_type;
    }

    public void setDisplay_code_type(String display_code_type) {
        this.display_code_type = display_code_type;
    }

    public String getAlt_id() {
        return alt_id;
    }

    public void setAlt_id(String alt_id) {
        this.alt_id = alt_id;
    }

    public boolean isShow_logo() {
        return show_logo;
    }

    public void setShow_logo(boolean show_logo) {
        this.show_logo = show_logo;
    }
}
