package net.brasaro.platform.flights.view.barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pools;
import android.support.v7.widget.RecyclerView;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.pojo.BarChartColumn;

/**
 * Draws month names over the visible bar chart cells. Labels are rebuilt from scratch on every
 * draw and their objects are reused through a small pool.
 */
public class MonthDecoration extends RecyclerView.ItemDecoration {

    Context mContext;
    ObjectAdapter mAdapter;
    LocalizationManager mLocalizationManager;
    TextPaint mMonthTextPaint;
    ArrayMap<String, MonthLabel> mRenderSet;
    Pools.Pool<MonthLabel> mMonthLabelPool;
    float mTextPadding;
    float mMonthHeaderHeight;
    float mMonthLabelTextSize;

    /**
     * Static, so it is shared by every instance. It is keyed only by month name and gains one
     * entry per distinct name.
     */
    static Map<String, Float> mTextLayoutCache = new HashMap<>();

    public MonthDecoration(Context context, ObjectAdapter adapter, LocalizationManager localizationManager, float textPadding, float monthHeaderHeight, float monthLabelTextSize, int monthLabelTextColor) {
        mContext = context;
        mAdapter = adapter;
        mLocalizationManager = localizationManager;

        mMonthTextPaint = new TextPaint();
        mMonthTextPaint.setColor(monthLabelTextColor);
        mMonthTextPaint.setTextSize(monthLabelTextSize);
        mMonthTextPaint.setAntiAlias(true);

        mRenderSet = new ArrayMap<>(3);//There will never be more than 3 labels: a start, and end, and a middle
        mMonthLabelPool = new Pools.SimplePool<>(4);

        mTextPadding = textPadding;
        mMonthHeaderHeight = monthHeaderHeight;
        mMonthLabelTextSize = monthLabelTextSize;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The labels are drawn on top of the cells, so they take no space from the item layout.
        outRect.set(0, 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Children are visited in order. For the same month name, a later start or end label
        // replaces an earlier one, while a middle label is added only when none exists yet.
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View currentView = parent.getChildAt(i);
            final int adapterPosition = parent.getChildAdapterPosition(currentView);
            if (adapterPosition == RecyclerView.NO_POSITION) {
                continue;
            }

            Object o = mAdapter.get(adapterPosition);
            if (o instanceof BarChartColumn) {
                BarChartColumn column = (BarChartColumn) o;

                if (column.isFirstDayOfMonth()) {
                    String monthName =
                            mLocalizationManager.getLocalizedDate(column.getDate(), R.string.common_datepattern_full_month_text);

                    // If we have a month with that name in the render set, it means that this month is not the end of a string, it's the beginning of another one.
                    // Therefore we need to release and remove that month before we add this one.
                    if (mRenderSet.containsKey(monthName)) {
                        // The replaced label goes back to the pool before the next acquire, so it
                        // can be reused straight away.
                        MonthLabel toRemove = mRenderSet.remove(monthName);
                        mMonthLabelPool.release(toRemove);
                    }

                    final float textLayoutWidth = getTextLayoutWidth(monthName);
                    // The start label stays at least mTextPadding to the right of the first day's
                    // cell, otherwise it is centred. Example: canvas 1000, text 200 and left 600
                    // with padding 8 gives max(608, 400) = 608.
                    float startingX = Math.max(currentView.getLeft() + mTextPadding, (canvas.getWidth() - textLayoutWidth) / 2);

                    MonthLabel label = acquireAndSetMonthLabel(monthName, startingX, getMonthLabelY(), MonthLabel.TYPE_MONTH_START);

                    mRenderSet.put(label.label, label);
                } else if (column.isLastDayOfMonth()) {

                    String monthName =
                            mLocalizationManager.getLocalizedDate(column.getDate(), R.string.common_datepattern_full_month_text);

                    // If we have a month with that name in the render set, it means that this month is not the end of a string, it's the beginning of another one.
                    // Therefore we need to release and remove that month before we add this one.
                    if (mRenderSet.containsKey(monthName)) {
                        MonthLabel toRemove = mRenderSet.remove(monthName);
                        mMonthLabelPool.release(toRemove);
                    }

                    final float textLayoutWidth = getTextLayoutWidth(monthName);

                    // The end label ends mTextPadding before the last day's right edge, or is
                    // centred, whichever is further left. Example: right 300, text 200 and padding
                    // 8 gives min(92, 400) = 92.
                    final float startingX = Math.min(currentView.getRight() - textLayoutWidth - mTextPadding, (canvas.getWidth() - textLayoutWidth) / 2);

                    MonthLabel label = acquireAndSetMonthLabel(monthName, startingX, getMonthLabelY(), MonthLabel.TYPE_MONTH_END);

                    mRenderSet.put(label.label, label);
                } else {
                    String monthName =
                            mLocalizationManager.getLocalizedDate(column.getDate(), R.string.common_datepattern_full_month_text);

                    // If we already have this month don't ever override it because the top most month is the one that matters.
                    if (!mRenderSet.containsKey(monthName)) {
                        final float textLayoutWidth = getTextLayoutWidth(monthName);
                        final float startingX = (canvas.getWidth() - textLayoutWidth) / 2;

                        MonthLabel label = acquireAndSetMonthLabel(monthName, startingX, getMonthLabelY(), MonthLabel.TYPE_MONTH_MIDDLE);

                        mRenderSet.put(label.label, label);
                    }
                }
            }
        }

        Set<String> renderKeySet = mRenderSet.keySet();
        // Every label is in the map once and is released once here. Pools.SimplePool refuses an
        // instance that is already in the pool.
        for (String month : renderKeySet) {
            MonthLabel monthLabel = mRenderSet.get(month);
            canvas.drawText(monthLabel.label, monthLabel.x, monthLabel.y, mMonthTextPaint);
            mMonthLabelPool.release(monthLabel);
        }
        // Clearing the map means the next frame starts with no labels.
        mRenderSet.clear();
    }

    private float getMonthLabelY() {
        // The text baseline sits mTextPadding above the bottom of the header band.
        return mMonthHeaderHeight - mTextPadding;
    }

    private float getTextLayoutWidth(String text) {
        float textLayoutWidth;
        if (mTextLayoutCache.containsKey(text)) {
            textLayoutWidth = mTextLayoutCache.get(text);
        } else {
            textLayoutWidth = StaticLayout.getDesiredWidth(text, mMonthTextPaint);
            mTextLayoutCache.put(text, textLayoutWidth);
        }
        return textLayoutWidth;
    }


    private MonthLabel acquireAndSetMonthLabel(String label, float x, float y, int labelType) {
        // Returns null when the pool is empty, and a new label is created instead.
        MonthLabel ml = mMonthLabelPool.acquire();

        if (ml == null) {
            ml = new MonthLabel(label, x, y, labelType);
        } else {
            ml.set(label, x, y, labelType);
        }

        return ml;
    }

    /**
     * A utility bean for storing the data needed to render the month label.
     */
    public static class MonthLabel {

        public static final int TYPE_MONTH_START = 0;
        public static final int TYPE_MONTH_MIDDLE = 1;
        public static final int TYPE_MONTH_END = 2;

        String label;
        float x;
        float y;
        // The type here might not be used later on, but it can help at debugging.
        int labelType;

        public MonthLabel(String label, float x, float y, int labelType) {
            this.label = label;
            this.x = x;
            this.y = y;
            this.labelType = labelType;
        }

        public void set(String label, float x, float y, int labelType) {
            this.label = label;
            this.x = x;
            this.y = y;
            this.labelType = labelType;
        }
    }
}
