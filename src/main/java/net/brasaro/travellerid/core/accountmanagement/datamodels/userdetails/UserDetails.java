/*
 * Holds a user's profile and maps it to and from JSON through Jackson, with the getters as
 * properties under fixed keys and null values left out of the output. Several setters validate
 * their input and throw UserDetailsException before assigning, so a rejected value leaves the
 * previous one in place. The date-of-birth setter runs a chain of private checks (length, pattern,
 * strict parse, range) and stores only the first ten characters. Equality, hashing and the text
 * dump are built from the stored fields.
 */
package net.brasaro.travellerid.core.accountmanagement.datamodels.userdetails;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "email", "name", "gender", "dateOfBirth", "addresses", "phoneNumber", "cultureContext" })
public class UserDetails {
  private static final String TAG = UserDetails.class.getSimpleName();

  private static final String KEY_EMAIL = "email";
  private static final String KEY_NAME = "name";
  private static final String KEY_GENDER = "gender";
  private static final String KEY_DATE_OF_BIRTH = "dateOfBirth";
  private static final String KEY_ADDRESSES = "addresses";
  private static final String KEY_PHONE_NUMBER = "phoneNumber";

  private static final String KEY_CULTURE_CONTEXT = "cultureContext";

  private String mEmail;
  private Name mName;
  private Gender mGender;
  // Holds only the "yyyy-MM-dd" part of a date that passed every date-of-birth check.
  private String mDateOfBirth;
  private Address[] mAddresses;
  private String mPhoneNumber;
  private CultureContext mCultureContext;

  @JsonProperty(KEY_PHONE_NUMBER)
  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  // A null argument fails with a NullPointerException on the length call; a string of 51 or more
  // characters is rejected.
  public void setPhoneNumber(String phoneNumber) throws UserDetailsException {
    if (phoneNumber.length() > 50) {
      throw new UserDetailsException("Invalid phone number. Maximum accepted length is 50 characters");
    }

    // An empty string clears the number to null, so the NON_NULL rule leaves phoneNumber out of
    // the JSON instead of writing "".
    if (phoneNumber.isEmpty()) {
      mPhoneNumber = null;
    } else {
      mPhoneNumber = phoneNumber;
    }
  }

  // Email starts as "" rather than null, so it is written to JSON even when never set.
  public UserDetails() {
    mEmail = "";
  }

  @JsonProperty(KEY_EMAIL)
  public String getEmail() {
    return mEmail;
  }

  public void setEmail(String email) {
    mEmail = email;
  }

  @JsonProperty(KEY_NAME)
  public Name getName() {
    return mName;
  }

  public void setName(Name name) throws UserDetailsException {
    if (!name.isValid()) {
      throw new UserDetailsException("Name must contain both first and last name");
    }

    mName = name;
  }

  @JsonProperty(KEY_GENDER)
  @SuppressWarnings("unused")
  public String getGender() {
    // Turns the enum back into its string value for JSON, or returns null when no gender is set.
    return mGender == null ? null : mGender.getValue();
  }

  @JsonIgnore
  public Gender getGenderEnum() {
    return mGender;
  }

  // Needed for Jackson
  @SuppressWarnings("unused")
  public void setGender(String gender) {
    // A null string throws a NullPointerException from the switch; any text other than the three
    // listed values leaves the current gender unchanged.
    switch (gender) {
      case "Male":
        mGender = Gender.MALE;
        break;
      case "Female":
        mGender = Gender.FEMALE;
        break;
      case "PreferNotToSay":
        mGender = Gender.PREFER_NOT_TO_SAY;
        break;
      default:
    }
  }

  @JsonIgnore
  public void setGender(Gender name) {
    mGender = name;
  }

  @JsonProperty(KEY_DATE_OF_BIRTH)
  public String getDateOfBirth() {
    return mDateOfBirth;
  }

  // Example: "1990-05-17T08:00:00Z" passes the length and pattern checks on its first ten
  // characters and is stored as "1990-05-17"; "1990-5-17" fails the pattern.
  public void setDateOfBirth(String dateOfBirth) throws UserDetailsException {
    checkValidDateString(dateOfBirth);

    String shortDateString = dateOfBirth.substring(0, 10);
    checkValidDateOfBirth(shortDateString);
    mDateOfBirth = shortDateString;
  }

  // Parses the date in UTC and then checks that it lies in the allowed range; a parse failure is
  // reported with the same format message as a pattern mismatch.
  private void checkValidDateOfBirth(String dateOfBirth) throws UserDetailsException {
    String shortDateString = dateOfBirth.substring(0, 10);

    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    df.setTimeZone(TimeZone.getTimeZone("UTC"));
    // Strict parsing rejects dates the pattern lets through, such as "1990-13-01" or "1990-02-30",
    // instead of rolling them over into a later month.
    df.setLenient(false);
    Date dob;
    try {
      dob = df.parse(shortDateString);
      checkDateIsInRecentPast(dob);
    } catch (ParseException e) {
      throw new UserDetailsException("Invalid date supplied, please use yyyy-MM-dd format");
    }
  }

