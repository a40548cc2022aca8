/*
 * At application start, logs a Facebook launch event carrying the app version name and code and
 * the selected market, currency and language. When the facebook_push flag is enabled, it fetches
 * an instance ID token on a background task and hands it to Facebook's push registration on the
 * main thread. The version helpers return fallback values when the package lookup fails.
 */
package net.brasaro.go.application.configurator;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.iid.InstanceID;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.R;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.ErrorTypes;

public class FacebookPushConfiguratorImpl implements FacebookPushConfigurator {

    public static final String TAG = FacebookPushConfiguratorImpl.class.getSimpleName();

    final Context mContext;
    final AppEventsLogger mAppEventsLogger;
    final InstanceID mInstanceID;
    final String mProjectId;
    final LocalizationManager mLocalizationManager;
    private GoConfigurationProvider mGoConfigurationProvider;

    public static final String EVENT_APPLICATION_LAUNCHED = "application_launched";
    public static final String EVENT_IS_DEBUG_BUILD = "is_debug_build";
    public static final String KEY_CURRENCY = "last_setting_currency";
    public static final String KEY_MARKET = "last_setting_country";
    public static final String KEY_LANGUAGE = "last_setting_language";
    public static final String KEY_APP_VERSION = "app_version";
    public static final String KEY_APP_VERSION_CODE = "app_version_code";

    public FacebookPushConfiguratorImpl(Context context, AppEventsLogger appEventsLogger, InstanceID instanceID, String projectId, GoConfigurationProvider goConfigurationProvider, LocalizationManager localizationManager) {
        mContext = context;
        mAppEventsLogger = appEventsLogger;
        mInstanceID = instanceID;
        mProjectId = projectId;
        mGoConfigurationProvider = goConfigurationProvider;
        mLocalizationManager = localizationManager;

    }

    @Override
    public void onApplicationCreated() {

        final Bundle parameters = new Bundle();
        // getVersionName yields the string "NULL" and getVersionCode yields 0 if the package is
        // not found, so the event is still logged.
        parameters.putString(KEY_APP_VERSION, getVersionName(mContext));
        parameters.putString(KEY_APP_VERSION_CODE, String.valueOf(getVersionCode(mContext)));
        // Assumes the localization manager returns non-null market, currency and language objects.
        // A null here throws before the event is logged.
        parameters.putString(KEY_MARKET, mLocalizationManager.getSelectedMarket().getCode());
        parameters.putString(KEY_CURRENCY, mLocalizationManager.getSelectedCurrency().getCode());
        parameters.putString(KEY_LANGUAGE, mLocalizationManager.getSelectedLanguage().getLanguageCode());
        mAppEventsLogger.logEvent(EVENT_APPLICATION_LAUNCHED, parameters);

        if (mGoConfigurationProvider.isFeatureEnabled(R.string.facebook_push)) {
            // Get Facebook Push token for notifications
            new FacebookPushTokenTask().execute();
        }
    }

    /**
     * AsyncTask runs doInBackground on a worker thread and onPostExecute on the main thread, so
     * the token request stays off the main thread.
     */
    private class FacebookPushTokenTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String token = null;
            try {
                // A missing context or project ID is logged as a high-severity launch error and
                // the method returns null without requesting a token.
                if (mContext == null) {
                    ErrorEvent.create(new Exception("Missing Context during Instance ID query!"),
                            ErrorTypes.AppLaunchError, FacebookPushConfiguratorImpl.class)
                            .withSeverity(ErrorSeverity.High)
                            .log();
                } else if (mProjectId == null) {
                    ErrorEvent.create(new Exception("Missing Google Project ID during Instance ID query!"),
                            ErrorTypes.AppLaunchError, FacebookPushConfiguratorImpl.class)
                            .withSeverity(ErrorSeverity.High)
                            .log();
                } else {
                    // Any exception from the token request is caught below, logged with a
                    // description, and the token stays null.
                    token = InstanceID.getInstance(mContext).getToken(mProjectId, "GCM", null);
                }
            } catch (Exception e) {
                ErrorEvent.create(e, ErrorTypes.AppLaunchError, FacebookPushConfiguratorImpl.class)
                        .withDescription("Failed to get Instance ID")
                        .withSeverity(ErrorSeverity.High)
                        .log();
            }
            return token;
        }

        @Override
        protected void onPostExecute(String token) {
            super.onPostExecute(token);
            // A null token, from either error path, means no registration ID is set.
            if (token != null) {
                AppEventsLogger.setPushNotificationsRegistrationId(token);
            }
        }
    }

    private String getVersionName(Context pContext) {

        // Starts as the literal "NULL" so a failed lookup still gives a non-null string for the
        // event parameters.
        String versionName = "NULL";
        try {
            final PackageInfo pInfo = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (final PackageManager.NameNotFoundException e) {
        }

        return versionName;
    }

    private int getVersionCode(Context pContext) {
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        try {
            final PackageInfo pInfo = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }
}
