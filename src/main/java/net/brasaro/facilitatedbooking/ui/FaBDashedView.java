package net.brasaro.facilitatedbooking.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

/**
 * A view that shows a dashed line
 */
public class FaBDashedView extends View {

    private Paint paint;

    /**
     * Constructor
     * @param context { Context }
     * @param dashThickness { int the thickness of the dash }
     * @param color { int the color of the dash }
     * @param dashLength { int the length of the dash }
     * @param dashGap { int the gap between each dash }
     */
    public FaBDashedView(Context context, int dashThickness, int color, int dashLength, int dashGap) {
        super(context);
        // The dash path effect is drawn on a software layer, so the dashes render when drawLine is
        // used under hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dashThickness);
        // The intervals are {on, off} in pixels, repeated down the line, and a phase of 0 starts
        // the pattern with a dash at the top. For example, a dashLength of 6 and a dashGap of 4
        // repeat every 10 px.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    /**
     * The x position uses integer division, so a width of 5 puts the line at x = 2.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // draw a vertical line through the horizontal centre that covers the whole height of the view
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), paint);
    }
}
