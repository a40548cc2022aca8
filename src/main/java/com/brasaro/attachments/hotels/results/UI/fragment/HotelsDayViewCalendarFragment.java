/*
 * Calendar dialog for choosing check-in and check-out dates on the hotels day view, built on
 * HotelsCalendarFragment and adding this screen's dependency injection and analytics. The static
 * factories create a fresh instance and let the base class set it up so the calendar opens on
 * either the arrival or the leave date. The overridden hooks log closing, applying with dates, and
 * applying without changes, each as a special event under this picker's parent name. The apply
 * event also carries data derived from the chosen dates by the injected helper.
 */
package com.brasaro.attachments.hotels.results.UI.fragment;

import android.os.Bundle;

import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsCalendarFragment;
import com.brasaro.attachments.hotels.platform.di.HotelsAttachmentComponent;
import com.brasaro.attachments.hotels.results.R;
import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;
import com.brasaro.attachments.hotels.results.di.HotelsAttachmentDayViewComponent;
import com.brasaro.attachments.hotels.results.di.HotelsDayViewComponentProvider;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.core.dagger.CoreComponent;

public class HotelsDayViewCalendarFragment extends HotelsCalendarFragment {

    /**
     * Filled by the view-scoped component in inject(), and read only when the apply event's
     * context data is filled.
     */
    @Inject
    HotelsDayViewPageAnalyticsHelper mHotelsDayViewPageAnalytics;

    public HotelsDayViewCalendarFragment() {
    }

    public static HotelsCalendarFragment newInstanceInitedWithArrival(Date checkInDate, Date checkOutDate) {
        return getInstance().setUpParamsInitedWithArrival(checkInDate, checkOutDate);
    }

    public static HotelsCalendarFragment newInstanceInitedWithLeave(Date checkInDate, Date checkOutDate) {
        return getInstance().setUpParamsInitedWithLeave(checkInDate, checkOutDate);
    }

    private static HotelsCalendarFragment getInstance() {
        return new HotelsDayViewCalendarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The view-scoped component is a HotelsAttachmentDayViewComponent, whose overload for this
     * fragment also fills the analytics helper.
     */
    @Override
    protected void inject() {
        ((HotelsAttachmentDayViewComponent) getViewScopedComponent()).inject(this);
    }

    @Override
    protected void sendClosedAnalyticsEvent() {
        // The closed event is logged only while the fragment is attached, because getResources
        // needs an attached host; otherwise it is skipped.
        if (isAdded()) {
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_closed_event), null);
        }
    }

    @Override
    protected void sendApplyTappedAnalyticsEvent(final Date checkInDate, final Date checkOutDate) {
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getSelfParentPicker(), getResources().getString(R.string.analytics_name_apply_event), new ExtensionDataProvider() {
            @Override
            public void fillContext(Map<String, Object> data) {
                // Runs when the dispatcher asks for context data and merges the helper's map for
                // the chosen dates into the event.
                data.putAll(mHotelsDayViewPageAnalytics.processCalendarData(checkInDate, checkOutDate));
            }
        });
    }

    @Override
    protected void sendApplyTappedWithoutModificationAnalyticsEvent() {
        AnalyticsDispatcher.getInstance().logSpecial(
                AnalyticsEvent.EVENT,
                getSelfParentPicker(),
                getResources().getString(R.string.analytics_name_apply_without_mod_event),
                null);
    }

    @Override
    public String getName() {
        return "CalendarDialog";
    }

    /**
     * Ignores the core component and takes the shared day view component from its provider, which
     * is what lets the cast in inject() hold.
     */
    @Override
    protected HotelsAttachmentDayViewComponent createViewScopedComponent(CoreComponent mainComponent) {
        return HotelsDayViewComponentProvider.getHotelsAttachmentDayViewComponent();
    }

}
