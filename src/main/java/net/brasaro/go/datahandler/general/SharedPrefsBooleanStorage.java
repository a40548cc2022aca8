package net.brasaro.go.datahandler.general;

import android.content.SharedPreferences;

/**
 * Generic {@link Storage} backed by SharedPreferences that
 * persists a boolean.
 * <p>
 * Even though SharedPreferences is also key value storage, since the type
 * is known, e.g. boolean and the need and usecase is to store a single value
 * mapped to single key, generic interface is used.
 */
public class SharedPrefsBooleanStorage implements Storage<Boolean> {
    public static final boolean DEFAULT_VALUE = false;
    private final SharedPreferences mPrefs;
    private final String mKey;

    /**
     * Creates a Storage backed by SharedPreferences that can persist Booleans.
     *
     * @param pSharedPreferences Which SharedPreferences to use underneath
     * @param pKey               Which key to store the boolean value under
     */
    public SharedPrefsBooleanStorage(SharedPreferences pSharedPreferences, String pKey) {
        this.mPrefs = pSharedPreferences;
        this.mKey = pKey;
    }

    @Override
    public Boolean load() {
        return mPrefs.getBoolean(mKey, DEFAULT_VALUE);
    }

    @Override
    public Boolean load(Boolean pDefault) {
        // A null default falls back to DEFAULT_VALUE, because getBoolean takes a primitive. Absent
        // keys therefore read as false in both load methods.
        return mPrefs.getBoolean(mKey, pDefault != null ? pDefault : DEFAULT_VALUE);
    }

    @Override
    public void save(Boolean pData) {
        // apply() updates the in-memory prefs at once and writes to disk in the background, so a
        // following load sees the value. save(null) throws when pData is unboxed.
        mPrefs.edit().putBoolean(mKey, pData).apply();
    }

    @Override
    public void delete() {
        mPrefs.edit().remove(mKey).apply();
    }
}
