/*
 * Gathers device, display, locale, identity, experiment, configuration and usage details into a
 * map of analytics properties for the app-level node of an analytics tree. The constructor stores
 * its collaborators and computes the screen and time-zone values once. Setters record the
 * campaign, advertising ID, ghost state and foreground flag for later events. Each fillContext
 * call recounts recent searches, then writes current values into the caller's map, reading live
 * state from the injected handlers. Successive calls are chained, since each one emits a fresh
 * EventId and also reports the previous call's ID.
 */
package net.brasaro.go.analytics.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.jaredrummler.android.device.DeviceName;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.brasaro.sdk.flightssdk.FlightsClient;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.RootAnalyticsDataProvider;
import net.brasaro.analyticscore.WeakTreeItemWrapper;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterRememberMyFiltersProvider;
import net.brasaro.go.R;
import net.brasaro.go.application.appstart.ProcessStartHelper;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.configuration.ConfigurationAnalyticsData;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentAnalyticsInfo;
import net.brasaro.go.core.location.LocationProvider;
import net.brasaro.go.core.module.app.ConfigurationManagerHolder;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.util.UiUtil;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;
import net.brasaro.platform.analytics.core.AnalyticsProperties;
import net.brasaro.platform.analytics.core.ContextHelper;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.analytics.FlightsAnalyticsProperties;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.recentsearch.GoCarHireSearch;
import net.brasaro.platform.recentsearch.GoFlightSearch;
import net.brasaro.platform.recentsearch.GoHotelSearch;
import net.brasaro.platform.recentsearch.GoRecentSearchModel;

/**
 * Acts as both an ordinary and a root data provider. Its self and parent IDs are the same resource
 * ID, it resolves no parent and it has no root view, so it sits at the top of the tree.
 */
public class AppAnalyticsContextProvider implements AnalyticsDataProvider, RootAnalyticsDataProvider {

    private final WatchedFlightsDataHandler mWatchedFlightsDataHandler;
    private Context mContext;
    private LocationProvider mLocationProvider;
    private LocalizationManager mLocalizationManager;
    private TravellerIdentityHandler mTravellerIdentity;
    private FlightsClient mFlightsClient;
    private AccessibilityManager mAccessibilityManager;
    private SortFilterRememberMyFiltersProvider mSortFilterRememberMyFiltersProvider;
    private ExperimentAnalyticsInfo mExperimentAnalyticsInfo;
    private LocationManager mLocationManager;
    private RecentSearchesDataHandler mRecentSearchesDataHandler;
    private NavigationAnalyticsManager mNavigationAnalyticsManager;
    private ProcessStartHelper mProcessStartHelper;
    private ConfigurationManagerHolder mConfigurationManagerHolder;
    private final NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;
    private final MixpanelAPI mMixpanelAPI;

    /**
     * Holds a pre-production release user name; when the loaded value is empty the
     * PreProdReleaseUser key is left out.
     */
    private final Storage<String> mReleaseConfigStorage;

    /**
     * EventId of the most recent fillContext call, or null before the first call; it is read and
     * then replaced on every call.
     */
    private String mLastId;
    /**
     * Lazily cached package version name; if the package lookup fails it stays null and is looked
     * up again on the next call.
     */
    private String mVersionName;

    private String mCampaign;
    private String mMedium;
    private String mSource;

    /**
     * Per-type recent search counts, reset and recomputed at the start of each fillContext;
     * searches of any other type are counted in none of them.
     */
    private int mFlightsRecentsCount;
    private int mHotelsRecentsCount;
    private int mCarHireRecentsCount;

    /**
     * Physical diagonal in inches, fixed at construction from the display metrics.
     */
    private double mScreenInches;
    private DisplayMetrics mDisplayMetrics;
    private double mRealDensity;
    private String mAdvertisingId;
    private String mGhostState;
    private ContextHelper mContextHelper;
    private boolean mForeground;
    private String mName;
    private String mDeviceScreenSizeCategory;
    /**
     * Offsets in whole minutes, read once at construction from the default time zone, so a later
     * time-zone change is not reflected here.
     */
    private int mDaylightSavingOffset;
    private int mTimeZoneOffset;

