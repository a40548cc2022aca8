/*
 * Implements key-value string storage directly on an Android SharedPreferences instance, with one
 * preferences call per method.
 */
package net.brasaro.go.datahandler.general;

import android.content.SharedPreferences;

public class SharedPrefsKeyValueStorage implements KeyValueStorage {

    private SharedPreferences mSharedPrefs;

    public SharedPrefsKeyValueStorage(SharedPreferences sharedPrefs) {
        this.mSharedPrefs = sharedPrefs;
    }

    @Override
    public void saveString(String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following loadString sees the new value.
        mSharedPrefs.edit().putString(key, value).apply();
    }

    @Override
    public String loadString(String key, String defaultValue) {
        return mSharedPrefs.getString(key, defaultValue);
    }

    @Override
    public boolean containsKey(String key) {
        return mSharedPrefs.contains(key);
    }
}
