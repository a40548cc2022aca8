/*
 * Shows timeline entries in one of two modes, chosen from the listMode XML attribute. In
 * ALL_OPTIONS mode a RecyclerView is fed by an object adapter and a class-to-cell presenter
 * selector. In the default WIDGET mode one cell view per item is inflated into a plain
 * LinearLayout, with a show-more view below it. The mode must be known before init inflates a
 * layout, so constructors that take attributes read them first. visualizeData pushes items into
 * whichever container the mode built. Item taps reach the listener through the adapter in
 * ALL_OPTIONS mode, or through one shared view OnClickListener otherwise.
 */
package net.brasaro.go.placedetail.widget.v1;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.Iterator;

import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.cell.fixdestination.TimeLineEmptyCell;
import net.brasaro.go.placedetail.cell.fixdestination.TimeLineHeaderCell;
import net.brasaro.go.placedetail.cell.fixdestination.TimeLineItemCell;
import net.brasaro.go.placedetail.pojo.fixdestination.TimeLineEmptyItem;
import net.brasaro.go.placedetail.pojo.fixdestination.TimeLineHeaderItem;
import net.brasaro.go.placedetail.pojo.fixdestination.TimeLineItem;

import rx.Observable;

public class TimeLineWidget extends LinearLayout {
    /**
     * Mode values compared against mDisplayMode; WIDGET is also the fallback when listMode is
     * absent.
     */
    public static final int ALL_OPTIONS = 1;
    public static final int WIDGET = 2;
    TextView mTypeText;
    View mShowMore;
    /**
     * Fixed before init and never changed afterwards. mRecyclerView, mAdapter and mObjectAdapter
     * exist only for ALL_OPTIONS; mContentHolder, mShowMore and mShowAllClick exist only for the
     * other modes.
     */
    int mDisplayMode;
    LinearLayout mContentHolder;
    RecyclerView mRecyclerView;
    LinearLayoutManager mManager;
    ClassPresenterSelector mPresenterSelector;
    RecyclerViewAdapter mAdapter;
    GoArrayObjectAdapter mObjectAdapter;
    Observable<Void> mShowAllClick;
    Observable<Void> mTypeClick;
    RecyclerViewAdapter.OnItemClickedListener mItemClickedListener;
    /**
     * Shared by every clickable row outside ALL_OPTIONS mode. The item comes back from the view
     * tag set in visualizeData, and the position is always 0 because rows are not indexed here.
     */
    OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mItemClickedListener != null) {
                mItemClickedListener.onItemClicked(v, v.getTag(), 0);
            }
        }
    };

    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeLineDisplayMode {
    }

    public TimeLineWidget(Context context) {
        super(context);
        // Without attributes there is nothing to read, so the mode is set to WIDGET directly.
        mDisplayMode = WIDGET;
        init();
    }

    public TimeLineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes first because init branches on mDisplayMode. If attrs is null, the field
        // keeps its int default 0, which is neither constant, so init takes the non-ALL_OPTIONS
        // branch.
        processAttribute(attrs);
        init();
    }

    public TimeLineWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        processAttribute(attrs);
        init();
    }

    public void initTimeLineWidget(CharSequence typeText) {
        mTypeText.setText(typeText);
    }

    public Observable<Void> setTypClickEvent() {
        return mTypeClick;
    }

    /**
     * The listener is always stored for mOnClickListener to read at click time, so outside
     * ALL_OPTIONS mode it may be set before or after visualizeData. In ALL_OPTIONS mode it is also
     * handed to the adapter.
     */
    public void setOnItemClickedListener(RecyclerViewAdapter.OnItemClickedListener listener) {
        mItemClickedListener = listener;
        if (mDisplayMode == ALL_OPTIONS) {
            mAdapter.setOnItemClickedListener(mItemClickedListener);
        }
    }

    public void visualizeData(Collection data) {
        // A null collection is ignored and the current contents stay as they are.
        if (data != null) {
            if (mDisplayMode == ALL_OPTIONS) {
                mObjectAdapter.setData(data);
            } else {
                // Rows are rebuilt from scratch on every call, so repeated calls replace the rows
                // rather than append to them.
                mContentHolder.removeAllViews();
                Iterator iterator = data.iterator();
                while (iterator.hasNext()) {
                    Object tempData = iterator.next();
                    // Only TimeLineItem rows get a tag and a click handler. Headers are inert, and
                    // any other object, TimeLineEmptyItem or not, is drawn with the empty cell.
                    if (tempData instanceof TimeLineItem) {
                        TimeLineItemCell rowView = new TimeLineItemCell();
                        View view = rowView.inflateAsViewInto(mContentHolder, tempData);
                        view.setTag(tempData);
                        view.setOnClickListener(mOnClickListener);
                    } else if (tempData instanceof TimeLineHeaderItem) {
                        TimeLineHeaderCell header = new TimeLineHeaderCell();
                        header.inflateAsViewInto(mContentHolder, tempData);
                    } else {
                        TimeLineEmptyCell emptyCell = new TimeLineEmptyCell();
                        emptyCell.inflateAsViewInto(mContentHolder, tempData);
                    }
                }
                // For example, 0 items hide show-more (GONE) and 3 items show it (VISIBLE).
                int showAllVisibility = data.isEmpty() ? View.GONE : View.VISIBLE;
                if (mShowMore.getVisibility() != showAllVisibility) {
                    mShowMore.setVisibility(showAllVisibility);
                }
            }
        }
    }

    private void init() {
        if (mDisplayMode == ALL_OPTIONS) {
            inflate(getContext(), R.layout.view_timeline_widget_alloptions, this);
            mRecyclerView = (RecyclerView) findViewById(R.id.timeline_list);
            setPresenterSelector();
        } else {
            inflate(getContext(), R.layout.view_timeline_widget, this);
            mContentHolder = (LinearLayout) findViewById(R.id.timeline_content_holder);
            mShowMore = findViewById(R.id.timeline_show_more);
            mShowAllClick = RxView.clicks(mShowMore);
        }
        // Runs for both modes, so both layouts must contain timeline_trip_type_text.
        mTypeText = (TextView) findViewById(R.id.timeline_trip_type_text);
        mTypeClick = RxView.clicks(mTypeText);
    }

    private void processAttribute(AttributeSet attrs) {
        if (attrs != null && getContext() != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TimeLineWidget, 0, 0);
            try {
                // A missing listMode attribute falls back to WIDGET.
                mDisplayMode = a.getInt(R.styleable.TimeLineWidget_listMode, WIDGET);
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Called only from init's ALL_OPTIONS branch after mRecyclerView is found. The selector picks
     * a cell by the item's class for the adapter.
     */
    private void setPresenterSelector() {
        if (mDisplayMode == ALL_OPTIONS) {
            mObjectAdapter = new GoArrayObjectAdapter();
            mPresenterSelector = new ClassPresenterSelector();
            mPresenterSelector.addClassPresenter(TimeLineItem.class, new TimeLineItemCell());
            mPresenterSelector.addClassPresenter(TimeLineHeaderItem.class, new TimeLineHeaderCell());
            mPresenterSelector.addClassPresenter(TimeLineEmptyItem.class, new TimeLineEmptyCell());

            // Vertical and not reversed, so the first item sits at the top.
            mManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(mManager);
            mAdapter = new RecyclerViewAdapter(mObjectAdapter, mPresenterSelector);
            mRecyclerView.setAdapter(mAdapter);
        }
    }
}