    public AppAnalyticsContextProvider(Context context, LocationProvider locationProvider,
                                       LocalizationManager localizationManager, TravellerIdentityHandler travellerIdentity,
                                       FlightsClient flightsClient,
                                       AccessibilityManager accessibilityManager,
                                       SortFilterRememberMyFiltersProvider sortFilterRememberMyFiltersProvider,
                                       ExperimentAnalyticsInfo experimentAnalyticsInfo,
                                       LocationManager locationManager,
                                       RecentSearchesDataHandler recentSearchesDataHandler,
                                       NavigationAnalyticsManager navigationAnalyticsManager,
                                       WatchedFlightsDataHandler watchedFlightsDataHandler,
                                       MixpanelAPI mixpanelAPI,
                                       ProcessStartHelper processStartHelper,
                                       NewNavigationExperimentationHandler newNavigationExperimentationHandler,
                                       Storage<String> releaseConfigStorage,
                                       ConfigurationManagerHolder configurationManagerHolder) {
        mContext = context;
        mLocationProvider = locationProvider;
        mLocalizationManager = localizationManager;
        mTravellerIdentity = travellerIdentity;
        mFlightsClient = flightsClient;
        mAccessibilityManager = accessibilityManager;
        mSortFilterRememberMyFiltersProvider = sortFilterRememberMyFiltersProvider;
        mExperimentAnalyticsInfo = experimentAnalyticsInfo;
        mLocationManager = locationManager;
        mRecentSearchesDataHandler = recentSearchesDataHandler;
        mNavigationAnalyticsManager = navigationAnalyticsManager;
        mWatchedFlightsDataHandler = watchedFlightsDataHandler;
        mProcessStartHelper = processStartHelper;
        mConfigurationManagerHolder = configurationManagerHolder;

        // Shared helper used to write the last location and the current time into the map.
        mContextHelper = ContextHelper.getInstance();
        mMixpanelAPI = mixpanelAPI;
        mNewNavigationExperimentationHandler = newNavigationExperimentationHandler;
        mReleaseConfigStorage = releaseConfigStorage;

        // Must run after mContext is assigned, because every derived value reads resources through
        // it.
        calculateValues();
    }

    /**
     * Stored value is written as GhostState on later events; null drops the key.
     */
    public void setGhostState(String ghostState) {
        mGhostState = ghostState;
    }

    /**
     * Reported as-is on every later event under the Foreground key.
     */
    public void setForeground(boolean foreground) {
        mForeground = foreground;
    }

    /**
     * Computes the values that do not change per event: the app name, the display density and
     * diagonal, the screen size category and the time-zone offsets.
     */
    private void calculateValues() {
        mName = mContext.getString(R.string.analytics_name_app);
        mDisplayMetrics = mContext.getResources().getDisplayMetrics();
        // Geometric mean of horizontal and vertical dpi gives a single density when pixels are not
        // square, e.g. xdpi 400 and ydpi 441 give sqrt(176400) = 420.
        mRealDensity = Math.sqrt(mDisplayMetrics.xdpi * mDisplayMetrics.ydpi);

        int width = mDisplayMetrics.widthPixels;
        int height = mDisplayMetrics.heightPixels;

        // Converts pixels to inches on each axis and takes the hypotenuse, e.g. 1080 by 2340
        // pixels at 420 dpi gives about 2.57 by 5.57 inches and a diagonal near 6.14.
        double wi = (double) width / mRealDensity;
        double hi = (double) height / mRealDensity;
        double x = Math.pow(wi, 2.0);
        double y = Math.pow(hi, 2.0);
        mScreenInches = Math.sqrt(x + y);

        mDeviceScreenSizeCategory = getDeviceScreenSizeCategory();

        // Both offsets are in milliseconds, so dividing by 60000 gives minutes and the cast
        // truncates toward zero, e.g. a raw offset of -12600000 becomes -210.
        mDaylightSavingOffset = (int) (Calendar.getInstance().getTimeZone().getDSTSavings() / 60000.0);
        mTimeZoneOffset = (int) (Calendar.getInstance().getTimeZone().getRawOffset() / 60000.0);
    }

    /**
     * Self and parent IDs are the same resource, so this provider names itself as its own parent.
     */
    @Override
    public Integer getSelfId() {
        return R.id.analytics_app;
    }

    @Override
    public Integer getParentId() {
        return R.id.analytics_app;
    }

    /**
     * Returns null so no parent is taken from the pool.
     */
    @Override
    public WeakTreeItemWrapper resolveParent(Iterable<WeakTreeItemWrapper> pool) {
        return null;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        fillAppContext(context);
    }

    @Override
    public View getRootView() {
        return null;
    }

    /**
     * Values are written as UtmCampaign, UtmMedium and UtmSource on later events; a null argument
     * drops only its own key.
     */
    public void setCampaign(String campaign, String medium, String source) {
        mCampaign = campaign;
        mMedium = medium;
        mSource = source;
    }

    /**
     * Written as AdvertisementId on later events, and only when non-null.
     */
    public void setAdvertisingId(String advertisingId) {
        mAdvertisingId = advertisingId;
    }

