package net.brasaro.experimentation.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.brasaro.experimentation.ConnectionChecker;

public class AndroidConnectionChecker implements ConnectionChecker
{
    /**
     * Null when ACCESS_NETWORK_STATE is not granted, and hasConnection() then always returns true.
     */
    final ConnectivityManager mManager;

    public AndroidConnectionChecker(Application application)
    {
        // check the permission
        int result = application.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");

        if (result != PackageManager.PERMISSION_GRANTED)
        {
            mManager = null;
        }
        else
        {
            // get the Connectivity Service
            mManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    @Override
    public boolean hasConnection()
    {
        // if the application doesn't have permission to get the Connectivity Service
        // data, then assume that we are connected
        if (mManager == null)
        {
            return true;
        }

        // getActiveNetworkInfo() returns null when no network is active, and that counts as no
        // connection.
        NetworkInfo activeNetwork = mManager.getActiveNetworkInfo();

        // A network that is still connecting also counts, so callers may try to send before the
        // link is up.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
