/*
 * Bundles a group's name, description, a user count, the user list and a loading flag so they can
 * pass through a Parcel. The user count is stored apart from the list and is not taken from the
 * list's size, so the two can differ. The fields are written and read in the order name,
 * description, count, list, flag.
 */
package net.brasaro.go.collaboration.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessageGroupItem implements Parcelable {

    private String mName;
    private String mDescription;
    private int mUserNumber;
    private List<GroupUserItem> mUsers;
    private boolean mIsLoading;

    public MessageGroupItem(String name, String description, int userNumber, List<GroupUserItem> users, boolean isLoading) {
        mName = name;
        mDescription = description;
        mUserNumber = userNumber;
        mUsers = users;
        mIsLoading = isLoading;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getUserNumber() {
        return mUserNumber;
    }

    public List<GroupUserItem> getUsers() {
        return mUsers;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeString(this.mDescription);
        dest.writeInt(this.mUserNumber);
        // writeTypedList flattens each element with GroupUserItem.writeToParcel and writes no
        // class name, so the reader must rebuild the list with GroupUserItem.CREATOR.
        dest.writeTypedList(this.mUsers);
        dest.writeByte(mIsLoading ? (byte) 1 : (byte) 0);
    }

    protected MessageGroupItem(Parcel in) {
        this.mName = in.readString();
        this.mDescription = in.readString();
        this.mUserNumber = in.readInt();
        this.mUsers = in.createTypedArrayList(GroupUserItem.CREATOR);
        // Any nonzero byte reads back as true.
        this.mIsLoading = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MessageGroupItem> CREATOR = new Parcelable.Creator<MessageGroupItem>() {
        @Override
        public MessageGroupItem createFromParcel(Parcel source) {
            return new MessageGroupItem(source);
        }

        @Override
        public MessageGroupItem[] newArray(int size) {
            return new MessageGroupItem[size];
        }
    };
}
