/*
 * Chat message model whose body is a free-form map from string keys to values, carried with an id,
 * date, sender and type string. It crosses Android component boundaries as a Parcel, and like the
 * other models it compares and hashes by id alone. The map is flattened as a count followed by key
 * and value pairs, so writing and reading must keep the same field order.
 */
package net.brasaro.go.collaboration.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class Message implements Parcelable, IdProvider {
    private String mId;
    private Map<String, Object> mMessage;
    private String mDate;
    private MessageUser mSender;
    private String mType;

    public Message(String id, Map<String, Object> message, String date, MessageUser sender, String type) {
        mId = id;
        mMessage = message;
        mDate = date;
        mSender = sender;
        mType = type;
    }

    public String getId() {
        return mId;
    }

    public Map<String, Object> getMessage() {
        return mMessage;
    }

    public String getDate() {
        return mDate;
    }

    public MessageUser getSender() {
        return mSender;
    }

    public String getType() {
        return mType;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            Message message = (Message) o;
            // When both ids are null, result stays true, so such messages are equal.
            if (mId != null) {
                result = mId.equals(message.mId);
            } else if (message.mId != null) {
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
        // The date is written before the map even though the constructor takes it after; the
        // Parcel constructor follows this write order, not the constructor's.
        dest.writeString(this.mDate);
        // mMessage must be non-null. Every value must be of a type writeValue accepts (strings,
        // numbers, booleans, maps, lists, Parcelables and the like).
        dest.writeInt(this.mMessage.size());
        for (Map.Entry<String, Object> entry : this.mMessage.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
        dest.writeParcelable(this.mSender, flags);
        dest.writeString(this.mType);
    }

    protected Message(Parcel in) {
        this.mId = in.readString();
        this.mDate = in.readString();
        int mMessageSize = in.readInt();
        // The body comes back as a HashMap presized to the written count, whatever map type was
        // sent, so entry order is not kept.
        this.mMessage = new HashMap<String, Object>(mMessageSize);
        for (int i = 0; i < mMessageSize; i++) {
            String key = in.readString();
            // Values are resolved with this class's loader, which must be able to load any
            // Parcelable type stored in the map.
            Object value = in.readValue(Message.class.getClassLoader());
            this.mMessage.put(key, value);
        }
        this.mSender = in.readParcelable(MessageUser.class.getClassLoader());
        this.mType = in.readString();
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