    /**
     * Writes every app-level key into the caller's map, replacing values already stored under the
     * same keys. Location, localization selections, identity, campaign and other optional values
     * are null-checked, while the localization manager, flights client, accessibility manager,
     * filters provider, experiment handlers and watched flights data are used directly.
     */
    private void fillAppContext(Map<String, Object> context) {
        // Runs first because the recent search totals written near the end read the fields it
        // sets.
        determineRecentsCounts();

        // Exactly one of the two device mode keys is set, and it is only ever set to true.
        if (UiUtil.isTabletLayout(mContext)) {
            context.put("DeviceModeTablet", true);
        } else {
            context.put("DeviceModePhone", true);
        }
        context.put("Foreground", mForeground);

        context.put("OsName", "Android");
        context.put("OsVersion", Build.VERSION.RELEASE);
        context.put("DeviceModelName", Build.MODEL);
        context.put("DeviceMarketingName", DeviceName.getDeviceName());
        context.put("DeviceVendorName", Build.MANUFACTURER);
        // Converting one dip through the display metrics gives pixels per dip, e.g. 2.625 on a 420
        // dpi density bucket.
        context.put("DevicePixelRatio", TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, mDisplayMetrics));
        context.put("WindowHeight", mDisplayMetrics.heightPixels);
        context.put("WindowWidth", mDisplayMetrics.widthPixels);
        context.put("DisplayDpi", (int) mRealDensity);
        context.put("DiagonalScreenSize", (float) mScreenInches);
        // Wall-clock milliseconds since the recorded process start, truncated to whole seconds,
        // e.g. 125900 ms becomes 125.
        context.put(FlightsAnalyticsProperties.ElapsedSecondsSinceAppStart, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - mProcessStartHelper.getProcessStartTime()));

        if (mLocationProvider != null) {
            Location lastLocation = mLocationProvider.getLastLocation();
            if (lastLocation != null) {
                // The nested map is stored before it is filled; because it is the same object, the
                // entries added afterwards still appear under LastLocation.
                HashMap<String, Object> lastLocationContext = new HashMap<>();
                context.put("LastLocation", lastLocationContext);
                mContextHelper.fillContext(lastLocationContext, lastLocation);
            }
        }
        // The current time is handed to the helper together with AnalyticsProperties.Current; the
        // raw epoch milliseconds are written separately on the next line.
        mContextHelper.fillContext(context, Calendar.getInstance().getTime(), AnalyticsProperties.Current);
        context.put(FlightsAnalyticsProperties.RawCurrentDate, Calendar.getInstance().getTimeInMillis());

        Language selectedLanguage = mLocalizationManager.getSelectedLanguage();
        Market selectedMarket = mLocalizationManager.getSelectedMarket();
        Currency selectedCurrency = mLocalizationManager.getSelectedCurrency();

        if (selectedLanguage != null) {
            context.put("UserLocale", selectedLanguage.getDefaultLocaleCode());
        }

        if (selectedMarket != null) {
            context.put("UserMarket", selectedMarket.getCode());
        }

        if (selectedCurrency != null) {
            context.put("UserCurrency", selectedCurrency.getCode());
        }

        // Login type and user ID are added only for a logged-in user, while the anonymous tracking
        // ID is added whenever a user object exists.
        if (mTravellerIdentity != null && mTravellerIdentity.user() != null) {
            if (mTravellerIdentity.user().isLoggedIn()) {
                String provider = mTravellerIdentity.user().provider();
                if (provider != null) {
                    context.put("TravellerLoginType", provider);
                }

                String authId = mTravellerIdentity.user().userId();
                if (authId != null) {
                    context.put("TravellerUserId", authId);
                }
            }

            String anonymousTrackingId = mTravellerIdentity.getCredentialStore().getAnonymousTrackingId();
            if (anonymousTrackingId != null) {
                context.put("AnonymousId", anonymousTrackingId);
            }
        }

        context.put("AppBuildKind", "net.brasaro.android.uk");

        // Before the first call mLastId is null, so the first event carries no PreviousEventId;
        // after that, each event links to the one before it.
        if (mLastId != null && mLastId.length() > 0) {
            context.put("PreviousEventId", mLastId);
        }
        // Replaced before it is written so that the next call can report it as PreviousEventId.
        mLastId = UUID.randomUUID().toString();

        context.put("EventId", mLastId);
        // Null when the package lookup failed, in which case BuildVersion is omitted.
        String versionName = getVersionName();
        if (versionName != null) {
            context.put("BuildVersion", versionName);
        }

        if (mSource != null) {
            context.put("UtmSource", mSource);
        }

        if (mMedium != null) {
            context.put("UtmMedium", mMedium);
        }

        if (mCampaign != null) {
            context.put("UtmCampaign", mCampaign);
        }

        context.put("PricingServiceVersion", mFlightsClient.getPricesVersion());
        context.put("BrowseServiceVersion", mFlightsClient.getBrowseVersion());

        // Build flavor of this build is "ukrainian"
        if ("ukrainian".equals("samsung")) {
            context.put("AppBuildName", "Android_Samsung");
        } else if ("ukrainian".equals("amazon")) {
            context.put("AppBuildName", "Android_Amazon");
        } else if ("ukrainian".equals("samsungpaid")) {
            context.put("AppBuildName", "Samsung_Android_Premium");
        } else if ("ukrainian".equals("naver")) {
            context.put("AppBuildName", "Android_Naver");
        } else if ("ukrainian".equals("smartnet")) {
            context.put("AppBuildName", "Android_SmartNet");
        } else if ("ukrainian".equals("tstore")) {
            context.put("AppBuildName", "Android_TStore");
        } else if ("ukrainian".equals("vodafone")) {
            context.put("AppBuildName", "Android_Vodafone");
        } else if ("ukrainian".equals("yandex")) {
            context.put("AppBuildName", "Android_Yandex");
        } else if ("ukrainian".equals("magictel")) {
            context.put("AppBuildName", "Android_Direct_Magictel");
        } else {
            context.put("AppBuildName", "Android_Google");
        }

        context.put("AccessabilityEnabled", mAccessibilityManager.isEnabled());
        context.put("DeviceType", mDeviceScreenSizeCategory);
        context.put("IsAuthenticated", isLoggedIn());
        context.put("IsRememberFiltersOn", mSortFilterRememberMyFiltersProvider.isRememberConfiguration());
        context.put("IsCurrentLocationOn", isLocationEnabled());

        // A null or empty phase adds no UnifiedAppPhase key and leaves the experiment string
        // unchanged.
        String unifiedAppPhase = mNewNavigationExperimentationHandler.getUnifiedAppPhase();
        String analyticsString = mExperimentAnalyticsInfo.getAnalyticsString();

        if (unifiedAppPhase != null && !unifiedAppPhase.isEmpty()) {
            context.put("UnifiedAppPhase", unifiedAppPhase);
        }

        context.put("DrJekyllExperimentVariants", getFinalAnalyticsString(analyticsString, unifiedAppPhase));
        context.put(FlightsAnalyticsProperties.RawExperiment, mExperimentAnalyticsInfo.getAnalyticsMap());
        // Any exception from the configuration lookup or formatting is swallowed. Config keys
        // written before the failure remain, the remaining config entries are skipped, and every
        // key after this block is still written.
        try {
            ConfigurationManager mConfigurationManager = mConfigurationManagerHolder.get();
            if (mConfigurationManager != null) {
                List<ConfigurationAnalyticsData<Boolean>> mConfigurationAnalyticsData = mConfigurationManager.peekBooleans();
                for (ConfigurationAnalyticsData mConfiguration : mConfigurationAnalyticsData) {
                    String configName = mContext.getString(mConfiguration.getNameId());
                    // Spaces, dots and hyphens are removed from the display name, e.g. "Price
                    // Alerts v2.1" becomes Config-PriceAlertsv21.
                    String configNameFormatted = "Config-" + configName.replace(" ", "")
                            .replace(".", "")
                            .replace("-", "");
                    // Combines the flag with whether it is baked, e.g. a true baked flag gives "on
                    // final" and a false unbaked one gives "off dynamic". Locale.ENGLISH keeps the
                    // formatting independent of the device locale.
                    String configValue = String.format(Locale.ENGLISH, "%s %s",
                            ((Boolean) mConfiguration.isValue()) ? "on" : "off",
                            (mConfiguration.isBaked()) ? "final" : "dynamic");
                    context.put(configNameFormatted, configValue);
                }
            }
        } catch (Exception e) {
            // no op
        }

        context.put("DaylightSavingOffset", mDaylightSavingOffset);
        context.put("TimeZoneOffset", mTimeZoneOffset);
        // Sum of the three per-type counts only, so searches of other types are not included.
        context.put("TotalNumberOfRecentSearches", mFlightsRecentsCount + mCarHireRecentsCount + mHotelsRecentsCount);
        // Requires the watched flights data to hold a value with a flight list; the count written
        // is that list's size.
        context.put("NumberOfWatchedFlights",
                mWatchedFlightsDataHandler.getWatchedFlights().getValue().getFlightList().size());

        context.put("NumberOfHotelRecentSearches", mHotelsRecentsCount);
        context.put("NumberOfFlightRecentSearches", mFlightsRecentsCount);
        context.put("NumberOfCarHireRecentSearches", mCarHireRecentsCount);
        // Any orientation other than landscape, including undefined, is reported as portrait.
        context.put("Orientation", getOrientation());

        // Reports whether touch exploration is enabled as the voice-over flag.
        context.put("IsVoiceOverEnabled", mAccessibilityManager.isTouchExplorationEnabled());
        context.put("FontScalingSize", mContext.getResources().getConfiguration().fontScale);
        context.put("IsPushNotificationEnabled", true);

        if (mAdvertisingId != null) {
            context.put("AdvertisementId", mAdvertisingId);
        }

        String currentPage = mNavigationAnalyticsManager.getCurrentPage();
        if (currentPage != null) {
            context.put("CurrentPage", currentPage);
        }

        if (mGhostState != null) {
            context.put("GhostState", mGhostState);
        }

        if (mMixpanelAPI.getDistinctId() != null) {
            context.put(FlightsAnalyticsProperties.RawMixpanelId, mMixpanelAPI.getDistinctId());
        }

        // Loads with an empty default, so a missing value and a stored empty string both skip the
        // key.
        String preprodReleaseUser = mReleaseConfigStorage.load("");

        if (!TextUtils.isEmpty(preprodReleaseUser)) {
            context.put("PreProdReleaseUser", preprodReleaseUser);
        }
    }

    /**
     * Joins the experiment string and "UnifiedAppPhase-<phase>" with "&&" when the phase is
     * non-empty, e.g. "A-1&&B-2" with phase "beta" gives "A-1&&B-2&&UnifiedAppPhase-beta".
     * Otherwise the experiment string is returned as given.
     */
    private String getFinalAnalyticsString(String analyticsString, String unifiedAppPhase) {
        String finalAnalyticsString = analyticsString;
        if (unifiedAppPhase != null && !unifiedAppPhase.isEmpty()) {
            String unifiedAppPhaseAnalytics = String.format("%s-%s", "UnifiedAppPhase", unifiedAppPhase);
            String[] strings = new String[]{mExperimentAnalyticsInfo.getAnalyticsString(), unifiedAppPhaseAnalytics};
            finalAnalyticsString = TextUtils.join("&&", strings);
        }
        return finalAnalyticsString;
    }

    private String getOrientation() {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? "landscape" : "portrait";
    }

    /**
     * Big tablet is checked before small tablet, so a device matching both is reported as
     * tablet-large; anything else is a phone.
     */
    private String getDeviceScreenSizeCategory() {
        return UiUtil.isBigTabletLayout(mContext)
                ? "tablet-large" : UiUtil.isSmallTabletLayout(mContext) ? "tablet-small" : "phone";
    }

    /**
     * Reads the version name from this app's package info on first use and caches it for later
     * calls.
     */
    private String getVersionName() {
        if (mVersionName == null) {
            try {
                PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                mVersionName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                mVersionName = null;
            }
        }
        return mVersionName;
    }

    /**
     * True only when a user object exists and reports being logged in.
     */
    private boolean isLoggedIn() {
        return mTravellerIdentity.user() != null && mTravellerIdentity.user().isLoggedIn();
    }

    /**
     * Reports location as on if either the GPS or the network provider is enabled, checking GPS
     * first. A throw from either check counts as that provider being off.
     */
    private boolean isLocationEnabled() {
        try {
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return true;
            }
        } catch (Throwable throwable) {
        }

        try {
            if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                return true;
            }
        } catch (Throwable throwable) {
        }

        return false;
    }

    /**
     * Resets the three counters before counting, so counts from an earlier call never carry over;
     * a null recent searches value leaves all three at zero.
     */
    private void determineRecentsCounts() {
        List<GoRecentSearchModel> t1 = mRecentSearchesDataHandler.getRecentSearches().getValue();

        mFlightsRecentsCount = 0;
        mHotelsRecentsCount = 0;
        mCarHireRecentsCount = 0;

        if (t1 != null) {

            for (GoRecentSearchModel goRecentSearchModel : t1) {
                if (goRecentSearchModel instanceof GoFlightSearch) {
                    mFlightsRecentsCount++;
                } else if (goRecentSearchModel instanceof GoHotelSearch) {
                    mHotelsRecentsCount++;
                } else if (goRecentSearchModel instanceof GoCarHireSearch) {
                    mCarHireRecentsCount++;
                }
            }
        }
    }
}
