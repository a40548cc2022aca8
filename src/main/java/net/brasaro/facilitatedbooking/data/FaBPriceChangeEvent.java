/*
 * Carries a FaBPrice along with the event name passed to the TotemEvent base, so listeners for
 * that event can read the new price through getFaBPrice.
 */
package net.brasaro.facilitatedbooking.data;

import net.brasaro.facilitatedbooking.data.model.FaBPrice;
import net.brasaro.totem.android.lib.data.event.TotemEvent;

/**
 * Event signalling a change in the FaBPrice model
 */
public class FaBPriceChangeEvent extends TotemEvent {

    public FaBPriceChangeEvent(String eventName, FaBPrice faBPrice) {
        super(eventName);
        this.faBPrice = faBPrice;
    }

    public FaBPrice getFaBPrice() {
        return faBPrice;
    }

    final FaBPrice faBPrice;

}
