/*
 * Draws one rounded-rectangle outline whose length is the ratio times the canvas width. Its stroke
 * width is interpolated between 1dp and 5dp by the stroke ratio. The setters only store values and
 * do not call invalidate, so the caller has to trigger a redraw.
 */
package net.brasaro.go.view.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.brasaro.go.util.UiUtil;

public class MonthBarView extends View {
    RectF mDrawRect;
    Paint mPaint;

    private int barColor = 0;
    private float ratio = 0;
    /**
     * Returned by getRatio. It is set by setRatio and copied from ratio on every draw.
     */
    private float tempRatio = 0;
    private static final int CORNER_RADIUS = 5;
    private static final int STROKE_WIDTH = 1;
    private float mStrokeRatio;
    private int mStrokeWidthMin;
    float mStrokeWidthMax;

    private void init() {
        mPaint = new Paint();
        mDrawRect = new RectF(0, 0, 0, 0);
        // 5dp in pixels. It is the upper bound of the stroke width and also the fixed corner
        // radius of the drawn rectangle.
        mStrokeWidthMax = UiUtil.dpToPx(CORNER_RADIUS, getContext());
        mStrokeWidthMin = UiUtil.dpToPx(STROKE_WIDTH, getContext());
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }


    public MonthBarView(Context context) {
        super(context);
        init();
    }

    public MonthBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MonthBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes regardless of their mode. Under an UNSPECIFIED spec the size can
        // therefore be 0.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        tempRatio = ratio;

        int width = (int) (ratio * canvas.getWidth());
        int height = canvas.getHeight();
        mPaint.setColor(barColor);

        // Linear interpolation: a stroke ratio of 0 gives the minimum and 1 gives the maximum. At
        // density 2 the range is 2 px to 10 px, so a ratio of 0.5 gives 6 px.
        float currentCornerRadius = mStrokeWidthMin + mStrokeRatio * (mStrokeWidthMax - mStrokeWidthMin);


        // The rectangle is inset by half the stroke so the whole stroke stays inside the view
        // bounds.
        float relativeLine = currentCornerRadius / 2.0f;
        mPaint.setStrokeWidth(currentCornerRadius);
        // The right edge is never less than the height, so even a tiny ratio draws a shape at
        // least as wide as it is tall. For example, a bar width of 20 with a height of 40 puts the
        // right edge at 40 minus half the stroke.
        mDrawRect.set(relativeLine, relativeLine, width > height ? width - relativeLine : height - relativeLine, height - relativeLine);
        canvas.drawRoundRect(mDrawRect, mStrokeWidthMax, mStrokeWidthMax, mPaint);
    }

    public float getRatio() {
        return tempRatio;
    }

    public void setRatio(float pRatio) {
        ratio = pRatio;
        tempRatio = pRatio;
    }

    public int getBarColor() {
        return barColor;
    }

    public void setBarColor(int pBarColor) {
        barColor = pBarColor;
    }

    public float getStrokeRatio() {
        return mStrokeRatio;
    }

    public void setStrokeRatio(float strokeRatio) {
        mStrokeRatio = strokeRatio;
    }
}
