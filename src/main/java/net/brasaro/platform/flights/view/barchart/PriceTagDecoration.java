/*
 * Draws a price tag above the first selected bar that is visible. The tag is a rounded box holding
 * the localized price, or a no-price string, plus a small square rotated into a diamond that forms
 * a leg pointing at the bar's anchor point. Laid-out text is cached by string in a static map
 * shared by every instance, so each distinct label is laid out only once. getItemOffsets reserves
 * no space, so the tag is painted over the cells.
 */
package net.brasaro.platform.flights.view.barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.pojo.BarChartColumn;

public class PriceTagDecoration extends RecyclerView.ItemDecoration {

    Context mContext;
    ObjectAdapter mAdapter;
    LocalizationManager mLocalizationManager;
    TextPaint mTextPaint;
    Paint mTagBackgroundPaint;
    float mTextPadding;
    float mTextSize;
    float mLegSize;
    int[] mAnchorCoords;
    RectF mRectF;

    /**
     * Keyed only on the text, so a layout built with the first instance's paint is reused by every
     * instance for the same string.
     */
    static Map<String, StaticLayout> mTextLayoutCache = new HashMap<>();

    public PriceTagDecoration(Context context, ObjectAdapter adapter, LocalizationManager localizationManager, float textPadding, float textSize, float legSize, int fontColour, int backgroundColour) {
        mContext = context;
        mAdapter = adapter;
        mLocalizationManager = localizationManager;
        mTextPaint = new TextPaint();
        mTextPaint.setColor(fontColour);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setAntiAlias(true);

        mTagBackgroundPaint = new Paint();
        mTagBackgroundPaint.setColor(backgroundColour);
        mTagBackgroundPaint.setAntiAlias(true);

        mTextPadding = textPadding;
        mTextSize = textSize;
        mLegSize = legSize;

        mAnchorCoords = new int[2];
        mRectF = new RectF();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Children without an adapter position are skipped. The loop stops at the first selected
        // column, so at most one tag is drawn per frame.
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View currentView = parent.getChildAt(i);
            final int adapterPosition = parent.getChildAdapterPosition(currentView);
            if (adapterPosition == RecyclerView.NO_POSITION) {
                continue;
            }

            Object o = mAdapter.get(adapterPosition);
            if (o instanceof BarChartColumn) {
                BarChartColumn column = (BarChartColumn) o;

                if (column.isSelected()) {
                    drawPriceTag(canvas, currentView, column);
                    return;
                }
            }
        }
    }

    private void drawPriceTag(Canvas canvas, View barView, BarChartColumn data) {
        final PriceBar priceBar = (PriceBar) barView.findViewById(R.id.price_bar);

        // A cell without a price bar gets no tag.
        if (priceBar != null) {
            priceBar.getAnchorPoint(mAnchorCoords);

            // Converts the anchor to RecyclerView coordinates: cell offset, plus the bar's offset
            // in the cell, plus the anchor within the bar.
            final float anchorX = barView.getLeft() + priceBar.getLeft() + mAnchorCoords[0];
            final float anchorY = barView.getTop() + priceBar.getTop() + mAnchorCoords[1];

            final String priceString;
            if (data.getPrice() != null) {
                priceString = mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(data.getPrice(), true);
            } else {
                priceString = mLocalizationManager.getLocalizedString(R.string.calendar_barchartnoprice);
            }

            StaticLayout priceLayout = mTextLayoutCache.get(priceString);
            if (priceLayout == null) {
                // Add one pixel to width as the int cast rounds down, not up.
                final int width = (int) mTextPaint.measureText(priceString) + 1;
                priceLayout = new StaticLayout(priceString, mTextPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                mTextLayoutCache.put(priceString, priceLayout);
            }

            // The box is the text size plus mTextPadding on every side.
            mRectF.set(0, 0, priceLayout.getWidth() + (2 * mTextPadding), priceLayout.getHeight() + (2 * mTextPadding));
            canvas.save();

            // Centres the box on the anchor x and puts its bottom mLegSize above the anchor.
            // Example: anchor (100, 200), box 60x30, leg 10 gives an origin at (70, 160).
            canvas.translate(anchorX - (mRectF.width() / 2), anchorY - (mRectF.height()) - mLegSize);
            canvas.save();
            final float legPivot = mLegSize / 2;
            // Places the leg square centred on the box's bottom edge. Rotating it 45 degrees about
            // its centre makes a diamond whose lower tip sits about 0.71 * mLegSize below the box.
            // With a leg of 10, that is 7 px below the box and 3 px above the anchor.
            canvas.translate(mRectF.width() / 2 - legPivot, mRectF.height() - legPivot);
            canvas.rotate(45, legPivot, legPivot);
            canvas.drawRect(0, 0, mLegSize, mLegSize, mTagBackgroundPaint);
            // The leg is drawn before the box, so the box covers the upper half of the diamond.
            canvas.restore();

            canvas.drawRoundRect(mRectF, 16, 16, mTagBackgroundPaint);

            canvas.save();
            // Insets the text by the padding inside the box.
            canvas.translate(mTextPadding, mTextPadding);
            priceLayout.draw(canvas);
            canvas.restore();
            // Balances the outer save so later decorations see the canvas untransformed.
            canvas.restore();

        }
    }
}
