/*
 * Stand-in for play-services-plus' Plus (com.google.android.gms.plus; not served by any registry):
 * the Google+ Api, its login scope and its account API. Google+ sign-in is not rebuilt: a client
 * built with Plus.API fails to connect with API_UNAVAILABLE (standin.UnavailableGmsApi), and no
 * default account is ever kept, so there is none to clear.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import standin.UnavailableGmsApi;

public final class Plus {

    public static final Api<Api.ApiOptions.NoOptions> API = UnavailableGmsApi.create("Plus.API");

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    public static final Account AccountApi = new Account() {
        @Override
        public void clearDefaultAccount(GoogleApiClient googleApiClient) {
        }
    };

    private Plus() {
    }
}
