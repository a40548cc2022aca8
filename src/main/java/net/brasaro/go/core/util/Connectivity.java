/*
 * Reads the active network from the system ConnectivityManager and reports whether it is connected
 * and what class of link it is, as one of the string constants below. getNetworkInfo is the single
 * lookup. isConnected and getNetworkClass each call it afresh, so two calls in a row can see
 * different networks if the connection changes between them. No state is kept, and every member is
 * static.
 */
package net.brasaro.go.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The state and class of the active network connection.
 */
public final class Connectivity {

    public static final String WIFI = "wifi";
    public static final String GPRS = "gprs";
    public static final String TWO_G = "2g";
    public static final String EDGE = "edge";
    public static final String THREE_G = "3g";
    public static final String LTE = "lte";
    public static final String UNKNOWN = "unknown";
    public static final String NONE = "none";

    private Connectivity() {
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is missing or no network is active; the other methods treat both
        // cases as not connected.
        return connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
    }

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * "wifi" for Wi-Fi, the mobile class ("gprs", "2g", "edge", "3g", "lte") for mobile data,
     * "unknown" for other connected networks and "none" when not connected.
     */
    public static String getNetworkClass(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // A network that exists but is not connected yet, such as one still connecting, also gives
        // none. The type checks below therefore only see a live connection.
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return WIFI;
        }
        // Any other connected type, such as Ethernet or Bluetooth, is neither Wi-Fi nor mobile and
        // falls through to unknown.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getMobileNetworkClass(info.getSubtype());
        }
        return UNKNOWN;
    }

    /**
     * Groups TelephonyManager subtypes into classes. For example, NETWORK_TYPE_HSPAP gives 3g and
     * NETWORK_TYPE_1xRTT gives 2g, while any subtype not listed here gives unknown.
     */
    private static String getMobileNetworkClass(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return GPRS;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return EDGE;
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return TWO_G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return THREE_G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return LTE;
            default:
                return UNKNOWN;
        }
    }
}
