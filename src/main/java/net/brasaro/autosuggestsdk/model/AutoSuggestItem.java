/*
 * Holds one suggestion: identifiers, a pipe-separated phrase, and SuggestDetailItem parts for
 * region, district, country, entity and city. getTitle and getSubtitle derive display text from
 * those parts, and getSubtitle caches what it builds in mSubtitle. The class is Parcelable,
 * writing and reading its fields in one fixed order so it can be passed between Android
 * components.
 */
package net.brasaro.autosuggestsdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AutoSuggestItem implements Parcelable {
    String mId;
    String mType;
    String mSpecifier;
    private String mResultingPhrase;
    private SuggestDetailItem mAdm1; //Region.
    private SuggestDetailItem mAdm2; //District.
    private SuggestDetailItem mNation; //Country.
    private SuggestDetailItem mEntity;
    private SuggestDetailItem mCity;
    String mSubtitle;
    String mCategory;

    public AutoSuggestItem() {
    }

    /**
     * Prefers the entity value; otherwise takes the text before the first pipe in the resulting
     * phrase, and falls back to an empty string when neither is present.
     */
    public String getTitle() {
        if (getEntity() != null && getEntity().getValue() != null) {
            return getEntity().getValue();
        } else if (getResultingPhrase() != null) {
            // split takes a regex, so the pipe is escaped; for Berlin|Germany this returns Berlin,
            // and a phrase without a pipe is returned whole.
            String[] urlUnit = getResultingPhrase().split("\\|");
            return urlUnit[0];
        }

        return "";
    }

    /**
     * A non-empty value here takes precedence over the subtitle built from the detail parts.
     */
    public void setSubTitle(String subtitle) {
        this.mSubtitle = subtitle;
    }

    /**
     * Joins city, district and region with commas, then adds the country in parentheses, or alone
     * when nothing comes before it; for city Munich, region Bavaria and country Germany this
     * yields Munich, Bavaria (Germany).
     */
    public String getSubtitle() {
        if (TextUtils.isEmpty(mSubtitle)) {
            StringBuilder fullStringName = new StringBuilder();

            if (getCity() != null && getCity().getValue() != null) {
                fullStringName.append(getCity().getValue());
            }

            if (getAdm2() != null && getAdm2().getValue() != null && !getAdm2().getValue().isEmpty()) {
                if (fullStringName.length() > 0) {
                    fullStringName.append(", ");
                }
                fullStringName.append(getAdm2().getValue());
            }

            if (getAdm1() != null && getAdm1().getValue() != null && !getAdm1().getValue().isEmpty()) {
                if (fullStringName.length() > 0) {
                    fullStringName.append(", ");
                }
                fullStringName.append(getAdm1().getValue());
            }

            if (getNation() != null && getNation().getValue() != null && !getNation().getValue().isEmpty()) {
                if (fullStringName.length() > 0) {
                    fullStringName.append(" (");
                    fullStringName.append(getNation().getValue());
                    fullStringName.append(")");
                } else {
                    fullStringName.append(getNation().getValue());
                }
            }

            // The result is cached, so later changes to the parts are not reflected unless
            // setSubTitle is given null or an empty string; an empty result is rebuilt on the next
            // call because TextUtils.isEmpty treats it as unset.
            this.mSubtitle = fullStringName.toString();

        }
        return mSubtitle;
    }

    public String getSpecifier() {
        return mSpecifier;
    }

    public void setSpecifier(String specifier) {
        this.mSpecifier = specifier;
    }

    public SuggestDetailItem getAdm1() {
        return mAdm1;
    }

    public void setAdm1(SuggestDetailItem adm1) {
        this.mAdm1 = adm1;
    }

    public SuggestDetailItem getAdm2() {
        return mAdm2;
    }

    public void setAdm2(SuggestDetailItem adm2) {
        this.mAdm2 = adm2;
    }

    public SuggestDetailItem getCity() {
        return mCity;
    }

    public void setCity(SuggestDetailItem city) {
        this.mCity = city;
    }

    public String getResultingPhrase() {
        return mResultingPhrase;
    }

    public void setResultingPhrase(String rsp) {
        this.mResultingPhrase = rsp;
    }

    public SuggestDetailItem getNation() {
        return mNation;
    }

    public void setNation(SuggestDetailItem nation) {
        this.mNation = nation;
    }

    public SuggestDetailItem getEntity() {
        return mEntity;
    }

    public void setEntity(SuggestDetailItem entity) {
        this.mEntity = entity;
    }

    public String getId() {
        return mId;
    }

    public void setId(String pId) {
        mId = pId;
    }

    public String getType() {
        return mType;
    }

    public void setType(String pType) {
        mType = pType;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    String mCountryCode;

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    /**
     * Android uses this to recreate items from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<AutoSuggestItem> CREATOR = new Parcelable.Creator<AutoSuggestItem>() {
        @Override
        public AutoSuggestItem createFromParcel(Parcel in) {
            return new AutoSuggestItem(in);
        }

        @Override
        public AutoSuggestItem[] newArray(int size) {
            return new AutoSuggestItem[size];
        }

    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order on one side
     * only would put values into the wrong fields. mSubtitle is not in the parcel, so a subtitle
     * set by setSubTitle is not carried over and getSubtitle rebuilds it.
     */
    protected AutoSuggestItem(Parcel in) {
        mResultingPhrase = in.readString();
        mId = in.readString();
        mType = in.readString();
        // readValue returns null for a part written as null, so absent parts stay absent after the
        // round trip.
        mAdm1 = (SuggestDetailItem) in.readValue(SuggestDetailItem.class.getClassLoader());
        mAdm2 = (SuggestDetailItem) in.readValue(SuggestDetailItem.class.getClassLoader());
        mNation = (SuggestDetailItem) in.readValue(SuggestDetailItem.class.getClassLoader());
        mEntity = (SuggestDetailItem) in.readValue(SuggestDetailItem.class.getClassLoader());
        mCity = (SuggestDetailItem) in.readValue(SuggestDetailItem.class.getClassLoader());
        mSpecifier = in.readString();
        mCategory = in.readString();
        mCountryCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Detail parts go through writeValue, which tags each with its type so readValue can
        // rebuild the SuggestDetailItem or null.
        dest.writeString(mResultingPhrase);
        dest.writeString(mId);
        dest.writeString(mType);
        dest.writeValue(mAdm1);
        dest.writeValue(mAdm2);
        dest.writeValue(mNation);
        dest.writeValue(mEntity);
        dest.writeValue(mCity);
        dest.writeString(mSpecifier);
        dest.writeString(mCategory);
        dest.writeString(mCountryCode);
    }

    @Override
    public String toString() {
        return "AutoSuggestItem{" +
                "mResultingPhrase='" + mResultingPhrase + '\'' +
                ", mId='" + mId + '\'' +
                ", mType='" + mType + '\'' +
                ", mSpecifier='" + mSpecifier + '\'' +
                ", mAdm1=" + mAdm1 +
                ", mAdm2=" + mAdm2 +
                ", mNation=" + mNation +
                ", mEntity=" + mEntity +
                ", mCity=" + mCity +
                ", mSubtitle='" + mSubtitle + '\'' +
                ", mCategory='" + mCategory + '\'' +
                ", mCountryCode='" + mCountryCode + '\'' +
                '}';
    }
}
