/*
 * Dagger component under HotelsDayViewApplicationScope, built on a PlatformComponent dependency
 * and HotelsDayViewModule. By extending PlatformComponent it re-exposes the platform's provisions,
 * adds getters for the analytics helper and polling data handler, and offers member injection for
 * the day-view activity, fragments, guests-and-rooms dialog and result cell. Scoped module
 * bindings are created once per built component.
 */
package com.brasaro.attachments.hotels.results.di;

import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseTimeOutFragment;
import com.brasaro.attachments.hotels.platform.datahandler.HotelsPollingDataHandler;
import com.brasaro.attachments.hotels.results.UI.activity.HotelsDayViewActivity;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsDayViewCalendarFragment;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsDayViewListFragment;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsSortFilterFragment;
import com.brasaro.attachments.hotels.results.UI.fragment.dialog.HotelsDayViewGuestAndRoomsPickerDialog;
import com.brasaro.attachments.hotels.results.UI.view.cell.HotelResultCell;
import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;

import net.brasaro.platform.dagger.PlatformComponent;

@HotelsDayViewApplicationScope
@dagger.Component(dependencies = { PlatformComponent.class }, modules = { HotelsDayViewModule.class })
public interface HotelsAttachmentDayViewComponent extends PlatformComponent {

    //AnalyticsHelper
    HotelsDayViewPageAnalyticsHelper getHotelsDayViewPageAnalyticsHelper();

    //Polling Handler
    HotelsPollingDataHandler getHotelsPollingDataHandler();

    //Activity
    void inject(HotelsDayViewActivity hotelsDayViewActivity);

    //Fragments
    void inject(HotelsDayViewListFragment hotelsDayViewListFragment);

    void inject(HotelsDayViewCalendarFragment hotelsDayViewCalendarFragment);

    void inject(HotelsSortFilterFragment hotelsSortFilterFragment);

    // Members injection against this base type fills only fields declared on it and its
    // supertypes, not fields a subclass adds.
    void inject(HotelsBaseTimeOutFragment hotelsBaseTimeOutFragment);

    // Dialog
    void inject(HotelsDayViewGuestAndRoomsPickerDialog hotelDayViewGuestAndRoomsPickerDialog);

    // UI View
    void inject(HotelResultCell hotelResultCell);
}
