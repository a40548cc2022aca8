/*
 * Holds a user id with an old and a new password as an immutable value that Jackson reads from and
 * writes to JSON under the keys userId, oldPassword and newPassword. Callers check isValid before
 * use, and equals and hashCode both use all three strings, so two requests with the same content
 * count as one.
 */
package net.brasaro.travellerid.core.accountmanagement.datamodels.changepassword;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Unknown JSON keys are skipped on read, null fields are left out on write, and written keys
 * follow the listed order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"userId", "oldPassword", "newPassword"})
public class PasswordChange  {

    public static final String TAG = PasswordChange.class.getSimpleName();
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_OLD_PASS = "oldPassword";
    public static final String KEY_NEW_PASS = "newPassword";
    private final String mUserId;
    private final String mOldPassword;
    private final String mNewPassword;

    // Jackson builds instances through this constructor by matching each JSON key to its
    // parameter; a key missing from the input leaves that field null.
    @JsonCreator
    public PasswordChange(@JsonProperty(KEY_USER_ID)String userId, @JsonProperty(KEY_OLD_PASS)String oldpassword, @JsonProperty(KEY_NEW_PASS) String newpassword){
        mUserId = userId;
        mOldPassword = oldpassword;
        mNewPassword = newpassword;
    }

    @JsonProperty(KEY_USER_ID)
    public String getUserId() {
        return mUserId;
    }

    @JsonProperty(KEY_OLD_PASS)
    public String getOldPassword() {
        return mOldPassword;
    }

    @JsonProperty(KEY_NEW_PASS)
    public String getNewPassword() {
        return mNewPassword;
    }

    @JsonIgnore
    public boolean isValid(){
        boolean isvalid = false;

        // The null checks come first so the && chain stops before isEmpty is called on a null; for
        // example userId "u1", oldPassword "" and newPassword "x" gives false.
        if( mUserId != null && mOldPassword!= null && mNewPassword!= null &&
            !mUserId.isEmpty() && !mOldPassword.isEmpty() && !mNewPassword.isEmpty() ){


            isvalid = true;
        }

        return isvalid;

    }

    // Because of the instanceof test, null or any other type returns false; EqualsBuilder compares
    // each field pair null-safely, and one differing pair makes the result false.
    public boolean equals(Object obj) {

        boolean areEqual = false;

        if(obj instanceof PasswordChange) {

            PasswordChange other = (PasswordChange) obj;

            EqualsBuilder builder = new EqualsBuilder();
            builder.append(mUserId, other.mUserId);
            builder.append(mOldPassword, other.mOldPassword);
            builder.append(mNewPassword, other.mNewPassword);

            areEqual = builder.isEquals();

        }

        return areEqual;

    }

    // Hashes the same three fields that equals compares, so equal objects get equal hash codes.
    public int hashCode() {

        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(mUserId);
        builder.append(mOldPassword);
        builder.append(mNewPassword);
        return builder.toHashCode();

    }
}
