/*
 * Base fragment for place-detail screens that launches flight, hotel and car hire searches and
 * shows a retry dialog for network failures. The launchers build Intents, mostly by target class
 * name, and fill them with SearchConfig-derived extras. The hotel and car hire day views resolve
 * their dates through getAttachmentDatesFromSearchConfig, which substitutes default round-trip
 * dates when the search has no exact dates. showErrorDialog reads mLocalizationManager from
 * GoFragmentBase, so that field must be injected before it is called. onCreateAnimation keeps a
 * child fragment visible while its parent is being removed, timing itself by the parent's pending
 * animation, which it reads through reflection.
 */
package net.brasaro.go.placedetail.fragment.base;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brasaro.attachment.carhire.platform.core.viewmodel.CarHireLocation;
import com.brasaro.attachment.carhire.platform.core.viewmodel.CarHireSearchFormData;
import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.config.sortandfilter.SortAndFilterBuilder;
import com.brasaro.sdk.hotelssdk.config.sortandfilter.SortConfig;

import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Date;

import net.brasaro.go.core.fragment.base.GoFragmentBase;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.activity.PlaceDetailOptionsActivity;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.fragment.search.CalendarFragment;
import net.brasaro.platform.flights.parameter.AutoSuggestParams;
import net.brasaro.platform.flights.parameter.CalendarOptions;
import net.brasaro.platform.flights.parameter.SearchConfig;

public class BasePlaceDetailFragment extends GoFragmentBase {

    /**
     * Fallback length, in milliseconds, of the hold-still child exit animation when the parent's
     * own next animation cannot be read.
     */
    private static final int DEFAULT_CHILD_ANIMATION_DURATION = 250;

    /**
     * Request code for showAutosuggest's startActivityForResult; it is protected so subclasses can
     * match the returned result against it.
     */
    protected static final int REQUEST_AUTOSUGGEST = 43;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim;
        final Fragment parent = getParentFragment();
        // From the root level animations, nextAnim is normally 0. If that's not the case, we have
        // to honour the exit animation.
        if (!enter && parent != null && parent.isRemoving()) {
            // This is a workaround for the bug where child fragments disappear when
            // the parent is removed (as all children are first removed from the parent)
            anim = new AlphaAnimation(1, 1);
            // The child lasts as long as the parent's next animation: a 400 ms parent exit gives
            // 400 ms here, and an unreadable one gives 250 ms.
            anim.setDuration(getNextAnimationDuration(parent, DEFAULT_CHILD_ANIMATION_DURATION));
        } else {
            anim = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return anim;
    }

    /**
     * Opens the autosuggest screen for one pick ("OneShot" is true) without destination date
     * presets; its answer comes back to onActivityResult with REQUEST_AUTOSUGGEST.
     */
    public void showAutosuggest(SearchConfig searchConfig, AutoSuggestType autoSuggestType) {
        Intent intent = new Intent();
        // The target is named by string, so nothing checks it at compile time; if no such activity
        // is in the app, starting it throws ActivityNotFoundException.
        intent.setClassName(getActivity(), "net.brasaro.go.activity.search.AutoSuggestActivity");
        intent.putExtra("bundle_key_AutoSuggestParams", AutoSuggestParams
                .createBuilder(searchConfig, autoSuggestType)
                .setShowDestinationDatePresets(false)
                .setStatusBarColorResId(R.color.place_detail_status_bar_scrim)
                .build());
        intent.putExtra("OneShot", true);
        startActivityForResult(intent, REQUEST_AUTOSUGGEST);
    }

    /**
     * Builds the options once, then picks the presentation: a CalendarFragment dialog on tablet
     * layouts, or PlaceDetailOptionsActivity elsewhere.
     */
    public void showCalendar(CalendarMode calendarMode, SearchConfig mSearchConfig, boolean openDayViewOnDateSelection, boolean isDirectOnly) {
        CalendarOptions calendarOptions = getCalendarOptions(calendarMode, mSearchConfig, openDayViewOnDateSelection, isDirectOnly);

        final boolean isTablet = CoreUiUtil.isTabletLayout(getActivity());
        if (isTablet) {
            if (getChildFragmentManager().findFragmentByTag(CalendarFragment.TAG) == null) {
                CalendarFragment calendarFragment = CalendarFragment.newInstance(calendarOptions);
                // Sets this fragment as the calendar's target so the dialog has a fragment to
                // return its selection to.
                calendarFragment.setTargetFragment(this, 0);
                calendarFragment.show(getFragmentManager(), CalendarFragment.TAG);
            }
        } else {
            // The phone path returns its result to onActivityResult under request code 640.
            startActivityForResult(
                    PlaceDetailOptionsActivity.createIntent(getActivity(), mSearchConfig, calendarOptions),
                    640);
        }
    }

