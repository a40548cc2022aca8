/*
 * Fallback used when AccountKit setup fails. Its provider keeps the shared provider name but does
 * nothing on logout, scope changes or activity results. It answers every sign-in request by
 * telling the handler the provider is not available.
 */
package net.brasaro.travellerid.providers.accountkit.bridge;

import android.content.Intent;

import java.util.Map;

import net.brasaro.travellerid.core.presenters.ScopeHandler;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyCredentialsHandler;
import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;
import net.brasaro.travellerid.core.views.LoginWithThirdPartyView;

class NoAccountKitSdk implements AccountKitSdk {

    @Override
    public ThirdPartyProvider getProvider() {
        // A new anonymous provider is built on each call, so two calls return distinct objects.
        return new ThirdPartyProvider() {
            @Override
            public String name() {
                return AccountKitBridge.PROVIDER_NAME;
            }

            @Override
            public boolean shouldShowUserEmail() {
                return false;
            }

            @Override
            public void logout() {

            }

            @Override
            public void credentialsForSkyscannerAsync(ThirdPartyCredentialsHandler thirdPartyCredentialsHandler, LoginWithThirdPartyView loginWithThirdPartyView) {
                thirdPartyCredentialsHandler.handleProviderNotAvailable(name());
            }

            @Override
            public Map<String, String> refreshCredentialsInBackground(Map<String, String> map) {
                // Nothing is refreshed; the cached map goes back unchanged.
                return map;
            }

            @Override
            public void attachScope(ScopeHandler scopeHandler) {

            }

            @Override
            public void detachScope(ScopeHandler scopeHandler) {

            }

            @Override
            public void onActivityResult(ScopeHandler scopeHandler, int requestCode, int resultCode, Intent intent) {

            }
        };
    }
}
