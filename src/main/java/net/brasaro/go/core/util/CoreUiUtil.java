/*
 * Static helpers for screen-size classes, dp conversion, the status bar height, cached asset
 * fonts, tinted drawables, the app's LocalizationManager and a process restart. The size checks
 * read the resource Configuration first and fall back to DisplayMetrics when a value is undefined.
 * The only shared state is the font cache, which is guarded by its own monitor so getFont can be
 * called from any thread. restartApp ends the process, so it has to be the caller's last step.
 */
package net.brasaro.go.core.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;

/**
 * Common UI helpers of the core module: screen classes, unit conversion, fonts from the assets and
 * the localization manager that the application publishes as a system service.
 */
public class CoreUiUtil {

    private static final String TAG = CoreUiUtil.class.getSimpleName();

    /**
     * The name under which the application returns its LocalizationManager from getSystemService.
     */
    public static final String LOCALIZATION_SERVICE = "localization_service";

    /**
     * Smallest screen width (dp) of a tablet layout, and of a big tablet layout.
     */
    public static final int TABLET_SMALLEST_WIDTH_DP = 600;
    /**
     * Both thresholds are inclusive: exactly 600 dp is a small tablet and exactly 720 dp is a big
     * tablet.
     */
    public static final int BIG_TABLET_SMALLEST_WIDTH_DP = 720;

    /**
     * Identifies the restart PendingIntent. With FLAG_CANCEL_CURRENT, a second restart cancels an
     * earlier intent with this code before it creates its own.
     */
    private static final int RESTART_REQUEST_CODE = 0x5e57;
    /**
     * The alarm is set this far ahead of now, which leaves killProcess time to end the process
     * before the launcher activity is started.
     */
    private static final long RESTART_DELAY_MS = 100;

    /**
     * Fonts loaded from the assets, by asset path. Loading a font file is slow and every loaded
     * Typeface stays in memory, so each path is loaded once.
     */
    private static final Map<String, Typeface> sFontCache = new HashMap<>();

    /**
     * Protected rather than private, so the class can be subclassed; it has no instance state.
     */
    protected CoreUiUtil() {
    }

    /**
     * Looked up through the application context, so the result is the same whichever context is
     * passed in.
     */
    public static LocalizationManager getLocalizationManager(Context context) {
        // The cast is unchecked. The application must return a LocalizationManager for this name,
        // or the call throws ClassCastException.
        return (LocalizationManager) context.getApplicationContext().getSystemService(LOCALIZATION_SERVICE);
    }

