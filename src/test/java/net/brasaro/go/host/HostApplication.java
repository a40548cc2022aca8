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
        // Android sets the platform's user agent; a JVM does not.
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        }
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
