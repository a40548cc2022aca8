/*
 * Shows flight prices by date as two horizontal bar charts, outbound on top and an inbound one
 * that can be hidden for one-way trips. init inflates the layout and wires each chart the same
 * way: its own adapter of BarChartColumn items, then month headers, a price line for the selected
 * column and price tags, drawn in that order. refreshView loads the columns, and scrollChart and
 * setInitDate scroll one chart and line the other up at the same index and x offset. Scrolling
 * reports the first visible month of each chart through BarChartCallback, which also receives
 * column clicks. Progress wheels appear at once and hide after a one second delay.
 */
package net.brasaro.platform.flights.view.barchart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.support.v17.leanback.widget.PresenterSelector;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.Collection;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.dataprovider.ViewAnalyticsDataProvider;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.go.core.view.GoRelativeLayout;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.listcell.BarChartCell;
import net.brasaro.platform.flights.pojo.BarChartColumn;

public class BarChartView extends GoRelativeLayout {

    /**
     * Number of items kept between a scrolled-to column and the chart edge in
     * getFixedItemPosition.
     */
    static final int LEFT_RIGHT_SPACE = 2;
    /**
     * Starting value of the last positions, kept apart from -1, which callers pass for no
     * position; a first scrollChart call with real or -1 positions never matches it.
     */
    static final int UNSET = -100;
    private int mInboundPosition = UNSET;
    private int mOutboundPosition = UNSET;

    RecyclerView mOutBoundChart;
    RecyclerView mInBoundChart;
    View mInBoundHolder;
    GoArrayObjectAdapter mInBoundAdapterItems;
    GoArrayObjectAdapter mOutBoundAdapterItems;
    RecyclerViewAdapter mInBoundAdapter;
    RecyclerViewAdapter mOutBoundAdapter;
    LocalizationManager mLocalizationManager;
    BarChartCallback mBarChartCallback;

    PriceLineDecoration mInboundPriceLineDecor;
    PriceLineDecoration mOutboundPriceLineDecor;

    /**
     * Month last reported for each chart; null until the first viewport update.
     */
    private Date mCurrentOutBoundDate;
    private Date mCurrentInBoundDate;
    ProgressWheel mOutProgress;
    ProgressWheel mInProgress;

    ViewAnalyticsDataProvider mViewDataProvider = new ViewAnalyticsDataProvider(this);

