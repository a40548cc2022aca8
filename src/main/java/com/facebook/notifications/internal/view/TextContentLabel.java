/*
 * Builds a TextView whose look is fixed once, at construction, from a TextContent: text, color,
 * typeface, size and horizontal alignment are copied over, and the content object is kept for
 * getContent.
 */
package com.facebook.notifications.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.notifications.internal.content.TextContent;

@SuppressLint("ViewConstructor")
public class TextContentLabel extends TextView {
    private final TextContent content;

    public TextContentLabel(Context context, TextContent content) {
        super(context);
        this.content = content;
        setText(this.content.getText());
        setTextColor(this.content.getTextColor());
        String familyName = this.content.getTypeface();
        // A null family name falls back to the default typeface; otherwise the named family is
        // created in normal style.
        Typeface typeface = familyName == null ? Typeface.DEFAULT : Typeface.create(familyName, Typeface.NORMAL);
        setTypeface(typeface);
        setTextSize(this.content.getTypefaceSize());
        // Only Left, Right and Center change gravity; any other alignment value leaves the
        // TextView's default gravity in place.
        switch (this.content.getTextAlignment()) {
            case Left:
                setGravity(Gravity.LEFT);
                break;
            case Right:
                setGravity(Gravity.RIGHT);
                break;
            case Center:
                setGravity(Gravity.CENTER_HORIZONTAL);
                break;
        }
    }

    public TextContent getContent() {
        return this.content;
    }
}
