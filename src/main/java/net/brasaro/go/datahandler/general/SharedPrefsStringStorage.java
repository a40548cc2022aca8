package net.brasaro.go.datahandler.general;

import android.content.SharedPreferences;

/**
 * Generic {@link Storage} backed by SharedPreferences that
 * persists a string, preserving null.
 *
 * Even though SharedPreferences is also key value storage, since the type
 * is known, e.g. String and the need and usecase is to store a single value
 * mapped to single key, generic interface is used.
 *
 */

public class SharedPrefsStringStorage implements Storage<String> {
    private final SharedPreferences mPrefs;
    private final String mKey;

    /**
     * Creates a Storage backed by SharedPreferences that can persist Strings.
     * @param pSharedPreferences Which SharedPreferences to use underneath
     * @param pKey Which key to store the string value under
     */
    public SharedPrefsStringStorage(SharedPreferences pSharedPreferences, String pKey) {
        this.mPrefs = pSharedPreferences;
        this.mKey = pKey;
    }

    @Override
    public String load() {
        // The null default makes an absent key read as null; this is how null is preserved.
        return mPrefs.getString(mKey, null);
    }

    @Override
    public String load(String pDefault) {
        return mPrefs.getString(mKey, pDefault);
    }

    @Override
    public void save(String pString) {
        // For SharedPreferences, putString with a null value acts like remove. So save(null) and
        // delete() leave the same state, and load() returns null afterwards.
        mPrefs.edit()
                .putString(mKey, pString)
                .apply();
    }

    @Override
    public void delete() {
        // Removing an absent key is harmless, so delete() can be called repeatedly.
        mPrefs.edit()
                .remove(mKey)
                .apply();
    }
}
