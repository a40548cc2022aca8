/*
 * Wraps one chat message for display: id, date, sender avatar and monogram, a type string, whether
 * it was received, and a content item of generic type T that is some CollabWidgetItem. It is
 * Parcelable, with the content passed through the Parcel as a Serializable, and it has value
 * equality over every field. getDeepLinkUrl forwards to the content item, so the link comes from
 * whatever widget type the message carries.
 */
package net.brasaro.go.collaboration.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import net.brasaro.go.collaboration.pojo.IdProvider;

public class MessageViewModel<T extends CollabWidgetItem> implements Parcelable, IdProvider {

    private String mId;
    private String mDate;
    private T mContent;
    private String mAvatar;
    private String mType;
    private boolean mIsReceived;
    private String mUserMonogram;

    public MessageViewModel(String id, String date, T content, String avatar, String type, boolean isReceived, String userMonogram) {
        mId = id;
        mDate = date;
        mContent = content;
        mAvatar = avatar;
        mType = type;
        mIsReceived = isReceived;
        mUserMonogram = userMonogram;
    }

    @Override
    public String getId() {
        return mId;
    }

    public String getDate() {
        return mDate;
    }

    public T getContent() {
        return mContent;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getType() {
        return mType;
    }

    public boolean isReceived() {
        return mIsReceived;
    }

    public String getUserMonogram() {
        return mUserMonogram;
    }

    /**
     * Requires non-null content, because it calls the content item directly; for a MessageCellItem
     * the result is null.
     */
    public String getDeepLinkUrl() {
        return mContent.getDeepLinkUrl();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mDate);
        // The content is written with writeSerializable, which works because CollabWidgetItem
        // extends Serializable; it must stay between the date and the avatar to match the reading
        // order.
        dest.writeSerializable(this.mContent);
        dest.writeString(this.mAvatar);
        dest.writeString(this.mType);
        dest.writeByte(mIsReceived ? (byte) 1 : (byte) 0);
        dest.writeString(this.mUserMonogram);
    }

    @SuppressWarnings("unchecked")
    protected MessageViewModel(Parcel in) {
        this.mId = in.readString();
        this.mDate = in.readString();
        // Because of erasure the cast to T cannot be checked at runtime, hence the suppressed
        // warning; a mismatched type fails only later, where the content is used as T.
        this.mContent = (T) in.readSerializable();
        this.mAvatar = in.readString();
        this.mType = in.readString();
        this.mIsReceived = in.readByte() != 0;
        this.mUserMonogram = in.readString();
    }

    /**
     * The creator uses the raw type, so the objects it builds carry no type argument and callers
     * must cast them.
     */
    public static final Parcelable.Creator<MessageViewModel> CREATOR = new Parcelable.Creator<MessageViewModel>() {
        @Override
        public MessageViewModel createFromParcel(Parcel source) {
            return new MessageViewModel(source);
        }

        @Override
        public MessageViewModel[] newArray(int size) {
            return new MessageViewModel[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MessageViewModel<?> that = (MessageViewModel<?>) o;

        // Compares the received flag, then each string and the content with null-safe equals;
        // content equality is whatever the item class defines, which for MessageCellItem is its
        // text.
        if (mIsReceived != that.mIsReceived) {
            return false;
        }
        if (mId != null ? !mId.equals(that.mId) : that.mId != null) {
            return false;
        }
        if (mDate != null ? !mDate.equals(that.mDate) : that.mDate != null) {
            return false;
        }
        if (mContent != null ? !mContent.equals(that.mContent) : that.mContent != null) {
            return false;
        }
        if (mAvatar != null ? !mAvatar.equals(that.mAvatar) : that.mAvatar != null) {
            return false;
        }
        if (mType != null ? !mType.equals(that.mType) : that.mType != null) {
            return false;
        }
        return mUserMonogram != null ? mUserMonogram.equals(that.mUserMonogram) : that.mUserMonogram == null;

    }

    @Override
    public int hashCode() {
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mDate != null ? mDate.hashCode() : 0);
        result = 31 * result + (mContent != null ? mContent.hashCode() : 0);
        result = 31 * result + (mAvatar != null ? mAvatar.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        // The received flag adds 1 or 0 at its place in the 31-based fold, so it affects the hash
        // just as it affects equals.
        result = 31 * result + (mIsReceived ? 1 : 0);
        result = 31 * result + (mUserMonogram != null ? mUserMonogram.hashCode() : 0);
        return result;
    }
}