    /**
     * Hides both wheels; posted with a delay by showProgress and removed on detach so it does not
     * run after the view has left the window.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            mInProgress.setVisibility(View.GONE);
            mOutProgress.setVisibility(View.GONE);
        }
    };

    public BarChartView(Context context) {
        super(context);
        init(context);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public AnalyticsDataProvider getDataProvider() {
        return mViewDataProvider;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressRunnable);
    }

    private void init(Context context) {
        mLocalizationManager = CoreUiUtil.getLocalizationManager(context);
        View parent = LayoutInflater.from(context).inflate(R.layout.view_barchart, this);

        mOutBoundChart = (RecyclerView) parent.findViewById(R.id.outbound_barchart);
        mInBoundChart = (RecyclerView) parent.findViewById(R.id.inbound_barchart);
        mInBoundHolder = parent.findViewById(R.id.in_frame);
        mOutProgress = (ProgressWheel) parent.findViewById(R.id.out_progress);
        mInProgress = (ProgressWheel) parent.findViewById(R.id.in_progress);

        // Both charts scroll horizontally, which getFixedItemPosition and getItemOffest rely on
        // when they treat first to last visible items as left to right.
        mOutBoundChart.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mInBoundChart.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mOutBoundAdapterItems = new GoArrayObjectAdapter();
        mInBoundAdapterItems = new GoArrayObjectAdapter();

        // Each adapter gets its own presenter selector, and each chart its own decorations over
        // its own item list, so the charts share no per-item state.
        mOutBoundAdapter = new RecyclerViewAdapter(mOutBoundAdapterItems, getListPresenter());
        mInBoundAdapter = new RecyclerViewAdapter(mInBoundAdapterItems, getListPresenter());
        mOutBoundAdapter.setOnItemClickedListener(mOutClickListener);
        mInBoundAdapter.setOnItemClickedListener(mInClickListener);

        mOutBoundChart.setAdapter(mOutBoundAdapter);
        mInBoundChart.setAdapter(mInBoundAdapter);

        mInBoundChart.setHasFixedSize(true);
        mOutBoundChart.setHasFixedSize(true);

        Resources resources = getResources();

        MonthDecoration monoth_out_dec = new MonthDecoration(getContext(), mOutBoundAdapterItems, mLocalizationManager, resources.getDimension(R.dimen.barchart_month_header_month_padding),
                resources.getDimension(R.dimen.barchart_month_header_height), resources.getDimension(R.dimen.barchart_normal_text_size),
                ContextCompat.getColor(getContext(), R.color.barchart_text_month));
        mOutBoundChart.addItemDecoration(monoth_out_dec);

        mOutboundPriceLineDecor = new PriceLineDecoration(getContext(), ContextCompat.getColor(getContext(), R.color.barchart_selection), resources.getDimension(R.dimen.barchart_priceline_width));
        mOutBoundChart.addItemDecoration(mOutboundPriceLineDecor);

        PriceTagDecoration price_out_tag_dec = new PriceTagDecoration(getContext(), mOutBoundAdapterItems, mLocalizationManager, resources.getDimension(R.dimen.barchart_pricetag_text_padding),
                resources.getDimension(R.dimen.barchart_normal_text_size), resources.getDimension(R.dimen.barchart_pricetag_leg_size), Color.WHITE, ContextCompat.getColor(getContext(), R.color.barchart_selection));
        mOutBoundChart.addItemDecoration(price_out_tag_dec);

        MonthDecoration monoth_in_dec = new MonthDecoration(getContext(), mInBoundAdapterItems, mLocalizationManager, resources.getDimension(R.dimen.barchart_month_header_month_padding),
                resources.getDimension(R.dimen.barchart_month_header_height), resources.getDimension(R.dimen.barchart_normal_text_size),
                ContextCompat.getColor(getContext(), R.color.barchart_text_month));
        mInBoundChart.addItemDecoration(monoth_in_dec);

        mInboundPriceLineDecor = new PriceLineDecoration(getContext(), ContextCompat.getColor(getContext(), R.color.barchart_selection), resources.getDimension(R.dimen.barchart_priceline_width));
        mInBoundChart.addItemDecoration(mInboundPriceLineDecor);

        PriceTagDecoration price_in_tag_dec = new PriceTagDecoration(getContext(), mInBoundAdapterItems, mLocalizationManager, resources.getDimension(R.dimen.barchart_pricetag_text_padding),
                resources.getDimension(R.dimen.barchart_normal_text_size), resources.getDimension(R.dimen.barchart_pricetag_leg_size), Color.WHITE, ContextCompat.getColor(getContext(), R.color.barchart_selection));
        mInBoundChart.addItemDecoration(price_in_tag_dec);

        setSrollListener(mOutBoundChart);
        setSrollListener(mInBoundChart);
    }

    private PresenterSelector getListPresenter() {
        final ClassPresenterSelector nestedSelector = new ClassPresenterSelector();
        nestedSelector.addClassPresenter(BarChartColumn.class, new BarChartCell(mLocalizationManager, ContextCompat.getColorStateList(getContext(), R.color.barchart_date_weekday_text_color),
                ContextCompat.getColorStateList(getContext(), R.color.barchart_date_weekend_text_color)));
        return nestedSelector;
    }

    /**
     * The first column marked selected in each list goes to that chart's price line, or null when
     * none is. A null inbound collection leaves the inbound chart and its price line as they were.
     */
    public void refreshView(Collection<BarChartColumn> pOutBoundItems, Collection<BarChartColumn> pInBoundItems) {
        // update out bound

        BarChartColumn outboundSelected = null;

        for (BarChartColumn c : pOutBoundItems) {
            if (c.isSelected()) {
                outboundSelected = c;
                break;
            }
        }
        mOutboundPriceLineDecor.setSelectedColumn(outboundSelected);

        mOutBoundAdapterItems.setData(pOutBoundItems);
        if (pInBoundItems != null) {

            BarChartColumn inboundSelected = null;

            for (BarChartColumn c : pInBoundItems) {
                if (c.isSelected()) {
                    inboundSelected = c;
                    break;
                }
            }
            mInboundPriceLineDecor.setSelectedColumn(inboundSelected);

            mInBoundAdapterItems.setData(pInBoundItems);
        }
    }

