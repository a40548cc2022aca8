/*
 * Each newInstance call builds a new GoogleSdkImpl, and so a new GoogleProvider with its own
 * client and executor, from the given context.
 */
package net.brasaro.travellerid.providers.googlePlus.provider;

import android.content.Context;

import net.brasaro.travellerid.providers.googlePlus.bridge.GoogleSdk;
import net.brasaro.travellerid.providers.googlePlus.bridge.GoogleSdkFactory;

public class SimpleGoogleSdkFactory implements GoogleSdkFactory {

    @Override
    public GoogleSdk newInstance(Context context) {
        return new GoogleSdkImpl(context);
    }
}
