/*
 * Guest and rooms picker dialog for the hotels day view, which logs closed, apply and
 * apply-without-change events to AnalyticsDispatcher. newInstance creates it and hands the counts
 * to the base class's setUpParams. createViewScopedComponent supplies the day-view Dagger
 * component, whose inject fills mHotelsDayViewPageAnalytics, which the apply event relies on.
 * Every event is logged under getSelfParentPicker() as its parent, with an event name read from
 * string resources.
 */
package com.brasaro.attachments.hotels.results.UI.fragment.dialog;

import android.os.Bundle;

import com.brasaro.attachments.hotels.platform.UI.fragment.dialog.GuestAndRoomsPickerDialog;
import com.brasaro.attachments.hotels.platform.di.HotelsAttachmentComponent;
import com.brasaro.attachments.hotels.results.R;
import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;
import com.brasaro.attachments.hotels.results.di.HotelsAttachmentDayViewComponent;
import com.brasaro.attachments.hotels.results.di.HotelsDayViewComponentProvider;

import java.util.Map;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.core.dagger.CoreComponent;

public class HotelsDayViewGuestAndRoomsPickerDialog extends GuestAndRoomsPickerDialog  {

    /**
     * Set by the view-scoped component's inject and read only inside the apply event's data
     * callback, so it must be filled before an apply tap is logged.
     */
    @Inject
    HotelsDayViewPageAnalyticsHelper mHotelsDayViewPageAnalytics;

    public static GuestAndRoomsPickerDialog newInstance(int guestsNumber, int roomsNumber) {
        // Callers get the instance that setUpParams returns, so the guest and room counts go
        // through the base class's setup.
        GuestAndRoomsPickerDialog guestAndRoomsPickerDialog = new HotelsDayViewGuestAndRoomsPickerDialog();
        return guestAndRoomsPickerDialog.setUpParams(guestsNumber, roomsNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The view-scoped component is cast to HotelsAttachmentDayViewComponent, whose inject overload
     * for this dialog also fills its analytics helper.
     */
    @Override
    protected void inject() {
        ((HotelsAttachmentDayViewComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected void sendClosedAnalyticsEvent() {
        // getResources() needs the fragment to be attached to an activity, so the closed event is
        // skipped once the dialog is detached.
        if (isAdded()) {
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_closed_event), null);
        }
    }

    @Override
    protected void sendApplyTappedAnalyticsEvent(final int newGuests, final int newRooms) {
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_apply_event),
                new ExtensionDataProvider() {
                    @Override
                    public void fillContext(Map<String, Object> data) {
                        data.putAll(mHotelsDayViewPageAnalytics.processGuestAndRoomsData(newGuests, newRooms));
                    }
                });
    }

    @Override
    protected void sendApplyTappedWithoutModificationAnalyticsEvent() {
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_apply_without_mod_event), null);
    }

    @Override
    public String getName() {
        // Fixed name given to the base class, independent of locale or resources.
        return "GuestAndRoomsDialog";
    }

    @Override
    protected HotelsAttachmentDayViewComponent createViewScopedComponent(
            CoreComponent coreComponent) {
        // coreComponent is ignored; the component comes from the static getter of
        // HotelsDayViewComponentProvider and is not built here.
        return HotelsDayViewComponentProvider.getHotelsAttachmentDayViewComponent();
    }
}
