/*
 * Reads a string from the app's manifest meta-data by key. If the package lookup fails or the app
 * has no meta-data bundle, the exception is swallowed and "" is returned. A bundle without the key
 * yields null.
 */
package net.brasaro.go.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataHandler {

    public static final String KEY_HOCKEYAPP_ID = "net.brasaro.android.hockeyapp_id";

    public static String getMetaData(Context ctx, String key) {
        String res = "";
        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            res = bundle.getString(key);

        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            // Do nothing
        }
        return res;
    }
}
