/*
 * Immutable value holding one group member's profile, invitation and read state, passed between
 * Android components by flattening it into a Parcel and rebuilding it through CREATOR. Identity
 * rests on the id alone: equals and hashCode ignore every other field, so two members with the
 * same id compare equal even when their state differs. writeToParcel and the Parcel constructor
 * must write and read the fields in the same order.
 */
package net.brasaro.go.collaboration.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupUser implements Parcelable, IdProvider {
    private String mId;
    private String mAvatar;
    private String mName;
    private String mUserName;
    private String mInviterUserId;
    private GroupUserState mState;
    private String mLastReadDate;

    public GroupUser(String id, String avatar, String name, String userName, String inviterUserId,
                     GroupUserState state, String lastReadDate) {
        mId = id;
        mAvatar = avatar;
        mName = name;
        mUserName = userName;
        mInviterUserId = inviterUserId;
        mState = state;
        mLastReadDate = lastReadDate;
    }

    public String getId() {
        return mId;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getName() {
        return mName;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getInviterUserId() {
        return mInviterUserId;
    }

    public GroupUserState getState() {
        return mState;
    }

    public String getLastReadDate() {
        return mLastReadDate;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            GroupUser groupUser = (GroupUser) o;
            // Two instances whose ids are both null count as equal, since result keeps its initial
            // true in that case.
            if (mId != null) {
                result = mId.equals(groupUser.mId);
            } else if (groupUser.mId != null) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, matching equals, which treats two null ids as equal.
        return mId != null ? mId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mAvatar);
        dest.writeString(this.mName);
        dest.writeString(this.mUserName);
        dest.writeString(this.mInviterUserId);
        // The state travels as its enum ordinal, with -1 standing for null; reordering the
        // GroupUserState constants changes what a parcel decodes to, e.g. ordinal 1 is Deleted
        // with the current order.
        dest.writeInt(this.mState == null ? -1 : this.mState.ordinal());
        dest.writeString(this.mLastReadDate);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; any mismatch shifts every
     * later value.
     */
    protected GroupUser(Parcel in) {
        this.mId = in.readString();
        this.mAvatar = in.readString();
        this.mName = in.readString();
        this.mUserName = in.readString();
        this.mInviterUserId = in.readString();
        int tmpMState = in.readInt();
        this.mState = tmpMState == -1 ? null : GroupUserState.values()[tmpMState];
        this.mLastReadDate = in.readString();
    }

    /**
     * Required by Android to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GroupUser> CREATOR = new Parcelable.Creator<GroupUser>() {
        @Override
        public GroupUser createFromParcel(Parcel source) {
            return new GroupUser(source);
        }

        @Override
        public GroupUser[] newArray(int size) {
            return new GroupUser[size];
        }
    };
}
