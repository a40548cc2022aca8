/*
 * Carries a group's id, name, description, member list and loading and error flags, so they can be
 * passed between Android components as a Parcelable. The constructor sets the values once and the
 * getters read them back. writeToParcel and the protected Parcel constructor must keep the same
 * field order: the member list first, then the three strings, then the two flags as bytes.
 */
package net.brasaro.go.collaboration.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import net.brasaro.go.collaboration.pojo.IdProvider;

public class GroupDetailItem implements Parcelable, IdProvider {

    private List<GroupUserItem> mUsers;
    private String mId;
    private String mName;
    private String mDescription;
    private boolean mIsLoading;
    private boolean mIsError;

    /**
     * The argument order differs from the Parcel order: the group id comes first here, while the
     * Parcel holds the user list before the id.
     */
    public GroupDetailItem(String groupId, List<GroupUserItem> users, String name, String description, boolean isLoading, boolean isError) {
        mUsers = users;
        mId = groupId;
        mName = name;
        mDescription = description;
        mIsLoading = isLoading;
        mIsError = isError;
    }

    public List<GroupUserItem> getUsers() {
        return mUsers;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public String getId() {
        return mId;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public boolean isError() {
        return mIsError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mUsers);
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mDescription);
        dest.writeByte(mIsLoading ? (byte) 1 : (byte) 0);
        dest.writeByte(mIsError ? (byte) 1 : (byte) 0);
    }

    protected GroupDetailItem(Parcel in) {
        // Rebuilds the member list through GroupUserItem.CREATOR, so each member is read in that
        // class's own field order; each boolean comes back true for any nonzero byte.
        this.mUsers = in.createTypedArrayList(GroupUserItem.CREATOR);
        this.mId = in.readString();
        this.mName = in.readString();
        this.mDescription = in.readString();
        this.mIsLoading = in.readByte() != 0;
        this.mIsError = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GroupDetailItem> CREATOR = new Parcelable.Creator<GroupDetailItem>() {
        @Override
        public GroupDetailItem createFromParcel(Parcel source) {
            return new GroupDetailItem(source);
        }

        @Override
        public GroupDetailItem[] newArray(int size) {
            return new GroupDetailItem[size];
        }
    };
}
