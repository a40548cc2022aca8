/*
 * Counts app starts and remembers the build version at which the user last rated, keeping both in
 * the given SharedPreferences. The constructor loads the stored count, onApplicationStarted
 * increments and saves it, and onRated stores the current version. The rating dialog is offered
 * from the second recorded start onward, unless a rating was already stored for the running
 * version.
 */
package net.brasaro.platform.apprating;

import android.content.SharedPreferences;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.PlatformBuildConfig;

public class AppRaterImpl implements AppRater {
    public static final String KEY_APP_START_COUNT = "AppStartCount";
    public static final String KEY_LAST_VERSION_FEEDBACK_GIVEN = "LastVersionFeedbackGiven";

    SharedPreferences mFeedbackSharedPrefs;
    int mAppStartedCount;
    LocalizationManager mLocalizationManager;
    String mLastVersion;

    public AppRaterImpl(SharedPreferences feedbackSharedPrefs, LocalizationManager localizationManager) {
        mFeedbackSharedPrefs = feedbackSharedPrefs;
        // On first use no count is stored, so the count starts at 0.
        mAppStartedCount = feedbackSharedPrefs.getInt(KEY_APP_START_COUNT, 0);
        mLastVersion = feedbackSharedPrefs.getString(KEY_LAST_VERSION_FEEDBACK_GIVEN, null);
        mLocalizationManager = localizationManager;
    }

    @Override
    public void onApplicationStarted() {
        incrementAppStartedCount();
    }

    @Override
    public void onRated() {
        mLastVersion = PlatformBuildConfig.VersionName;
        // apply() writes in the background; versionIsOk reads the same preferences object, which
        // already reflects the new value.
        mFeedbackSharedPrefs.edit().putString(KEY_LAST_VERSION_FEEDBACK_GIVEN, mLastVersion).apply();
    }

    @Override
    public boolean shouldPresentRatingDialog() {
        // For example, a count of 1 gives false, and a count of 2 with a stored version that
        // differs from the running build gives true.
        return (getAppStartedCount() > 1) && versionIsOk();
    }

    private boolean versionIsOk() {
        // Compares the stored version against the current build. Before any rating is stored,
        // the empty default does not match, so the check passes.
        return !(mFeedbackSharedPrefs.getString(KEY_LAST_VERSION_FEEDBACK_GIVEN, "").equals(PlatformBuildConfig.VersionName));
    }

    @Override
    public int getAppStartedCount() {
        return mAppStartedCount;
    }

    private void incrementAppStartedCount() {
        mAppStartedCount++;
        // The field is updated before the write, so getAppStartedCount sees the new value at once.
        mFeedbackSharedPrefs.edit().putInt(KEY_APP_START_COUNT, mAppStartedCount).apply();
    }
}
