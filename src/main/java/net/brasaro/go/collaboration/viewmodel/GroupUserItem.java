/*
 * Describes one member of a group: id, display name, avatar, monogram and a GroupUserState.
 * Instances compare by value over all five fields and can be sent through a Parcel, where the
 * state enum is stored as its ordinal. The Parcel constructor reads the fields back in the order
 * writeToParcel writes them.
 */
package net.brasaro.go.collaboration.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import net.brasaro.go.collaboration.pojo.GroupUserState;
import net.brasaro.go.collaboration.pojo.IdProvider;

public class GroupUserItem implements Parcelable, IdProvider {

    private String mId;
    private String mName;
    private String mAvatar;
    private String mMonogram;
    private GroupUserState mState;

    public GroupUserItem(String id, String name, String avatar, String monogram, GroupUserState state) {
        mId = id;
        mName = name;
        mAvatar = avatar;
        mMonogram = monogram;
        mState = state;
    }

    public String getMonogram() {
        return mMonogram;
    }

    public String getName() {
        return mName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    @Override
    public String getId() {
        return mId;
    }

    public GroupUserState getState() {
        return mState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GroupUserItem that = (GroupUserItem) o;

        if (mId != null ? !mId.equals(that.mId) : that.mId != null) {
            return false;
        }
        if (mName != null ? !mName.equals(that.mName) : that.mName != null) {
            return false;
        }
        if (mAvatar != null ? !mAvatar.equals(that.mAvatar) : that.mAvatar != null) {
            return false;
        }
        if (mMonogram != null ? !mMonogram.equals(that.mMonogram) : that.mMonogram != null) {
            return false;
        }
        return mState == that.mState;

    }

    @Override
    public int hashCode() {
        // Folds the five fields in the order equals uses, with multiplier 31; a null field
        // contributes 0.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mAvatar != null ? mAvatar.hashCode() : 0);
        result = 31 * result + (mMonogram != null ? mMonogram.hashCode() : 0);
        result = 31 * result + (mState != null ? mState.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mAvatar);
        dest.writeString(this.mMonogram);
        // A null state is written as -1 and any other state as its position in GroupUserState, so
        // the order of the enum's constants must be the same for the writer and the reader.
        dest.writeInt(this.mState == null ? -1 : this.mState.ordinal());
    }

    protected GroupUserItem(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
        this.mAvatar = in.readString();
        this.mMonogram = in.readString();
        int tmpMState = in.readInt();
        // Maps -1 back to null and any other number to the constant at that index in values(); a
        // number outside the enum's range throws ArrayIndexOutOfBoundsException.
        this.mState = tmpMState == -1 ? null : GroupUserState.values()[tmpMState];
    }

    public static final Parcelable.Creator<GroupUserItem> CREATOR = new Parcelable.Creator<GroupUserItem>() {
        @Override
        public GroupUserItem createFromParcel(Parcel source) {
            return new GroupUserItem(source);
        }

        @Override
        public GroupUserItem[] newArray(int size) {
            return new GroupUserItem[size];
        }
    };
}
