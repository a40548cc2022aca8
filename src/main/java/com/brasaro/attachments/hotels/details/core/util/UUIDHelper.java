/*
 * Reads the device ANDROID_ID through a Context that the constructor obtains by component
 * injection.
 */
package com.brasaro.attachments.hotels.details.core.util;

import android.content.Context;
import android.provider.Settings;

import com.brasaro.attachments.hotels.details.di.HotelsDetailsComponentProvider;

public class UUIDHelper {

    Context mContext;
    private static String mUUID;

    public UUIDHelper() {
        HotelsDetailsComponentProvider.getHotelsAttachmentDetailsComponent().inject(this);
    }

    public String getUUID(){
        // The cache is static and shared by all instances; a null read is retried on the next
        // call.
        if (mUUID == null) {
            mUUID = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return mUUID;
    }
}
