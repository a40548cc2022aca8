/*
 * A chart row made of a month label, a price label and a bar that animates its length, colour and
 * outline. A caller can measure each label's natural width with the measure methods and then fix
 * widths with setMonth and setPrice, so rows can share one width. animateBarRatio moves the bar
 * from whatever it shows now to a new ratio and a colour picked by BarState. The views are bound
 * in onFinishInflate, so every method needs the layout to be inflated first.
 */
package net.brasaro.go.view.search;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.brasaro.go.R;
import net.brasaro.go.core.util.ColorInterpolator;
import net.brasaro.go.core.view.GoRelativeLayout;

public class YearlyHorizontalBarChartItem extends GoRelativeLayout {
    /**
     * Duration in milliseconds of a non-instant bar animation.
     */
    private final static long ANIMATION_TIME = 1000L;
    @InjectView(R.id.month)
    TextView mMonth;
    @InjectView(R.id.price)
    TextView mPrice;
    @InjectView(R.id.bar)
    MonthBarView mBar;
    /**
     * Drives the hue, saturation and value blend; while it is null, animation updates change
     * nothing on the bar.
     */
    ColorInterpolator mColorInterpolator;

    /**
     * Target state of the latest animateBarRatio call, null until the first call.
     */
    private BarState mBarState = null;
    /**
     * Kept so that a new call can cancel the animation still running.
     */
    private ValueAnimator mAnimator = null;

    public YearlyHorizontalBarChartItem(Context context) {
        super(context);
    }

    public YearlyHorizontalBarChartItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YearlyHorizontalBarChartItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Until this runs, mMonth, mPrice and mBar are null.
        ButterKnife.inject(this);
    }

    public void setColorInterpolator(ColorInterpolator pColorInterpolator) {
        this.mColorInterpolator = pColorInterpolator;
    }

    public int measureMonthText(String pMonthText) {
        mMonth.setText(pMonthText);
        // UNSPECIFIED in both directions gives the text's natural size, whatever width was set
        // before.
        mMonth.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return mMonth.getMeasuredWidth();
    }

    public void setMonth(String pMonthText, int pMonthWidth) {
        mMonth.setText(pMonthText);
        ViewGroup.LayoutParams lp = mMonth.getLayoutParams();
        // Pins the label to the given pixel width, for example the largest width the caller
        // measured.
        lp.width = pMonthWidth;
        mMonth.setLayoutParams(lp);
    }

    public int measurePrice(String pPriceText) {
        mPrice.setText(pPriceText);
        mPrice.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return mPrice.getMeasuredWidth();
    }

    public BarState getBarState() {
        return mBarState;
    }

    public void setPrice(String pPriceText, int pPriceWidth) {
        mPrice.setText(pPriceText);
        ViewGroup.LayoutParams lp = mPrice.getLayoutParams();
        lp.width = pPriceWidth;
        mPrice.setLayoutParams(lp);
    }

    public void animateBarRatio(double pRatio, final BarState pBarState, boolean isInstant) {

        // Stored before the animation starts, so getBarState reports the target at once.
        mBarState = pBarState;
        mBar.clearAnimation();
        // Cancelling first means only one animator writes to the bar, and the start values read
        // next are wherever the old one stopped.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }

        final float from = mBar.getRatio();
        final float to = (float) pRatio;
        final float fromStrokeRatio = mBar.getStrokeRatio();
        // The outline runs to 0 for EMPTY and to 1 for every other state.
        float temp = 1.0f;
        if (pBarState == BarState.EMPTY) {
            temp = 0.0f;
        }
        final float finalStrokeRatio = temp;
        int colourResource = 0;
        if (pBarState == BarState.RED) {
            colourResource = R.color.red_500;
        } else if (pBarState == BarState.YELLOW) {
            colourResource = R.color.yellow_500;
        } else if (pBarState == BarState.GREEN) {
            colourResource = R.color.green_500;
        } else if (pBarState == BarState.EMPTY) {
            colourResource = R.color.gray_tertiary;
        }

        // When the state is null no colour is chosen, and no animation starts, so the bar keeps
        // its values.
        if (colourResource != 0) {
            final float[] from2 = new float[3];
            final float[] to2 = new float[3];
            final int fromColor = mBar.getBarColor();
            final int toColor = ContextCompat.getColor(getContext(), colourResource);
            // Alpha is kept apart because the HSV arrays carry no alpha; it is blended on its own
            // and passed back to HSVToColor.
            final float fromAlpha = Color.alpha(fromColor);
            final float toAlpha = Color.alpha(toColor);
            Color.colorToHSV(fromColor, from2);
            Color.colorToHSV(toColor, to2);
            ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
            mAnimator = anim;
            // With zero duration the listener still runs, so the bar jumps to its final values.
            anim.setDuration(isInstant ? 0 : ANIMATION_TIME);

            // These buffers are shared by every frame; each update overwrites them.
            final float[] hsv = new float[3];
            final int[] alpha = new int[1];
            final float[] strokeRatio = new float[1];

            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mColorInterpolator != null) {
                        // Every value uses the same fraction: from 0.2 to 0.8 at fraction 0.5
                        // gives a ratio of 0.5.
                        float ratio = animation.getAnimatedFraction();
                        mColorInterpolator.interpolateColor(from2, to2, hsv, ratio);
                        // Truncation applies: alpha from 0 to 255 at fraction 0.5 gives 127.
                        alpha[0] = (int) (fromAlpha + (toAlpha - fromAlpha) * ratio);
                        strokeRatio[0] = (fromStrokeRatio + (finalStrokeRatio - fromStrokeRatio) * ratio);
                        mBar.setRatio((from + (to - from) * ratio));
                        mBar.setBarColor(Color.HSVToColor(alpha[0], hsv));
                        mBar.setStrokeRatio(strokeRatio[0]);
                        mBar.invalidate();
                    }
                }
            });

            anim.start();
        }
    }

    public enum BarState {
        RED,
        YELLOW,
        GREEN,
        EMPTY
    }
}
