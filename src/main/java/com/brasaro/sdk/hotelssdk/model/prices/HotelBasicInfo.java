/*
 * Holds a hotel's core facts: id, base domain, URL, name, star count and description. They are set
 * once through the constructor, read through getters, and parceled for passing between Android
 * components.
 */
package com.brasaro.sdk.hotelssdk.model.prices;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelBasicInfo implements Parcelable {

    public static final Creator<HotelBasicInfo> CREATOR = new Creator<HotelBasicInfo>() {
        @Override
        public HotelBasicInfo createFromParcel(Parcel in) {
            return new HotelBasicInfo(in);
        }

        @Override
        public HotelBasicInfo[] newArray(int size) {
            return new HotelBasicInfo[size];
        }
    };

    /**
     * Id and stars are boxed so they can be null; the parcel marks each with a flag byte before
     * its value.
     */
    Long mId;
    String mBaseDomain;
    String mUrl;
    String mName;
    Integer mStars;
    String mDescription;

    public HotelBasicInfo(Long pId, String pBaseDomain, String pUrl, String pName, Integer pStars, String pDescription) {
        mId = pId;
        mBaseDomain = pBaseDomain;
        mUrl = pUrl;
        mName = pName;
        mStars = pStars;
        mDescription = pDescription;
    }

    public Long getId() {
        return mId;
    }

    public String getBaseDomain() {
        return mBaseDomain;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getName() {
        return mName;
    }

    public Integer getStars() {
        return mStars;
    }

    public String getDescription() {
        return mDescription;
    }

    /** Parcelling part */
    protected HotelBasicInfo(Parcel in) {
        // Reading mirrors writeToParcel: id flag and long, three strings, stars flag and int, then
        // description. Reordering either side would misread every later field.
        this.mId = in.readByte() == 0x00 ? null : in.readLong();
        this.mBaseDomain = in.readString();
        this.mUrl = in.readString();
        this.mName = in.readString();
        this.mStars = in.readByte() == 0x00 ? null : in.readInt();
        this.mDescription = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings need no flag because Parcel.writeString records null itself; e.g. an id of 12
        // and null stars write 1, 12, the three strings, 0, then the description.
        if (mId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(mId);
        }
        dest.writeString(mBaseDomain);
        dest.writeString(mUrl);
        dest.writeString(mName);
        if (mStars == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(mStars);
        }
        dest.writeString(mDescription);
    }
}
