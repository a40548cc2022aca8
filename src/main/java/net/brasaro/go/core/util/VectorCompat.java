/*
 * Static helpers that load drawables through AppCompatResources and pass them to a TextView's
 * compound drawable slots. Both public methods go through getDrawable, which maps id 0 to null, so
 * an empty side needs no special case.
 */
package net.brasaro.go.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.content.res.AppCompatResources;
import android.widget.TextView;

/**
 * Sets vector drawables on text views on every API level. Vectors can't be given as
 * android:drawableLeft etc. below API 21, so they are loaded here through AppCompat.
 */
public final class VectorCompat {

    private VectorCompat() {
    }

    /**
     * A resource id of 0 means no drawable on that side.
     */
    public static void setCompoundVectorDrawables(Context context, TextView textView, int left, int top, int right, int bottom) {
        // Uses each drawable's intrinsic size as its bounds, and absolute sides: left stays on the
        // left in right-to-left layouts.
        textView.setCompoundDrawablesWithIntrinsicBounds(getDrawable(context, left), getDrawable(context, top),
                getDrawable(context, right), getDrawable(context, bottom));
    }

    /**
     * Puts the drawable at the start of the text (left, or right in right-to-left layouts), tinted
     * with {@code tintColor} (an ARGB colour), with the padding of the dimension resource
     * {@code paddingDimenResId} between drawable and text. The other sides are cleared.
     */
    public static void setVectorDrawableStart(Context context, TextView textView, int drawableResId, int paddingDimenResId, int tintColor) {
        Drawable drawable = getDrawable(context, drawableResId);
        if (drawable != null) {
            // wrap and mutate give this drawable its own state, so the tint does not reach other
            // drawables from the same resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(drawable, tintColor);
        }
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, drawable, null, null, null);
        // The padding is set even when the drawable is null, and getDimensionPixelSize rounds the
        // dimension to whole pixels.
        textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(paddingDimenResId));
    }

    private static Drawable getDrawable(Context context, int resId) {
        return resId != 0 ? AppCompatResources.getDrawable(context, resId) : null;
    }
}
