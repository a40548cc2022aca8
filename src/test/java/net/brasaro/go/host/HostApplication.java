package net.brasaro.go.host;

import net.brasaro.go.application.GoApplication;

import standin.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start: the stand-in API server runs, and the app's mock-server-URL setting points at it.
 * The host has no Google Play services, so binding to them fails as it does on a device without them.
 */
public class HostApplication extends GoApplication {

    @Override
    public void onCreate() {
        try {
            setMockServerUrl(ApiServer.start().getUrl());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stand-in API server did not start", e);
        }
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
