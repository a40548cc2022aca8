/*
 * Shows one multi-ticket option as a card. It stacks one segment row per flight of a
 * MultiTicketItem and mirrors the item's booked flag in a checkbox whose changes go to an external
 * listener. Click handling and the background are applied to the inner root layout, not to this
 * view itself. The root's analytics context is filled from the current item, so setJourney must
 * run before that provider can add item data.
 */
package net.brasaro.flights.bookingdetails.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.brasaro.sdk.flightssdk.model.Flight;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.model.MultiTicketItem;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.view.GoLinearLayout;

public class MultiTicketView extends LinearLayout {

    GoLinearLayout mRoot;
    CardView mCardView;
    LinearLayout mHolder;
    MultiTicketItem mMultiTicketItem;
    CheckBox mBooked;
    /**
     * May be null, in which case checkbox changes are silently dropped.
     */
    private CompoundButton.OnCheckedChangeListener mBookedCLickListener;

    public MultiTicketView(Context context) {
        super(context);
        initViews();
    }

    public MultiTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MultiTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The checkbox listener reads this field when an event fires, so setting it at any time takes
     * effect for later changes.
     */
    public void setBookedCLickListener(CompoundButton.OnCheckedChangeListener bookedCLickListener) {
        mBookedCLickListener = bookedCLickListener;
    }

    /**
     * Rows are appended to the holder without removing earlier ones, so each call adds to what is
     * already shown.
     */
    public void setJourney(MultiTicketItem multiTicketItem) {
        mMultiTicketItem = multiTicketItem;
        MultiSegmentView multiSegmentView = new MultiSegmentView();
        // Only the first row gets the price: with 3 segments, index 0 gets the price and indexes 1
        // and 2 get null, which hides their price and agency; a single segment takes the last
        // branch and also gets the price.
        for (int i = 0; i < multiTicketItem.getSegment().size(); i++) {
            if (i == 0 && multiTicketItem.getSegment().size() > 1) {
                mHolder.addView(multiSegmentView.getSegmentView(getContext(),
                        multiTicketItem.getSegment().get(i),
                        multiTicketItem.getAgent(),
                        multiTicketItem.getPrice()));

            } else if (multiTicketItem.getSegment().size() > 1) {
                mHolder.addView(multiSegmentView.getSegmentView(getContext(),
                        multiTicketItem.getSegment().get(i),
                        multiTicketItem.getAgent(),
                        null));
            } else {
                mHolder.addView(multiSegmentView.getSegmentView(getContext(),
                        multiTicketItem.getSegment().get(i),
                        multiTicketItem.getAgent(),
                        multiTicketItem.getPrice()));
            }
        }

        // setChecked notifies the checkbox listener when the state changes, so the external
        // listener can fire during setJourney.
        mBooked.setChecked(multiTicketItem.isBooked());
    }

    public void setSelectedBackground(int resId) {
        mRoot.setBackgroundResource(resId);
    }

    /**
     * Clicks go to the inner root layout, so a listener set here never sits on this view itself.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mRoot.setOnClickListener(l);
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's contents to this view, and the
        // returned view is this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_multi_ticket, this);
        mCardView = (CardView) view.findViewById(R.id.card);
        mRoot = (GoLinearLayout) view.findViewById(R.id.rootLayout);
        mHolder = (LinearLayout) view.findViewById(R.id.contentHolder);
        mBooked = (CheckBox) view.findViewById(R.id.bookedText);

        // Without the checkbox no forwarding listener is installed.
        if (mBooked != null) {
            mBooked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mBookedCLickListener != null) {
                        mBookedCLickListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });
        }

        mRoot.setAnalyticsContextProvider(new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> contextMap) {
                // When the map carries a list under this key, the key is replaced by this item's
                // position in that list: for [a, b, c] with item b the value is "1". An absent
                // item, or no setJourney call yet, gives "-1".
                if (contextMap.containsKey("TemporaryMultiTicket")) {
                    List<MultiTicketItem> multiTicketItems = (ArrayList<MultiTicketItem>) contextMap.get("TemporaryMultiTicket");
                    contextMap.remove("TemporaryMultiTicket");
                    contextMap.put(AnalyticsProperties.SelectedIndex, String.valueOf(multiTicketItems.indexOf(mMultiTicketItem)));
                }

                // Runs after the index step, so the item adds its own fields to the same map.
                if (mMultiTicketItem != null) {
                    mMultiTicketItem.fillContext(contextMap);
                }
            }
        });
    }
}
