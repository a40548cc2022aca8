/*
 * Builds styled toolbar text and sets up toolbars for activities. The title and subtitle setters
 * wrap plain strings in spans (Roboto-Medium typeface, white or white_70 color, smaller size for
 * subtitles) and apply them to a Toolbar that may be null. createToolbarTwoLineTitle instead
 * returns a CharSequence for the caller to place. setUpToolbarBackArrow installs the toolbar as
 * the activity's action bar before touching that action bar.
 */
package com.brasaro.attachments.hotels.platform.UI.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.brasaro.attachments.hotels.platform.R;
import com.brasaro.attachments.hotels.platform.UI.activity.HotelBaseActivity;
import com.brasaro.attachments.hotels.platform.UI.span.HotelsTypefaceSpan;
import com.brasaro.attachments.hotels.platform.core.analytics.HotelsErrorEvent;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.attachment.core.util.AttachmentUiUtil;
import net.brasaro.platform.analytics.core.ErrorTypes;

public class HotelsUIHelper {
    /**
     * Resolves the theme's actionBarSize attribute to pixels, falling back to 0 when the theme
     * does not define it; the float is truncated by the int cast.
     */
    public static int getToolbarHeight(Context context) {
        final TypedArray styledAttributes =
                context.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        int toolbarHeight = (int) styledAttributes.getDimension(0, 0);
        // The TypedArray must be recycled only after the dimension has been read from it.
        styledAttributes.recycle();
        return toolbarHeight;
    }

    /**
     * A null toolbar makes this a no-op.
     */
    public static void setToolbarTitle(Context context, Toolbar toolbar, String title) {
        if (toolbar != null) {
            try {
                SpannableString s = getSpannableToolbarTitle(context, title);
                toolbar.setTitle(s);
            } catch (Exception e) {
                HotelsErrorEvent.create(e, ErrorTypes.HotelsVerticalError, HotelsUIHelper.class)
                        .withSeverity(ErrorSeverity.High).log();
                e.printStackTrace();
                toolbar.setTitle(title);
            }
        }
    }

    private static SpannableString getSpannableToolbarTitle(Context context, String title) {
        SpannableString s = new SpannableString(title);
        // Both spans cover the whole string; EXCLUSIVE_EXCLUSIVE keeps text later inserted at
        // either edge unstyled.
        s.setSpan(new HotelsTypefaceSpan(context, "Roboto-Medium.ttf"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Unlike setToolbarTitle, exceptions from building the spans are not caught here and reach the
     * caller.
     */
    public static void setToolbarSubtitle(Context context, Toolbar toolbar, String title) {
        if (toolbar != null) {
            SpannableString s = getSpannableToolbarSubtitle(context, title);
            toolbar.setSubtitle(s);
        }
    }

    private static SpannableString getSpannableToolbarSubtitle(Context context, String title) {
        SpannableString s = new SpannableString(title);
        s.setSpan(new HotelsTypefaceSpan(context, "Roboto-Medium.ttf"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Subtitle text is drawn at 80% of the toolbar's normal text size.
        s.setSpan(new RelativeSizeSpan(0.8f), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white_70)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static CharSequence createToolbarTwoLineTitle(Context context, CharSequence title, CharSequence subTitle) {
        final SpannableStringBuilder builder;

        // A null or empty title yields an empty string even when a subtitle is given.
        if (title == null || title.length() == 0) {
            return "";
        }

        int subTitleColor = ContextCompat.getColor(context, R.color.white_70);

        builder = new SpannableStringBuilder(title);

        // Only the subtitle is styled; for title "Rome" and subtitle "2 guests" the result is
        // "Rome\n2 guests", with color and 0.7 size spans on indices 5 to 13, and the newline left
        // plain.
        if (!TextUtils.isEmpty(subTitle)) {
            builder.append("\n");

            SpannableString ss = new SpannableString(subTitle);
            ss.setSpan(new ForegroundColorSpan(subTitleColor), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(0.7f), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(ss);
        }


        return builder;
    }

    public static void setUpToolbarBackArrow(HotelBaseActivity activityBase, Toolbar toolbar) {
        // The toolbar must be installed first, because the following getSupportActionBar calls act
        // on whatever action bar is current.
        activityBase.setSupportActionBar(toolbar);
        activityBase.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activityBase.getSupportActionBar().setHomeButtonEnabled(true);
        // The up indicator is replaced with the tinted arrow drawable returned by
        // AttachmentUiUtil.
        Drawable upArrow = AttachmentUiUtil.colorToolBarBackArrow(activityBase);
        activityBase.getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }
}
