/*
 * Shows one leg of a timetable: a date line, an origin-to-destination line, a horizontal
 * RecyclerView of flight items and a DirectLegView summary. init builds the list with an adapter
 * over mAdapterItems and, when one is given, a shared RecycledViewPool. bindData fills everything.
 * On the first bind that brings in items, it scrolls the selected item (state 2) to the middle of
 * the list after a delay. Tapping an item forwards the tap to the outside listener and also
 * centers that item.
 */
package net.brasaro.flights.bookingdetails.view.timetable;

import android.content.Context;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.support.v17.leanback.widget.PresenterSelector;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;

import java.util.List;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.listcell.model.BookingTimetableFlightItem;
import net.brasaro.flights.bookingdetails.listcell.presenter.BookingTimetableFlightCell;
import net.brasaro.flights.bookingdetails.model.timetable.BookingTimetableLegModel;
import net.brasaro.flights.bookingdetails.view.v2.legs.DirectLegView;
import net.brasaro.go.core.adapter.GoArrayObjectAdapter;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;

/**
 * Displays a leg for timetable view
 */
public class TimetableLegView extends LinearLayout {

    private TextView mTimeTextView;
    private TextView mPlacesTextView;
    private DirectLegView mDirectLegView;
    private RecyclerView mRecyclerView;
    /**
     * Set separately and may stay null; taps are null-checked before forwarding.
     */
    private RecyclerViewAdapter.OnItemClickedListener mOnFlightClickedListener;

    private GoArrayObjectAdapter mAdapterItems;
    private LocalizationManager mLocalizationManager;


    public TimetableLegView(Context context) {
        super(context);
        init(null);
    }

    /**
     * Lets several leg views share one pool of view holders; a null pool leaves the RecyclerView's
     * own pool in place.
     */
    public TimetableLegView(Context context, RecyclerView.RecycledViewPool recycledViewPool) {
        super(context);
        init(recycledViewPool);
    }

    public TimetableLegView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    public TimetableLegView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(null);
    }

    public void setOnFlightClickedListener(RecyclerViewAdapter.OnItemClickedListener onFlightClickedListener) {
        mOnFlightClickedListener = onFlightClickedListener;
    }

    /**
     * Replaces the adapter data on every call. Auto-centering happens only when the adapter was
     * empty before and the new list is not, so rebinding a filled view does not jump.
     */
    public void bindData(BookingTimetableLegModel bookingTimetableLegModel, int legNumber, OnClickListener clickListener) {
        final DetailedFlightLeg leg = bookingTimetableLegModel.getLeg();
        final List<BookingTimetableFlightItem> bookingTimetableFlightItems = bookingTimetableLegModel.getBookingTimetableFlightItems();

        mTimeTextView.setText(mLocalizationManager.getLocalizedDate(leg.getDepartureDate(), R.string.common_datepattern_full_named_day_day_of_month_full_month));
        // A missing origin or destination is formatted as an empty string instead of failing.
        mPlacesTextView.setText(mLocalizationManager.getLocalizedString(R.string.common_flightsto,
                new String[]{leg.getOrigin() != null ? leg.getOrigin().getName() : "",
                        leg.getDestination() != null ? leg.getDestination().getName() : ""}));

        final boolean wasEmpty = mAdapterItems.size() == 0;
        mAdapterItems.setData(bookingTimetableFlightItems);
        if (wasEmpty && !bookingTimetableFlightItems.isEmpty()) {
            // The 200 ms delay gives the RecyclerView time to lay out the new data before its view
            // holder is looked up.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final int selectedPosition = getSelectedPosition(bookingTimetableFlightItems);

                    RecyclerView.ViewHolder itemViewHolder =
                            mRecyclerView.findViewHolderForAdapterPosition(selectedPosition);

                    // If the selected item is already laid out, it is centered directly. Otherwise
                    // the list smooth-scrolls to it, and the listener waits for the idle state to
                    // center it.
                    if (itemViewHolder != null) {
                        scrollViewInRecyclerViewToMiddle(itemViewHolder.itemView);
                    } else {
                        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    // Removed on the first idle state so centering happens once
                                    // and the listener is not left attached.
                                    recyclerView.removeOnScrollListener(this);

                                    RecyclerView.ViewHolder selectedItemViewHolder =
                                            mRecyclerView.findViewHolderForAdapterPosition(selectedPosition);
                                    if (selectedItemViewHolder != null) {
                                        scrollViewInRecyclerViewToMiddle(selectedItemViewHolder.itemView);
                                    }
                                }
                            }
                        });

                        // The listener is registered before the scroll starts, so the idle state
                        // that ends this scroll is seen.
                        mRecyclerView.smoothScrollToPosition(selectedPosition);
                    }
                }
            }, 200);
        }

        mDirectLegView.bindData(leg, legNumber);
        mDirectLegView.setOnClickListener(clickListener);
    }

    /**
     * Returns the index of the first non-null item whose state is 2. It falls back to 0 when no
     * item matches or the list is empty.
     */
    private int getSelectedPosition(List<BookingTimetableFlightItem> bookingTimetableFlightItems) {
        for (int i = 0; i < bookingTimetableFlightItems.size(); i++) {
            BookingTimetableFlightItem bookingTimetableFlightItem = bookingTimetableFlightItems.get(i);
            // state 2 marks the selected item
            if (bookingTimetableFlightItem != null && bookingTimetableFlightItem.getState() == 2) {
                return i;
            }
        }

        return 0;
    }

    private void init(RecyclerView.RecycledViewPool recycledViewPool) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_timetable_leg, this);
        setOrientation(VERTICAL);
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.default_inline_padding);
        final int verticalPadding = getResources().getDimensionPixelSize(R.dimen.default_padding);
        setPadding(horizontalPadding, horizontalPadding, horizontalPadding, verticalPadding);

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getContext());
        mTimeTextView = (TextView) findViewById(R.id.timeText);
        mPlacesTextView = (TextView) findViewById(R.id.placeText);
        mDirectLegView = (DirectLegView) findViewById(R.id.timetableFlightView);

        mAdapterItems = new GoArrayObjectAdapter();
        // Items are rendered through the presenter selector from getListPresenter.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(mAdapterItems, getListPresenter());
        adapter.setOnItemClickedListener(new RecyclerViewAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(View v, Object item, int position) {
                if (mOnFlightClickedListener != null) {
                    mOnFlightClickedListener.onItemClicked(v, item, position);
                }
                // Centers the tapped item whether or not an outside listener is set.
                scrollViewInRecyclerViewToMiddle(v);

            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        if (recycledViewPool != null) {
            mRecyclerView.setRecycledViewPool(recycledViewPool);
        }
    }

    /**
     * Runs 100 ms later and scrolls by the view's left edge minus half the free space. Example:
     * list width 1000, item width 200 at x = 600; (1000 - 200) / 2 = 400, delta = 200, which
     * leaves the item at x = 400, centered.
     */
    private void scrollViewInRecyclerViewToMiddle(final View v) {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null && v != null) {
                    int delta = (int) (v.getX() - (mRecyclerView.getWidth() - v.getWidth()) / 2);
                    mRecyclerView.smoothScrollBy(delta, 0);
                }
            }
        }, 100);

    }

    /**
     * Lets outside code observe scrolling of the inner flight list.
     */
    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Only BookingTimetableFlightItem is mapped, to BookingTimetableFlightCell.
     */
    private PresenterSelector getListPresenter() {
        ClassPresenterSelector presenters = new ClassPresenterSelector();
        presenters.addClassPresenter(BookingTimetableFlightItem.class, new BookingTimetableFlightCell());
        return presenters;
    }
}