    /**
     * Opens the flight day view; a search without an exact date is normalised into calendar-valid
     * dates first.
     */
    public void showDayView(SearchConfig searchConfig, boolean isDirectOnly) {
        Intent intent = new Intent();
        intent.setClassName(getActivity(), "net.brasaro.flights.dayview.activity.DayViewActivity");

        SearchConfig daySearchConfig = searchConfig;

        // Example: an outbound date of type MONTH replaces both outbound and inbound with
        // SkyDate.getAnytime(). Each change call returns a config that is reassigned to
        // daySearchConfig.
        if (!daySearchConfig.isExactDate()) {
            // month selections fall back to anytime dates
            if (daySearchConfig.getOutboundDate().getType() == SkyDateType.MONTH) {
                daySearchConfig = searchConfig.changeOutboundDate(SkyDate.getAnytime());
                daySearchConfig = daySearchConfig.changeInboundDate(SkyDate.getAnytime());
            }
            // Runs for every non-exact search, whether or not the month branch replaced the dates.
            daySearchConfig.validateDatesForCalendar();
        }


        intent.putExtra("SearchConfig", daySearchConfig);
        intent.putExtra("key_is_direct_only_id", isDirectOnly);

        startActivity(intent);
    }

    /**
     * Opens the hotels day view for placeId, using the dates and defaults from getHotelConfig.
     */
    public void showHotelsDayView(SearchConfig searchConfig, long placeId) {
        AccommodationConfig accommodationConfig = getHotelConfig(searchConfig, placeId);
        Intent intent = new Intent();
        intent.setClassName(getActivity(), "com.brasaro.attachments.hotels.results.UI.activity.HotelsDayViewActivity");
        intent.putExtra(
                "HotelSearchConfig", accommodationConfig);
        intent.putExtra("ResultsActivityViewType", 1);
        startActivity(intent);
    }

    /**
     * Opens the car hire day view for placeId, with the form data from getCarHireConfig.
     */
    public void showCarhireDayView(SearchConfig searchConfig, long placeId) {
        final CarHireSearchFormData carHireSearchFormData = getCarHireConfig(searchConfig, placeId);
        final Intent intent = new Intent();
        intent.setClassName(getActivity(), "attachment.carhire.dayview.UI.activity.CarHireDayViewActivity");
        intent.putExtra("KEY_CARHIRE_SEARCH_FORM_DATA", carHireSearchFormData);
        startActivity(intent);
    }

