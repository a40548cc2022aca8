/*
 * Holds a first and a last name, exposed to JSON as "FirstName" and "LastName". The two-argument
 * constructor sends both values through the package-private setters, which reject null or empty
 * input by throwing UserDetailsException. The no-argument constructor leaves both names as empty
 * strings. Unknown JSON keys are ignored.
 */
package net.brasaro.travellerid.core.accountmanagement.datamodels.userdetails;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({"FirstName", "LastName"})
public class Name {

    private static final String KEY_FIRST_NAME = "FirstName";
    private static final String KEY_LAST_NAME = "LastName";

    // The empty-string defaults mean an instance made with the no-argument constructor never holds
    // a null name unless one is assigned directly.
    private String mFirstName = "";
    private String mLastName = "";

    public Name() {
        //needed for ObjectMapper
    }

    // The first name is checked before the last, so when both are bad only the first-name error is
    // thrown and the last name is never examined.
    public Name(String firstName, String lastName) throws UserDetailsException {
        setFirstName(firstName);
        setLastName(lastName);
    }

    @JsonProperty(KEY_FIRST_NAME)
    public String getFirstName() {
        return mFirstName;
    }

    void setFirstName(String firstName) throws UserDetailsException {
        // Only null and "" are rejected; a name made of spaces such as " " is accepted.
        if (firstName == null || firstName.isEmpty()) {
            throw new UserDetailsException("First and last name must not but null or empty");
        }
        // The field is assigned only after the check passes, so a rejected value leaves the
        // earlier name in place.
        mFirstName = firstName;
    }

    @JsonProperty(KEY_LAST_NAME)
    public String getLastName() {
        return mLastName;
    }

    void setLastName(String lastName) throws UserDetailsException {
        if (lastName == null || lastName.isEmpty()) {
            throw new UserDetailsException("First and last name  must not but null or empty");
        }
        mLastName = lastName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Name) {
            Name name = (Name) obj;
            EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.mFirstName, name.mFirstName);
            builder.append(this.mLastName, name.mLastName);
            return builder.isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.mFirstName);
        builder.append(this.mLastName);
        return builder.toHashCode();
    }

    // Both null checks are written out, so the method still prints safely if a field ever does
    // hold null.
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("************Name*************\n");
        builder.append(getFirstName() == null ? "" : "firstName=" + getFirstName() + "\n");
        builder.append(getLastName() == null ? "" : "lastName=" + getLastName());
        return builder.toString();

    }

    // @JsonIgnore keeps this check out of the serialized JSON.
    @JsonIgnore
    public boolean isValid() {
        // Only null is tested, not emptiness, so new Name() with both names still "" reports true.
        return mFirstName != null && mLastName != null;
    }
}
