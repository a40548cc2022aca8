/*
 * Holds the text of a plain message as widget content. It is usable as a Parcelable and, through
 * CollabWidgetItem, as a Serializable. Equality and hash code depend only on the content string,
 * with null equal to null.
 */
package net.brasaro.go.collaboration.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageCellItem implements Parcelable, CollabWidgetItem {

    private String mContent;

    public MessageCellItem(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public String getDeepLinkUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mContent);
    }

    /**
     * Reads back the single string that writeToParcel wrote.
     */
    protected MessageCellItem(Parcel in) {
        this.mContent = in.readString();
    }

    public static final Parcelable.Creator<MessageCellItem> CREATOR = new Parcelable.Creator<MessageCellItem>() {
        @Override
        public MessageCellItem createFromParcel(Parcel source) {
            return new MessageCellItem(source);
        }

        @Override
        public MessageCellItem[] newArray(int size) {
            return new MessageCellItem[size];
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

        MessageCellItem that = (MessageCellItem) o;

        return mContent != null ? mContent.equals(that.mContent) : that.mContent == null;
    }

    @Override
    public int hashCode() {
        // Null content hashes to 0, matching equals, which treats two nulls as equal.
        return mContent != null ? mContent.hashCode() : 0;
    }
}
