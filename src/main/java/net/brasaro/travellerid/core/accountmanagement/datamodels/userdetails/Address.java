/*
 * Holds a postal address as six immutable strings, read from and written to JSON under capitalised
 * keys in a fixed order. Jackson fills every field through the annotated constructor, skips
 * unknown keys and omits null fields on write. isValid is a separate check that callers must make,
 * because construction never rejects values. equals and hashCode cover all six fields.
 */
package net.brasaro.travellerid.core.accountmanagement.datamodels.userdetails;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = Include.NON_NULL)
@JsonPropertyOrder({"AddressLine1", "AddressLine2", "City", "County", "PostalCode", "Country"})
public class Address {

    // These strings have to match the names in @JsonPropertyOrder above, so a key renamed in one
    // place must be renamed in the other.
    private static final String KEY_ADDRESS_LINE_ONE = "AddressLine1";
    private static final String KEY_ADDRESS_LINE_TWO = "AddressLine2";
    private static final String KEY_CITY = "City";
    private static final String KEY_COUNTY = "County";
    private static final String KEY_POSTAL_CODE = "PostalCode";
    private static final String KEY_COUNTRY = "Country";

    // Every field is final, so an address cannot change once built; a new instance is needed for
    // any edit.
    private final String mAddressLineOne;
    private final String mAddressLineTwo;
    private final String mCity;
    private final String mCounty;
    private final String mPostalCode;
    private final String mCountry;

    @JsonCreator
    public Address(@JsonProperty(KEY_ADDRESS_LINE_ONE) String addressLineOne,
                   @JsonProperty(KEY_ADDRESS_LINE_TWO) String addressLineTwo,
                   @JsonProperty(KEY_CITY) String city,
                   @JsonProperty(KEY_COUNTY) String county,
                   @JsonProperty(KEY_POSTAL_CODE) String postalCode,
                   @JsonProperty(KEY_COUNTRY) String country) {
        // Any argument may be null or empty here; validity is judged only later by isValid.
        mAddressLineOne = addressLineOne;
        mAddressLineTwo = addressLineTwo;
        mCity = city;
        mCounty = county;
        mPostalCode = postalCode;
        mCountry = country;
    }

    @JsonProperty(KEY_ADDRESS_LINE_ONE)
    public String getAddressLineOne() {
        return mAddressLineOne;
    }

    @JsonProperty(KEY_ADDRESS_LINE_TWO)
    public String getAddressLineTwo() {
        return mAddressLineTwo;
    }

    @JsonProperty(KEY_CITY)
    public String getCity() {
        return mCity;
    }

    @JsonProperty(KEY_COUNTY)
    public String getCounty() {
        return mCounty;
    }

    @JsonProperty(KEY_POSTAL_CODE)
    public String getPostalCode() {
        return mPostalCode;
    }

    @JsonProperty(KEY_COUNTRY)
    public String getCountry() {
        return mCountry;
    }

    // @JsonIgnore stops Jackson from treating this is-method as a "valid" property and writing it
    // into the JSON.
    @JsonIgnore
    public boolean isValid() {
        // The null checks come first so that isEmpty is never called on null, thanks to
        // short-circuit evaluation. Line two is not checked, so it may be null or empty. For
        // example, line one "1 High St", city "Leeds", county "" gives false because the county is
        // empty.
        return mAddressLineOne != null
                && mCity != null
                && mCounty != null
                && mPostalCode != null
                && mCountry != null
                && !mAddressLineOne.isEmpty()
                && !mCity.isEmpty()
                && !mCounty.isEmpty()
                && !mPostalCode.isEmpty()
                && !mCountry.isEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Address) {
            Address address = (Address) obj;
            EqualsBuilder builder = new EqualsBuilder();
            // The fields are appended in a different order from the constructor, which does not
            // matter for equality, but it must match hashCode, which uses the same order.
            builder.append(this.mAddressLineOne, address.mAddressLineOne);
            builder.append(this.mAddressLineTwo, address.mAddressLineTwo);
            builder.append(this.mCity, address.mCity);
            builder.append(this.mCounty, address.mCounty);
            builder.append(this.mCountry, address.mCountry);
            builder.append(this.mPostalCode, address.mPostalCode);

            return builder.isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.mAddressLineOne);
        builder.append(this.mAddressLineTwo);
        builder.append(this.mCity);
        builder.append(this.mCounty);
        builder.append(this.mCountry);
        builder.append(this.mPostalCode);
        return builder.toHashCode();
    }

    // Null fields print as "null". The country line has no trailing newline, so callers that
    // append after it must add their own.
    public String toString() {
        String addressLineOne = "AddressLineOne=" + getAddressLineOne() + "\n";
        String addressLineTwo = "AddrerssLineTwo=" + getAddressLineTwo() + "\n";
        String city = "City=" + getCity() + "\n";
        String county = "County=" + getCounty() + "\n";
        String postalCode = "PostalCode=" + getPostalCode() + "\n";
        String country = "Country=" + getCountry();

        return "**********Address************\n"
                + addressLineOne
                + addressLineTwo
                + city
                + county
                + postalCode
                + country;
    }
}
