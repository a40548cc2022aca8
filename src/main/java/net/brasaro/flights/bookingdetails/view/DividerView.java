/*
 * Draws one dashed line with a stroke Paint that is configured once in the constructor. onDraw
 * only sets the stroke width from the current width and then draws, so the line follows whatever
 * size layout gives the view.
 */
package net.brasaro.flights.bookingdetails.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import net.brasaro.flights.bookingdetails.R;

/**
 * The dashed vertical line that JourneyDetailsView puts between two segments of a leg
 * (inflated from part_dashed_divider). The line runs down the horizontal centre of the view over
 * its whole height and is as thick as the view is wide.
 */
public class DividerView extends View {

    /**
     * Dash and gap lengths in dp, converted to pixels for the screen density in the constructor;
     * at density 2 they become 8 px dashes with 6 px gaps.
     */
    private static final int DASH_LENGTH_DP = 4;
    private static final int DASH_GAP_DP = 3;

    private final Paint mPaint = new Paint();

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // dash path effects are only drawn on a software layer
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        float dashLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DASH_LENGTH_DP, getResources().getDisplayMetrics());
        float dashGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DASH_GAP_DP, getResources().getDisplayMetrics());
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(ContextCompat.getColor(context, R.color.gray_tertiary));
        // The pattern alternates on and off with phase 0, so the first dash starts at the top edge
        // where the line begins.
        mPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // A stroke as wide as the view and centred on centerX fills it from edge to edge; a view 2
        // px wide gets a 2 px stroke centred at x = 1.
        mPaint.setStrokeWidth(getWidth());
        canvas.drawLine(centerX, 0, centerX, getHeight(), mPaint);
    }
}
