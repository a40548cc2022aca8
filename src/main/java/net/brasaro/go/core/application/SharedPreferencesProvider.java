package net.brasaro.go.core.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Both methods take a Context on every call rather than holding one.
 */
public interface SharedPreferencesProvider {

    /***
     * Provide SharedPreferences for pContext using key
     */
    SharedPreferences getSharedPreference(Context pContext, final String sharedPreferencesKey);

    /***
     * Return the application's default Shared Preference
     */
    SharedPreferences getDefaultSharedPreference(Context pContext);
}
