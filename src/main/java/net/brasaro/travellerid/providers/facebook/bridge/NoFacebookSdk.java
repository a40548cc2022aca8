/*
 * Used when the Facebook SDK cannot be set up. It reports itself as not installed and ignores
 * install notification. Its provider answers every login attempt by telling the credentials
 * handler that the provider is unavailable, and its lifecycle hooks do nothing, so callers can use
 * either implementation the same way.
 */
package net.brasaro.travellerid.providers.facebook.bridge;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import net.brasaro.travellerid.core.presenters.ScopeHandler;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyCredentialsHandler;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;
import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;

class NoFacebookSdk implements FacebookSdkLibInterface {
    @Override
    public void notifyInstall(Context context) {
    }

    @Override
    public boolean isInstalled() {
        return false;
    }

    //Return a provider that does nothing except return an error.
    @Override
    public ThirdPartyProvider getProvider() {
        // A new provider is built on each call; it holds no state, so every instance behaves the
        // same.
        return new ThirdPartyProvider() {
            @Override
            public void credentialsForSkyscannerAsync(ThirdPartyCredentialsHandler handler, LoginWithThirdPartyView view) {
                // Reports under its own name, "Facebook", which is the same name the real provider
                // and FacebookBridge use.
                handler.handleProviderNotAvailable(name());
            }

            @Override
            public void logout() {

            }

            @Override
            public String name() {
                return "Facebook";
            }

            @Override
            public boolean shouldShowUserEmail() {
                return false;
            }

            @Override
            public void attachScope(ScopeHandler scopeHandler) {

            }

            @Override
            public void detachScope(ScopeHandler scopeHandler) {

            }

            @Override
            public void onActivityResult(ScopeHandler scopeHandler, int requestCode, int resultCode, Intent data) {

            }

            @Override
            public Map<String, String> refreshCredentialsInBackground(Map<String, String> originalCredentials) {
                return originalCredentials;
            }
        };
    }
}
