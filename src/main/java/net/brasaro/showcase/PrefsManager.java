/*
 * Stores one int per showcase id in a private preferences file, under "status_" plus the id: FIRED
 * once the showcase has been shown, NEVER_SHOWN after a reset and by default. Writes use apply, so
 * they reach disk in the background while a hasFired right after setFired already sees the new
 * value in memory.
 */
package net.brasaro.showcase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers in shared preferences whether the single-use showcase with a given id was shown.
 */
public class PrefsManager {

    private static final String PREFS_NAME = "material_showcaseview_prefs";
    private static final String STATUS = "status_";
    private static final int NEVER_SHOWN = 0;
    private static final int FIRED = -1;

    private final String mShowcaseId;
    private final Context mContext;

    public PrefsManager(Context context, String showcaseId) {
        // The application context is kept, so holding this object does not keep an activity alive.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mShowcaseId = showcaseId;
    }

    private SharedPreferences getPreferences() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean hasFired() {
        return getPreferences().getInt(STATUS + mShowcaseId, NEVER_SHOWN) == FIRED;
    }

    public void setFired() {
        getPreferences().edit().putInt(STATUS + mShowcaseId, FIRED).apply();
    }

    /**
     * The showcase is shown again next time.
     */
    public void resetShowcase() {
        getPreferences().edit().putInt(STATUS + mShowcaseId, NEVER_SHOWN).apply();
    }

    public static void resetAll(Context context) {
        // Clears every id at once, since all showcases share the one preferences file.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
