/*
 * Draws a vertical bar as a rounded background with a foreground that fills it from the bottom by
 * the fraction mBarHeight. When capped, the whole area below the cap is filled instead and a
 * triangle is drawn in the cap area. When the fraction leaves no foreground, a short block with an
 * icon is drawn. init reads colours, cap height, corner radius and icon from XML attributes.
 * setBarHeight and setCapped store state and invalidate so onDraw repaints. getAnchorPoint
 * computes the top of the bar with the same formula as onDraw, so decorations can place lines and
 * tags there.
 */
package net.brasaro.platform.flights.view.barchart;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.brasaro.platform.flights.R;

/**
 * A view that displays a bar with a custom height, a background for the full bar and another colour representing the height.
 */
public class PriceBar extends View {

    /**
     * Used when no colour attribute is set and as the fallback when a state list has no colour for
     * the current state.
     */
    private static final int DEFAULT_BACKGROUND_COLOR = Color.GRAY;

    private static final int DEFAULT_FOREGROUND_COLOR = Color.BLUE;

    /**
     * Zero corner radius and cap height give square corners and a bar that starts at the top edge.
     */
    private static final float DEFAULT_CORNER_RADIUS = 0;

    private static final float DEFAULT_CAP_HEIGHT = 0;

    Paint mBackgroundPaint;

    Paint mForegroundPaint;

    /**
     * Fraction of the area below the cap that the foreground fills, measured upwards from the
     * bottom. The default is 0.25. A value of 0 leaves no foreground and triggers the no-data
     * block.
     */
    double mBarHeight;

    /**
     * When true, onDraw ignores mBarHeight, fills everything below the cap and draws the triangle
     * above it.
     */
    boolean mIsCapped;

    float mCornerRadius;

    /**
     * Space kept free above the bar for the cap triangle; the background starts at this y.
     */
    float mCapHeight;

    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    RectF mRect;

    Path mPath;

    /**
     * When present, these override the fixed paint colour and are resolved against the current
     * drawable state on each draw, so states such as selected can change the colour.
     */
    ColorStateList mBackgroundColorStateList;

    ColorStateList mForegroundColorStateList;

    Bitmap mNoDataIcon;

    public PriceBar(Context context) {
        super(context);
        init(context, null);
    }

    public PriceBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PriceBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(DEFAULT_BACKGROUND_COLOR);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setAntiAlias(true);

        mForegroundPaint = new Paint();
        mForegroundPaint.setColor(DEFAULT_FOREGROUND_COLOR);
        mForegroundPaint.setStyle(Paint.Style.FILL);
        mForegroundPaint.setAntiAlias(true);

        mRect = new RectF();
        mPath = new Path();

        mCornerRadius = DEFAULT_CORNER_RADIUS;
        mCapHeight = DEFAULT_CAP_HEIGHT;

        mBarHeight = 0.25d;
        mIsCapped = false;

        // Without attributes the default colours are kept and mNoDataIcon stays null until onDraw
        // loads the default icon. The noDataIcon attribute sets it here.
        if (attrs == null) {
            return;
        }

        // getIndexCount and getIndex visit only the attributes actually set, so absent ones keep
        // the defaults assigned above.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PriceBar);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            final int attr = a.getIndex(i);

