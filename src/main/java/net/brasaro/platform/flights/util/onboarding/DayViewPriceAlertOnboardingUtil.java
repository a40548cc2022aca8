/*
 * Decides whether to show a price alert onboarding hint for the current day view search and builds
 * the data for it. When the feature flag is on and PrefsManager has not fired, the constructor
 * scans recent searches on an io thread. It sets mRecentCheckPassed once a recent search matches
 * the SearchConfig by places, days and trip type. tryToPopupPriceAlertHint then loads place
 * thumbnails from GoPlacesDatabase, puts the searched destination in the middle, and passes
 * headers plus a sample PriceAlert to the callback on the main thread. showPriceAlertHintDialog
 * shows the showcase view, and finish cancels both subscriptions and clears the flag.
 */
package net.brasaro.platform.flights.util.onboarding;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.brasaro.analyticscore.AnalyticsDataProvider;
import net.brasaro.analyticscore.parentpicker.SelfParentPicker;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.core.callback.ShowcaseListenerWithAnalytics;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.database.model.DbPlaceDto;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedContent;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedHeader;
import net.brasaro.platform.flights.pojo.pricealerts.PriceAlert;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.recentsearch.GoFlightSearch;
import net.brasaro.platform.recentsearch.GoRecentSearchModel;
import net.brasaro.showcase.MaterialShowcaseView;
import net.brasaro.showcase.PrefsManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Shows on-boarding for the day view price alert functionality.
 */
public class DayViewPriceAlertOnboardingUtil {

    /**
     * Receives the built thumbnail headers and sample content; tryToPopupPriceAlertHint calls it
     * on the main thread.
     */
    public interface DayViewPriceAlertCallback {
        void showPriceAlertOnboardingPopup(List<AggregatedHeader> headers, AggregatedContent content);
    }

    /**
     * Thumbnail order for the popup. The searched destination is placed at index length / 2, which
     * is 2 for these five ids.
     */
    private static final String[] ONBOARDING_POPULAR_DESTINATIONS = {"LOND", "HKG", "AMS", "NYCA", "ISTA"};

    private final SearchConfig mSearchConfig;
    private final GoPlacesDatabase mPlacesDatabase;
    private final ImageLoadingUtil mImageLoadingUtil;
    private final LocalizationManager mLocalizationManager;
    private FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;
    private final RecentSearchesDataHandler mRecentSearchesDataHandler;
    private final PrefsManager mPrefsManager;
    private final String mPriceAlertShowcaseId;
    /**
     * Set by the constructor's background recent-search check and cleared by finish;
     * tryToPopupPriceAlertHint returns early while it is false.
     */
    private boolean mRecentCheckPassed;

    /**
     * Reused UTC calendars for isMatching's day comparisons, avoiding a new Calendar per recent
     * search; each comparison sets both calendars before reading them.
     */
    private final Calendar mCachedCalendar1;
    private final Calendar mCachedCalendar2;

    /**
     * mRecentCheckSubscription tracks the one-time recent-search scan and mSubscription the latest
     * thumbnail lookup; finish cancels both.
     */
    private Subscription mRecentCheckSubscription;
    private Subscription mSubscription;

