/*
 * Represents one row of a group list: id, group name, avatar, last message text and its age, plus
 * a loading flag. It is Parcelable so it can pass between Android components, and it has value
 * equality, so two rows showing the same data compare equal. Writing to and reading from the
 * Parcel both follow the order name, avatar, last message, age, id, then the flag byte.
 */
package net.brasaro.go.collaboration.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import net.brasaro.go.collaboration.pojo.IdProvider;

public class GroupListItem implements Parcelable, IdProvider {

    private String mGroupName;
    private String mAvatar;
    private String mLastMessage;
    private String mLastMessageAge;
    private String mId;
    private boolean mIsLoading;

    /**
     * The second argument, named userNames, is stored as the group name.
     */
    public GroupListItem(String id, String userNames, String avatar, String lastMessage, String lastMessageAge, boolean isLoading) {
        mId = id;
        mGroupName = userNames;
        mAvatar = avatar;
        mLastMessage = lastMessage;
        mLastMessageAge = lastMessageAge;
        mIsLoading = isLoading;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getLastMessage() {
        return mLastMessage;
    }

    public String getLastMessageAge() {
        return mLastMessageAge;
    }

    @Override
    public String getId() {
        return mId;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GroupListItem that = (GroupListItem) o;

        if (mGroupName != null ? !mGroupName.equals(that.mGroupName) : that.mGroupName != null) {
            return false;
        }
        if (mAvatar != null ? !mAvatar.equals(that.mAvatar) : that.mAvatar != null) {
            return false;
        }
        if (mLastMessage != null ? !mLastMessage.equals(that.mLastMessage) : that.mLastMessage != null) {
            return false;
        }
        if (mLastMessageAge != null ? !mLastMessageAge.equals(that.mLastMessageAge) : that.mLastMessageAge != null) {
            return false;
        }
        return mId != null ? mId.equals(that.mId) : that.mId == null;

    }

    @Override
    public int hashCode() {
        // Folds the same five fields as equals, in the same order, with multiplier 31 and 0 for
        // null, so equal items give equal hashes; for example, an item whose fields are all null
        // hashes to 0.
        int result = mGroupName != null ? mGroupName.hashCode() : 0;
        result = 31 * result + (mAvatar != null ? mAvatar.hashCode() : 0);
        result = 31 * result + (mLastMessage != null ? mLastMessage.hashCode() : 0);
        result = 31 * result + (mLastMessageAge != null ? mLastMessageAge.hashCode() : 0);
        result = 31 * result + (mId != null ? mId.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mGroupName);
        dest.writeString(this.mAvatar);
        dest.writeString(this.mLastMessage);
        dest.writeString(this.mLastMessageAge);
        dest.writeString(this.mId);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(mIsLoading ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value.
     */
    protected GroupListItem(Parcel in) {
        this.mGroupName = in.readString();
        this.mAvatar = in.readString();
        this.mLastMessage = in.readString();
        this.mLastMessageAge = in.readString();
        this.mId = in.readString();
        this.mIsLoading = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GroupListItem> CREATOR = new Parcelable.Creator<GroupListItem>() {
        @Override
        public GroupListItem createFromParcel(Parcel source) {
            return new GroupListItem(source);
        }

        @Override
        public GroupListItem[] newArray(int size) {
            return new GroupListItem[size];
        }
    };
}
