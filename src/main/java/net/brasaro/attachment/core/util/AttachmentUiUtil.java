/*
 * Stateless Android UI helpers for attachment screens. They cover orientation and screen-size
 * checks that set the grid column count, drawable and colour lookups that choose an API path by
 * SDK level, and keyboard hiding. They also tint dialog buttons, build two-line toolbar titles,
 * format compact numbers and run a fade-out. isLandscape and isSmallScreen return false for a null
 * context, so getGridColumNum then falls back to one column.
 */
package net.brasaro.attachment.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

import net.brasaro.attachment.core.R;

public class AttachmentUiUtil {
    /**
     * Used as a dp limit: isSmallScreen compares the longer screen side, in density-independent
     * pixels, against it.
     */
    public static final int SMALL_SCREEN_UPPER_PIXEL_LIMIT = 525;
    private static final int RESULTS_DEFAULT_GRID_COLUMN_NUM = 1;
    private static final int RESULTS_EXTENDED_GRID_COLUMN_NUM = 2;

    public static boolean isLandscape(Context context) {
        boolean result = false;
        if (context != null) {
            final Resources resources = context.getResources();
            result = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }

        return result;
    }

    public static boolean isSmallScreen(Context context) {
        boolean result = false;
        if (context != null) {
            final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

            // Dividing by density converts pixels to dp. For example, 1080x1920 px at density 3
            // gives 360x640 dp, and its longer side of 640 exceeds 525, so the screen is not
            // small.
            float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

            // Taking the longer side keeps the result the same in either orientation.
            if (Math.max(dpHeight, dpWidth) <= SMALL_SCREEN_UPPER_PIXEL_LIMIT) {
                result = true;
            }
        }

        return result;
    }

    public static int getGridColumNum(Context context) {
        // Two columns only in landscape on a non-small screen. A 640 dp device turned sideways
        // gets 2, while a 480 dp one gets 1.
        return isLandscape(context) && !isSmallScreen(context) ? RESULTS_EXTENDED_GRID_COLUMN_NUM : RESULTS_DEFAULT_GRID_COLUMN_NUM;
    }

    /**
     * Colores the back arrow of the activity's toolbar to white.
     */
    public static Drawable colorToolBarBackArrow(Activity activityBase) {
        // Goes through getDrawable, so Lollipop and later use the theme-aware lookup.
        Drawable upArrow = getDrawable(activityBase, R.drawable.abc_ic_ab_back_mtrl_am_alpha);

        // SRC_ATOP keeps the arrow's alpha shape and replaces its colour with white.
        upArrow.setColorFilter(ContextCompat.getColor(activityBase, R.color.white), PorterDuff.Mode.SRC_ATOP);

        return upArrow;
    }

    public static Drawable getDrawable(Context context, int resourceId) {
        final Resources resources = context.getResources();

        // The two-argument Resources.getDrawable exists only from Lollipop on, so older versions
        // use ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resources.getDrawable(resourceId, context.getTheme());
        }

        return ContextCompat.getDrawable(context, resourceId);
    }

    public static void hideKeyboard(Activity activityBase) {
        // With no focused view there is no window token to pass to the input method manager, so
        // nothing is done.
        View view = activityBase.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activityBase.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Colors the given button of the dialog once the dialog is shown.
     *
     * @param buttonId -> AlertDialog.BUTTON_POSITIVE/AlertDialog.BUTTON_NEGATIVE/AlertDialog.BUTTON_NEUTRAL
     */
    public static void colorDialogButton(final Context context, final AlertDialog dialog, final int buttonId) {
        // The buttons are set only once the dialog shows, hence the listener. Setting it replaces
        // any earlier OnShowListener, so calling this twice on one dialog leaves only the last
        // button coloured.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Context.getColor exists from API 23 on; earlier versions go through
                // ContextCompat.
                if (Build.VERSION.SDK_INT >= 23) {
                    dialog.getButton(buttonId).setTextColor(context.getColor(R.color.blue_500));
                } else {
                    dialog.getButton(buttonId).setTextColor(ContextCompat.getColor(context, R.color.blue_500));
                }
            }
        });
    }

    public static float roundToOneDecimal(double value) {
        // Scales by ten, rounds half up, then scales back. 3.14 gives 31.4, then 31, then 3.1;
        // 2.25 gives 22.5, then 23, then 2.3; and -2.25 gives -22.5, then -22, then -2.2.
        return (float) (Math.round(value * 10) / 10.0);
    }

    public static CharSequence createToolbarTwoLineTitle(Context context, CharSequence title, CharSequence subTitle) {
        int subTitleColor = ContextCompat.getColor(context, R.color.white_70);

        // The title keeps its own spans, and the subtitle goes on a second line shrunk to 70% and
        // tinted with white_70.
        SpannableStringBuilder ssb = new SpannableStringBuilder(title);

        // A null or empty subtitle leaves just the title, with no trailing line break.
        if (!TextUtils.isEmpty(subTitle)) {
            ssb.append("\n");

            SpannableString ss = new SpannableString(subTitle);
            ss.setSpan(new ForegroundColorSpan(subTitleColor), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(0.7f), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ssb.append(ss);
        }

        return ssb;
    }

    public static String getUnitRoundedValue(int valueInteger) {
        // Index 0 is only reached when no division happens, and that case returns the plain number
        // instead.
        char[] sUnits = new char[]{'\0', 'K', 'M', 'G', 'T', 'P', 'E', 'Z', 'Y'};
        int sMaxUnits = sUnits.length - 1;
        double result = valueInteger;
        String str;
        int unit;

        // Divides by 1000 until the value drops under 1000 or the last unit is reached. An int
        // tops out near 2.1 billion, so G is the largest unit actually reached.
        for (unit = 0; result >= 1000d && unit < sMaxUnits; unit += 1) {
            result = result / 1000d;
        }

        if (unit > 0) {
            int value = (int) result;

            // Since unit is above 0, result is at least 1, so value is never 0 here. For example,
            // 2000 gives 2.0, printed as "2 K", and 1500 gives 1.5, printed as "1.5 K".
            if (result % value == 0d) {
                str = String.format("%s %c", value, sUnits[unit]);
            } else {
                // Locale.ENGLISH forces a dot separator. Rounding to one place can show 1999999,
                // which becomes 1.999999 after two divisions, as "2.0 M".
                str = String.format(Locale.ENGLISH, "%.1f %c", result, sUnits[unit]);
            }
        } else {
            // Values below 1000, including every negative, come back unchanged.
            str = String.valueOf(valueInteger);
        }

        return str;
    }

    public static void fadeOutAndHideView(final View view) {
        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        // Fades over one second, speeding up toward the end.
        fadeOutAnimation.setDuration(1000);

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // The view becomes GONE only when the fade finishes, so it keeps its layout space
                // while fading.
                view.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        view.startAnimation(fadeOutAnimation);
    }
}