    public DayViewPriceAlertOnboardingUtil(final SearchConfig searchConfig,
                                           final GoPlacesDatabase placesDatabase,
                                           final ImageLoadingUtil imageLoadingUtil,
                                           final LocalizationManager localizationManager,
                                           final FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider,
                                           final RecentSearchesDataHandler recentSearchesDataHandler,
                                           final PrefsManager prefsManager,
                                           final String priceAlertShowcaseId) {

        mSearchConfig = searchConfig;
        mPlacesDatabase = placesDatabase;
        mImageLoadingUtil = imageLoadingUtil;
        mLocalizationManager = localizationManager;
        mFlightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
        mRecentSearchesDataHandler = recentSearchesDataHandler;
        mPrefsManager = prefsManager;
        mPriceAlertShowcaseId = priceAlertShowcaseId;
        mCachedCalendar1 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mCachedCalendar2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        // The recent-search scan starts only here. If the feature is off at construction, or after
        // finish, this instance cannot set mRecentCheckPassed again.
        if (isFunctionalityActive()) {
            mRecentCheckSubscription = this.getSearchConfigIfPresentInRecentsStream(mSearchConfig)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<GoRecentSearchModel>() {
                        @Override
                        public void call(GoRecentSearchModel matchingRecentSearch) {

                            // limit(1) in the stream means this runs at most once, on an io
                            // thread. The empty error handler leaves the flag false if the lookup
                            // fails.
                            mRecentCheckPassed = true;

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }

    }

    public void tryToPopupPriceAlertHint(final double price, final DayViewPriceAlertCallback dayViewPriceAlertCallback) {

        // No popup until the current search has been found among the recent searches.
        if (!mRecentCheckPassed) {
            return;
        }

        // The feature flag and PrefsManager state are checked again at call time, not only at
        // construction.
        if (isFunctionalityActive()) {
            final List<String> thumbnailIds = new ArrayList<>(Arrays.asList(ONBOARDING_POPULAR_DESTINATIONS));

            // Put the searched destination in the middle of the thumbnails
            final String destinationId = mSearchConfig.getDestinationPlace().getId();
            // remove drops the destination if it is already one of the popular ids, so it never
            // appears twice. For "HKG" the list becomes LOND, AMS, HKG, NYCA, ISTA. For an id not
            // in the list, the list grows to six with the destination third.
            thumbnailIds.remove(destinationId);
            thumbnailIds.add(ONBOARDING_POPULAR_DESTINATIONS.length / 2, destinationId);

            // Cancels any earlier lookup so only the latest call can reach the callback.
            if (mSubscription != null) {
                mSubscription.unsubscribe();
            }

            // Get the thumbnails for given places.
            mSubscription = this.mPlacesDatabase.getPlaceByStringId(thumbnailIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<DbPlaceDto>>() {
                        @Override
                        public void call(List<DbPlaceDto> dbPlaceDtos) {

                            // Places other than the searched destination become headers in the
                            // database's result order, and places with a null id are skipped.
                            // Every header uses the search's origin and destination and differs
                            // only in its image.
                            if (dbPlaceDtos != null) {
                                List<AggregatedHeader> headers = new ArrayList<>();
                                for (DbPlaceDto place : dbPlaceDtos) {
                                    if (place.getId() != null && !place.getId().equals(destinationId)) {
                                        headers.add(new AggregatedHeader(
                                                mSearchConfig.getOriginPlace(),
                                                mSearchConfig.getDestinationPlace(),
                                                mImageLoadingUtil.getPlaceImageUri(place.getBestImage())));
                                    }
                                }


                                // Looks up the destination's own row. If the database returned
                                // none, no middle header is inserted and the callback is not
                                // called.
                                Optional<DbPlaceDto> middlePlace = Iterables.tryFind(dbPlaceDtos, new Predicate<DbPlaceDto>() {
                                    @Override
                                    public boolean apply(final DbPlaceDto place) {
                                        return (place != null && place.getId() != null && place.getId().equals(destinationId));
                                    }
                                });

                                if (middlePlace.isPresent()) {
                                    // Inserts the destination header at index 2, matching its
                                    // position in thumbnailIds.
                                    headers.add(ONBOARDING_POPULAR_DESTINATIONS.length / 2,
                                            new AggregatedHeader(
                                                    mSearchConfig.getOriginPlace(),
                                                    mSearchConfig.getDestinationPlace(),
                                                    mImageLoadingUtil.getPlaceImageUri(middlePlace.get().getBestImage())));

                                    // Sample content built around the given price. The PriceAlert
                                    // receives an empty first argument, 0.0, the price, and price
                                    // * -0.08; for a price of 250 that last value is -20.0.
                                    final AggregatedContent content = new AggregatedContent(
                                            mSearchConfig.getOutboundDate(),
                                            mSearchConfig.getInboundDate(),
                                            null,
                                            new PriceAlert(
                                                    "",
                                                    mSearchConfig,
                                                    mLocalizationManager.getSelectedMarket().getCode(),
                                                    mLocalizationManager.getSelectedCurrency(),
                                                    0.0d,
                                                    price,
                                                    price * -0.08,
                                                    null,
                                                    false),
                                            null,
                                            false);

                                    // A null callback means the built headers and content are
                                    // discarded.
                                    if (dayViewPriceAlertCallback != null) {
                                        dayViewPriceAlertCallback.showPriceAlertOnboardingPopup(headers, content);
                                    }
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    public void showPriceAlertHintDialog(View target, View phoneView, Activity activity, AnalyticsDataProvider analyticsDataProvider) {

        // Gated by the same check as the popup. It is skipped without an activity because the
        // builder, colours and dimensions all need one.
        if (isFunctionalityActive() && activity != null) {
            final MaterialShowcaseView.Builder showcaseViewBuilder = new MaterialShowcaseView.Builder(activity)
                    .setTarget(target, new int[]{0, 0})
                    .setDismissText(mLocalizationManager.getLocalizedString(R.string.common_gotit))
                    .setListener(new ShowcaseListenerWithAnalytics(null, 
                            new SelfParentPicker(analyticsDataProvider),
                            R.string.analytics_name_price_alert_onboarding, activity))
                    .setMaskColour(ContextCompat.getColor(activity, R.color.barchart_hint_background))
                    .setDelay(0)
                    .setShapePadding((int) activity.getResources().getDimension(R.dimen.default_padding))
                    .setDismissOnTouch(true)
                    .setCustomView(phoneView)
                    .setContentText(mLocalizationManager.getLocalizedString(R.string.onboarding_pricealertdesc))
                    .setShowcasePadding((int) activity.getResources().getDimension(R.dimen.price_alert_hint_showcase_padding))
                    .setContentTextAppearance(R.style.HintDesc)
                    .setTitleTextAppearance(R.style.HintTitle)
                    .setDismissTextAppearance(R.style.HintDismiss)
                    .singleUse(mPriceAlertShowcaseId);

            showcaseViewBuilder.show();
        }
    }

    /**
     * Cancels both subscriptions and clears the flag. The recent-search scan is not restarted
     * afterwards, so later popup attempts on this instance return early.
     */
    public void finish() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        if (mRecentCheckSubscription != null) {
            mRecentCheckSubscription.unsubscribe();
        }

        mRecentCheckPassed = false;
    }

    /**
     * Flattens the recent searches into single items and keeps only GoFlightSearch entries that
     * isMatching accepts. It stops after the first match, so the stream emits zero or one item.
     */
    private Observable<GoRecentSearchModel> getSearchConfigIfPresentInRecentsStream(final SearchConfig searchConfig) {
        return this.mRecentSearchesDataHandler.getRecentSearches()
                .flatMap(new Func1<List<GoRecentSearchModel>, Observable<GoRecentSearchModel>>() {
                    @Override
                    public Observable<GoRecentSearchModel> call(final List<GoRecentSearchModel> goRecentSearchModels) {
                        return Observable.from(goRecentSearchModels);
                    }
                })
                .filter(new Func1<GoRecentSearchModel, Boolean>() {
                    @Override
                    public Boolean call(final GoRecentSearchModel goRecentSearchModel) {
                        // Null and non-flight entries are rejected before the cast, so the cast to
                        // GoFlightSearch cannot fail.
                        return goRecentSearchModel != null
                                && goRecentSearchModel instanceof GoFlightSearch

                                // Check if the elements are matching
                                ? isMatching(searchConfig, (GoFlightSearch) goRecentSearchModel)
                                : Boolean.FALSE;
                    }
                })

                // Stop stream as soon as first element is found
                .limit(1);

    }

    /**
     * Active only while the price_alert_hint feature is enabled and PrefsManager reports it has
     * not fired. The constructor, tryToPopupPriceAlertHint and showPriceAlertHintDialog all depend
     * on it.
     */
    private boolean isFunctionalityActive() {
        return mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.price_alert_hint)
                && !mPrefsManager.hasFired();
    }

    /**
     * Matches same origin and destination, same outbound and inbound day and same trip type.
     */
    private boolean isMatching(final SearchConfig searchConfig, final GoFlightSearch goFlightSearch) {
        boolean result = false;
        if (searchConfig != null && goFlightSearch != null) {
            // Places are compared with equals, and a null place on either side counts as no match.
            boolean originPlaceMatch = searchConfig.getOriginPlace() != null
                    && goFlightSearch.getOriginPlace() != null
                    && searchConfig.getOriginPlace().equals(goFlightSearch.getOriginPlace());

            boolean destinationPlaceMatch = searchConfig.getDestinationPlace() != null
                    && goFlightSearch.getDestinationPlace() != null
                    && searchConfig.getDestinationPlace().equals(goFlightSearch.getDestinationPlace());

            if (originPlaceMatch && destinationPlaceMatch) {
                // Starts false: if either outbound date is missing, the search cannot match.
                boolean outboundMatch = false;
                if (searchConfig.getOutBoundDate() != null
                        && goFlightSearch.getOutboundDatePart() != null
                        && goFlightSearch.getOutboundDatePart().getDate() != null) {

                    // Both calendars are in UTC, so two times on the same UTC day match, such as
                    // day 45 of one year on both sides. An equal day of year in different years
                    // does not match.
                    mCachedCalendar1.setTime(searchConfig.getOutBoundDate());
                    mCachedCalendar2.setTime(goFlightSearch.getOutboundDatePart().getDate());

                    outboundMatch = mCachedCalendar1.get(Calendar.DAY_OF_YEAR) == mCachedCalendar2.get(Calendar.DAY_OF_YEAR)
                            && mCachedCalendar1.get(Calendar.YEAR) == mCachedCalendar2.get(Calendar.YEAR);
                }

                // Starts true: a missing inbound date on either side does not block a match, which
                // leaves the trip type to separate one-way from return searches.
                boolean inboundMatch = true;
                if (searchConfig.getInBoundDate() != null
                        && goFlightSearch.getInboundDatePart() != null
                        && goFlightSearch.getInboundDatePart().getDate() != null) {

                    mCachedCalendar1.setTime(searchConfig.getInBoundDate());
                    mCachedCalendar2.setTime(goFlightSearch.getInboundDatePart().getDate());

                    inboundMatch = mCachedCalendar1.get(Calendar.DAY_OF_YEAR) == mCachedCalendar2.get(Calendar.DAY_OF_YEAR)
                            && mCachedCalendar1.get(Calendar.YEAR) == mCachedCalendar2.get(Calendar.YEAR);
                }

                // isRetour must equal isReturn, so a one-way config never matches a return recent
                // search even when the outbound days are equal.
                boolean isRetourMatch = searchConfig.isRetour() == goFlightSearch.isReturn();

                result = outboundMatch && isRetourMatch && inboundMatch;
            }
        }

        return result;
    }
}
