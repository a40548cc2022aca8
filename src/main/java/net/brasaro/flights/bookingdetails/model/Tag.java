/*
 * Holds an icon, a text and an optional colour for a tag. The two-argument constructor leaves the
 * colour null, so callers of getColor must handle null.
 */
package net.brasaro.flights.bookingdetails.model;

import android.graphics.drawable.Drawable;

public class Tag {

    Drawable mIcon;
    String mText;
    Integer mColor;

    public Tag(Drawable icon, String text) {
        this.mIcon = icon;
        this.mText = text;
    }

    public Tag(Drawable icon, String text, int color) {
        this.mIcon = icon;
        this.mText = text;
        this.mColor = color;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public String getText() {
        return mText;
    }

    public Integer getColor() {
        return mColor;
    }

}
