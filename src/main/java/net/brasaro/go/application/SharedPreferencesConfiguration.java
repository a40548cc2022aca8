/*
 * An immutable pair naming where a single value is persisted. Both strings are fixed at
 * construction and returned unchanged.
 */
package net.brasaro.go.application;

/**
 * A shared preferences file and the key one value is stored under in it.
 */
public class SharedPreferencesConfiguration {

    private final String mSharedPreferencesFileName;
    private final String mSharedPreferencesKey;

    /**
     * Neither argument is checked, so a null or empty file name or key is stored and handed out as
     * given.
     */
    public SharedPreferencesConfiguration(String sharedPreferencesFileName, String sharedPreferencesKey) {
        mSharedPreferencesFileName = sharedPreferencesFileName;
        mSharedPreferencesKey = sharedPreferencesKey;
    }

    public String getSharedPreferencesFileName() {
        return mSharedPreferencesFileName;
    }

    public String getSharedPreferencesKey() {
        return mSharedPreferencesKey;
    }
}
