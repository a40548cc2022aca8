/*
 * Builds the real Facebook SDK wrapper from an app ID and permissions; FacebookBridge uses it
 * during setup and falls back if that throws.
 */
package net.brasaro.travellerid.providers.facebook.provider;

import java.util.List;

import net.brasaro.travellerid.providers.facebook.bridge.FacebookSdkFactory;
import net.brasaro.travellerid.providers.facebook.bridge.FacebookSdkLibInterface;

/*
 * A simple implementation of the Factory.
 */
public class SimpleFacebookSdkFactory implements FacebookSdkFactory {

    @Override
    public FacebookSdkLibInterface newInstance(String appId, List<String> permissions) {
        return new FacebookSdkImpl(appId, permissions);
    }
}
