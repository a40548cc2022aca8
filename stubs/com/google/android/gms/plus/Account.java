/*
 * Stand-in for play-services-plus' Account (com.google.android.gms.plus; not served by any
 * registry): the Google+ account API reached as Plus.AccountApi.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Account {

    void clearDefaultAccount(GoogleApiClient googleApiClient);
}
