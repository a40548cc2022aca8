/*
 * Binds the detail page's layout views into the fragment's fields and later clears them again.
 * inject finds each id in source through the finder and casts it to the field's type, and reset
 * sets the same eighteen fields back to null. CityAirportDetailsPagerNormalFragment calls
 * ButterKnife.inject right after its view exists and ButterKnife.reset in onDestroyView, so the
 * fields are only usable between those two calls.
 */
package net.brasaro.go.fragment.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.brasaro.go.R;
import net.brasaro.go.core.view.LocalizedFontableTextView;
import net.brasaro.go.view.ResponsiveNestedScrollView;
import net.brasaro.go.view.search.AirportListView;
import net.brasaro.go.view.search.YearlyHorizontalBarChart;

public class CityAirportDetailsPagerNormalFragment$$ViewInjector {
    /**
     * findRequiredView throws when an id is missing from source, naming the quoted field in the
     * message, so every id here must exist in the inflated layout. A view of another class fails
     * at its cast with ClassCastException. The order of lookups has no effect, since each
     * assignment is independent of the others.
     */
    public static void inject(ButterKnife.Finder finder, CityAirportDetailsPagerNormalFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nested_scrollview, "field 'mNestedScrollView'");
        target.mNestedScrollView = (ResponsiveNestedScrollView) view;
        view = finder.findRequiredView(source, R.id.passenger_selector_text, "field 'mPassengerText'");
        target.mPassengerText = (LocalizedFontableTextView) view;
        view = finder.findRequiredView(source, R.id.datesTitle, "field 'mDatesTitle'");
        target.mDatesTitle = (LocalizedFontableTextView) view;
        view = finder.findRequiredView(source, R.id.departureText, "field 'mDepartureText'");
        target.mDepartureText = (LocalizedFontableTextView) view;
        view = finder.findRequiredView(source, R.id.returnText, "field 'mReturnText'");
        target.mReturnText = (LocalizedFontableTextView) view;
        view = finder.findRequiredView(source, R.id.inboundHolder, "field 'mInboundLayout'");
        target.mInboundLayout = (LinearLayout) view;
        // These fields are typed as plain View and take no cast, so any view class under this id
        // fits; the same holds for the middle divider, passenger holder, search button and nearby
        // holder.
        view = finder.findRequiredView(source, R.id.inbound_outbound_circles, "field 'mInboundOutboundCircles'");
        target.mInboundOutboundCircles = view;
        view = finder.findRequiredView(source, R.id.middleDiv, "field 'mMiddleDiv'");
        target.mMiddleDiv = view;
        view = finder.findRequiredView(source, R.id.passenger_selector_holder, "field 'mPassengerHolder'");
        target.mPassengerHolder = view;
        view = finder.findRequiredView(source, R.id.searchButton, "field 'mSearchButton'");
        target.mSearchButton = view;
        view = finder.findRequiredView(source, R.id.price_progess, "field 'mPriceProgress'");
        target.mPriceProgress = (ProgressWheel) view;
        view = finder.findRequiredView(source, R.id.nearby_progess, "field 'mNearbyProgress'");
        target.mNearbyProgress = (ProgressWheel) view;
        view = finder.findRequiredView(source, R.id.barChartTitle, "field 'mBarChartTitle'");
        target.mBarChartTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.barChartDesc, "field 'mBarChartDesc'");
        target.mBarChartDesc = (TextView) view;
        view = finder.findRequiredView(source, R.id.barChart, "field 'mYearlyHorizontalBarChart'");
        target.mYearlyHorizontalBarChart = (YearlyHorizontalBarChart) view;
        view = finder.findRequiredView(source, R.id.nearbyHolder, "field 'mNearbyHolder'");
        target.mNearbyHolder = view;
        view = finder.findRequiredView(source, R.id.airportsNearTitle, "field 'mAirportsNearTitle'");
        target.mAirportsNearTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.airportListView, "field 'mAirportListView'");
        target.mAirportListView = (AirportListView) view;
    }

    /**
     * Drops every reference that inject set, so the fragment no longer holds the destroyed view
     * hierarchy. The fields are null afterwards, and any use of them needs a fresh inject first.
     */
    public static void reset(CityAirportDetailsPagerNormalFragment target) {
        target.mNestedScrollView = null;
        target.mPassengerText = null;
        target.mDatesTitle = null;
        target.mDepartureText = null;
        target.mReturnText = null;
        target.mInboundLayout = null;
        target.mInboundOutboundCircles = null;
        target.mMiddleDiv = null;
        target.mPassengerHolder = null;
        target.mSearchButton = null;
        target.mPriceProgress = null;
        target.mNearbyProgress = null;
        target.mBarChartTitle = null;
        target.mBarChartDesc = null;
        target.mYearlyHorizontalBarChart = null;
        target.mNearbyHolder = null;
        target.mAirportsNearTitle = null;
        target.mAirportListView = null;
    }
}
