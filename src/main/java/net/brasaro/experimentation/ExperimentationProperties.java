package net.brasaro.experimentation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Subclasses supply the values; toMap turns them into the query parameters sent with each request.
 */
public abstract class ExperimentationProperties {
    // The name of the field in the map that refers to the OS.
    String KEY_OS = "apps.ostype";

    // The name of the field in the map that refers to the OS version.
    String KEY_OSVERSION = "apps.version";

    // The name of the field in the map that describes the version of the app making the request.
    String KEY_VERSION = "apps.appversion";

    // The name of the field in the map that identifies the market code
    String KEY_MARKET = "market";

    // The name of the field in the map that describes the locale the user has set on the phone.
    String KEY_LOCALE = "locale";

    // The name of the field in the map that describes the device class on which the app runs
    String KEY_DEVICE_CLASS = "apps.deviceclass";

    // The name of the field in the map that describes the currency in which the user has chosen to
    // see prices.
    String KEY_COMPONENT_PLACEHOLDER_UNUSED = null;

    // The name of the field in the map that describes the app component ( e.g. Hotels )
    String KEY_COMPONENT = "component";

    /**
     * Key under which getCurrency() is sent.
     */
    String KEY_CURRENCY = "currency";

    // Value sent as the app component; empty by default, which leaves it out of the map.
    public String getComponent() {
        return "";
    }

    // - additional properties (extra properties you want to send to Jekyll)
    public abstract Map<String, String> getExtraProperties();

    // - currency (e.g. GBP)
    public abstract String getCurrency();

    // - device class (phone/tablet)
    public abstract String getDeviceClass();

    // - locale (en-GB, de-DE, etc..)
    public abstract String getLocale();

    // - market (UK, EN, etc)
    public abstract String getMarket();

    // - OS (Android/iOS)
    public abstract String getOS();

    // - OS version
    public abstract String getOSVersion();

    // - app version
    public abstract String getAppVersion();

    public Map<String, String> toMap() {
        // Insertion order is kept, so extras come first, then the fixed keys in the order below;
        // the query string follows that order.
        Map<String, String> map = new LinkedHashMap<>();
        Map<String, String> extra = getExtraProperties();

        if (extra != null) {
            for (String key : extra.keySet()) {
                map.put(key, extra.get(key));
            }
        }

        // Fixed keys overwrite an extra with the same name, but only when their value is
        // non-empty. Otherwise the extra's value stays.
        add(map, KEY_CURRENCY, getCurrency());
        add(map, KEY_DEVICE_CLASS, getDeviceClass());
        add(map, KEY_LOCALE, getLocale());
        add(map, KEY_MARKET, getMarket());
        add(map, KEY_OS, getOS());
        add(map, KEY_OSVERSION, getOSVersion());
        add(map, KEY_VERSION, getAppVersion());
        add(map, KEY_COMPONENT, getComponent());

        return map;
    }

    private void add(Map<String, String> map, String key, String value) {
        // Null and empty values are left out of the map entirely.
        if (value != null && !"".equals(value)) {
            map.put(key, value);
        }
    }
}