    /**
     * Scrolls the charts to a pair of positions, where -1 means no position. If either position
     * equals the last call's, only one chart is treated as primary: outbound when its position
     * changed, otherwise inbound. E.g. last (5, 8), now (20, 8): outbound scrolls to bring 20 into
     * view and inbound stays put, since a secondary of 8 skips the alignment in onScroll. When
     * both changed and both are valid, each chart is scrolled on its own. When only one is valid,
     * the chart for the valid position sets the place and the other is moved to the same index at
     * the same x offset.
     */
    public void scrollChart(int pOut, int pIn) {

        if (mInboundPosition == pIn || mOutboundPosition == pOut) {
            if(mOutboundPosition != pOut) {
                onScroll(pOut, pIn, mOutBoundChart, mInBoundChart, mOutBoundAdapterItems.size() - 1, true);
            } else {
                onScroll(pIn, pOut, mInBoundChart, mOutBoundChart, mInBoundAdapterItems.size() - 1, false);
            }
        } else if(pIn != -1 || pOut != -1) { // if both positions are invalid, do nothing
            if(pIn != -1 && pOut != -1) {
                mOutBoundChart.scrollToPosition(getFixedItemPosition(pOut, mOutBoundChart, mOutBoundAdapterItems.size() - 1, true));
                mInBoundChart.scrollToPosition(getFixedItemPosition(pIn, mInBoundChart, mInBoundAdapterItems.size() - 1, false));
            } else {
                onScroll(pOut, pIn, mOutBoundChart, mInBoundChart, mOutBoundAdapterItems.size() - 1, true);
            }
        }

        // Stored after the scroll so the next call can tell which position changed.
        mInboundPosition = pIn;
        mOutboundPosition = pOut;
    }

    /**
     * Looks up the outbound column whose date equals the given one, falling back to index 0 when
     * none matches. Outbound then scrolls into view if needed and inbound is lined up to the same
     * index.
     */
    public void setInitDate(Date pDate) {

        int pos = 0;
        for (int i=0;i<mOutBoundAdapterItems.size();i++) {
            BarChartColumn c = (BarChartColumn) mOutBoundAdapterItems.get(i);
            if (c.getDate().equals(pDate)) {
                pos = i;
                break;
            }
        }
        onScroll(pos, -1, mOutBoundChart, mInBoundChart, mOutBoundAdapterItems.size() - 1, true);

    }

    /**
     * Changes the inbound holder only when the visibility actually has to change. The forced
     * viewport update then reports the current dates even if the month has not changed.
     */
    public void setIsRetour(boolean pIsRetour) {
        if (!pIsRetour && mInBoundHolder.getVisibility() == View.VISIBLE) {
            mInBoundHolder.setVisibility(View.GONE);
            viewPortUpdate(mOutBoundChart,true);
        } else if (pIsRetour && mInBoundHolder.getVisibility() == View.GONE) {
            mInBoundHolder.setVisibility(View.VISIBLE);
            viewPortUpdate(mOutBoundChart,true);
        }
    }

    public void setBarChartCallback(BarChartCallback pBarChartCallback) {
        this.mBarChartCallback = pBarChartCallback;
    }

