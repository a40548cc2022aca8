/*
 * Schedules the background check of a user's push-provider registration. It builds an Intent for
 * PushProviderHttpGetService carrying the user id and the push-provider GET URL, optionally starts
 * that service straight away, and then makes sure a repeating daily alarm fires the same Intent.
 * The immediate start and the alarm share one Intent object, so both run the same request.
 */
package net.brasaro.travellerid.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

public class PushProviderAuthTask extends AsyncTask<Boolean, Void, Void> {

    private static final String TAG = PushProviderAuthTask.class.getSimpleName();
    private final TidUser mTidUser;
    private final Context mContext;

    public PushProviderAuthTask(TidUser pTidUser, Context pContext) {
        mTidUser = pTidUser;
        mContext = pContext;
    }

    @Override
    protected Void doInBackground(Boolean... params) {
        Intent checkCredentialsIntent = createCheckUserCredentialsIntent(mTidUser.userId());
        // Only a first argument of true triggers the immediate check; with no arguments or with
        // false, only the alarm is ensured.
        if (params.length > 0 && params[0]) {
            mContext.startService(checkCredentialsIntent);
        }
        createAlarm(checkCredentialsIntent);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    private Intent createCheckUserCredentialsIntent(String pUser) {
        Bundle bundle = new Bundle();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user", pUser);
        bundle.putSerializable("params", map);
        Intent checkCredentialsIntent_Skyscanner = new Intent(mContext, PushProviderHttpGetService.class);
        // PushProviderConfiguration must be inited before this runs, or its getter throws a
        // RuntimeException.
        checkCredentialsIntent_Skyscanner.putExtra("method", PushProviderConfiguration.getPushProviderGetUrl());
        checkCredentialsIntent_Skyscanner.putExtra("user", pUser);
        checkCredentialsIntent_Skyscanner.putExtras(bundle);
        return checkCredentialsIntent_Skyscanner;
    }

    private void createAlarm(Intent checkCredentialsIntent) {
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists. Matching ignores
        // extras, so an alarm set earlier for another user still counts as set.
        PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, checkCredentialsIntent,
                PendingIntent.FLAG_NO_CREATE);

        boolean isAlarmSet = pendingIntent != null;
        if (isAlarmSet) {
            Log.d(TAG, "Already have an alarm set");
            // Refresh the extras of the existing alarm so it checks the current user.
            PendingIntent.getService(mContext, 0, checkCredentialsIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Log.d(TAG, "Setting new alarm.");
            AlarmManager alarmMgr = (AlarmManager) mContext
                    .getSystemService(Context.ALARM_SERVICE);
            PendingIntent alarmIntent = PendingIntent
                    .getService(mContext, 0, checkCredentialsIntent, 0);
            // A trigger time of 0 in elapsed realtime is already past, so the first check fires as
            // soon as the system allows. After that it fires about once a day and wakes the
            // device.
            alarmMgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0, AlarmManager
                    .INTERVAL_DAY, alarmIntent);
        }
    }
}
