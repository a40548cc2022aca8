/*
 * Builds the Intents that shared flights and platform code use to open this app's screens, handing
 * each one to a static factory on the target activity and adding flags or data only where a screen
 * needs them. It also answers the fixed result codes and the options key those navigation
 * interfaces ask for. No method keeps any state, so every instance returns the same values and the
 * methods can be called in any order.
 */
package net.brasaro.go.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brasaro.sdk.flightssdk.model.DetailedCarrier;

import net.brasaro.flights.bookingdetails.activity.BookingDetailsActivity;
import net.brasaro.flights.bookingdetails.activity.BookingTimetableDetailsActivity;
import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.activity.IdentityActivity;
import net.brasaro.go.activity.SettingsDialogActivity;
import net.brasaro.go.activity.widget.DeepLinkActivity;
import net.brasaro.go.placedetail.activity.NewPlaceDetailActivity;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.navigation.NavigationHelper;

public class NavigationHelperImpl implements FlightsNavigationHelper, NavigationHelper {

    @Override
    public Intent createBookingDetailsIntent(Context context, BookingDetailsParameters bookingDetailsParameters) {
        return BookingDetailsActivity.createIntent(context, bookingDetailsParameters);
    }

    @Override
    public Intent createBookingTimetableDetailsIntent(Context context, SearchConfig searchConfig, DetailedCarrier carrier) {
        return BookingTimetableDetailsActivity.createIntent(context, searchConfig, carrier);
    }

    @Override
    public Intent createHomeIntent(Context context) {
        Intent intent = HomeActivity.createIntent(context);

        // FLAG_ACTIVITY_CLEAR_TOP finishes whatever sits above an existing HomeActivity in the
        // task, and FLAG_ACTIVITY_SINGLE_TOP then reuses that instance through onNewIntent, so
        // going home returns to the existing screen instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }

    @Override
    public Intent createSearchIntent(Context context) {
        // This targets the same activity as createHomeIntent but adds neither flag, so the
        // activities above Home are left in place.
        return HomeActivity.createIntent(context);
    }

    @Override
    public Intent createIdentityStandardIntent(Context context) {
        return IdentityActivity.createStandardIntent(context);
    }

    @Override
    public int getSuccessfulLoginResultCode() {
        // Callers checking for a completed login must compare against 201, not Activity.RESULT_OK
        // (-1).
        return 201;
    }

    @Override
    public Intent createSettingsIntentForCurrency(Context context) {
        return SettingsDialogActivity.createIntentForCurrency(context);
    }

    @Override
    public int getBookingCommonErrorResultCode() {
        // Booking result codes are 1 and 2, and 1 equals Activity.RESULT_FIRST_USER. Keep them
        // distinct from each other and from the login code 201.
        return 1;
    }

    @Override
    public int getBookingNoResultCode() {
        return 2;
    }

    @Override
    public String getBookingResultOptionsKey() {
        return "options";
    }

    @Override
    public Intent createDeeplinkIntent(Context context, String deepLinkUrl, boolean isFromWidget, boolean isNeedClearTask) {
        Intent intent;
        // Widget launches use their own factory, which never receives isNeedClearTask, so only the
        // non-widget path honours that flag.
        if (isFromWidget) {
            intent = DeepLinkActivity.createIntentForWidget(context);
        } else {
            intent = DeepLinkActivity.createIntent(context, isNeedClearTask);
        }

        // Both branches carry the link as the Intent's data URI. Uri.parse does not validate, so a
        // malformed string still produces an Intent.
        intent.setData(Uri.parse(deepLinkUrl));
        return intent;
    }

    @Override
    public Intent createTopDealsIntent(Context context, SearchConfig config, boolean showAllWithNoFilters) {
        return NewPlaceDetailActivity.createIntent(context, config, showAllWithNoFilters);
    }

}
