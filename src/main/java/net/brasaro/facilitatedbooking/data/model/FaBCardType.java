/*
 * Lists card types by a string code that Jackson reads through forType and writes back through
 * getType, so a known type round-trips as the same string.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Card types as sent by the backend; unsupported values map to UNKNOWN.
 */
public enum FaBCardType {

    UNKNOWN("UNKNOWN"),
    AMEX("AMEX"),
    DANKORT("DANKORT"),
    DINERSCLUB("DINERSCLUB"),
    DISCOVER("DISCOVER"),
    JCB("JCB"),
    LASER("LASER"),
    MAESTRO("MAESTRO"),
    MASTERCARD("MASTERCARD"),
    UNIONPAY("UNIONPAY"),
    VISAELECTRON("VISAELECTRON"),
    VISA("VISA"),
    UATP("UATP");
    private String type;

    FaBCardType(String type) {
        this.type = type;
    }

    @JsonCreator
    public static FaBCardType forType(String value) {
        for (FaBCardType faBCardType : values()) {
            if (faBCardType.type.equals(value)) {
                return faBCardType;
            }
        }
        return UNKNOWN;
    }

    @JsonValue
    public String getType() {
        return this.type;
    }

}
