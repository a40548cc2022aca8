/*
 * Carries the twelve text fields of one identity document (holder names, gender, birth data,
 * nationality, issuer, type, id, and issue and expiry dates) as an immutable value bound to JSON
 * by Jackson. Every field is a plain String, so dates and codes are kept exactly as received, with
 * no parsing. isValid demands that all twelve be present and non-empty, equals and hashCode use
 * all twelve, and toString renders them as labelled lines.
 */
package net.brasaro.travellerid.core.accountmanagement.datamodels.identitydocuments;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Unknown keys are ignored on read, null fields are omitted on write, and output keys follow the
 * listed order rather than declaration order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"gender", "placeOfBirth", "nationality", "issuingAuthority", "issueDate", "type", "id", "firstName", "middleName", "lastName", "dateOfBirth", "expiryDate"})
public class Document {

    private static final String TAG = Document.class.getSimpleName();
    // Each key constant is shared by a constructor parameter and a getter annotation, so reading
    // and writing use the same JSON name.
    private static final String KEY_GENDER = "gender";
    private static final String KEY_PLACE_OF_BIRTH= "placeOfBirth";
    private static final String KEY_NATIONALITY = "nationality";
    private static final String KEY_ISSUING_AUTHORITY = "issuingAuthority";
    private static final String KEY_ISSUE_DATE = "issueDate";
    private static final String KEY_TYPE = "type";
    private static final String KEY_ID = "id";
    private static final String KEY_FIRST_NAME= "firstName";
    private static final String KEY_MIDDLE_NAME = "middleName";
    private static final String KEY_LAST_NAME = "lastName";
    private static final String KEY_DATE_OF_BIRTH = "dateOfBirth";
    private static final String KEY_EXPIRY_DATE= "expiryDate";

    private final String mGender;
    private final String mPlaceOfBirth;
    private final String mNationality;
    private final String mIssuingAuthority;
    private final String mIssueDate;
    private final String mType;
    private final String mId;
    private final String mFirstName;
    private final String mMiddleName;
    private final String mLastName;
    private final String mDateOfBirth;
    private final String mExpiryDate;

    // JSON values are matched to parameters by their @JsonProperty keys, not by position in the
    // input, and a key absent from the input leaves its field null. Code that builds a Document by
    // hand must pass values in this parameter order, where type and id come before the names.
    public Document(@JsonProperty(KEY_GENDER)String gender, @JsonProperty(KEY_PLACE_OF_BIRTH)String placefBirth, @JsonProperty(KEY_NATIONALITY)String nationality, @JsonProperty(KEY_ISSUING_AUTHORITY)String issuingAuth, @JsonProperty(KEY_ISSUE_DATE)String issueDate,  @JsonProperty(KEY_TYPE)String type, @JsonProperty(KEY_ID)String mid, @JsonProperty(KEY_FIRST_NAME)String fname, @JsonProperty(KEY_MIDDLE_NAME)String mname, @JsonProperty(KEY_LAST_NAME)String lname, @JsonProperty(KEY_DATE_OF_BIRTH)String dob, @JsonProperty(KEY_EXPIRY_DATE) String expDate){
        mGender = gender;
        mPlaceOfBirth = placefBirth;
        mNationality = nationality;
        mIssuingAuthority = issuingAuth;
        mIssueDate = issueDate;
        mType = type;
        mId = mid;
        mFirstName = fname;
        mMiddleName = mname;
        mLastName = lname;
        mDateOfBirth = dob;
        mExpiryDate = expDate;
    }
    @JsonProperty(KEY_GENDER)
    public String getGender() {
        return mGender;
    }

    @JsonProperty(KEY_PLACE_OF_BIRTH)
    public String getPlaceOfBirth() {
        return mPlaceOfBirth;
    }

    @JsonProperty(KEY_NATIONALITY)
    public String getNationality() {
        return mNationality;
    }

    @JsonProperty(KEY_ISSUING_AUTHORITY)
    public String getIssuingAuthority() {
        return mIssuingAuthority;
    }

    @JsonProperty(KEY_ISSUE_DATE)
    public String getIssueDate() {
        return mIssueDate;
    }

    // The Java getter name differs from the JSON key: this value is written as "type", and
    // getDocId below is written as "id".
    @JsonProperty(KEY_TYPE)
    public String getDocType() {
        return mType;
    }

    @JsonProperty(KEY_ID)
    public String getDocId() {
        return mId;
    }

    @JsonProperty(KEY_FIRST_NAME)
    public String getFirstName() {
        return mFirstName;
    }

