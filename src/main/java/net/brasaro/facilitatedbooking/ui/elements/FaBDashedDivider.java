/*
 * Draws a dashed line through the middle of the view, horizontally by default or vertically
 * otherwise, with one Paint set up in the constructor. bind ignores the model and only gives the
 * view full parent width and a height of one pixel.
 */
package net.brasaro.facilitatedbooking.ui.elements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.data.TotemElement;
import net.brasaro.totem.android.lib.data.model.DividerElementModel;

/**
 * This is a advanded version of Divider supports vertical and horizontal styled and also dashed line styled
 */
public class FaBDashedDivider extends View implements TotemElement<FaBDashedDivider.FaBDashedDividerModel> {

    /**
     * Values for orientation; onDraw tests only for the horizontal one, so any other value draws a
     * vertical line.
     */
    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1;

    private Paint mPaint;
    private int orientation;

    public FaBDashedDivider(final Context context) {
        super(context);
        // A software layer makes sure the dash path effect set below is used when the line is
        // drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.orientation = ORIENTATION_HORIZONTAL;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.lunar_400));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        // Dash pattern of 6 pixels drawn, then 6 pixels skipped, starting at phase 0, with a
        // 2-pixel stroke.
        mPaint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));
    }

    @Override
    public void bind(final FaBDashedDividerModel faBDashedDividerModel) {
        // With a height of 1, onDraw puts the horizontal line at centerY = 1 * 0.5 = 0.5.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (orientation == ORIENTATION_HORIZONTAL) {
            // The line goes through the centre of the view, so the stroke is split evenly on both
            // sides; for example, a height of 10 gives y = 5.
            float centerY = getHeight() * .5f;
            canvas.drawLine(0, centerY, getWidth(), centerY, mPaint);
        } else {
            float centerX = getWidth() * .5f;
            canvas.drawLine(centerX, 0, centerX, getHeight(), mPaint);
        }
    }

    public static class FaBDashedDividerModel extends DividerElementModel {
        public FaBDashedDividerModel(
                @JsonProperty("id") final String id,
                @JsonProperty("type") final String type) {
            super(id, type);
        }
    }
}
