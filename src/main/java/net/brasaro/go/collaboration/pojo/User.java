/*
 * User profile together with the groups that user belongs to, keyed by string. Instances travel
 * between Android components as Parcels; each UserGroup in the map is itself written as a
 * Parcelable nested inside the user's parcel. As in the other models, equals and hashCode look
 * only at the id.
 */
package net.brasaro.go.collaboration.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class User implements Parcelable, IdProvider {

    private String mId;
    private String mAvatar;
    private String mEmail;
    /**
     * The Parcel constructor rebuilds this as a HashMap, so key order is not kept across
     * parcelling.
     */
    private Map<String, UserGroup> mGroups;
    private String mName;
    private String mUserName;
    private String mLastNotifiedDate;

    public User(String id,
                String avatar,
                String email,
                Map<String, UserGroup> groups,
                String name,
                String userName,
                String lastNotifiedDate) {
        mId = id;
        mAvatar = avatar;
        mEmail = email;
        // The caller's map is stored as given, so later changes to it show through getGroups.
        mGroups = groups;
        mName = name;
        mUserName = userName;
        mLastNotifiedDate = lastNotifiedDate;
    }

    public String getId() {
        return mId;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getEmail() {
        return mEmail;
    }

    public Map<String, UserGroup> getGroups() {
        return mGroups;
    }

    public String getName() {
        return mName;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getLastNotifiedDate() {
        return mLastNotifiedDate;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            User user = (User) o;
            if (mId != null) {
                // Two users whose ids are both null compare equal.
                result = mId.equals(user.mId);
            } else if (user.mId != null) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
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
        dest.writeString(this.mEmail);
        // mGroups must be non-null here; the size is written first so the reader knows how many
        // key and group pairs follow, e.g. two groups give 2 then key, group, key, group.
        dest.writeInt(this.mGroups.size());
        for (Map.Entry<String, UserGroup> entry : this.mGroups.entrySet()) {
            dest.writeString(entry.getKey());
            // writeParcelable records the class, so readParcelable can find its CREATOR using
            // UserGroup's loader.
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeString(this.mName);
        dest.writeString(this.mUserName);
        dest.writeString(this.mLastNotifiedDate);
    }

    /**
     * Field order mirrors writeToParcel: id, avatar, email, group count and pairs, name, user
     * name, last notified date.
     */
    protected User(Parcel in) {
        this.mId = in.readString();
        this.mAvatar = in.readString();
        this.mEmail = in.readString();
        int mGroupsSize = in.readInt();
        this.mGroups = new HashMap<String, UserGroup>(mGroupsSize);
        for (int i = 0; i < mGroupsSize; i++) {
            String key = in.readString();
            UserGroup value = in.readParcelable(UserGroup.class.getClassLoader());
            this.mGroups.put(key, value);
        }
        this.mName = in.readString();
        this.mUserName = in.readString();
        this.mLastNotifiedDate = in.readString();
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
