/*
 * Paints its whole area with a radial gradient whose centre sits at the bottom-right corner and
 * whose radius equals the diagonal, so the colour runs from the bottom-right colour there to the
 * top-left colour at the opposite corner. The shader is rebuilt in onSizeChanged and reused by
 * every onDraw.
 */
package net.brasaro.general.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import net.brasaro.general.home.R;

/**
 * A view that draws a radial gradient centred on its bottom-right corner.
 */
public class HomeBackgroundView extends View {

    /**
     * Has no shader until the first onSizeChanged, so a draw before sizing fills the area with the
     * paint's default colour.
     */
    Paint mPaint;
    private int mOriginalTopLeftColor;
    private int mOriginalBottomRightColor;

    public HomeBackgroundView(Context context) {
        super(context);
        init(context);
    }

    public HomeBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mOriginalTopLeftColor = ContextCompat.getColor(context,
                R.color.home_gradient_top_left_end_color);
        mOriginalBottomRightColor = ContextCompat.getColor(context,
                R.color.home_gradient_bottom_right_start_color);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradientPaint(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
    }

    private void updateGradientPaint(int w, int h) {
        // The radius is the diagonal: for w=300 and h=400 it is 500, so the top-left corner, the
        // point farthest from (w, h), lands exactly on the end colour and CLAMP never applies
        // inside the view.
        Shader gradient = new RadialGradient(
                w, h, (float) Math.sqrt(w * w + h * h),
                mOriginalBottomRightColor,
                mOriginalTopLeftColor,
                Shader.TileMode.CLAMP);
        mPaint.setShader(gradient);
    }
}
