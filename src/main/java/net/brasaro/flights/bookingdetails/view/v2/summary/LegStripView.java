/*
 * Shows one leg as a horizontal strip of small flight and stop views, with a spacer at each end
 * and a loading wheel that can be toggled. bindSegmentData fills the holder position by position.
 * It reuses a child already of the needed type; otherwise it cuts the holder back to that position
 * and appends a new view. When the content is no wider than the strip, touches are also passed to
 * a view set through forwardTouchEvents.
 */
package net.brasaro.flights.bookingdetails.view.v2.summary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.brasaro.sdk.flightssdk.model.Flight;

import java.util.List;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.view.v2.common.DetailedFlightViewSmall;
import net.brasaro.flights.bookingdetails.view.v2.common.DetailedStopViewSmall;
import net.brasaro.go.core.util.CoreUiUtil;

public class LegStripView extends HorizontalScrollView {

    LinearLayout mHolder;
    ProgressWheel mLoading;

    /**
     * Screen-position buffers reused on every touch, so no arrays are allocated per event.
     */
    int[] viewLocaleLoc = new int[2];
    int[] viewDispatchToLoc = new int[2];

    public LegStripView(Context context) {
        super(context);
        initViews();
    }

    public LegStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LegStripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private View mForwardTouchEventsTo;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The strip handles the event first, and the offset below changes the event only
        // afterwards. The value returned is this view's own result, not the target's.
        boolean retVal = super.onTouchEvent(ev);

        // If cannot scroll, forward the touch event to the given view
        if (mForwardTouchEventsTo != null && !canScroll()) {
            mForwardTouchEventsTo.getLocationOnScreen(viewDispatchToLoc);
            getLocationOnScreen(viewLocaleLoc);
            // Shifts the coordinates by the difference in screen position. For example, a strip at
            // y 500 and a target at y 200 give a shift of 300, so a touch at y 10 in the strip
            // reaches the target at y 310.
            ev.offsetLocation(viewLocaleLoc[0] - viewDispatchToLoc[0], viewLocaleLoc[1] - viewDispatchToLoc[1]);
            mForwardTouchEventsTo.onTouchEvent(ev);
        }
        return retVal;
    }

    /**
     * Lays out 2n + 1 children for n segments. Two segments give spacer, flight 0, stop between 0
     * and 1, flight 1, spacer, and the holder is then cut to five children. A null or empty list
     * clears the holder.
     */
    public void bindSegmentData(List<Flight> segments, int legNumber, OnClickListener listener) {
        if (segments != null && segments.size() > 0) {
            int newViewIndex = 0;
            for (int i = 0; i < segments.size(); i++) {
                //We put a spacer if it is the first or the last element
                if (i == 0) {
                    getOrCreateSpacerView(newViewIndex++);
                }

                DetailedFlightViewSmall flightViewSmall = getOrCreateNewFlightView(newViewIndex++, segments.get(i), listener);
                // Flight and stop views share a tag carrying the leg number, for example
                // "tag_flight_small_view1" for leg 1. Spacers get no tag.
                flightViewSmall.setTag("tag_flight_small_view" + legNumber);

                if (i == segments.size() - 1) { //if it is the last one we put a spacer after it
                    getOrCreateSpacerView(newViewIndex++);
                }

                if (i < segments.size() - 1) {
                    DetailedStopViewSmall stopViewSmall = getOrCreateNewStopView(newViewIndex++, segments.get(i), segments.get(i + 1), listener);
                    stopViewSmall.setTag("tag_flight_small_view" + legNumber);
                }

            }
            removeUnnecessaryViews(newViewIndex++);
        } else {
            mHolder.removeAllViews();
        }

    }

    /**
     * Callers advance the index one step at a time, so it never exceeds the child count. Cutting
     * the holder back to the index and appending therefore puts the new view exactly at that
     * index. Reused views get the new listener too.
     */
    private DetailedFlightViewSmall getOrCreateNewFlightView(int index, Flight flight, OnClickListener listener) {
        DetailedFlightViewSmall view;
        if (index < mHolder.getChildCount() && mHolder.getChildAt(index) instanceof DetailedFlightViewSmall) { //If exists one like this we reuse
            view = (DetailedFlightViewSmall) mHolder.getChildAt(index);
            view.getHolder().setOnClickListener(listener);
            view.setFlight(flight);
        } else {
            view = new DetailedFlightViewSmall(getContext(), flight);
            view.getHolder().setOnClickListener(listener);
            removeUnnecessaryViews(index);
            mHolder.addView(view);
        }
        return view;
    }

    private DetailedStopViewSmall getOrCreateNewStopView(int index, Flight departure, Flight arrival, OnClickListener listener) {
        DetailedStopViewSmall view;
        if (index < mHolder.getChildCount() && mHolder.getChildAt(index) instanceof DetailedStopViewSmall) { //If exists one like this we reuse
            view = (DetailedStopViewSmall) mHolder.getChildAt(index);
            view.getHolder().setOnClickListener(listener);
            view.setFlights(departure, arrival);
        } else {
            view = new DetailedStopViewSmall(getContext(), departure, arrival);
            view.getHolder().setOnClickListener(listener);
            removeUnnecessaryViews(index);
            mHolder.addView(view);
        }
        return view;
    }

    /**
     * Any child at this index that is neither a flight view nor a stop view is kept as the spacer.
     */
    private View getOrCreateSpacerView(int index) {
        View spacer;
        if (index < mHolder.getChildCount()) {
            spacer = mHolder.getChildAt(index);
            if (spacer instanceof DetailedFlightViewSmall || spacer instanceof DetailedStopViewSmall) {
                spacer = createAndAddSpacer(index);
            }
        } else {
            spacer = createAndAddSpacer(index);
        }
        return spacer;
    }

    private View createAndAddSpacer(int index) {
        View spacer = new View(getContext());
        int width = (int) getResources().getDimension(R.dimen.default_padding);
        // For example, a padding of 16 px and 6 dp resolving to 6 px give a minimum width of 26
        // px. The cast truncates the float from getDimension.
        spacer.setMinimumWidth((width * 2) - CoreUiUtil.dpToPx(6, getContext())); //Double the default padding, minus 6dp
        removeUnnecessaryViews(index);
        mHolder.addView(spacer);
        return spacer;
    }

    private void removeUnnecessaryViews(int index) {
        while (mHolder.getChildCount() > index) {
            mHolder.removeViewAt(mHolder.getChildCount() - 1);
        }
    }


    public void setIsLoading(boolean isLoading) {
        if (isLoading) {
            mLoading.setVisibility(VISIBLE);
            mLoading.spin();
        } else {
            mLoading.setVisibility(GONE);
            mLoading.stopSpinning();
        }
    }

    public void forwardTouchEvents(View v) {
        mForwardTouchEventsTo = v;
    }

    /**
     * For example, a strip 720 wide with a child 800 wide and 16 of padding on each side gives 720
     * < 832, so the strip can scroll. With no child, such as before inflation, this returns false.
     */
    private boolean canScroll() {
        View child = getChildAt(0);
        if (child != null) {
            int childWidth = child.getWidth();
            return getWidth() < childWidth + getPaddingLeft()
                    + getPaddingRight();
        }
        return false;
    }

    /**
     * The inflated layout becomes the scroll view's single direct child, the one canScroll
     * measures. The wheel and the holder are looked up inside it.
     */
    private void initViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_booking_v2_leg_strip, this);
        mLoading = v.findViewById(R.id.loadingIndicator);
        mHolder = v.findViewById(R.id.leg_strip_holder);
    }


}
