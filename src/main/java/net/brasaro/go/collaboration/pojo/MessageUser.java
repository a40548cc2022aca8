/*
 * Minimal sender reference carrying only an id, so it can be embedded in a Message parcel and
 * compared by id.
 */
package net.brasaro.go.collaboration.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageUser implements Parcelable, IdProvider {
    private String mId;

    public MessageUser(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            MessageUser that = (MessageUser) o;
            // Equality follows the id only; two users whose ids are both null are equal.
            if (mId != null) {
                result = mId.equals(that.mId);
            } else if (that.mId != null) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and a null id hashes to 0.
        return mId != null ? mId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is the only field, so the whole parcel is one string, read back by the Parcel
        // constructor.
        dest.writeString(this.mId);
    }

    protected MessageUser(Parcel in) {
        this.mId = in.readString();
    }

    public static final Parcelable.Creator<MessageUser> CREATOR = new Parcelable.Creator<MessageUser>() {
        @Override
        public MessageUser createFromParcel(Parcel source) {
            return new MessageUser(source);
        }

        @Override
        public MessageUser[] newArray(int size) {
            return new MessageUser[size];
        }
    };
}