    /**
     * Any pending hide is cancelled first. Only the inbound wheel is checked, as both are always
     * set together. Showing is immediate and hiding waits one second. E.g. true, false, true
     * within a second: the wheels appear, a hide is posted, then it is removed and they stay
     * visible.
     */
    public void showProgress(final boolean pShow) {

        int progress = pShow? View.VISIBLE : View.GONE;
        removeCallbacks(progressRunnable);
        if (mInProgress.getVisibility() != progress) {

            if (progress == View.GONE) {
                postDelayed(progressRunnable, TimeUnit.SECONDS.toMillis(1));
            } else {
                mInProgress.setVisibility(progress);
                mOutProgress.setVisibility(progress);
            }
        }
    }

    /**
     * Scrolls primaryList to a visible place when primary is off screen. When secondary is -1,
     * secondaryList is moved so the same index sits at the primary item's x offset. When primary
     * is -1 instead, primaryList is lined up to secondary's item in secondaryList. When both are
     * valid, only the first scroll can happen.
     */
    private void onScroll(final int primary, int secondary, final RecyclerView primaryList, final RecyclerView secondaryList, int maxRange, boolean isPrimaryLeftAlign) {
        if (primary != -1 && isOutofRange(primary, primaryList)) {
            primaryList.scrollToPosition(getFixedItemPosition(primary, primaryList, maxRange, isPrimaryLeftAlign));
            if (secondary == -1) {
                // read the primary item's offset once the primary list has laid out its new position
                primaryList.post(new Runnable() {
                    @Override
                    public void run() {
                        getLayoutManager(secondaryList).scrollToPositionWithOffset(primary, getItemOffest(primaryList, primary));
                    }
                });
                // Skips the immediate alignment below, which would read the offset before the new
                // layout.
                return;
            }
        }

        // Primary was already visible, so its offset can be read at once.
        if (secondary == -1) {
            getLayoutManager(secondaryList).scrollToPositionWithOffset(primary, getItemOffest(primaryList, primary));
        } else if (primary == -1){
            getLayoutManager(primaryList).scrollToPositionWithOffset(secondary, getItemOffest(secondaryList, secondary));
        }
    }

    private LinearLayoutManager getLayoutManager(RecyclerView pRecyclerView) {
        return (LinearLayoutManager) pRecyclerView.getLayoutManager();
    }

    /**
     * Left edge in pixels of the item's view inside the list, or 0 when that item has no laid-out
     * view, e.g. when it is off screen.
     */
    private int getItemOffest(RecyclerView pRecyclerView, int pPos) {
        View view = getLayoutManager(pRecyclerView).findViewByPosition(pPos);
        return view != null ? view.getLeft() : 0;
    }

    /**
     * Moves the target past the clicked item so the scroll leaves it LEFT_RIGHT_SPACE items from
     * one edge. Visible 10..16 gives viewRange 6. Item 20 with left align becomes 20 + 4 = 24, and
     * scrolling to 24 shows 18..24, so 20 sits two from the left. Without left align it becomes
     * 22, showing 16..22, so 20 sits two from the right. Item 5 with left align becomes 3, showing
     * 3..9; without left align it becomes 1, showing 1..7. Results are clamped to 0..pMax, and a
     * visible position comes back unchanged.
     */
    private int getFixedItemPosition(int pPos, RecyclerView pRecyclerView, int pMax, boolean isPrimaryLeftAlign) {
        int firstPos = getLayoutManager(pRecyclerView).findFirstVisibleItemPosition();
        int viewRange = getLayoutManager(pRecyclerView).findLastVisibleItemPosition() - firstPos;
        // With a single visible item the side cannot be judged, so the target only steps back two
        // items, clamped at 0.
        if (viewRange == 0) { // list is to small, we show only one item
            pPos -= LEFT_RIGHT_SPACE;
            if (pPos < 0) pPos = 0;
        } else if (isOutofRange(pPos, pRecyclerView)) {
            int mod;
            if (firstPos < pPos) {
                // user click in a right side
                if (isPrimaryLeftAlign) {
                    mod = viewRange - LEFT_RIGHT_SPACE;
                } else {
                    // we want to show the click item few position from the left
                    mod = LEFT_RIGHT_SPACE;
                }
            } else {
                // user click in a left side
                if (isPrimaryLeftAlign) {
                    mod = -LEFT_RIGHT_SPACE;
                } else {
                    // we want to show the click item few position from the right
                     mod = -viewRange + LEFT_RIGHT_SPACE;
                }
            }

            pPos += mod;

            if (pPos < 0) {
                pPos = 0;
            } else if (pPos > pMax) {
                pPos = pMax;
            }
        }
        return pPos;
    }

