package net.brasaro.go.core.location;

import android.app.Activity;

/**
 * Adds an Activity binding to LocationProvider. Pair each takeActivity with a dropActivity, and
 * forward that Activity's permission results through onRequestPermissionsResult.
 */
public interface UiLocationProvider extends LocationProvider {

    /**
     * Takes note of the specified {@link Activity}, which provides the UI for this class.
     * @param takenActivity The activity that provides the UI for this class.
     */
    void takeActivity(Activity takenActivity);

    /**
     * Drops the taken {@link Activity}.
     */
    void dropActivity();

    /**
     * Handles the result of a permissions request.
     *
     * @param requestCode Code which identifies the callback in {@link Activity#onRequestPermissionsResult(int, String[], int[])}.
     */
    void onRequestPermissionsResult(int requestCode,
                                    String[] permissions,
                                    int[] grantResults);
}