    /**
     * Shows a retry/cancel dialog for network-type failures only: unknown host, socket timeout, or
     * a SkyException whose type is NETWORK. Any other throwable shows nothing.
     */
    public void showErrorDialog(Throwable throwable) {
        if (throwable instanceof UnknownHostException
                || throwable instanceof SocketTimeoutException
                || (throwable instanceof SkyException && ((SkyException) throwable).getErrorType() == SkyErrorType.NETWORK)) {
            final String noNetworkDialogTitle = mLocalizationManager.getLocalizedString(R.string.common_error_nonetworkdialogtitle);
            final String noNetworkDialogMessage = mLocalizationManager.getLocalizedString(R.string.common_error_nonetworkdialogmessage);
            final String noNetworkDialogPositiveButton = mLocalizationManager.getLocalizedString(R.string.common_error_dialogretrycaps);
            final String noNetworkDialogNegativeButton = mLocalizationManager.getLocalizedString(R.string.common_cancelcaps);
            final QuestionDialog questionDialog = QuestionDialog.newInstance(
                    noNetworkDialogTitle,
                    noNetworkDialogMessage,
                    noNetworkDialogPositiveButton,
                    noNetworkDialogNegativeButton,
                    getString(R.string.analytics_name_no_network_dialog));

            try {
                questionDialog.show(getChildFragmentManager(), "QuestionDialog");
            } catch (IllegalStateException e) {
                // when this happen the previous error dialog should be still there so we do nothing.
            }
            // Runs the queued show transaction now instead of on a later main-loop pass, so the
            // dialog is attached when this method returns.
            getChildFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Static so the options can be built without a fragment instance. The outbound date is the
     * initial date, and the done button reads "done" when a date pick opens the day view, "search"
     * otherwise.
     */
    public static CalendarOptions getCalendarOptions(CalendarMode calendarMode, SearchConfig mSearchConfig, boolean openDayViewOnDateSelection, boolean isDirectOnly) {
        CalendarOptions calendarOptions = CalendarOptions.createBuilder(mSearchConfig)
                .setDatePosition(DateSelectorType.OUTBOUND)
                .setCalendarMode(calendarMode)
                .setIsDirectOnly(isDirectOnly)
                .setOneMonthSelectionOnly(true)
                .setAnyDateAvailable(false)
                .setDoneTextKey(openDayViewOnDateSelection ? R.string.onboard_donecaps : R.string.common_searchcaps)
                .setInitDate(mSearchConfig.getOutBoundDate())
                .setIsRetourOnly(true)
                .setOpenDayviewOnDateSelection(openDayViewOnDateSelection)
                .build();
        return calendarOptions;
    }

    /**
     * Uses the place id as a string location id and the destination's name, with dates from the
     * shared date helper.
     */
    private CarHireSearchFormData getCarHireConfig(SearchConfig searchConfig, long placeId) {
        final Pair<Date, Date> currentBookingDates = getAttachmentDatesFromSearchConfig(searchConfig);
        final CarHireLocation carHireLocation = new CarHireLocation(String.valueOf(placeId), searchConfig.getDestinationPlace().getName());
        return new CarHireSearchFormData(carHireLocation, currentBookingDates.first, currentBookingDates.second, true);
    }

    /**
     * Hotel search for the place sorted by rating, highest first; the dates come from the same
     * helper as car hire.
     */
    private AccommodationConfig getHotelConfig(SearchConfig searchConfig, long placeId) {
        final Pair<Date, Date> currentBookingDates = getAttachmentDatesFromSearchConfig(searchConfig);
        return new AccommodationConfig(String.valueOf(placeId),
                searchConfig.getDestinationPlace().getName(),
                currentBookingDates.first,
                currentBookingDates.second, (short) 1, (short) 1,
                new SortAndFilterBuilder(SortConfig.RATING_DESC).build(), 0, 30);
    }

    /**
     * Returns the start/end pair for hotel and car hire searches: the search's own outbound and
     * inbound dates when exact, defaults otherwise.
     */
    private Pair<Date, Date> getAttachmentDatesFromSearchConfig(SearchConfig searchConfig) {
        final Date startDate, endDate;
        if (!searchConfig.isExactDate()) {
            // no exact date selected, fall back to default dates.
            final SearchConfig defaultSearchConfig = SearchConfig.newInstance().changeRetour(true);
            defaultSearchConfig.validateDatesForCalendar();
            startDate = defaultSearchConfig.getOutBoundDate();
            endDate = defaultSearchConfig.getInBoundDate();
        } else {
            startDate = searchConfig.getOutboundDate().getDate();
            endDate = searchConfig.getInboundDate().getDate();
        }
        return new Pair<>(startDate, endDate);
    }

    /**
     * Reads how long the fragment's next animation will run, falling back to defaultDuration when
     * it cannot be read.
     */
    private static long getNextAnimationDuration(Fragment fragment, long defaultDuration) {
        Animation nextAnim =null;

        try {
            // Attempt to get the resource ID of the next animation that
            // will be applied to the given fragment.
            Field nextAnimField = Fragment.class.getDeclaredField("mNextAnim");
            nextAnimField.setAccessible(true);
            int nextAnimResource = nextAnimField.getInt(fragment);
            // With no custom animation the resource id is 0, and loading it throws
            // Resources.NotFoundException, so the default duration is returned.
            nextAnim = AnimationUtils.loadAnimation(fragment.getActivity(), nextAnimResource);
        }
        catch (NoSuchFieldException | IllegalAccessException | Resources.NotFoundException ex) {
        }

        return nextAnim == null ? defaultDuration : nextAnim.getDuration();
    }
}
