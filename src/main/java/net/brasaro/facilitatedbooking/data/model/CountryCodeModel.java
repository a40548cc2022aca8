/*
 * Holds one country's dial code, ISO-2 code and name as an immutable value that Jackson builds and
 * writes under the keys dial_code, iso2 and name. Equality, hashing and the string form all use
 * the same three fields, so instances behave consistently as map keys or set members.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class CountryCodeModel {

    private final String dialCode;
    private final String iso2;
    private final String name;

    /**
     * The creator parameters, the getter annotations and the toString labels all use these
     * constants, so changing a JSON key here changes all three together.
     */
    public static final String KEY_DIAL_CODE = "dial_code";
    public static final String KEY_ISO_2 = "iso2";
    public static final String KEY_NAME = "name";

    @JsonCreator
    public CountryCodeModel(@JsonProperty(KEY_DIAL_CODE) String dialCode,
                            @JsonProperty(KEY_ISO_2) String iso2,
                            @JsonProperty(KEY_NAME) String name) {
        this.dialCode = dialCode;
        this.iso2 = iso2;
        this.name = name;
    }

    @JsonProperty(KEY_DIAL_CODE)
    public String getDialCode() {
        return dialCode;
    }

    @JsonProperty(KEY_ISO_2)
    public String getIso2() {
        return iso2;
    }

    @JsonProperty(KEY_NAME)
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // Requires exactly the same class, not a subclass, before the casts run; a null field
        // equals only a null field.
        return this == o || o != null && getClass() == o.getClass() && new EqualsBuilder().append(this.dialCode, ((CountryCodeModel) o).dialCode).append(this.iso2, ((CountryCodeModel) o).iso2).append(this.name, ((CountryCodeModel) o).name).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(this.dialCode).append(this.iso2).append(this.name).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append(KEY_DIAL_CODE, this.dialCode).append(KEY_ISO_2, this.iso2).append(KEY_NAME, this.name).toString();
    }
}
