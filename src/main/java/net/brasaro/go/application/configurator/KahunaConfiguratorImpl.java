/*
 * Connects the app to the Kahuna SDK behind the kahuna feature flag, checked again in every public
 * method. init sets the push receiver, calls onAppCreate, sends user attributes and registers a
 * localization listener that resends them whenever settings change. It then logs the current user
 * in and, on Lollipop and above, sets notification icons. Activity start/stop and logout are
 * forwarded to the SDK directly. Login builds credentials from the traveller's user ID.
 */
package net.brasaro.go.application.configurator;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kahuna.sdk.IKahuna;
import com.kahuna.sdk.IKahunaUserCredentials;
import com.kahuna.sdk.Kahuna;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.go.R;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.activity.base.GoActivityBase;
import net.brasaro.go.receiver.GoKahunaForwardPushReceiver;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationChangedListener;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public class KahunaConfiguratorImpl implements KahunaConfigurator {

    private static final String TAG = KahunaConfiguratorImpl.class.getSimpleName();
    private static final String APP_VERSION = "app_version";
    private static final String APP_VERSION_CODE = "app_version_code";
    private static final String LAST_SETTING_CURRENCY = "last_setting_currency";
    private static final String LAST_SETTING_LANGUAGE = "last_setting_language";
    private static final String LAST_SETTING_MARKET = "last_setting_market";

    private final String mKahunaId;
    private final String mGcmProjectNumber;
    private final TravellerIdentityHandler mTravellerIdentity;
    private final LocalizationManager mLocalizationManager;
    private final String mVersionName;
    private final int mVersionCode;
    private final IKahuna mKahunaAnalytics;
    private GoConfigurationProvider mGoConfigurationProvider;

    public KahunaConfiguratorImpl(String pKahunaId, String pGcmProjectNumber, TravellerIdentityHandler pTravellerIdentity, LocalizationManager pLocalizationManager, String pVersionName, int pVersionCode, GoConfigurationProvider goConfigurationProvider) {
        mKahunaId = pKahunaId;
        mGcmProjectNumber = pGcmProjectNumber;
        mTravellerIdentity = pTravellerIdentity;
        mLocalizationManager = pLocalizationManager;
        mVersionName = pVersionName;
        mVersionCode = pVersionCode;
        mGoConfigurationProvider = goConfigurationProvider;
        // Captured once at construction, so every method talks to the same SDK instance.
        mKahunaAnalytics = Kahuna.getInstance();
    }

    /**
     * Initialize Kahuna
     */
    @Override
    public void init(Context context) {
        // With the flag off, none of the SDK setup runs, and the other methods also stay idle as
        // long as the flag remains off.
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.kahuna)) {
            mKahunaAnalytics.setPushReceiver(GoKahunaForwardPushReceiver.class);
            // Initialize Kahuna for analytics
            mKahunaAnalytics.onAppCreate(context, mKahunaId, mGcmProjectNumber);

            // Sent once now, then again from the listener below on each localization change.
            setUserAttributes();

            // Each call to init adds another listener, so calling it twice sends the attributes
            // twice per change.
            mLocalizationManager.addLocalizationChangedListener(new LocalizationChangedListener() {
                @Override
                public void onLocalizationChanged() {
                    setUserAttributes();
                }
            });
            // Logs in a user whose session already exists when the app starts. onLogin checks the
            // flag and login state itself.
            onLogin();

            // Monochrome small icon and launcher large icon for notifications on Lollipop and above
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mKahunaAnalytics.setPushNotificationSmallIconResourceId(R.drawable.ic_launcher_monochrome);

                mKahunaAnalytics.setPushNotificationLargeIconResourceId(R.mipmap.ic_launcher);
            }

        }
    }

    @Override
    public void onActivityStarted(GoActivityBase activity) {
        // Called for each activity start, so the SDK gets one start per activity as well as one
        // stop per activity below.
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.kahuna)) {
            mKahunaAnalytics.start();
        }
    }

    @Override
    public void onActivityStopped(GoActivityBase activity) {
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.kahuna)) {
            mKahunaAnalytics.stop();
        }
    }

    @Override
    public void onLogout() {
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.kahuna)) {
            mKahunaAnalytics.logout();
        }
    }

    @Override
    public void onLogin() {
        // Requires the flag, a non-null user and a logged-in state. Otherwise nothing is sent.
        if (mGoConfigurationProvider.isFeatureEnabled(R.string.kahuna) && mTravellerIdentity.user() != null && mTravellerIdentity.user().isLoggedIn()) {
            try {
                IKahunaUserCredentials credentials = mKahunaAnalytics.createUserCredentials();
                String userId = mTravellerIdentity.user().userId();
                // With an empty user ID, login is still called, with credentials that carry no
                // user fields.
                if (!TextUtils.isEmpty(userId)) {
                    // Hyphens are removed, so "ab-12-cd" becomes "ab12cd", and that value is used
                    // for both user_id and username.
                    String kahunaUserId = userId.replace("-", "");
                    credentials.add("user_id", kahunaUserId);
                    credentials.add("username", kahunaUserId);
                    SLOG.d(TAG, "Kahuna user=" + userId);
                }
                mKahunaAnalytics.login(credentials);
            } catch (Exception e) {
                SLOG.e(TAG, "Failed to log in with Kahuna!", e);
            }
        }

    }

    /**
     * Set Kahuna user attributes
     */
    private void setUserAttributes() {
        // The whole block is in one try, so a null from the localization manager or an SDK error
        // skips sending all the attributes.
        try {

            // Get the user attributes ready
            Map<String, String> userAttributesMap = new HashMap<String, String>();
            // The keys are the LAST_SETTING_* and APP_VERSION* constants, and the version values
            // come from the constructor, not the package manager.
            userAttributesMap.put(APP_VERSION, mVersionName);
            userAttributesMap.put(APP_VERSION_CODE, String.valueOf(mVersionCode));
            userAttributesMap.put(LAST_SETTING_CURRENCY, mLocalizationManager.getSelectedCurrency().getCode());
            userAttributesMap.put(LAST_SETTING_LANGUAGE, mLocalizationManager.getSelectedLanguage().getLanguageCode());
            userAttributesMap.put(LAST_SETTING_MARKET, mLocalizationManager.getSelectedMarket().getCode());

            // Persist the user attributes with Kahuna
            mKahunaAnalytics.setUserAttributes(userAttributesMap);

        } catch (Exception e) {
            // Failures while setting attributes are ignored
        }
    }
}
