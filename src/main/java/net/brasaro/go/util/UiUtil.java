/*
 * Caches the device's full screen size in pixels for both orientations, in static fields that stay
 * at -1 until setScreenProperties fills them. Only a call that finds LANDSCAPE_WIDTH still at -1
 * measures anything. Later calls keep the cached values, even after a rotation.
 */
package net.brasaro.go.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;

import net.brasaro.platform.flights.util.FlightsPlatformUiUtil;

public class UiUtil extends FlightsPlatformUiUtil {

    public static int LANDSCAPE_WIDTH = -1;
    public static int PORTRAIT_WIDTH = -1;
    public static int LANDSCAPE_HEIGHT = -1;
    public static int PORTRAIT_HEIGHT = -1;

    @TargetApi(17)
    public static void setScreenProperties(Context context) {

        if (UiUtil.LANDSCAPE_WIDTH == -1) {
            Configuration config = context.getResources().getConfiguration();

            DisplayMetrics metrics = new DisplayMetrics();
            // The context must be an Activity, otherwise the cast throws ClassCastException.
            // getRealMetrics needs API 17 and reports the whole display, including the system
            // bars.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            display.getRealMetrics(metrics);

            // Width and height swap with orientation. A portrait reading of 1080 by 1920 stores
            // portrait 1080x1920 and landscape 1920x1080.
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                UiUtil.LANDSCAPE_WIDTH = metrics.widthPixels;
                UiUtil.LANDSCAPE_HEIGHT = metrics.heightPixels;
                UiUtil.PORTRAIT_WIDTH = metrics.heightPixels;
                UiUtil.PORTRAIT_HEIGHT = metrics.widthPixels;
            } else {
                UiUtil.LANDSCAPE_WIDTH = metrics.heightPixels;
                UiUtil.LANDSCAPE_HEIGHT = metrics.widthPixels;
                UiUtil.PORTRAIT_WIDTH = metrics.widthPixels;
                UiUtil.PORTRAIT_HEIGHT = metrics.heightPixels;
            }
        }

    }
}
