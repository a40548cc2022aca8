/*
 * Stores string values in the app's private shared preferences file named at construction, looking
 * that file up through the application on each call. Each write commits at once, and read returns
 * an empty string for a missing key.
 */
package net.brasaro.experimentation.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import net.brasaro.experimentation.LocalStorage;

public class AndroidLocalStorage implements LocalStorage
{
    final Application mApplication;
    final String mSharedPrefenceKey;

    public AndroidLocalStorage(Application application, String sharedPrefenceKey)
    {
        mApplication = application;
        mSharedPrefenceKey = sharedPrefenceKey;
    }

    @Override
    public void write(String key, String stringValue)
    {
        getSharedPreferences()
                .edit()
                .putString(key, stringValue)
                .commit();
    }

    @Override
    public String read(String key)
    {
        // A key that was never written and a key written with an empty string read the same here.
        return getSharedPreferences().getString(key, "");
    }

    private SharedPreferences getSharedPreferences()
    {
        return mApplication.getSharedPreferences(mSharedPrefenceKey, Context.MODE_PRIVATE);
    }
}
