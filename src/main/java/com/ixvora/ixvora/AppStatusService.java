/*
 * Keeps one boolean preference in step with the service's lifecycle. Every start command writes
 * true, and both onTaskRemoved and onDestroy write false through the same helper.
 */
package com.ixvora.ixvora;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

/**
 * Marks the app session as running ("InAppStatusService" in the IxvoRa prefs) so that
 * IxvoRaApi.initialize runs its full set-up once per session. The mark is cleared when the user
 * removes the app's task or the service is destroyed, so the next session initializes again.
 */
public class AppStatusService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        setInService(true);
        // With NOT_STICKY, the system does not recreate the service after killing its process, so
        // true is written again only when the app starts the service.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        setInService(false);
        // stopSelf ends in onDestroy, which writes the same false value a second time.
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        setInService(false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only ever started, never bound.
        return null;
    }

    private void setInService(boolean inService) {
        SharedPreferences.Editor editor = getSharedPreferences("IxvoRa", Context.MODE_PRIVATE).edit();
        editor.putBoolean("InAppStatusService", inService);
        // commit writes synchronously, so the flag is stored before the task is gone; apply would
        // write later in the background.
        editor.commit();
    }
}
