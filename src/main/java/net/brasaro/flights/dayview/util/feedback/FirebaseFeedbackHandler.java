/*
 * Writes product feedback and a rating to the Firebase Realtime Database as a new child under the
 * database URL followed by /nps/ratings. The constructor resolves that URL from a string resource
 * looked up by name and reads the app's version name. If the URL cannot be resolved, the endpoint
 * stays null and every later send is skipped. The identity handler is set by field injection after
 * construction and must be present before sendProductFeedback runs. Each send builds a
 * FeedbackItem with localization codes and the user id, then pushes it under a new key.
 */
package net.brasaro.flights.dayview.util.feedback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import javax.inject.Inject;

import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.util.feedback.FeedbackHandler;

/**
 * An implementation of FeedbackHandler that sends the feedback to Firebase
 *
 */
public class FirebaseFeedbackHandler implements FeedbackHandler {

    private final static String TAG = FirebaseFeedbackHandler.class.getSimpleName();

    private final LocalizationManager mLocalizationManager;
    /**
     * Holds "NULL" when the package manager cannot find this package.
     */
    private final String mVersionName;
    private final String mAppPackage;
    /**
     * Null until the members injector runs; sendProductFeedback dereferences it unconditionally.
     */
    @Inject
    TravellerIdentityHandler mTravellerIdentityHandler;
    /**
     * Null means sending is disabled.
     */
    private String mFirebaseEndpoint;

    public FirebaseFeedbackHandler(LocalizationManager localizationManager, Context context) {
        try {
            // The resource is resolved by name at runtime; if it is absent, getIdentifier returns
            // 0, getString throws, and the catch below leaves the endpoint null.
            mFirebaseEndpoint = context.getResources().getString(context.getResources().getIdentifier("firebase_database_url", "string", context.getPackageName())) + "/nps/ratings";
        } catch (Exception e) {
            SLOG.e(TAG, "Unable to initialize Firebase", e);
            mFirebaseEndpoint = null;
        }

        mLocalizationManager = localizationManager;

        String mVersionNameTemp = "NULL";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // If the lookup throws NameNotFoundException, the fallback value assigned above stays
            // in place.
            mVersionNameTemp = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        mAppPackage = context.getPackageName();
        mVersionName = mVersionNameTemp;
    }

    @Override
    public void sendProductFeedback(String feedback, int rating) {
        // Pushes a new child under the Firebase endpoint /nps/ratings
        // containing the below information
        // value: {
        //       feedback : String,
        //       platform: String [Android],
        //       version: String,
        //       bundleName: String,
        //       currency: String,
        //       market: String,
        //       language: String,
        //       rating: int,
        //       clientTimestamp: long,
        //       userId: String
        //  }
        String userid = "";
        // If the user is not logged in the userId field is empty
        if (mTravellerIdentityHandler.user() != null && mTravellerIdentityHandler.user().isLoggedIn()) {
            // Anonymous or logged-out users keep the empty string.
            userid = mTravellerIdentityHandler.user().userId();
        }

        if (mFirebaseEndpoint != null) {
            try {
                // Any exception here, including one from the localization getters, is caught and
                // logged without its stack trace, so feedback is dropped without failing the
                // caller.
                DatabaseReference ref = FirebaseDatabase.getInstance().getReferenceFromUrl(mFirebaseEndpoint);
                // push() creates a child with a unique generated key, so each submission is stored
                // as a separate record and none is overwritten.
                DatabaseReference newRef = ref.push();
                newRef.setValue(new FeedbackItem(
                        feedback,
                        "Android",
                        mVersionName,
                        mAppPackage,
                        mLocalizationManager.getSelectedCurrency().getCode(),
                        mLocalizationManager.getSelectedMarket().getCode(),
                        mLocalizationManager.getSelectedLanguage().getDefaultLocaleCode(),
                        rating,
                        userid
                ));
            } catch (Exception e) {
                SLOG.e(TAG, "Firebase unavailable");
            }
        }
    }

    // Model class holding the feedback values written to Firebase
    @SuppressWarnings("unused")
    private class FeedbackItem {
        String feedback;
        String platform;
        String version;
        String bundleName;
        String currency;
        String market;
        String language;
        int rating;
        /**
         * Stored in seconds, not milliseconds.
         */
        long clientTimestamp;
        String userId;

        public FeedbackItem(String feedback, String platform, String version, String bundleName, String currency, String market, String language, int rating, String userId) {
            this.feedback = feedback;
            this.platform = platform;
            this.version = version;
            this.bundleName = bundleName;
            this.currency = currency;
            this.market = market;
            this.language = language;
            this.rating = rating;
            // Whole seconds since the epoch: 1700000000123 ms becomes 1700000000.
            this.clientTimestamp = System.currentTimeMillis() / 1000;
            this.userId = userId;
        }

        /**
         * Firebase maps each public getter to a child key, so renaming a getter renames the stored
         * field.
         */
        public String getFeedback() {
            return feedback;
        }

        public String getPlatform() {
            return platform;
        }

        public String getVersion() {
            return version;
        }

        public String getBundleName() {
            return bundleName;
        }

        public String getCurrency() {
            return currency;
        }

        public String getMarket() {
            return market;
        }

        public String getLanguage() {
            return language;
        }

        public int getRating() {
            return rating;
        }

        public long getClientTimestamp() {
            return clientTimestamp;
        }

        public String getUserId() {
            return userId;
        }
    }
}
