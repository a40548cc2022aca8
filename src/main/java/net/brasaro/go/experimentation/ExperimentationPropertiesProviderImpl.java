/*
 * Supplies the experimentation library with device, locale and app details through an anonymous
 * ExperimentationProperties created on each call to create(). Its getters read their sources when
 * called, not when create() runs, so locale, market and currency reflect the user's selection at
 * the moment the library asks. OS and component names are fixed strings, and the device class
 * comes from the app's tablet layout check.
 */
package net.brasaro.go.experimentation;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.experimentation.ExperimentationProperties;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;

public class ExperimentationPropertiesProviderImpl implements ExperimentationPropertiesProvider {

    private static final String TAG = ExperimentationPropertiesProviderImpl.class.getSimpleName();
    final LocalizationManager mLocalizationManager;
    final Application mApp;

    public ExperimentationPropertiesProviderImpl(LocalizationManager localizationManager, Application app) {
        mLocalizationManager = localizationManager;
        mApp = app;
    }

    @Override
    public ExperimentationProperties create() {
        return new ExperimentationProperties() {
            @Override
            public String getOS() {
                return "Android";
            }

            @Override
            public String getOSVersion() {
                return Build.VERSION.RELEASE;
            }

            @Override
            public String getDeviceClass() {
                // The device class is "Tablet" when the app uses its tablet layout and "Phone"
                // otherwise.
                return CoreUiUtil.isTabletLayout(mApp) ? "Tablet" : "Phone";
            }

            @Override
            public String getLocale() {
                return mLocalizationManager.getSkyscannerLocale();
            }

            @Override
            public String getMarket() {
                return mLocalizationManager.getSelectedMarket().getCode();
            }

            @Override
            public String getCurrency() {
                return mLocalizationManager.getSelectedCurrency().getCode();
            }

            @Override
            public String getComponent() {
                return "flightsandroid";
            }

            @Override
            public String getAppVersion() {
                // The version name is read from the package manager for this app's own package.
                // Any exception is logged and turned into an empty string, so the caller never
                // sees the failure.
                String version;
                try {
                    PackageInfo pInfo = mApp.getPackageManager().getPackageInfo(mApp.getPackageName(), 0);
                    version = pInfo.versionName;
                } catch (Exception ex) {
                    SLOG.e(TAG, "can't get version", ex);
                    version = "";
                }
                return version;
            }

            @Override
            public Map<String, String> getExtraProperties() {
                // A new empty map is returned on each call, so no extra properties are sent.
                return new HashMap<>();
            }
        };
    }
}
