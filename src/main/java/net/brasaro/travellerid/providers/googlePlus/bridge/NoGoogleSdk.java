/*
 * Used when Google sign-in cannot be set up. It reports itself as not installed, and its provider
 * answers every login call by telling the handler that the provider is unavailable. The provider's
 * scope, activity-result and logout hooks do nothing.
 */
package net.brasaro.travellerid.providers.googlePlus.bridge;

import android.content.Intent;

import java.util.Map;

import net.brasaro.travellerid.core.presenters.ScopeHandler;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyCredentialsHandler;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;
import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;

class NoGoogleSdk implements GoogleSdk {
    @Override
    public boolean isInstalled() {
        return false;
    }

    @Override
    public ThirdPartyProvider getProvider() {
        // A new stateless provider is created on each call.
        return new ThirdPartyProvider() {
            @Override
            public void credentialsForSkyscannerAsync(ThirdPartyCredentialsHandler handler, LoginWithThirdPartyView view) {
                // Reports under the name "Google", which matches GoogleBridge's provider name.
                handler.handleProviderNotAvailable(name());
            }

            @Override
            public void logout() {

            }

            @Override
            public String name() {
                return "Google";
            }

            @Override
            public boolean shouldShowUserEmail() {
                // False because no login ever happens, so there is no email to show.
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
                // Credentials pass through unchanged.
                return originalCredentials;
            }
        };
    }
}
