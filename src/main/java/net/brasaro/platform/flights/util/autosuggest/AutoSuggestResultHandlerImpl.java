/*
 * Turns origin and destination autosuggest results into flat lists of display models and forwards
 * them to a single registered listener. The lists hold headers, query matches, nearby places,
 * recent places, top-offer routes and a date-preset cell. The constructor attaches private
 * listeners to the origin manager, the destination manager or both, depending on the chooser type.
 * Query text sent through onQueryTextChanged comes back asynchronously through those listeners and
 * is reshaped here. The listeners read mListener only when they fire, so results that arrive
 * before setAutosuggestResultListener is called are dropped. A selected place is handed to the
 * recent-places handler on the IO scheduler.
 */
package net.brasaro.platform.flights.util.autosuggest;

import android.text.TextUtils;
import android.util.Pair;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.Route;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.listcell.model.AutoSuggestHeaderModel;
import net.brasaro.platform.flights.listcell.model.AutoSuggestNearbyModel;
import net.brasaro.platform.flights.listcell.model.AutoSuggestRecentsModel;
import net.brasaro.platform.flights.listcell.model.AutoSuggestResultModel;
import net.brasaro.platform.flights.listcell.model.AutoSuggestTopModel;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.AutoSuggestDateCellItem;
import net.brasaro.platform.flights.pojo.AutoSuggestDateItem;
import net.brasaro.platform.location.LocationPermissionDelegate;

public class AutoSuggestResultHandlerImpl implements AutoSuggestResultHandler {
    SchedulerProvider mSchedulerProvider;

    /**
     * Number of complete Friday-to-Sunday ranges that addDatePresets collects.
     */
    static final int NUMBER_OF_WEEKENDS = 4;
    /**
     * Upper limit on month presets; the September cutoff in addDatePresets can stop the loop
     * earlier.
     */
    static final int NUMBER_OF_HOLIDAY_MONTH = 3;

    LocalizationManager mLocalizationManager;
    OriginAutoSuggestManager mOriginAutoSuggestManager;
    DestinationAutoSuggestManager mDestinationAutoSuggestManager;
    RecentPlacesDataHandler mRecentPlacesDataHandler;

    /**
     * Null until setAutosuggestResultListener is called; every callback checks for null before
     * forwarding.
     */
    AutosuggestResultListener mListener;

    /**
     * Both flags are fixed at construction and only shape the destination list shown for an empty
     * query.
     */
    boolean mShowTopOffer;
    boolean mShowDestinationDatePresets;

