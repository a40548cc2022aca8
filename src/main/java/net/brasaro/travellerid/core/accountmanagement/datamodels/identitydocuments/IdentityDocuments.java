/*
 * Wraps a set of identity documents as one JSON object under the key identityDocuments, so Jackson
 * can read and write the whole set at once. isValid, equals and toString each walk the array and
 * rely on each Document's own check, comparison and text.
 */
package net.brasaro.travellerid.core.accountmanagement.datamodels.identitydocuments;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IdentityDocuments {

    private static final String TAG = IdentityDocuments.class.getSimpleName();
    private static final String KEY_IDENTITY_DOCUMENTS = "identityDocuments";
    private final Document[] mIdentityDocuments;

    /**
     * A no-argument instance holds an empty array rather than null, so it reports invalid but
     * prints as an empty string.
     */
    public IdentityDocuments(){
        mIdentityDocuments = new Document[0];

    }
    /**
     * A missing identityDocuments key leaves the array null.
     */
    @JsonCreator
    public IdentityDocuments(@JsonProperty(KEY_IDENTITY_DOCUMENTS)Document[] idDocs){
        mIdentityDocuments = idDocs;

    }

    @JsonProperty(KEY_IDENTITY_DOCUMENTS)
    public Document[] getIdentityDocuments() {
        return mIdentityDocuments;
    }

    @JsonIgnore
    public boolean isValid(){

        boolean isvalid = false;

        // A null or empty array is invalid. Otherwise the result starts true, and the loop stops
        // at the first document whose isValid is false; for example, three documents where the
        // second lacks an expiry date give false.
        if(mIdentityDocuments != null && mIdentityDocuments.length > 0){

            isvalid = true;

            if(mIdentityDocuments.length > 0){

                for(Document doc : mIdentityDocuments){

                    if(!doc.isValid()){
                        isvalid = false;
                        break;
                    }
                }
            }

        }

        return isvalid;

    }

    public boolean equals(Object obj) {

        boolean areEqual = false;

        if(obj instanceof IdentityDocuments) {

            IdentityDocuments other = (IdentityDocuments) obj;

            EqualsBuilder builder = new EqualsBuilder();
            // EqualsBuilder compares arrays element by element, so two wrappers match when they
            // hold equal documents in the same order.
            builder.append(mIdentityDocuments, other.mIdentityDocuments);
            areEqual = builder.isEquals();

        }

        return areEqual;

    }

    public int hashCode() {

        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(mIdentityDocuments);
        return builder.hashCode();

    }
	
    /**
     * Concatenates each document's labelled block, with no separator beyond the blocks' own
     * newlines; a null array yields an empty string.
     */
    public String toString(){
        StringBuilder sb = new StringBuilder();
        if(mIdentityDocuments != null){
            for(Document doc : mIdentityDocuments){
                sb.append(doc.toString());
            }
        }
        return sb.toString();
    }

}