  // Accepts only dates strictly before the current moment and strictly after the same moment 150
  // years earlier.
  private void checkDateIsInRecentPast(Date date) throws UserDetailsException {
    Calendar cal = Calendar.getInstance();
    if (!date.before(cal.getTime())) {
      throw new UserDetailsException("Invalid date of birth supplied. Must be in the past");
    }

    // The same Calendar is moved back 150 years after the first check, so both bounds come from
    // one reading of the clock.
    cal.add(Calendar.YEAR, -150);
    if (!date.after(cal.getTime())) {
      throw new UserDetailsException(
          "Invalid date of birth supplied. Must be within the last 150 years");
    }
  }

  private void checkValidDateString(String dateOfBirth) throws UserDetailsException {
    checkDateOfBirthIsCorrectFormat(dateOfBirth);

  }

  private void checkDateOfBirthIsCorrectFormat(String dateOfBirth) throws UserDetailsException {
    // Only roughly shapes the date: month digits 0-1 and day digits 0-3 still allow "19" or "39",
    // which the strict parse later rejects.
    String pattern = "\\d{4}-[0-1]\\d-[0-3]\\d";

    // Must run before the substring call, which would throw StringIndexOutOfBoundsException on a
    // string shorter than ten characters.
    checkDateOfBirthIsExpectedMinimumLength(dateOfBirth);
    String shortDateString = dateOfBirth.substring(0, 10);

    if (!shortDateString.matches(pattern)) {
      throw new UserDetailsException("Invalid date supplied, please use yyyy-MM-dd format");
    }
  }

  private void checkDateOfBirthIsExpectedMinimumLength(String dateOfBirth)
      throws UserDetailsException {
    if (dateOfBirth.length() < 10) {
      throw new UserDetailsException(
          "Invalid date supplied; Is not minimum required length. Please use yyyy-MM-dd format");
    }
  }

  @JsonProperty(KEY_ADDRESSES)
  public Address[] getAddresses() {
    return mAddresses;
  }

  public void setAddresses(Address[] addressList) throws UserDetailsException {
    // A null array throws a NullPointerException here. An empty array passes the check. One
    // invalid entry rejects the whole array.
    for (Address address : addressList) {
      if (!address.isValid()) {
        throw new UserDetailsException(
            "Attempting to add incomplete address entries. All fields must be non-null excluding Address Line Two which is optional");
      }
    }

    // The caller's array is kept as is, not copied, so later changes to its elements show through
    // getAddresses.
    mAddresses = addressList;
  }

  @JsonProperty(KEY_CULTURE_CONTEXT)
  public CultureContext getCultureContext() {
    return mCultureContext;
  }

  public void setCultureContext(CultureContext cultureContext) throws UserDetailsException {
    if (!cultureContext.isValid()) {
      throw new UserDetailsException(
          "Attempting to add an incomplete CultureContext. Both Market and Locale must be set to provide a valid CultureContext");
    }

    mCultureContext = cultureContext;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof UserDetails) {
      final UserDetails other = (UserDetails) obj;
      EqualsBuilder builder = new EqualsBuilder();

      builder.append(mEmail, other.mEmail);
      builder.append(mName, other.mName);
      builder.append(mGender, other.mGender);
      builder.append(mDateOfBirth, other.mDateOfBirth);
      // EqualsBuilder compares arrays element by element, so two separate arrays with equal
      // addresses count as equal.
      builder.append(mAddresses, other.mAddresses);
      builder.append(mCultureContext, other.mCultureContext);

      return builder.isEquals();
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();

    builder.append(mEmail);
    builder.append(mName);
    builder.append(mGender);
    builder.append(mDateOfBirth);
    builder.append(mAddresses);
    builder.append(mCultureContext);

    return builder.toHashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("********User Details*********\n");
    sb.append(getName() == null ? "" : getName().toString() + "\n");
    sb.append(getEmail() == null ? "" : "Email=" + getEmail() + "\n");
    sb.append(getGender() == null ? "" : "Gender=" + getGender() + "\n");
    sb.append(getDateOfBirth() == null ? "" : "DateOfBirth=" + getDateOfBirth() + "\n");
    // Each address is printed on its own line; fields that are null add nothing to the output.
    if (getAddresses() != null) for (Address address : getAddresses()) {
      sb.append(address.toString() + "\n");
    }
    sb.append(getCultureContext() == null ? "" : getCultureContext().toString());

    return sb.toString();
  }
}
