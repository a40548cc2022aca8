/*
 * Describes one passenger entry: a Type such as lead, adult, child or infant, plus a totem config
 * kept as JSON text. Jackson reads the totemConfig value through TotemConfigDeserializer into a
 * String. Because of @JsonRawValue, it writes that String back unquoted. The nested Type enum
 * turns incoming type strings into constants through forType.
 */
package net.brasaro.facilitatedbooking.data.api.v3.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import net.brasaro.facilitatedbooking.data.api.model.TotemConfigDeserializer;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Passenger {

    private static final String KEY_PASSENGER_TYPE = "passengerType";
    private static final String KEY_TOTEM_CONFIG = "totemConfig";

    private final Type passengerType;

    /**
     * Raw output inserts the string verbatim, so a value of {"a":1} appears as a JSON object, and
     * a string that is not valid JSON makes the written document invalid.
     */
    @JsonRawValue
    @JsonDeserialize(using = TotemConfigDeserializer.class)
    private final String totemConfig;

    @JsonCreator
    public Passenger(@JsonProperty(KEY_PASSENGER_TYPE) Type passengerType,
                     @JsonProperty(KEY_TOTEM_CONFIG) String totemConfig) {
        this.passengerType = passengerType;
        this.totemConfig = totemConfig;
    }

    @JsonProperty(KEY_PASSENGER_TYPE)
    public Type getPassengerType() {
        return passengerType;
    }

    @JsonProperty(KEY_TOTEM_CONFIG)
    public String getTotemConfig() {
        return totemConfig;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEquals;
        if (this == o) {
            isEquals = true;
        } else if (o == null || getClass() != o.getClass()) {
            isEquals = false;
        } else {
            Passenger passenger = (Passenger) o;

            isEquals = new EqualsBuilder()
                    .append(passengerType, passenger.passengerType)
                    .append(totemConfig, passenger.totemConfig)
                    .isEquals();
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(passengerType)
                .append(totemConfig)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append(KEY_PASSENGER_TYPE, passengerType)
                .append(KEY_TOTEM_CONFIG, totemConfig)
                .toString();
    }

    /**
     * getName holds a capitalised label, but forType matches incoming text against the constant
     * name, not this label.
     */
    public enum Type {
        LEAD("Lead"),
        ADULT("Adult"),
        CHILD("Child"),
        INFANT("Infant");

        private final String name;

        Type(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Compares the input with each constant's name ignoring case, so "adult", "Adult" and
         * "ADULT" all give ADULT. Any other value, null included, throws IllegalArgumentException,
         * and Jackson cannot build the Passenger.
         */
        @JsonCreator
        public static Passenger.Type forType(final String type) {
            for (Type passengerType : Type.values()) {
                if (passengerType.name().equalsIgnoreCase(type)) {
                    return passengerType;
                }
            }
            throw new IllegalArgumentException("Passenger type: " + type + " is unsupported");
        }
    }
}
