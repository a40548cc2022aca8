/*
 * Turns one multi-ticket pricing option into MultiTicketItem rows, one per booking item, each
 * holding its non-null flights sorted by departure time. onLoad either restores the items and
 * selection from the saved Bundle or builds them from the parameters, then shows them. On a
 * side-panel layout with nothing selected, it also posts a click on the first item. onBookClicked
 * sends F1 analytics before asking the view to load that item's booking page. onSave writes the
 * selection and items back for the next restore.
 */
package net.brasaro.flights.bookingdetails.presenter;

import android.os.Bundle;
import android.os.Handler;

import com.google.common.collect.Ordering;
import com.brasaro.sdk.flightssdk.model.Flight;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.BookingItemV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.fragment.MultiTicketFragment;
import net.brasaro.flights.bookingdetails.model.MultiTicketItem;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.flights.analytics.AirportAirlineExtendedDataProvider;
import net.brasaro.platform.flights.analytics.DeeplinkExtensionDataProvider;
import net.brasaro.platform.flights.parameter.MultiTicketParameters;

public class MultiTicketPresenterImpl extends FragmentPresenter<MultiTicketFragment> implements MultiTicketPresenter {

    private ArrayList<MultiTicketItem> mMultiTicketItems;
    private MultiTicketParameters parameters;

    /**
     * -1 means nothing is selected yet; onLoad auto-selects the first item only while this is
     * still -1.
     */
    private int mCurrentSelection = -1;
    private final AppsFlyerHelper mAppsFlyerHelper;

    public MultiTicketPresenterImpl(MultiTicketParameters parameters, AppsFlyerHelper appsFlyerHelper) {
        this.parameters = parameters;
        mAppsFlyerHelper = appsFlyerHelper;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        // Saved state takes priority and initItems is skipped, so after a restore the saved items
        // are shown rather than ones rebuilt from parameters.
        if (savedInstanceState != null) {
            mCurrentSelection = savedInstanceState.getInt(KEY_POS);
            mMultiTicketItems = (ArrayList<MultiTicketItem>) savedInstanceState.getSerializable(KEY_ITEMS);
        } else {
            initItems();
        }

        if (getView() != null) {
            getView().fillView(mMultiTicketItems);

            // All four conditions must hold: no restored selection, a non-null and non-empty list,
            // and a side panel. With no items, nothing is auto-clicked.
            if (mCurrentSelection == -1 &&
                    mMultiTicketItems != null &&
                    mMultiTicketItems.size() > 0 &&
                    getView().hasSidePanel()) {
                // selecting the first on two column layout
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on a later pass of the current thread's looper, after onLoad has
                        // returned and fillView has been called.
                        onBookClicked(mMultiTicketItems.get(0));
                    }
                });
            }
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        outState.putInt(KEY_POS, mCurrentSelection);
        // Items are stored by Java serialization, so MultiTicketItem and everything it holds must
        // be serializable for the saved state to be written.
        outState.putSerializable(KEY_ITEMS, mMultiTicketItems);
    }

    @Override
    public void onBookChecked(int selectedIndex, boolean isChecked) {
        // Only the upper bound is checked, so callers must pass a non-negative index and call this
        // only after the items exist.
        if (selectedIndex < mMultiTicketItems.size()) {
            mMultiTicketItems.get(selectedIndex).setIsBooked(isChecked);
        }
    }

    @Override
    public void onBookClicked(MultiTicketItem selectedItem) {
        final String deepLinkUrl = selectedItem.getDeepLinkUrl();
        // The agent name passed on is null when the item has no agent.
        sendF1Analytics(deepLinkUrl, selectedItem.getAgent()!=null?selectedItem.getAgent().getName():null);
        if (getView() != null) {
            getView().loadBookingPage(selectedItem);
        }
    }

    @Override
    public PricingOptionV3 getPricingOption() {
        return parameters == null ? null : parameters.getPricingOption();
    }

    @Override
    public void onOptionSelected(int pos) {
        mCurrentSelection = pos;
    }

    @Override
    public int getSelectedOptionPosition() {
        return mCurrentSelection;
    }

    @Override
    public ArrayList<MultiTicketItem> getItems() {
        return mMultiTicketItems;
    }

    private void sendF1Analytics(String deepLinkUrl, String agentName) {
        Map<String, Object> params = new HashMap<>();
        params.put("Source", "Multibooking");
        // Sent even without a view. The dispatcher event below needs the view's context and string
        // resources, so it is skipped while detached.
        mAppsFlyerHelper.sendEvent("F1 events", params);

        if (getView() != null && getView().getContext() != null) {
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT,
                    getView().getSelfParentPicker(),
                    getView().getString(R.string.analytics_name_event_f1),
                    new DeeplinkExtensionDataProvider(
                            new AirportAirlineExtendedDataProvider(parameters.getLegs()), deepLinkUrl, agentName));
        }
    }

    private void initItems() {
        PricingOptionV3 bookingOption = getPricingOption();
        if (bookingOption != null && bookingOption.getBookingItems() != null && bookingOption.getBookingItems().size() > 0) {
            // If the option is null or has no booking items, the list is left as it was, which on
            // a first load is null.
            mMultiTicketItems = new ArrayList<>(bookingOption.getBookingItems().size());
            for (BookingItemV3 bookingItem : bookingOption.getBookingItems()) {
                MultiTicketItem item = new MultiTicketItem(null, bookingItem.getAgent(), bookingItem.getPrice(),
                        false);
                item.setDeepLinkUrl(bookingItem.getDeepLinkUrl());
                addViewFromFlights(bookingItem.getSegments(), item);
                if (item.getSegment() != null) {
                    // Sorts in place by departure time; an item whose flights were all null keeps
                    // a null segment and is not sorted.
                    Collections.sort(item.getSegment(), ticketOrder);
                }
                mMultiTicketItems.add(item);
            }
        }
    }

    /**
     * Copies non-null flights into the item's segment list, creating the list on the first flight,
     * so an item with no usable flights keeps segment null rather than empty.
     */
    private void addViewFromFlights(List<Flight> flights, MultiTicketItem bookingItem) {
        if (flights != null) {
            int size = flights.size();
            for (int i = 0; i < size; i++) {
                Flight flight = flights.get(i);
                if (flight != null) {
                    if (bookingItem.getSegment() == null)
                        bookingItem.setSegment(new ArrayList<Flight>());
                    bookingItem.getSegment().add(flight);
                }
            }
        }
    }

    /**
     * Compares departure dates in milliseconds; for example, a 09:00 departure sorts before a
     * 14:30 one on the same day. Every flight must have a departure date.
     */
    Ordering<Flight> ticketOrder = new Ordering<Flight>() {
        @Override
        public int compare(Flight left, Flight right) {
            return Long.compare(left.getDepartureDate().getTime(), right.getDepartureDate().getTime());
        }
    };
}