    public AutoSuggestResultHandlerImpl(final SearchConfig searchConfig,
                                        AutoSuggestType autoSuggestType,
                                        final LocalizationManager localizationManager,
                                        OriginAutoSuggestManager originAutoSuggestManager,
                                        DestinationAutoSuggestManager destinationAutoSuggestManager,
                                        RecentPlacesDataHandler recentPlacesDataHandler,
                                        SchedulerProvider schedulerProvider,
                                        boolean showTopOffers,
                                        boolean showDestinationDatePresets) {

        mLocalizationManager = localizationManager;
        mOriginAutoSuggestManager = originAutoSuggestManager;
        mDestinationAutoSuggestManager = destinationAutoSuggestManager;
        mRecentPlacesDataHandler = recentPlacesDataHandler;
        mSchedulerProvider = schedulerProvider;
        this.mShowTopOffer = showTopOffers;
        this.mShowDestinationDatePresets = showDestinationDatePresets;
        // Created before the managers are initialized, so each manager has a listener the moment
        // setListener is called below.
        OriginAutoSuggestListener originAutoSuggestListener = new OriginAutoSuggestListener() {

            @Override
            public void onDisplayForEmptyQuery(List<Place> recentOrigins,
                                               List<NearbyPlace> nearbyPlaces) {

                List<Object> items = new ArrayList<>();

                // Nearby places form the first section, then recent origins; an empty list skips
                // its section, header included.
                if (nearbyPlaces.size() > 0) {
                    items.add(new AutoSuggestHeaderModel(mLocalizationManager.getLocalizedString(R.string.autosuggest_nearbyplaces)));
                    for (NearbyPlace p : nearbyPlaces) {
                        int resId;
                        // Double.MIN_VALUE is the smallest positive double, so this test holds
                        // only for a distance of zero or below; any positive distance takes the
                        // else branch.
                        if (p.getDistanceKm() < Double.MIN_VALUE) {
                            //If distance is 0 -> you are here
                            resId = R.drawable.ic_my_location_24dp;
                        } else {
                            // A nearby place that also appears in the origin manager's recents
                            // gets the history icon; any other gets 0.
                            resId = getImageResId(p.getPlace(), mOriginAutoSuggestManager.getRecentPlaces());
                        }
                        items.add(new AutoSuggestNearbyModel(p, resId));
                    }
                }

                if (recentOrigins.size() > 0) {
                    items.add(new AutoSuggestHeaderModel(mLocalizationManager.getLocalizedString(R.string.autosuggest_recentorigins)));
                    for (Place p : recentOrigins) {
                        items.add(new AutoSuggestRecentsModel(p, R.drawable.ic_history_24dp));
                    }
                }

                if (mListener != null) {
                    mListener.onDisplayOriginResult(items);
                }

            }

            @Override
            public void onDisplayForQuery(List<Place> resultPlaces,
                                          List<Place> recentOrigins) {

                List<Object> items = new ArrayList<>();
                for (Place p : resultPlaces) {
                    // Each match carries the origin manager's current query and an icon from
                    // getImageResId.
                    items.add(new AutoSuggestResultModel(mOriginAutoSuggestManager.getQuery(), p,
                            getImageResId(p, mOriginAutoSuggestManager.getRecentPlaces())));
                }

                // Recent origins follow the matches under their own header, so the list reads
                // matches first, then recents.
                if (recentOrigins.size() > 0) {
                    items.add(new AutoSuggestHeaderModel(mLocalizationManager.getLocalizedString(R.string.autosuggest_recentorigins)));
                    for (Place p : recentOrigins) {
                        items.add(new AutoSuggestRecentsModel(p, R.drawable.ic_history_24dp));
                    }
                }

                if (mListener != null) {
                    mListener.onDisplayOriginResult(items);
                }

            }

            @Override
            public void onError(Throwable error) {
                // Errors are always tagged ORIGIN_CHOOSER, including when the manager was set up
                // through initializeWithExtraNearby.
                if (mListener != null) mListener.onError(error, AutoSuggestType.ORIGIN_CHOOSER);
            }
        };

        DestinationAutoSuggestListener destinationAutoSuggestListener = new DestinationAutoSuggestListener() {

            @Override
            public void onDisplayForEmptyQuery(Optional<Place> everywhere,
                                               List<Place> recentDestinations,
                                               List<Route> topOffers) {

                List<Object> items = new ArrayList<>();
                // The "everywhere" row, when present, leads the list and has no header.
                if (everywhere.isPresent()) {
                    items.add(new AutoSuggestResultModel("", everywhere.get(), R.drawable.ic_everywhere_24dp));
                }

                if (recentDestinations.size() > 0) {
                    items.add(new AutoSuggestHeaderModel(mLocalizationManager.getLocalizedString(R.string.autosuggest_recentdestinations)));
                    for (Place p : recentDestinations) {
                        items.add(new AutoSuggestRecentsModel(p, R.drawable.ic_history_24dp));
                    }
                }

                // Top offers need both a non-empty list and the flag. Their rows pass 0 as the
                // icon, the same value getImageResId returns for a place that is not recent.
                if (topOffers.size() > 0 && mShowTopOffer) {
                    items.add(new AutoSuggestHeaderModel(mLocalizationManager.getLocalizedString(R.string.autosuggest_topplaces)));
                    for (Route route : topOffers) {
                        items.add(new AutoSuggestTopModel(route, 0));
                    }
                }

                // addDatePresets inserts at index 0, so the date cell ends up above the
                // "everywhere" row.
                if (mShowDestinationDatePresets) {
                    addDatePresets(items);
                }

                if (mListener != null) {
                    mListener.onDisplayDestinationResult(items);
                }
            }

            @Override
            public void onDisplayForQuery(Optional<Place> everywhere,
                                          List<Place> resultPlaces,
                                          List<Place> recentDestinations) {

                List<Object> items = new ArrayList<>();
                if (everywhere.isPresent()) {
                    items.add(new AutoSuggestResultModel("", everywhere.get(), R.drawable.ic_everywhere_24dp));
                }

                // Matches come after the "everywhere" row and carry the destination manager's
                // current query.
                for (Place p : resultPlaces) {
                    items.add(new AutoSuggestResultModel(mDestinationAutoSuggestManager.getQuery(), p,
                            getImageResId(p, mDestinationAutoSuggestManager.getRecentPlaces())));
                }

                if (recentDestinations.size() > 0) {
                    items.add(new AutoSuggestHeaderModel(mLocalizationManager.getLocalizedString(R.string.autosuggest_recentdestinations)));
                    for (Place p : recentDestinations) {
                        items.add(new AutoSuggestRecentsModel(p, R.drawable.ic_history_24dp));
                    }
                }

                if (mListener != null) {
                    mListener.onDisplayDestinationResult(items);
                }
            }

            @Override
            public void onError(SkyException error) {
                // Destination errors reach the listener tagged DESTINATION_CHOOSER.
                if (mListener != null)
                    mListener.onError(error, AutoSuggestType.DESTINATION_CHOOSER);
            }
        };

        // ORIGIN_CHOOSER and ORIGIN_CHOOSER_ONBOARDING set up only the origin manager, the
        // onboarding case through initializeWithExtraNearby. DESTINATION_CHOOSER sets up only the
        // destination manager. Any other type sets up both, each with the same origin and
        // destination from searchConfig.
        if (autoSuggestType == AutoSuggestType.ORIGIN_CHOOSER) {
            mOriginAutoSuggestManager.initialize(searchConfig.getOriginPlace(),
                    searchConfig.getDestinationPlace());
            mOriginAutoSuggestManager.setListener(originAutoSuggestListener);
        } else if (autoSuggestType == AutoSuggestType.ORIGIN_CHOOSER_ONBOARDING) {
            mOriginAutoSuggestManager.initializeWithExtraNearby(searchConfig.getOriginPlace(),
                    searchConfig.getDestinationPlace());
            mOriginAutoSuggestManager.setListener(originAutoSuggestListener);
        } else if (autoSuggestType == AutoSuggestType.DESTINATION_CHOOSER) {
            //Init destination
            mDestinationAutoSuggestManager.initialize(searchConfig.getOriginPlace(),
                    searchConfig.getDestinationPlace(),
                    searchConfig.getOutboundDate(),
                    searchConfig.getInboundDate(),
                    searchConfig.isRetour());
            mDestinationAutoSuggestManager.setListener(destinationAutoSuggestListener);
        } else {
            //Init origin
            mOriginAutoSuggestManager.initialize(searchConfig.getOriginPlace(),
                    searchConfig.getDestinationPlace());
            mOriginAutoSuggestManager.setListener(originAutoSuggestListener);

            //Init destination
            mDestinationAutoSuggestManager.initialize(searchConfig.getOriginPlace(),
                    searchConfig.getDestinationPlace(),
                    searchConfig.getOutboundDate(),
                    searchConfig.getInboundDate(),
                    searchConfig.isRetour());
            mDestinationAutoSuggestManager.setListener(destinationAutoSuggestListener);
        }
    }

