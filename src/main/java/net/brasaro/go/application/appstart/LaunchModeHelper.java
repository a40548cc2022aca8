/*
 * Decides at each launch whether the previous start finished, using a boolean stored in private
 * SharedPreferences, and calls one of two callback methods to match. Call init first, to load the
 * stored flag, then onLaunchStarted, then onLaunchFinished once startup completes. If the process
 * ends between the last two calls, the flag stays false and the next launch takes the CRASHED
 * path. A single lazily created instance holds the preferences, the loaded flag and the current
 * callback.
 */
package net.brasaro.go.application.appstart;

import android.content.Context;
import android.content.SharedPreferences;

public class LaunchModeHelper {

    private static final String SHARED_PREF = "LaunchModeHelperPref";
    private static final String SUCCESSFUL_STARTUP_TAG = "SUCCESSFUL_STARTUP";

    private static LaunchModeHelper sInstance = null;

    SharedPreferences mSharedPreferences;
    /**
     * Set only in init. It defaults to true, so a fresh install with no stored flag starts in
     * NORMAL mode.
     */
    private boolean mIsLastStartupWasSuccessful = false;
    private LaunchModeHelperCallback mHelperCallback;


    private LaunchModeHelper() {

    }

    /**
     * Get the singleton instance
     *
     * @return LaunchModeHelper instance
     */
    public static LaunchModeHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LaunchModeHelper();
        }
        return sInstance;
    }

    /**
     * Must run before onLaunchStarted, because persistBooleanFlag uses mSharedPreferences and it
     * is null until this call.
     */
    public void init(Context context) {
        mSharedPreferences = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        mIsLastStartupWasSuccessful = mSharedPreferences.getBoolean(SUCCESSFUL_STARTUP_TAG, true);
    }

    public void onLaunchStarted(LaunchModeHelperCallback helperCallback) {
        mHelperCallback = helperCallback;
        // The flag is cleared before dispatching. If onLaunchFinished is never reached, the next
        // init reads false and chooses CRASHED. This write does not change
        // mIsLastStartupWasSuccessful, so the mode for this launch is already fixed by init.
        persistBooleanFlag(SUCCESSFUL_STARTUP_TAG, false);
        LaunchMode launchMode = determineLaunchMode();
        switch (launchMode) {
            case NORMAL:
                performNormalStartup();
                break;
            case CRASHED:
                performCrashedStartup();
                break;
            default:
                break;
        }
    }

    public void onLaunchFinished() {
        persistBooleanFlag(SUCCESSFUL_STARTUP_TAG, true);
        // Dropping the callback means performNormalStartup and performCrashedStartup need a later
        // onLaunchStarted before they can run again.
        mHelperCallback = null;
    }

    private void performNormalStartup() {
        mHelperCallback.onRemoteConfig();
    }

    private void performCrashedStartup() {
        mHelperCallback.onRemoteConfigSync();
    }

    private void persistBooleanFlag(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    private LaunchMode determineLaunchMode() {
        return mIsLastStartupWasSuccessful ? LaunchMode.NORMAL : LaunchMode.CRASHED;
    }

    private enum LaunchMode {
        NORMAL, CRASHED
    }

    public interface LaunchModeHelperCallback {
        void onRemoteConfig();

        void onRemoteConfigSync();
    }
}
