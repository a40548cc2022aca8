/*
 * Holds one entry of a user's group index and passes it through an Android Parcel: writeToParcel
 * writes id, name and image in that order, and the Parcel constructor reads them back in that same
 * order for CREATOR. Equality and hash follow the id only, so two entries with the same id but a
 * different name or picture count as one, for example in a set.
 */
package net.brasaro.go.collaboration.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a user's own group index (users/{id}/groups/{groupId}): the group's id, name and
 * picture. Identity is mId alone.
 */
public class UserGroup implements Parcelable, IdProvider {

    private String mId;
    private String mName;
    private String mImage;

    public UserGroup(String id, String name, String image) {
        mId = id;
        mName = name;
        mImage = image;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getImage() {
        return mImage;
    }

    @Override
    public boolean equals(Object o) {
        // Starting at true makes two entries with null ids equal. A null id never equals a
        // non-null one.
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            UserGroup userGroup = (UserGroup) o;
            if (mId != null) {
                result = mId.equals(userGroup.mId);
            } else if (userGroup.mId != null) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // 0 for a null id keeps equal objects, including two with null ids, on the same hash.
        return mId != null ? mId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mImage);
    }

    /**
     * Must read in the order writeToParcel writes: id, name, image.
     */
    protected UserGroup(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
        this.mImage = in.readString();
    }

    public static final Parcelable.Creator<UserGroup> CREATOR = new Parcelable.Creator<UserGroup>() {
        @Override
        public UserGroup createFromParcel(Parcel source) {
            return new UserGroup(source);
        }

        @Override
        public UserGroup[] newArray(int size) {
            return new UserGroup[size];
        }
    };
}