    @Override
    public void onQueryTextChanged(String query, AutoSuggestType autoSuggestType) {
        // Only DESTINATION_CHOOSER reaches the destination manager; ORIGIN_CHOOSER_ONBOARDING and
        // any other type are sent to the origin manager.
        if (autoSuggestType == AutoSuggestType.DESTINATION_CHOOSER) {
            mDestinationAutoSuggestManager.onQueryTextChanged(query);
        } else {
            mOriginAutoSuggestManager.onQueryTextChanged(query);
        }
    }


    @Override
    public void setLocationPermissionDelegate(LocationPermissionDelegate delegate) {
        // Location permission concerns only the origin manager, which supplies the nearby places.
        mOriginAutoSuggestManager.setLocationPermissionDelegate(delegate);
    }

    @Override
    public void onLocationPermissionGranted() {
        mOriginAutoSuggestManager.onLocationPermissionGranted();
    }

    @Override
    public void setAutosuggestResultListener(AutosuggestResultListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onPlaceSelected(Place place, AutoSuggestType type) {
        // ANYWHERE places are never passed to the recent-places handler. The push subscribes on
        // the IO scheduler and is observed on main, and the argument-less subscribe() ignores its
        // outcome.
        if (place.getType() != PlaceType.ANYWHERE) {
            mRecentPlacesDataHandler.pushRecentPlace(place, type)
                    .subscribeOn(mSchedulerProvider.getIo())
                    .observeOn(mSchedulerProvider.getMain())
                    .subscribe();
        }
    }

    @Override
    public void onRetry(AutoSuggestType autoSuggestType) {
        // Only a non-empty stored query is re-sent. When the type is not DESTINATION_CHOOSER, or
        // the destination query is empty, the origin query is re-sent as ORIGIN_CHOOSER if it is
        // non-empty; otherwise nothing happens.
        if (autoSuggestType == AutoSuggestType.DESTINATION_CHOOSER &&
                !TextUtils.isEmpty(mDestinationAutoSuggestManager.getQuery())) {
            onQueryTextChanged(mDestinationAutoSuggestManager.getQuery(), AutoSuggestType.DESTINATION_CHOOSER);
        } else if (!TextUtils.isEmpty(mOriginAutoSuggestManager.getQuery())) {
            onQueryTextChanged(mOriginAutoSuggestManager.getQuery(), AutoSuggestType.ORIGIN_CHOOSER);
        }
    }

    private void addDatePresets(List<Object> items) {
        //Weekends
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The search starts one week from today, with the time trimmed to the day in UTC, so this
        // week's weekend is never offered.
        cal.add(Calendar.DAY_OF_MONTH, 7);
        TimeUtils.trimCalendarToDay(cal);

        Pair<Date, Date> weekend = null;

        int n = 0;

        List<AutoSuggestDateItem> weekendDates = new ArrayList<>();

        // Walks forward one day at a time until four full weekends are found. If the start day is
        // a Saturday, that Saturday and the Sunday after it are passed over because no Friday
        // opened a range. The first weekend is then the following Friday to Sunday.
        while (n < NUMBER_OF_WEEKENDS) {
            // Starts a fresh empty pair on the first pass and on the day after a weekend
            // completes, so the next Sunday cannot close a range that is already done.
            if (weekend == null || (weekend.second != null && weekend.first != null)) {
                weekend = new Pair<>(null, null);
            }

            int day = cal.get(Calendar.DAY_OF_WEEK);
            if (day == Calendar.FRIDAY) {
                weekend = new Pair<>(cal.getTime(), null);
            } else if (day == Calendar.SUNDAY && weekend.first != null) {
                weekend = new Pair<>(weekend.first, cal.getTime());
            }


            if (weekend.second != null && weekend.first != null) {
                if ((n == 0)) { //If next weekend, don't show the date range
                    weekendDates.add(new AutoSuggestDateItem(mLocalizationManager.getLocalizedString(R.string.placedetail_nextweekend), weekend.first, weekend.second, SkyDateType.DAY));
                } else {
                    // Later weekends are labelled with their Friday and Sunday dates, formatted as
                    // short month-day and joined by the common separator string.
                    weekendDates.add(new AutoSuggestDateItem(mLocalizationManager.getComplexString(
                            R.string.common_separator,
                            new String[]{mLocalizationManager.getLocalizedDate(weekend.first, R.string.common_datepattern_shortmonthday),
                            mLocalizationManager.getLocalizedDate(weekend.second, R.string.common_datepattern_shortmonthday)}), weekend.first, weekend.second, SkyDateType.DAY));
                }

                // n counts complete weekends only, which is what ends the loop.
                n++;
            }

            cal.add(Calendar.DAY_OF_MONTH, 1);
        }

        //Holidays
        List<AutoSuggestDateItem> monthDates = new ArrayList<>();
        cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        // Before June the calendar jumps to June 1. From June on it keeps today's date, so the
        // first month preset then carries the current day rather than the first.
        if (cal.get(Calendar.MONTH) < Calendar.JUNE) {
            cal.set(Calendar.MONTH, Calendar.JUNE);
            cal.set(Calendar.DATE, 1);
        }

        n = 0;

        // Example: in March this yields June, July and August. On July 15 it yields July (dated
        // the 15th) and August 1, and the September test stops the loop. From September through
        // December it yields nothing.
        while (n < NUMBER_OF_HOLIDAY_MONTH && cal.get(Calendar.MONTH) < Calendar.SEPTEMBER) {
            int daysLeft = cal.getActualMaximum(Calendar.DATE) - cal.get(Calendar.DATE);

            // Start and end are the same instant; the MONTH date type marks it as a whole-month
            // choice.
            monthDates.add(new AutoSuggestDateItem(mLocalizationManager.getLocalizedDate(cal.getTime(), R.string.common_datepattern_full_month_text), cal.getTime(), cal.getTime(), SkyDateType.MONTH));
            n++;

            // Setting the date to 1 after each step makes every month after the first start on its
            // first day.
            cal.add(Calendar.MONTH, 1);
            cal.set(Calendar.DATE, 1);
        }

        String weekendText = mLocalizationManager.getLocalizedString(R.string.placedetail_citybreaks);
        String holidaysText = mLocalizationManager.getLocalizedString(R.string.placedetail_summerholidays);

        // Outside June to August the cell receives null instead of an empty month list.
        if (monthDates.size() == 0) {
            monthDates = null;
        }

        // Index 0 puts the date cell at the top of whatever list the caller has built so far.
        items.add(0, new AutoSuggestDateCellItem(weekendText, weekendDates, holidaysText, monthDates));
    }

    /**
     * Returns the history icon when a place with the same id is in recentPlaces, and 0 otherwise.
     * For example, a match whose id equals one of the manager's recent places gets
     * ic_history_24dp.
     */
    int getImageResId(final Place place, List<Place> recentPlaces) {
        // Iterables.find with a default returns the first match, or the default null when nothing
        // matches, instead of throwing.
        Place recent = Iterables.find(recentPlaces, new Predicate<Place>() {
            @Override
            public boolean apply(Place input) {
                return input.getId().equals(place.getId());
            }
        }, null);

        return recent != null ? R.drawable.ic_history_24dp : 0;
    }
}