    /**
     * True when pPos lies outside first to last visible item; minView plus viewRange is the last
     * visible position.
     */
    private boolean isOutofRange(int pPos, RecyclerView pRecyclerView) {
        int minView = getLayoutManager(pRecyclerView).findFirstVisibleItemPosition();
        int viewRange =  getLayoutManager(pRecyclerView).findLastVisibleItemPosition() - minView;

        return (pPos < minView || pPos > minView + viewRange);
    }

    /**
     * Scroll events call viewPortUpdate without force, so the callback fires only when the month
     * at the left edge changes.
     */
    private void setSrollListener(RecyclerView pView) {
        pView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                viewPortUpdate(recyclerView,false);
            }
        });
    }

    /**
     * Takes the date of the first fully visible column, ignoring a position outside the list, such
     * as -1 when none is fully visible. The callback runs only when forced or when year or month
     * differ from the last date stored for that chart. The first outbound report also fills the
     * inbound date when that is still null, so the callback then gets two dates.
     */
    private void viewPortUpdate(RecyclerView recyclerView, boolean force) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();

        if (recyclerView == mOutBoundChart) {
            if (position >= 0 && position < mOutBoundAdapterItems.size()) {
                BarChartColumn data = (BarChartColumn) mOutBoundAdapterItems.get(position);

                Date nextDate = data.getDate();

                if (force || TimeUtils.compareYearAndMonth(mCurrentOutBoundDate, nextDate) != 0) {
                    mCurrentOutBoundDate = nextDate;
                    if (mCurrentInBoundDate == null) {
                        mCurrentInBoundDate = nextDate;
                    }
                    if (mBarChartCallback != null) {
                        mBarChartCallback.viewPortChanged(mCurrentOutBoundDate, mCurrentInBoundDate);
                    }
                }
            }
        } else {
            if (position >= 0 && position < mInBoundAdapterItems.size()) {
                BarChartColumn data = (BarChartColumn) mInBoundAdapterItems.get(position);

                Date nextDate = data.getDate();

                if (force || TimeUtils.compareYearAndMonth(mCurrentInBoundDate, nextDate) != 0) {
                    mCurrentInBoundDate = nextDate;
                    if (mBarChartCallback != null) {
                        mBarChartCallback.viewPortChanged(mCurrentOutBoundDate, mCurrentInBoundDate);
                    }
                }
            }
        }
    }

    /**
     * Items come from refreshView as BarChartColumn, which makes the cast hold. The click is only
     * forwarded: selection changes once the caller passes new data to refreshView.
     */
    RecyclerViewAdapter.OnItemClickedListener mOutClickListener = new RecyclerViewAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(View view, Object data, int position) {
            if (mBarChartCallback != null) {
                mBarChartCallback.onOutBoundChartDateSelected((BarChartColumn) data);
            }
        }
    };

    RecyclerViewAdapter.OnItemClickedListener mInClickListener = new RecyclerViewAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(View view, Object data, int position) {
            if (mBarChartCallback != null) {
                mBarChartCallback.onInBoundChartDateSelected((BarChartColumn) data);
            }
        }
    };

    /**
     * viewPortChanged receives the month dates stored in viewPortUpdate, and the inbound one may
     * still be null before any report.
     */
    public interface BarChartCallback {
        void onOutBoundChartDateSelected(BarChartColumn pData);
        void onInBoundChartDateSelected(BarChartColumn pData);
        void viewPortChanged(Date pOutBound, Date pInBond);
    }
}
