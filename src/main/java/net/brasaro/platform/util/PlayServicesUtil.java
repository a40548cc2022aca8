/*
 * Checks whether Google Play services are available for the context given at construction. It can
 * also show the library's error dialog when the problem is one the user can resolve, and it
 * swallows any exception from either call.
 */
package net.brasaro.platform.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesUtil {

    Context mContext;

    public PlayServicesUtil(Context pContext) {
        mContext = pContext;
    }

    public boolean isPlayServicesAvailable() {
        boolean result = false;
        try {
            GoogleApiAvailability gaa = GoogleApiAvailability.getInstance();
            int connectionResult = gaa.isGooglePlayServicesAvailable(mContext);

            // Any result other than SUCCESS, or any exception, gives false.
            result = (connectionResult == ConnectionResult.SUCCESS);
        } catch (Exception e) {
            // noop
        }

        return result;
    }

    public void showGooglePlayServicesResolutionDialog(Activity activity, int requestCode) {
        try {
            GoogleApiAvailability gaa = GoogleApiAvailability.getInstance();
            int connectionResult = gaa.isGooglePlayServicesAvailable(mContext);

            // No dialog appears when services are available or when the user cannot resolve the
            // error; the requestCode is handed to the library's error dialog call.
            if (connectionResult != ConnectionResult.SUCCESS && gaa.isUserResolvableError(connectionResult)) {
                gaa.showErrorDialogFragment(activity, connectionResult, requestCode);
            }
        } catch (Exception e) {
            // noop
        }
    }
}
