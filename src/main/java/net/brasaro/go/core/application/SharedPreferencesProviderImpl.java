/*
 * Opens preferences through the Android Context for a named file and through PreferenceManager for
 * the app's default file.
 */
package net.brasaro.go.core.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesProviderImpl implements SharedPreferencesProvider
{

    @Override
    public SharedPreferences getSharedPreference(Context pContext, String sharedPreferencesKey) {
        // MODE_PRIVATE makes the named preferences file readable and writable only by the calling
        // app.
        return pContext.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE);
    }

    @Override
    public SharedPreferences getDefaultSharedPreference(Context pContext) {
        return PreferenceManager.getDefaultSharedPreferences(pContext);
    }
}
