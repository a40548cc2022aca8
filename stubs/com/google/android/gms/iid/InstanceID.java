/*
 * Stand-in for play-services-iid's InstanceID (com.google.android.gms.iid; not served by any
 * registry): hands out GCM registration tokens. Push registration is not rebuilt, so getToken fails
 * the way InstanceID does on a device without the service: an IOException with
 * ERROR_SERVICE_NOT_AVAILABLE, which callers catch and treat as "no token".
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class InstanceID {

    public static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

    private static InstanceID sInstance;

    private InstanceID() {
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new InstanceID();
        }
        return sInstance;
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        throw new IOException(ERROR_SERVICE_NOT_AVAILABLE);
    }
}
