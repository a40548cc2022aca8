/*
 * Holds one conversation's id, name, picture, member map and token, and carries it through an
 * Android Parcel. writeToParcel writes the three strings, then the member count followed by
 * key/value pairs, then the token. The Parcel constructor reads everything back in that same
 * order, and CREATOR hands the result out, so a new field must go into the same spot in both.
 * Equality and hash use the id only, so two snapshots of one group with different members compare
 * equal.
 */
package net.brasaro.go.collaboration.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * One conversation as read from groups/{id}: its name, picture, members keyed by user id and the
 * access token. Identity is mId alone, like the other pojos.
 */
public class Group implements Parcelable, IdProvider {

    private String mId;
    private String mName;
    private String mImage;
    private Map<String, GroupUser> mUsers;
    private String mToken;

    public Group(String id, String name, String image, Map<String, GroupUser> users, String token) {
        mId = id;
        mName = name;
        mImage = image;
        mUsers = users;
        mToken = token;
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

    public Map<String, GroupUser> getUsers() {
        return mUsers;
    }

    public String getToken() {
        return mToken;
    }

    @Override
    public boolean equals(Object o) {
        // Starting at true makes two groups whose ids are both null equal. A null id never equals
        // a non-null one.
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            Group group = (Group) o;
            if (mId != null) {
                result = mId.equals(group.mId);
            } else if (group.mId != null) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps this consistent with equals, where two null ids are
        // equal.
        return mId != null ? mId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mImage);
        // mUsers must be non-null; the converter always gives a map, possibly empty.
        dest.writeInt(this.mUsers.size());
        for (Map.Entry<String, GroupUser> entry : this.mUsers.entrySet()) {
            dest.writeString(entry.getKey());
            // writeParcelable stores each member together with its class name, which is why the
            // reading side passes GroupUser's class loader to readParcelable.
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeString(this.mToken);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected Group(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
        this.mImage = in.readString();
        int mUsersSize = in.readInt();
        // The map is sized by the count written above. A group with no members comes back as an
        // empty map, never null, so a parcelled copy can itself be written again.
        this.mUsers = new HashMap<String, GroupUser>(mUsersSize);
        for (int i = 0; i < mUsersSize; i++) {
            String key = in.readString();
            GroupUser value = in.readParcelable(GroupUser.class.getClassLoader());
            this.mUsers.put(key, value);
        }
        this.mToken = in.readString();
    }

    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