    /**
     * Prefers the configuration value. When that is undefined, it divides the shorter display side
     * by the density and truncates. For example, 1080 x 1920 px at density 3 gives 360 dp, and
     * 1199 px at density 2 gives 599, not 600.
     */
    private static int getSmallestScreenWidthDp(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration.smallestScreenWidthDp != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED) {
            return configuration.smallestScreenWidthDp;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density);
    }

    /**
     * Tablet layouts are used from a smallest screen width of 600 dp, so the answer does not
     * change with the orientation.
     */
    public static boolean isTabletLayout(Context context) {
        return getSmallestScreenWidthDp(context) >= TABLET_SMALLEST_WIDTH_DP;
    }

    /**
     * A smallest screen width of 720 dp or more.
     */
    public static boolean isBigTabletLayout(Context context) {
        return getSmallestScreenWidthDp(context) >= BIG_TABLET_SMALLEST_WIDTH_DP;
    }

    /**
     * A tablet layout that is not a big tablet layout (600 to 719 dp).
     */
    public static boolean isSmallTabletLayout(Context context) {
        // Computes the smallest width twice. For example, 640 dp passes the tablet check and fails
        // the big tablet check, so the result is true.
        return isTabletLayout(context) && !isBigTabletLayout(context);
    }

    /**
     * True in portrait: the screen is higher than wide.
     */
    public static boolean isDeviceStanding(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // With an undefined orientation the pixel sizes decide, and because of >= a square screen
        // counts as standing.
        if (configuration.orientation == Configuration.ORIENTATION_UNDEFINED) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return metrics.heightPixels >= metrics.widthPixels;
        }
        // Any defined orientation other than landscape, including the old square value, counts as
        // standing.
        return configuration.orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Rounded to the nearest pixel, e.g. 48 dp at density 2.75 gives 132 px.
     */
    public static int dpToPx(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * The current width, which changes with orientation, unlike the smallest width. The fallback
     * truncates: 1080 px at density 2.625 gives 411.
     */
    public static int getDeviceScreenWidthInDp(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration.screenWidthDp != Configuration.SCREEN_WIDTH_DP_UNDEFINED) {
            return configuration.screenWidthDp;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }

    /**
     * Height of the status bar in pixels, 0 when the platform does not say.
     */
    public static int getSystemBarSize(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own dimension by name at run time, since no public constant
        // exists for it. getIdentifier returns 0 when the name is absent.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The font at the given asset path (e.g. the value of R.string.roboto_regular), loaded once.
     * Returns null when the asset cannot be loaded, which TextView and Paint take as the default
     * typeface.
     */
    public static Typeface getFont(Context context, String fontAssetPath) {
        if (fontAssetPath == null) {
            return null;
        }
        // The whole check, load and store sequence runs under the cache lock. Two threads asking
        // for the same path therefore load it only once, and loads of different paths are
        // serialised as well.
        synchronized (sFontCache) {
            if (!sFontCache.containsKey(fontAssetPath)) {
                Typeface typeface = null;
                try {
                    typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), fontAssetPath);
                } catch (RuntimeException e) {
                    SLOG.e(TAG, "Could not load font " + fontAssetPath + ": " + e.getMessage());
                }
                // A failed load stores null. containsKey then stays true, so a missing font is not
                // retried on later calls and stays null until the process ends.
                sFontCache.put(fontAssetPath, typeface);
            }
            return sFontCache.get(fontAssetPath);
        }
    }

    /**
     * Applies the font named by the attribute {@code fontAttributeIndex} of {@code styleable}, if
     * the view's XML sets it. Views without the attribute keep their typeface.
     */
    public static void setCustomFont(TextView textView, Context context, AttributeSet attrs, int[] styleable, int fontAttributeIndex) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable);
        try {
            String font = typedArray.getString(fontAttributeIndex);
            if (font != null) {
                Typeface typeface = getFont(context, font);
                if (typeface != null) {
                    textView.setTypeface(typeface);
                }
            }
        } finally {
            // Recycled in finally, so the pooled TypedArray is returned even when getFont or
            // setTypeface throws.
            typedArray.recycle();
        }
    }

    /**
     * A mutated copy of the drawable tinted with the colour resource, so other users of the same
     * drawable keep their colour.
     */
    public static Drawable getTintedDrawable(Context context, int drawableResId, int colorResId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        if (drawable == null) {
            return null;
        }
        // wrap lets DrawableCompat tint on older API levels. mutate detaches the constant state
        // that drawables loaded from the same resource share.
        drawable = DrawableCompat.wrap(drawable).mutate();
        // ContextCompat.getColor gives one colour, so a colour state list resource is reduced to
        // its default colour.
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorResId));
        return drawable;
    }

    /**
     * Schedules the launcher activity shortly after and ends the process, so the next start reads
     * everything (settings, storages, configuration) afresh.
     */
    public static void restartApp(Context context) {
        Context appContext = context.getApplicationContext();
        // Null when the package has no launcher activity. In that case no restart is scheduled,
        // but the process still ends below.
        Intent launchIntent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (launchIntent != null) {
            // NEW_TASK is required to start an activity from the application context. CLEAR_TASK
            // drops the old back stack, so the app opens on its start screen.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, RESTART_REQUEST_CODE, launchIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
            // RTC counts in wall-clock time and does not wake the device, so a sleeping device
            // starts the app only when it wakes.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + RESTART_DELAY_MS, pendingIntent);
        }
        // Ends the current process at once, whether or not an alarm was set, so code after a call
        // to restartApp cannot be relied on to run.
        Process.killProcess(Process.myPid());
    }
}
