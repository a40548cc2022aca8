/*
 * Stand-in for play-services-appindexing's AppIndexApi (com.google.android.gms.appindexing; not
 * served by any registry): reports the start and end of a user action to the indexing service.
 * That service is not rebuilt, so the result is always the status of a client that is not connected
 * (CommonStatusCodes.API_NOT_CONNECTED), which is what a client built with AppIndex.API is.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class AppIndexApi {

    AppIndexApi() {
    }

    public PendingResult<Status> start(GoogleApiClient apiClient, Action action) {
        return notConnected(apiClient);
    }

    public PendingResult<Status> end(GoogleApiClient apiClient, Action action) {
        return notConnected(apiClient);
    }

    private static PendingResult<Status> notConnected(GoogleApiClient apiClient) {
        return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.API_NOT_CONNECTED), apiClient);
    }
}
