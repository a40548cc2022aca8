/*
 * Static UI helpers that build styled text from spans, open localized legal pages, measure the
 * screen in dp, and map a numeric rating to a colour and an icon. The span builders layer
 * superscript, colour, typeface and relative-size spans over plain strings. getColouredRatingIcon
 * joins the icon and colour lookups, which use the same rating bands: above 7, 4 to 7, 0 up to 4,
 * and anything else. No state is kept between calls.
 */
package net.brasaro.platform.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.platform.R;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.view.TypefaceSpan;

/**
 * Utility class for common UI operations
 */
public class PlatformUiUtil extends CoreUiUtil {

    /**
     * Concatenate a superscript string (eg. +3) to an existing Textview.
     *
     * @param baseText   the TextView to which the concatenated string should be appended/
     * @param superValue the integer value to concatenate to the superscript.
     */
    public static void addSuperScript(TextView baseText, int superValue) {
        // The plus sign is added only for positive values; negatives keep their own minus and zero
        // gets no sign, so 3 gives "+3", 0 gives "0" and -2 gives "-2".
        SpannableString superText = new SpannableString((superValue > 0 ? "+" : "") + superValue);
        superText.setSpan(new SuperscriptSpan(), 0, superText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        superText.setSpan(new RelativeSizeSpan(0.7f), 0, superText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        baseText.append(superText);
    }

    public static CharSequence createToolbarTwoLineTitle(String departingTextStr, String paxStr, int secondRowColor) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(departingTextStr);
        // A null or empty second string leaves the result as the first string alone, with no line
        // break.
        if (!TextUtils.isEmpty(paxStr)) {
            ssb.append("\n");
            SpannableString secondModified = new SpannableString(paxStr);
            // A colour of 0 skips the colour span, so the second row keeps the default text
            // colour; either way it is drawn at 78% of the normal size.
            if (secondRowColor != 0) {
                secondModified.setSpan(new ForegroundColorSpan(secondRowColor), 0, secondModified.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            secondModified.setSpan(new RelativeSizeSpan(.78f), 0, secondModified.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(secondModified);
        }
        return ssb;
    }

    public static boolean isScreenSmallerThan320dp(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float dpScale = metrics.density;
        int widthInPixels = metrics.widthPixels;
        int heightInPixels = metrics.heightPixels;
        float widthInDP = widthInPixels / dpScale;
        float heightInDP = heightInPixels / dpScale;
        // Taking the smaller of width and height makes the result independent of orientation; true
        // means that side is 320 dp or less. At 720x1280 px with density 2.0 the sides are 360 and
        // 640 dp, so the result is false.
        float minDesignableDP = Math.min(widthInDP, heightInDP);

        return minDesignableDP <= 320;
    }

    public static void navigateToTermsOfUse(Context context, LocalizationManager localizationManager) {
        // The URL is a localized format string filled with the selected language's default locale
        // code and the selected market code, then opened through an ACTION_VIEW intent.
        Intent webTermsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(localizationManager.getComplexString(R.string.about_terms_url,
                localizationManager.getSelectedLanguage().getDefaultLocaleCode(),
                localizationManager.getSelectedMarket().getCode())));
        context.startActivity(webTermsIntent);
    }

    public static void navigateToPrivacyPolicy(Context activity, LocalizationManager localizationManager) {
        // Same steps as the terms page, using the privacy URL string.
        Intent webTermsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(localizationManager.getComplexString(R.string.about_privacy_url,
                localizationManager.getSelectedLanguage().getDefaultLocaleCode(),
                localizationManager.getSelectedMarket().getCode())));
        activity.startActivity(webTermsIntent);
    }

    /**
     * sets a style for a part of a string
     */
    public static void spanTextPartExcExclusive(SpannableString spannableString, Object span, String textPart) {
        // Only the first occurrence of textPart is styled, and the string is left untouched if the
        // part is absent. For "Total 10 EUR" and the part "10", the span covers indices 6 to 8.
        int startIndex = spannableString.toString().indexOf(textPart);
        if (startIndex >= 0) {
            spannableString.setSpan(span, startIndex, startIndex + textPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static SpannableStringBuilder getTwoLineSpannableStringBuilderWithWarning(Context context, String firstRowText, String secondRowText, boolean shouldHighlight) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(firstRowText);
        // The line break is always added, so an empty second row still leaves a trailing newline.
        ssb.append("\n");
        SpannableString secondModified = new SpannableString(secondRowText);
        // shouldHighlight picks red for the second row, otherwise white at 70%; either way the row
        // then gets the regular typeface and 78% size, while the first row stays unstyled.
        if (!shouldHighlight) {
            secondModified.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white_70)), 0, secondModified.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            secondModified.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_500)), 0, secondModified.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        secondModified.setSpan(new TypefaceSpan(context, context.getResources().getString(R.string.roboto_regular)), 0, secondModified.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        secondModified.setSpan(new RelativeSizeSpan(.78f), 0, secondModified.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(secondModified);
        return ssb;
    }

    public static int getEndColorForRating(Context context, float rating) {
        int drawableColour;
        // The order of the checks sets the boundaries. Above 7 is green, and 4 through 7 inclusive
        // is yellow, so exactly 7 is yellow. Values from 0 up to but not including 4 are red.
        // Negatives and NaN fail every check and get gray.
        if (isFloatAbove(rating, 7f)) {
            drawableColour = getColor(context, R.color.green_500);
        } else if (isFloatBetween(rating, 4f, 7f)) {
            drawableColour = getColor(context, R.color.yellow_500);
        } else if (isFloatBetween(rating, 0f, 4f)) {
            drawableColour = getColor(context, R.color.red_500);
        } else {
            drawableColour = getColor(context, R.color.gray_tertiary);
        }

        return drawableColour;
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getWhiteRatingIcon(Context context, float rating) {
        Drawable drawable;
        // Uses the same bands as the colour lookup, but a rating outside every band, such as -1,
        // gets the neutral icon rather than an icon of its own.
        if (isFloatAbove(rating, 7f)) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_rating_happy);
        } else if (isFloatBetween(rating, 4f, 7f)) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_rating_straight);
        } else if (isFloatBetween(rating, 0f, 4f)) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_rating_sad);
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_rating_straight);
        }
        return drawable;
    }

    public static Drawable getColouredRatingIcon(Context context, float rating) {
        // Icon and colour come from the same rating, so 8.5 gives the happy icon tinted green and
        // -1 gives the neutral icon tinted gray.
        Drawable drawable = getWhiteRatingIcon(context, rating);
        int colour = getEndColorForRating(context, rating);
        // Below API 23, the drawable is tinted through DrawableCompat on a wrapped, mutated
        // drawable, so the tint does not change other users of the same resource. From API 23, the
        // platform setTint is applied to a mutated copy of the loaded drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            drawable = DrawableCompat.wrap(drawable);
            drawable = drawable.mutate();
            DrawableCompat.setTint(drawable, colour);
        } else {
            drawable = drawable.mutate();
            drawable.setTint(colour);
        }
        return drawable;
    }

    private static boolean isFloatBetween(float rating, float lowerBound, float upperBound) {
        return (rating >= lowerBound && rating <= upperBound);
    }

    private static boolean isFloatAbove(float target, float floor) {
        return (target > floor);
    }
}