    @JsonProperty(KEY_MIDDLE_NAME)
    public String getMiddleName() {
        return mMiddleName;
    }

    @JsonProperty(KEY_LAST_NAME)
    public String getLastName() {
        return mLastName;
    }

    @JsonProperty(KEY_DATE_OF_BIRTH)
    public String getDateOfBirth() {
        return mDateOfBirth;
    }

    @JsonProperty(KEY_EXPIRY_DATE)
    public String getExpiryDate() {
        return mExpiryDate;
    }

    // Excluded from JSON, so no validity flag appears in the output.
    @JsonIgnore
    public boolean isValid(){
        boolean isvalid = false;

        // All null checks run before any isEmpty call, so short-circuiting prevents a
        // NullPointerException. middleName is required like the rest, so a document with an empty
        // middle name is invalid.
        if( mGender != null && mPlaceOfBirth!= null && mNationality!= null && mIssuingAuthority!= null && mIssueDate!= null &&
                mType!= null && mId!= null && mFirstName!= null && mMiddleName!= null && mLastName!= null && mDateOfBirth!= null && mExpiryDate!= null &&
                !mGender.isEmpty() && !mPlaceOfBirth.isEmpty() && !mNationality.isEmpty() && !mIssuingAuthority.isEmpty() && !mIssueDate.isEmpty() &&
                !mType.isEmpty() && !mId.isEmpty() && !mFirstName.isEmpty() && !mMiddleName.isEmpty() && !mLastName.isEmpty() && !mDateOfBirth.isEmpty() && !mExpiryDate.isEmpty() ){


            isvalid = true;
        }

        return isvalid;

    }

    // Because of the instanceof test, null or another type returns false; EqualsBuilder compares
    // each of the twelve field pairs null-safely, and one differing field makes the result false.
    public boolean equals(Object obj) {

        boolean areEqual = false;

        if(obj instanceof Document) {

            Document other = (Document) obj;

            EqualsBuilder builder = new EqualsBuilder();
            builder.append(mGender, other.mGender);
            builder.append(mPlaceOfBirth, other.mPlaceOfBirth);
            builder.append(mNationality, other.mNationality);
            builder.append(mIssuingAuthority, other.mIssuingAuthority);
            builder.append(mIssueDate, other.mIssueDate);
            builder.append(mType, other.mType);
            builder.append(mId, other.mId);
            builder.append(mFirstName, other.mFirstName);
            builder.append(mMiddleName, other.mMiddleName);
            builder.append(mLastName, other.mLastName);
            builder.append(mDateOfBirth, other.mDateOfBirth);
            builder.append(mExpiryDate, other.mExpiryDate);
            areEqual = builder.isEquals();

        }

        return areEqual;

    }

    // Appends the same twelve fields, in the same order, that equals compares, so equal documents
    // get equal hash codes.
    public int hashCode() {

        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(mGender);
        builder.append(mPlaceOfBirth);
        builder.append(mNationality);
        builder.append(mIssuingAuthority);
        builder.append(mIssueDate);
        builder.append(mType);
        builder.append(mId);
        builder.append(mFirstName);
        builder.append(mMiddleName);
        builder.append(mLastName);
        builder.append(mDateOfBirth);
        builder.append(mExpiryDate);
        return builder.toHashCode();

    }

    // Builds one Label=value line per field, each ending in a newline; a null field prints as the
    // text null, for example MiddleName=null.
    public String toString(){

        String gender = "Gender="+this.getGender()+"\n";
        String placeOfBirth = "PlaceOfBirth="+this.getPlaceOfBirth()+"\n";
        String nationality = "Nationality="+this.getNationality()+"\n";
        String issuingAutority = "IssuingAuthority="+this.getIssuingAuthority()+"\n";
        String issueDate = "IssueDate="+this.getIssueDate()+"\n";
        String type = "Type="+this.getDocType()+"\n";
        String id = "ID="+this.getDocId()+"\n";
        String firstName = "FirstName="+this.getFirstName()+"\n";
        String middleName = "MiddleName="+this.getMiddleName()+"\n";
        String lastName = "LastName="+this.getLastName()+"\n";
        String dateOfBirth = "DateOfBirth="+this.getDateOfBirth()+"\n";
        String expiryDate = "ExpiryDate="+this.getExpiryDate()+"\n";

        // The header comes first, then the field lines in the fixed order shown, which differs
        // from the JSON property order.
        String idDocString = "******IdentityDocument*******\n";

        idDocString += gender+placeOfBirth+nationality+issuingAutority+issueDate+type+id+firstName+
                middleName+lastName+dateOfBirth+expiryDate;

        return idDocString;

    }
}
