/*
 * Creates a Google SDK wrapper from an Android context.
 */
package net.brasaro.travellerid.providers.googlePlus.bridge;

import android.content.Context;

public interface GoogleSdkFactory {
    GoogleSdk newInstance(Context context);
}
