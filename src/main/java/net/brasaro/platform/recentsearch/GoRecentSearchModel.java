/*
 * Serializable base record shared by the car hire, flight and hotel searches: an id, a deep link
 * fragment, a type and the time the search was added. Identity is the id plus the added time; the
 * deep link part and the type take no part in equals or hashCode.
 */
package net.brasaro.platform.recentsearch;

import java.io.Serializable;
import java.util.Date;

public class GoRecentSearchModel implements Serializable {

    /**
     * Package-private, unlike the other fields, so other classes in this package can read it
     * directly.
     */
    String mId;
    private String mDeepLinkUrlPart;
    private String mType;
    private Date mUtcDateTimeAdded;

    public GoRecentSearchModel(String pId, String pDeepLinkUrlPart, String pType, Date pUtcDateTimeAdded) {
        this.mId = pId;
        this.mDeepLinkUrlPart = pDeepLinkUrlPart;
        this.mType = pType;
        this.mUtcDateTimeAdded = pUtcDateTimeAdded;
    }

    public String getId() {
        return mId;
    }

    public String getDeepLinkUrlPart() {
        return mDeepLinkUrlPart;
    }

    public String getType() {
        return mType;
    }

    public Date getUtcDateTimeAdded() {
        return mUtcDateTimeAdded;
    }

    @Override
    public String toString() {
        return "GoRecentSearchModel{" +
                "mId='" + mId + '\'' +
                ", mDeepLinkUrlPart='" + mDeepLinkUrlPart + '\'' +
                ", utcDateTimeAdded='" + mUtcDateTimeAdded + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof GoRecentSearchModel)) {
            return false;
        }

        GoRecentSearchModel that = (GoRecentSearchModel) o;

        if (mId != null ? !mId.equals(that.mId) : that.mId != null) {
            return false;
        }
        return !(mUtcDateTimeAdded != null ? !mUtcDateTimeAdded.equals(that.mUtcDateTimeAdded) : that.mUtcDateTimeAdded != null);

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, as 31 * time hash + id hash; neither
        // field is null-checked here, so both must be non-null.
        int result = mUtcDateTimeAdded.hashCode();
        result = 31 * result + mId.hashCode();
        return result;
    }
}
