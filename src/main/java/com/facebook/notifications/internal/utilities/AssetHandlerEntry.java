/*
 * Pairs a type string with an asset handler class and makes the pair Parcelable so it can be
 * passed in a Parcel. writeToParcel writes the type and then the class's fully qualified name. The
 * Parcel constructor reads them back in that same order and resolves the name with Class.forName,
 * wrapping a ClassNotFoundException in a RuntimeException.
 */
package com.facebook.notifications.internal.utilities;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.notifications.internal.asset.Asset;
import com.facebook.notifications.internal.asset.AssetManager;

public class AssetHandlerEntry implements Parcelable {
    private final String type;
    private final Class<AssetManager.AssetHandler<? extends Asset>> handlerClass;

    public static final Creator<AssetHandlerEntry> CREATOR = new Creator<AssetHandlerEntry>() {
        @Override
        public AssetHandlerEntry createFromParcel(Parcel in) {
            return new AssetHandlerEntry(in);
        }

        @Override
        public AssetHandlerEntry[] newArray(int size) {
            return new AssetHandlerEntry[size];
        }
    };

    public AssetHandlerEntry(String type, Class<AssetManager.AssetHandler<? extends Asset>> handlerClass) {
        this.type = type;
        this.handlerClass = handlerClass;
    }

    public AssetHandlerEntry(Parcel parcel) {
        this.type = parcel.readString();
        try {
            // The cast is unchecked: Class.forName accepts any loadable class name, so the handler
            // generic type is not verified at this point.
            this.handlerClass = (Class<AssetManager.AssetHandler<? extends Asset>>) Class.forName(parcel.readString());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public String getType() {
        return type;
    }

    public Class<AssetManager.AssetHandler<? extends Asset>> getHandlerClass() {
        return handlerClass;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.type);
        parcel.writeString(this.handlerClass.getName());
    }
}
