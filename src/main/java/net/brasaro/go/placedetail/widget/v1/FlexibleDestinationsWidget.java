/*
 * Shows flexible-destination items in a vertical staggered grid and picks a cell for each item by
 * its class. Construction creates an array adapter and a class-based presenter selector holding
 * the onboarding and price-hint cells, and attaches both through a RecyclerViewAdapter. XML
 * attributes then set the column count and spacing. The two destination item classes get a cell
 * only once setIsChatEnabled is called. Data goes in through visualizeData and removeItem, and
 * click listeners are passed on to the adapter.
 */
package net.brasaro.go.placedetail.widget.v1;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import java.util.List;

import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.cell.flexibledestinations.FlexibleDestinationCell;
import net.brasaro.go.placedetail.cell.flexibledestinations.FlexibleDestinationFullSpanCell;
import net.brasaro.go.placedetail.cell.flexibledestinations.FlexibleOnboardCell;
import net.brasaro.go.placedetail.cell.flexibledestinations.FlexiblePriceHintCell;
import net.brasaro.go.placedetail.pojo.flexibledestination.FlexibleDestinationCellItem;
import net.brasaro.go.placedetail.pojo.flexibledestination.FlexibleDestinationFullCellItem;
import net.brasaro.go.placedetail.pojo.flexibledestination.FlexibleOnBoardItem;
import net.brasaro.go.placedetail.pojo.flexibledestination.FlexiblePriceHintItem;
import net.brasaro.platform.flights.view.SpacesItemDecoration;

public class FlexibleDestinationsWidget extends RecyclerView {
    StaggeredGridLayoutManager mManager;
    SpacesItemDecoration mItemDecoration;
    GoArrayObjectAdapter mObjectAdapter;
    ClassPresenterSelector mPresenterSelector;
    RecyclerViewAdapter mAdapter;

    public FlexibleDestinationsWidget(Context context) {
        super(context);
        init();
    }

    public FlexibleDestinationsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        processAttribute(attrs);
    }

    public FlexibleDestinationsWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        processAttribute(attrs);
    }

    /**
     * Removes the previous decoration first so repeated calls do not stack spacing; the float is
     * truncated to int pixels, for example 12.7 gives 12.
     */
    public void setItemSpacing(float itemSpacing) {
        if (mItemDecoration != null) {
            removeItemDecoration(mItemDecoration);
        }
        mItemDecoration = new SpacesItemDecoration((int) itemSpacing);
        addItemDecoration(mItemDecoration);
    }

    /**
     * Builds a new layout manager on each call, with the argument as the column count. The
     * one-argument constructor sets no layout manager until this is called.
     */
    public void setSpans(int countries) {
        mManager = new StaggeredGridLayoutManager(countries, StaggeredGridLayoutManager.VERTICAL);
        setLayoutManager(mManager);
    }

    public void setOnItemClickedListener(RecyclerViewAdapter.OnItemClickedListener onItemClickedListener) {
        mAdapter.setOnItemClickedListener(onItemClickedListener);
    }

    public void setOnChildClickedListener(ChildClickPresenter.OnCellChildClickListener listener) {
        mAdapter.setOnCellChildClickListener(listener);
    }

    /**
     * Replaces the adapter's whole content with the given list.
     */
    public void visualizeData(List items) {
        mObjectAdapter.setData(items);
    }


    public void removeItem(Object item) {
        mObjectAdapter.remove(item);
    }


    /**
     * Registers both destination cells with the chat flag; a later call maps the same classes to
     * newly built cells.
     */
    public void setIsChatEnabled(boolean enable) {
        mPresenterSelector.addClassPresenter(FlexibleDestinationCellItem.class, new FlexibleDestinationCell(enable));
        mPresenterSelector.addClassPresenter(FlexibleDestinationFullCellItem.class, new FlexibleDestinationFullSpanCell(enable));
    }

    /**
     * Runs before any attribute handling, so mAdapter exists by the time spacing or spans are
     * applied.
     */
    private void init() {
        mObjectAdapter = new GoArrayObjectAdapter();
        setPresenterSelector();
    }


    /**
     * Without attributes nothing is set. Defaults are one column and the browse_countries_spacing
     * dimension. The TypedArray is recycled in finally even if reading it throws.
     */
    private void processAttribute(AttributeSet attrs) {
        if (attrs != null && getContext() != null) {
            TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.FlexibleDestinationsWidget, 0, 0);
            try {
                int countries = ta.getInteger(R.styleable.FlexibleDestinationsWidget_columnCount, 1);
                setItemSpacing(ta.getDimension(R.styleable.FlexibleDestinationsWidget_itemSpacing, getResources().getDimension(R.dimen.browse_countries_spacing)));
                setSpans(countries);
            } finally {
                ta.recycle();
            }
        }
    }

    /**
     * Registers only the onboarding and price-hint cells; destination cells come from
     * setIsChatEnabled.
     */
    private void setPresenterSelector() {
        mPresenterSelector = new ClassPresenterSelector();
        mPresenterSelector.addClassPresenter(FlexibleOnBoardItem.class, new FlexibleOnboardCell());
        mPresenterSelector.addClassPresenter(FlexiblePriceHintItem.class, new FlexiblePriceHintCell());

        mAdapter = new RecyclerViewAdapter(mObjectAdapter, mPresenterSelector);
        setAdapter(mAdapter);
    }


}
