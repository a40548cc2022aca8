/*
 * Contract for the multi-ticket presenter. It covers booking an item, toggling an item's booked
 * flag by index, tracking the selected option position, and exposing the items and pricing option.
 */
package net.brasaro.flights.bookingdetails.presenter;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.ArrayList;

import net.brasaro.flights.bookingdetails.fragment.MultiTicketFragment;
import net.brasaro.flights.bookingdetails.model.MultiTicketItem;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;

public interface MultiTicketPresenter extends FragmentPresenterBase<MultiTicketFragment> {
    /**
     * Bundle keys under which the implementation saves and restores the item list and selected
     * position.
     */
    String KEY_ITEMS = "multi_items";
    String KEY_POS = "multi_pos";

    void onBookClicked(MultiTicketItem item);

    void onBookChecked(int selectedIndex, boolean isBooked);

    PricingOptionV3 getPricingOption();

    void onOptionSelected(int pos);

    int getSelectedOptionPosition();

    ArrayList<MultiTicketItem> getItems();
}
