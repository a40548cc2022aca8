/*
 * Stand-in for play-services-appindexing's AppIndex (com.google.android.gms.appindexing; not served
 * by any registry): the App Indexing Api and its AppIndexApi. Indexing is not rebuilt: a client built
 * with AppIndex.API fails to connect with API_UNAVAILABLE (standin.UnavailableGmsApi), and starting
 * or ending an action indexes nothing.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

import standin.UnavailableGmsApi;

public final class AppIndex {

    public static final Api<Api.ApiOptions.NoOptions> API = UnavailableGmsApi.create("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }
}
