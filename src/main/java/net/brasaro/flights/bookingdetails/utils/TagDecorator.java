/*
 * Renders a list of tags into one TextView as a run of spans, each an icon followed by padded
 * label text, all in the tag's colour. A tag without a colour uses the view's current text colour.
 * The view is set and made visible only when the built text is non-empty, which happens exactly
 * when the list has at least one tag; an empty list leaves the view unchanged.
 */
package net.brasaro.flights.bookingdetails.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.brasaro.flights.bookingdetails.model.Tag;

public class TagDecorator {
    public void setTagListToView(List<Tag> tagList, TextView freetextText) {
        SpannableStringBuilder fullText = new SpannableStringBuilder();
        for (Tag eachTag : tagList) {
            int color;
            if (eachTag.getColor() != null) {
                color = eachTag.getColor();
            } else {
                color = freetextText.getCurrentTextColor();
            }

            SpannableStringBuilder text = new SpannableStringBuilder();

            // Every tag must carry an icon. It is sized to a square matching the view's text size
            // and tinted with MULTIPLY, so its own colours are multiplied by the tag colour.
            Drawable icon = eachTag.getIcon();
            icon.setBounds(0, 0, Math.round(freetextText.getTextSize()), Math.round(freetextText.getTextSize()));
            icon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

            ImageSpan imageSpan = new ImageSpan(icon, DynamicDrawableSpan.ALIGN_BOTTOM) {
                @Override
                public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                    Drawable b = getDrawable();
                    canvas.save();

                    // Lines the drawable's bottom up with the span's bottom, then lifts it by half
                    // the font descent so it sits nearer the text baseline.
                    int transY = bottom - b.getBounds().bottom;
                    transY -= paint.getFontMetricsInt().descent / 2;

                    canvas.translate(x, transY);
                    b.draw(canvas);
                    canvas.restore();

                }
            };
            // Index 0 is drawn as the icon through the span set next; the non-breaking space after
            // it separates icon and label.
            text.append(" \u00a0");
            text.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append("    ");

            text.append(eachTag.getText());

            text.append("    ");
            ForegroundColorSpan colorspan = new ForegroundColorSpan(color);
            // The colour span covers the whole segment, padding included. It is exclusive at both
            // ends, so text appended later does not inherit it.
            text.setSpan(colorspan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            fullText.append(text);
        }

        if (fullText.length() > 0) {
            freetextText.setText(fullText, TextView.BufferType.SPANNABLE);
            freetextText.setVisibility(View.VISIBLE);
        }
    }
}