            if (attr == R.styleable.PriceBar_backgroundColor) {
                // A state list takes precedence; the fixed colour is applied to the paint only
                // when none is returned.
                mBackgroundColorStateList = a.getColorStateList(attr);
                if (mBackgroundColorStateList == null) {
                    mBackgroundPaint.setColor(a.getColor(attr, DEFAULT_BACKGROUND_COLOR));
                }
            } else if (attr == R.styleable.PriceBar_foregroundColor) {
                mForegroundColorStateList = a.getColorStateList(attr);
                if (mForegroundColorStateList == null) {
                    mForegroundPaint.setColor(a.getColor(attr, DEFAULT_FOREGROUND_COLOR));
                }
            } else if (attr == R.styleable.PriceBar_capHeight) {
                mCapHeight = a.getDimension(attr, DEFAULT_CAP_HEIGHT);
            } else if (attr == R.styleable.PriceBar_cornerRadius) {
                mCornerRadius = a.getDimension(attr, DEFAULT_CORNER_RADIUS);
            } else if (attr == R.styleable.PriceBar_noDataIcon) {
                mNoDataIcon = BitmapFactory.decodeResource(getResources(), a.getResourceId(attr, R.drawable.ic_calendar_no_data));
            }
        }
        // The TypedArray goes back to the system here and must not be read afterwards.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mBackgroundColorStateList != null) {
            final int backgroundColor = mBackgroundColorStateList.getColorForState(getDrawableState(), DEFAULT_BACKGROUND_COLOR);
            mBackgroundPaint.setColor(backgroundColor);
        }
        // The background covers the full width from the cap line down to the bottom.
        mRect.set(0, mCapHeight, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mBackgroundPaint);


        final float newHeight;
        if (mIsCapped) {
            newHeight = mCapHeight;
        } else {
            // Example: height 100, cap 20, mBarHeight 0.25 gives 20 + 80 * 0.75 = 80, so the
            // foreground runs from y 80 to 100, a quarter of the 80 below the cap.
            newHeight = (float) (mCapHeight + ((canvas.getHeight() - mCapHeight) * (1 - mBarHeight)));
        }

        if (mForegroundColorStateList != null) {
            final int foregroundColor = mForegroundColorStateList.getColorForState(getDrawableState(), DEFAULT_FOREGROUND_COLOR);
            mForegroundPaint.setColor(foregroundColor);
        }

        // The computed top reaches the bottom when uncapped with mBarHeight 0, leaving no visible
        // foreground, so a small block with the icon is drawn instead.
        if (newHeight == canvas.getHeight()) {
            if (mNoDataIcon == null) {
                mNoDataIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_calendar_no_data);
            }
            // sizeDiff centres the icon and also serves as its bottom margin and the space above
            // it. With width 40 and a 24 px icon, sizeDiff is 8, the icon sits 8 px from the left
            // and the bottom, and the block starts 8 px above the icon.
            final int sizeDiff = (canvas.getWidth() - mNoDataIcon.getWidth()) / 2;
            final float noDataNewHeight = canvas.getHeight() - mNoDataIcon.getHeight() - 2 * sizeDiff;
            mRect.set(0, noDataNewHeight, canvas.getWidth(), canvas.getHeight());
            canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mForegroundPaint);
            canvas.drawBitmap(mNoDataIcon, sizeDiff, canvas.getHeight() - mNoDataIcon.getHeight() - sizeDiff, null);
        } else {
            mRect.set(0, newHeight, canvas.getWidth(), canvas.getHeight());
            canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mForegroundPaint);
        }

        // The path runs from the cap line down to the apex at the top centre. Its extra
        // mCornerRadius on both sides fills the rounded top corners of the foreground, so the cap
        // meets the bar squarely.
        if (mIsCapped) {
            mPath.reset();
            mPath.moveTo(0, mCapHeight + mCornerRadius);
            mPath.lineTo(0, mCapHeight);
            mPath.lineTo(canvas.getWidth() / 2, 0);
            mPath.lineTo(canvas.getWidth(), mCapHeight);
            mPath.lineTo(canvas.getWidth(), mCapHeight + mCornerRadius);

            canvas.drawPath(mPath, mForegroundPaint);
        }
    }

    /**
     * Used directly as the fraction in onDraw and getAnchorPoint; the drawn proportion matches it
     * for values from 0 to 1.
     */
    public void setBarHeight(double height) {
        mBarHeight = height;
        invalidate();
    }

    public double getBarHeight() {
        return mBarHeight;
    }

    public void setCapped(boolean isCapped) {
        mIsCapped = isCapped;
        invalidate();
    }

    /**
     * Provide an array of height 2 and width 1 that is the x, y of where an anchor (line) should be set for this view depending on its internal properties.
     *
     * @param outCoords an array of integers (2, 1)
     */
    public void getAnchorPoint(int[] outCoords) {
        // Anchors on the view's current fraction and cap state.
        getAnchorPoint(outCoords, mBarHeight, mIsCapped);
    }

    /**
     * Provide an array of height 2 and width 1 that is the x, y of where an anchor (line) should be set for this view depending on its internal properties.
     *
     * @param outCoords an array of integers (2, 1)
     * @param forProgress the progress to base the anchor on
     * @param isCapped whether the anchor should be capped
     */
    public void getAnchorPoint(int[] outCoords, double forProgress, boolean isCapped) {
        // Only the length is checked: index 0 receives x and index 1 receives y, in this view's
        // own coordinates.
        if (outCoords == null || outCoords.length != 2) {
            throw new IllegalArgumentException("Must supply an exactly 2 dimensional int array!");
        }

        // A capped bar anchors at the triangle's apex, the top centre of the view.
        if (isCapped) {
            outCoords[0] = getWidth() / 2;
            outCoords[1] = 0;
        } else if (mBarHeight <= Double.MIN_VALUE) {
            outCoords[0] = getWidth() / 2;
            outCoords[1] = (int) mCapHeight;
        } else {
            outCoords[0] = getWidth() / 2;
            // Same formula as onDraw but with the view size. Example: height 100, cap 20, progress
            // 0.5 gives y = 20 + 80 * 0.5 = 60.
            outCoords[1] = (int) (mCapHeight + ((getHeight() - mCapHeight) * (1 - forProgress)));
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
