/*
 * Counts process starts and keeps a running average of the days between them in private
 * SharedPreferences, then logs both as a process-start analytics event. setup records the start
 * time, clears the stored statistics when the app version name differs from the cached one, then
 * computes, logs and stores the new values. All state lives in the preferences file and the three
 * fields set in setup.
 */
package net.brasaro.go.application.appstart;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.R;

public class ProcessStartHelper {

    private static final String SHARED_PREF = "ProcessStartHelperPref";
    private static final String KEY_PROCESS_START_COUNT = "key_process_start_count";
    private static final String KEY_LAST_APP_START = "key_last_app_start";
    private static final String KEY_AVERAGE_TIME = "key_average_time";
    private static final String KEY_APP_VERSION = "key_app_version";

    private SharedPreferences mSharedPreferences;
    private Context mContext;
    private long mProcessStartTime;

    /**
     * Order matters: the start time must be set before sendProcessStartAnalytics, which uses it,
     * and the version check must run first so stale counters are cleared before they are read.
     */
    public void setup(Context context) {
        mContext = context;
        mSharedPreferences = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        mProcessStartTime = System.currentTimeMillis();

        resetOnAppVersionChange();
        sendProcessStartAnalytics();
    }

    private void resetOnAppVersionChange() {
        String cachedAppVersion = mSharedPreferences.getString(KEY_APP_VERSION, null);

        String currentVersion = null;
        try {
            final PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            currentVersion = pInfo.versionName;
        } catch (Throwable e) {
        }

        if (currentVersion == null) {
            // A fixed fallback string is used when the version name is null or the package lookup
            // threw, so the cached-version comparison always has a value.
            currentVersion = "4.18";
        }
        // On the first run there is no cached version, so nothing is cleared. A changed version
        // removes the count, last start and average, and statistics restart from a count of 1.
        if (cachedAppVersion != null && !cachedAppVersion.equals(currentVersion)) {
            mSharedPreferences.edit().remove(KEY_AVERAGE_TIME).remove(KEY_LAST_APP_START).remove(KEY_PROCESS_START_COUNT).apply();
        }

        mSharedPreferences.edit().putString(KEY_APP_VERSION, currentVersion).apply();
    }

    private void sendProcessStartAnalytics() {
        // The count includes this start, so the first recorded start gives 1.
        final int processStartCount = mSharedPreferences.getInt(KEY_PROCESS_START_COUNT, 0) + 1;
        final long lastAppStart = mSharedPreferences.getLong(KEY_LAST_APP_START, -1);
        // Stays 0 on the first start or when no previous timestamp is stored.
        int averageTime = 0;
        // With n starts there are n-1 gaps: avg = prev*(n-2)/(n-1) + days/(n-1). Example: n=3,
        // stored avg 4, 10 days since the last start gives 4*1/2 + 10/2 = 7. For n=2 this reduces
        // to the day gap itself, and the int cast truncates the result.
        if (lastAppStart != -1 && processStartCount > 1) {
            // Running average of days between process starts
            averageTime = (int) (((double) (processStartCount - 2) / (processStartCount - 1))
                    * mSharedPreferences.getInt(KEY_AVERAGE_TIME, 0) +
                    (((double) TimeUnit.MILLISECONDS.toDays(getProcessStartTime() - lastAppStart)) / (processStartCount - 1)));
        }

        // The anonymous provider can only capture effectively final locals, so the computed value
        // is copied here.
        final int finalAverageTime = averageTime;
        AnalyticsDispatcher.getInstance().logHeadless(
                AnalyticsEvent.EVENT,
                mContext.getString(R.string.analytics_name_event_process_start),
                new ExtensionDataProvider() {

                    @Override
                    public void fillContext(Map<String, Object> context) {
                        context.put("ProcessStartCount", processStartCount);
                        context.put("AverageTimeBetweenProcessStartsInDays", finalAverageTime);
                    }

                });

        // The new values are written after the event is dispatched, and this start becomes the
        // reference point for the next gap.
        mSharedPreferences
                .edit()
                .putInt(KEY_PROCESS_START_COUNT, processStartCount)
                .putLong(KEY_LAST_APP_START, getProcessStartTime())
                .putInt(KEY_AVERAGE_TIME, averageTime)
                .apply();
    }

    public long getProcessStartTime() {
        return mProcessStartTime;
    }
}
