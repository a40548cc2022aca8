/*
 * Stand-in for TextDrawable (com.amulyakhare.textdrawable; not served by any registry): a shape
 * (rectangle or circle) filled with a colour, with the given letters drawn centred on it in white.
 * Built through TextDrawable.builder().beginConfig().width(px).height(px).endConfig()
 * .buildRect(text, color) or .buildRound(text, color). Without a configured size the drawable has no
 * intrinsic size and fills its bounds; the text is half as high as the shorter side.
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

public class TextDrawable extends ShapeDrawable {

    private final String mText;
    private final Paint mTextPaint;
    private final int mWidth;
    private final int mHeight;

    private TextDrawable(Builder builder, Shape shape) {
        super(shape);
        mText = builder.mText;
        mWidth = builder.mWidth;
        mHeight = builder.mHeight;

        getPaint().setColor(builder.mColor);
        getPaint().setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setColor(builder.mTextColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(false);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        Rect r = getBounds();
        int count = canvas.save();
        canvas.translate(r.left, r.top);

        int width = mWidth < 0 ? r.width() : mWidth;
        int height = mHeight < 0 ? r.height() : mHeight;
        // Text size and the x centre stay floats here, while the library divides ints: a 45 px
        // shorter side gives 22.5 px text here and 22 px there.
        mTextPaint.setTextSize(Math.min(width, height) / 2f);
        // The baseline is moved down by half the text's ascent plus descent so the letters sit
        // centred vertically.
        float baseline = height / 2f - ((mTextPaint.descent() + mTextPaint.ascent()) / 2f);
        canvas.drawText(mText, width / 2f, baseline, mTextPaint);

        canvas.restoreToCount(count);
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    public interface IConfigBuilder {
        IConfigBuilder width(int width);

        IConfigBuilder height(int height);

        IShapeBuilder endConfig();
    }

    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        TextDrawable buildRect(String text, int color);

        TextDrawable buildRound(String text, int color);
    }

    private static final class Builder implements IConfigBuilder, IShapeBuilder {
        private String mText = "";
        private int mColor;
        private int mTextColor = 0xffffffff;
        private int mWidth = -1;
        private int mHeight = -1;

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public IConfigBuilder width(int width) {
            mWidth = width;
            return this;
        }

        @Override
        public IConfigBuilder height(int height) {
            mHeight = height;
            return this;
        }

        @Override
        public IShapeBuilder endConfig() {
            return this;
        }

        @Override
        public TextDrawable buildRect(String text, int color) {
            mText = text == null ? "" : text;
            mColor = color;
            return new TextDrawable(this, new RectShape());
        }

        @Override
        public TextDrawable buildRound(String text, int color) {
            mText = text == null ? "" : text;
            mColor = color;
            return new TextDrawable(this, new OvalShape());
        }
    }
}
