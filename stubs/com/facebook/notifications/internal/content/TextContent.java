/*
 * Stand-in for Facebook's In-App Notifications library TextContent (com.facebook.notifications
 * .internal.content; not served by the registry used here): a text of a card with its colour, font
 * family (null for the default), size in sp and horizontal alignment.
 */
package com.facebook.notifications.internal.content;

public class TextContent {

    public enum Alignment {
        Left,
        Right,
        Center
    }

    private final String mText;
    private final int mTextColor;
    private final String mTypeface;
    private final float mTypefaceSize;
    private final Alignment mTextAlignment;

    public TextContent(String text, int textColor, String typeface, float typefaceSize, Alignment textAlignment) {
        mText = text;
        mTextColor = textColor;
        mTypeface = typeface;
        mTypefaceSize = typefaceSize;
        mTextAlignment = textAlignment;
    }

    public String getText() {
        return mText;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public String getTypeface() {
        return mTypeface;
    }

    public float getTypefaceSize() {
        return mTypefaceSize;
    }

    public Alignment getTextAlignment() {
        return mTextAlignment;
    }
}
