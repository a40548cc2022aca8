/*
 * Keeps the id given at construction and, on each call, reads the Google project number from the
 * given Context's string resources rather than storing it.
 */
package net.brasaro.go.application;

import android.content.Context;

import net.brasaro.go.R;

/**
 * The Kahuna app key and the Google project that Kahuna push registers with.
 */
public class KahunaConfiguration {

    private final String mKahunaId;

    public KahunaConfiguration(String kahunaId) {
        mKahunaId = kahunaId;
    }

    public String getKahunaId() {
        return mKahunaId;
    }

    public String getGcmProjectNumber(Context context) {
        return context.getString(R.string.google_project_id_default);
    }
}
