/*
 * Draws a horizontal line across the chart at the height the selected column's bar top would
 * reach, but only when that column has a positive height and is not capped. The selected column
 * may be off screen, so this inflates an off-screen bar cell laid out at the canvas height and
 * takes the height from its PriceBar anchor point. The dummy cell is rebuilt only when the canvas
 * height changes or no bar was found. Nothing is drawn until setSelectedColumn supplies a column.
 */
package net.brasaro.platform.flights.view.barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.common.base.Optional;

import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.pojo.BarChartColumn;

public class PriceLineDecoration extends RecyclerView.ItemDecoration {

    public static final int NO_MEASUREMENT = -1;
    Context mContext;
    Paint mLinePaint;
    Optional<BarChartColumn> mSelected;
    Optional<PriceBar> mDummyPriceBar;
    int[] mCoords;

    /**
     * Canvas height the dummy cell was last laid out for; NO_MEASUREMENT forces a layout on the
     * first draw.
     */
    int mLastMeasuredHeight;

    public PriceLineDecoration(Context context, int lineColour, float lineWidth) {
        mContext = context;
        mLinePaint = new Paint();
        mLinePaint.setColor(lineColour);
        mLinePaint.setStrokeWidth(lineWidth);

        mCoords = new int[2];
        mLastMeasuredHeight = NO_MEASUREMENT;

        mSelected = Optional.absent();
        mDummyPriceBar = Optional.absent();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int canvasHeight = canvas.getHeight();

        if (canvasHeight != mLastMeasuredHeight || !mDummyPriceBar.isPresent()) {
            final View dummyBarChartCell = LayoutInflater.from(mContext).inflate(R.layout.cell_barchart, new LinearLayout(mContext), false);

            // Width is left unspecified and the height is set exactly, so the dummy's vertical
            // geometry matches cells that fill the canvas height.
            final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(canvasHeight, View.MeasureSpec.EXACTLY);
            // NB: the layout parameters are not measured, assuming that the real cells will all already be a result of that
            dummyBarChartCell.measure(widthSpec, heightSpec);
            // Layout is needed to give the nested PriceBar its top offset and size, which
            // getLineHeight reads.
            dummyBarChartCell.layout(0, 0, dummyBarChartCell.getMeasuredWidth(), dummyBarChartCell.getMeasuredHeight());
            // If the layout has no price bar this stays absent, and the check above inflates the
            // cell again on every frame.
            mDummyPriceBar = Optional.fromNullable((PriceBar) dummyBarChartCell.findViewById(R.id.price_bar));
            mLastMeasuredHeight = canvasHeight;
        }

        if (!mDummyPriceBar.isPresent() || !mSelected.isPresent()) {
            return;
        }

        final PriceBar priceBar;
        final double height = mSelected.get().getHeight();
        final boolean capped = mSelected.get().isTooHigh();

        priceBar = mDummyPriceBar.get();

        // Columns with zero height or marked too high get no line.
        if (height > 0 && !capped) {
            canvas.drawLine(0, getLineHeight(priceBar, height, false), canvas.getWidth(), getLineHeight(priceBar, height, false), mLinePaint);
        }
    }

    public void setSelectedColumn(final BarChartColumn column) {
        mSelected = Optional.fromNullable(column);
    }

    private float getLineHeight(PriceBar priceBar, double forHeight, boolean isCapped) {
        priceBar.getAnchorPoint(mCoords, forHeight, isCapped);
        // Adds the bar's offset inside the cell to turn the anchor into cell coordinates; the cell
        // itself is laid out at 0,0.
        return priceBar.getTop() + mCoords[1];
    }
}
