/*
 * Prepares GoApplication for the host around its own onCreate: before it, the server URL is set
 * from ApiServer, a user agent is set, the ads identifier action is made unbindable and the
 * TravellerIdentity singleton is cleared; after it, the start waits for the serial AsyncTask queue
 * to drain. The steps before super.onCreate() must stay before it, so they are in place when
 * GoApplication's onCreate runs.
 */
package net.brasaro.go.host;

import android.os.AsyncTask;

import java.lang.reflect.Field;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import net.brasaro.go.application.GoApplication;
import net.brasaro.travellerid.core.TravellerIdentity;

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
            // A server that fails to start ends the application's creation with an
            // IllegalStateException, so no test runs without it.
            setMockServerUrl(ApiServer.start().getUrl());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stand-in API server did not start", e);
        }
        // Android sets the platform's user agent; a JVM does not.
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        }
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // Each test is a new process: the traveller identity (a process singleton, created only when absent) starts
        // afresh, with its own anonymous id, instead of the one that an earlier test of this JVM left.
        try {
            // Reflection on the static "instance" field; if the field can't be found or set,
            // onCreate stops with an IllegalStateException.
            Field identity = TravellerIdentity.class.getDeclaredField("instance");
            identity.setAccessible(true);
            identity.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // The start's background task (the push token request, which logs its failure) and the screens share the
        // analytics dispatcher, which is not thread-safe: the host lets that task finish before the first screen.
        FutureTask<Void> startTasks = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(startTasks);
        try {
            startTasks.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException("the start's background tasks did not finish", e);
        }
    }
}
