/*
 * Keeps an in-memory, filtered list of the user's recent searches in step with a remote
 * search-history service and publishes it through a BehaviorSubject. One combined stream starts a
 * download on a fixed interval, and also whenever a search is pushed, the user changes or a
 * download error has been followed by a quiet cooldown. Each download result either goes to the
 * error subject or replaces the published list. A pushed flight search first gets its route node
 * ids from the places database if either one is zero. It is then converted and published, and a
 * successful publish triggers another download.
 */
package net.brasaro.platform.datahandler.recentsearches;

import android.util.Pair;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.database.model.DbPlaceDto;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.platform.recentsearch.GoFlightSearch;
import net.brasaro.platform.recentsearch.GoRecentSearchModel;
import net.brasaro.travellerid.core.callbacks.RecentSearchDownloadHandler;
import net.brasaro.travellerid.core.callbacks.RecentSearchesErrorHandler;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.errors.RecentSearchesHttpError;
import net.brasaro.travellerid.core.errors.ServiceConnectionError;
import net.brasaro.travellerid.core.recentsearch.datamodels.HistoryItem;
import net.brasaro.travellerid.core.recentsearch.datamodels.RecentSearchModel;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func4;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class RecentSearchesDataHandlerImpl implements RecentSearchesDataHandler {

    private static final String TAG = RecentSearchesDataHandlerImpl.class.getSimpleName();

    /**
     * Seeded with an empty list, so new subscribers get a value at once. It is replaced only
     * through setNewRecents, which filters every list before emitting it.
     */
    protected BehaviorSubject<List<GoRecentSearchModel>> mRecentsSubject = BehaviorSubject.create(new ArrayList<GoRecentSearchModel>());
    /**
     * Takes download failures. A debounced copy feeds setupTimer, so a settled error starts a
     * retry download.
     */
    protected BehaviorSubject<Exception> mErrorSubject = BehaviorSubject.create();
    /**
     * Pure trigger: only the emission counts, not the value, because the combiner in setupTimer
     * ignores it.
     */
    private BehaviorSubject<Object> mUserChangedSubject = BehaviorSubject.create();
    private BehaviorSubject<Object> mNewRecentPushedSubject = BehaviorSubject.create();
    private final GoPlacesDatabase mGoPlacesDatabase;
    /**
     * Start of the current UTC day, read by the flight predicate. It is refreshed in setNewRecents
     * just before each filtering pass.
     */
    private Date mToday;
    final RecentSearchModelConverter mRecentSearchModelConverter;
    final TravellerIdentityHandler mTravellerIdentity;

    public RecentSearchesDataHandlerImpl(RecentSearchModelConverter recentSearchModelConverter,
                                         TravellerIdentityHandler pTravellerIdentity,
                                         GoPlacesDatabase goPlacesDatabase,
                                         long updateFrequencyInSeconds,
                                         long retryOnErrorCooldownInSeconds) {
        this.mRecentSearchModelConverter = recentSearchModelConverter;
        this.mTravellerIdentity = pTravellerIdentity;
        this.mGoPlacesDatabase = goPlacesDatabase;

        // Starts downloading right away: the interval's first tick has zero delay and the other
        // sources are seeded with startWith.
        setupTimer(updateFrequencyInSeconds, retryOnErrorCooldownInSeconds);
    }

    @Override
    public BehaviorSubject<List<GoRecentSearchModel>> getRecentSearches() {
        return mRecentsSubject;
    }

    @Override
    public Observable<Boolean> clearHistory() {

        // The local list empties at once, before and whether or not the remote delete succeeds.
        clearCacheHistory();

        return Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(final Subscriber<? super Boolean> pSubscriber) {

                // The remote delete runs only when the returned Observable is subscribed, once per
                // subscription. Success emits true and then completes. Failures become a
                // RuntimeException carrying the enum name, or "null result".
                mTravellerIdentity.searchHistory().deleteAllAsync(new RecentSearchesErrorHandler() {
                    @Override
                    public void handleLoginError(AuthenticationLoginError pAuthenticationLoginError) {
                        pSubscriber.onError(new RuntimeException(pAuthenticationLoginError != null ? pAuthenticationLoginError.name() : "null result"));
                    }

                    @Override
                    public void handleHttpError(RecentSearchesHttpError pRecentSearchesHttpError) {
                        pSubscriber.onError(new RuntimeException(pRecentSearchesHttpError != null ? pRecentSearchesHttpError.name() : "null result"));
                    }

                    @Override
                    public void handleSuccess() {
                        pSubscriber.onNext(true);
                        pSubscriber.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public void clearCacheHistory() {
        // Goes through setNewRecents so subscribers are notified. An empty list passes the filter
        // unchanged.
        setNewRecents(new ArrayList<GoRecentSearchModel>());
    }

    @Override
    public void onUserChanged() {
        // Emitting here makes the combined stream in setupTimer fire, which downloads history for
        // the new identity.
        mUserChangedSubject.onNext(Boolean.TRUE);
    }

    @Override
    public void pushRecentSearch(final GoFlightSearch newSearch) {
        //Checking whether the origin and destination route node ids are already set
        if (newSearch.getOrigin()!= 0 && newSearch.getDestination() != 0) {
            // Both ids are non-zero, so they are taken as already resolved and no database lookup
            // is needed.
            pushAndDownload(newSearch);
            return;
        }

        // Resolves the places from their display codes when an id is still zero.
        Observable<DbPlaceDto> originDto = mGoPlacesDatabase.getPlaceByStringId(newSearch.getOriginDisplayCode());
        Observable<DbPlaceDto> destDto = mGoPlacesDatabase.getPlaceByStringId(newSearch.getDestinationDisplayCode());
        // combineLatest emits only after both lookups have emitted, and again whenever either
        // emits later, so each emission pushes the search again. A null place gives id 0. Lookup
        // errors are ignored, and then nothing is pushed.
        Observable.combineLatest(originDto, destDto, new Func2<DbPlaceDto, DbPlaceDto, Pair<Integer, Integer>>() {
            @Override
            public Pair<Integer, Integer> call(DbPlaceDto originPlaceDto, DbPlaceDto destPlaceDto) {
                return Pair.create((originPlaceDto != null) ? originPlaceDto.getRouteNodeId() : 0, (destPlaceDto != null) ? destPlaceDto.getRouteNodeId() : 0);
            }
        }).subscribe(new Action1<Pair<Integer, Integer>>() {
            @Override
            public void call(Pair<Integer, Integer> integerIntegerPair) {
                newSearch.setOrigin(integerIntegerPair.first);
                newSearch.setDestination(integerIntegerPair.second);
                pushAndDownload(newSearch);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    private void setToday() {
        // A UTC calendar is trimmed by TimeUtils.trimCalendarToDay. Searches are compared with
        // before(mToday), so a date equal to mToday is kept.
        final Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        TimeUtils.trimCalendarToDay(today);

        mToday = today.getTime();
    }

    private void setNewRecents(List<GoRecentSearchModel> v) {
        setToday();

        // The filter drops nulls and rejected flights and keeps any other model type. The result
        // is copied into a new ArrayList before it is emitted.
        mRecentsSubject.onNext(Lists.newArrayList(Iterables.filter(v, mEnabledRecentsPredicate)));
    }


    private void setupTimer(final long updateFrequencyInSeconds, final long retryOnErrorCooldownInSeconds) {
        // combineLatest needs every source to emit once. The three startWith seeds plus the
        // zero-delay interval tick therefore give one download at start. After that, each tick,
        // push, user change or debounced error starts a download. Example: with a frequency of 300
        // and a cooldown of 30, an error at t=10 with no later error triggers a retry at about
        // t=40, apart from the regular tick at t=300.
        Observable.combineLatest(mNewRecentPushedSubject.startWith(Boolean.TRUE),
                mUserChangedSubject.startWith(Boolean.TRUE),
                mErrorSubject.debounce(retryOnErrorCooldownInSeconds, TimeUnit.SECONDS).startWith(new Exception("dummy")),
                Observable.interval(0, updateFrequencyInSeconds, TimeUnit.SECONDS),
                new Func4<Object, Object, Exception, Long, Object>() {
                    @Override
                    public Object call(Object o, Object o2, Exception e, Long aLong) {
                        // The combined value is never used, because the subscriber only treats
                        // each emission as a signal to download.
                        return e;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object token) {
                        SLOG.d(TAG, "downloading recents");
                        mTravellerIdentity.searchHistory().downloadRecentSearchesAsync(new RecentSearchDownloadHandler() {
                            @Override
                            public void downloadComplete(ServiceConnectionError pServiceConnectionError, AuthenticationLoginError authenticationLoginError, List<HistoryItem> pHistoryItemList) {
                                // Checks in order: a connection error, then a login error, then
                                // the list. A login error is reported only when there is no user
                                // or the user is logged in. For a user who is present but logged
                                // out, it falls through to the list handling.
                                if (pServiceConnectionError != null && pServiceConnectionError != ServiceConnectionError.None) //ServiceConnectionError is not None
                                {
                                    mErrorSubject.onNext(new Exception("ServiceConnectionError: " + pServiceConnectionError.toString()));

                                } else if (authenticationLoginError != null && authenticationLoginError != AuthenticationLoginError.Success /* Authentication state is not Success*/
                                        && (mTravellerIdentity.user() == null || mTravellerIdentity.user().isLoggedIn())) {
                                    mErrorSubject.onNext(new Exception("AuthenticationLoginError: " + authenticationLoginError.toString()));
                                } else if (pHistoryItemList != null && !pHistoryItemList.isEmpty()) {
                                    // Each history item is converted through flatMap, and toList
                                    // gathers the results into one list once every conversion has
                                    // completed. The order follows emission order, which can
                                    // differ from the input when conversions are asynchronous.
                                    Observable.from(pHistoryItemList).flatMap(new Func1<HistoryItem, Observable<GoRecentSearchModel>>() {
                                        @Override
                                        public Observable<GoRecentSearchModel> call(HistoryItem t1) {
                                            return mRecentSearchModelConverter.convertHistoryItemToGoRecentSearchModel(t1);
                                        }
                                    }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<GoRecentSearchModel>>() {
                                        @Override
                                        public void call(List<GoRecentSearchModel> rsmList) {
                                            if (rsmList == null) {
                                                mErrorSubject.onNext(new RuntimeException("no list"));
                                            } else {
                                                setNewRecents(rsmList);
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        // Conversion errors are swallowed here, so the published
                                        // list stays as it was.
                                        @Override
                                        public void call(Throwable t1) {

                                        }
                                    });
                                } else {
                                    // A null or empty history list clears the published recents.
                                    setNewRecents(new ArrayList<GoRecentSearchModel>());
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    // Reports the failure on the error stream and sets the timer up again after
                    // the retry cooldown.
                    @Override
                    public void call(Throwable throwable) {
                        SLOG.d(TAG, "UPDATE ERROR", throwable);
                        mErrorSubject.onNext(new Exception(throwable));
                        // After the cooldown a fresh combined stream is built. Its interval
                        // restarts at zero, so a download happens straight away.
                        Observable.timer(retryOnErrorCooldownInSeconds, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                setupTimer(updateFrequencyInSeconds, retryOnErrorCooldownInSeconds);
                            }
                        });
                    }
                });
    }

    /**
     * Rejects null, sends flight searches to the flight predicate and accepts every other model
     * type.
     */
    Predicate<GoRecentSearchModel> mEnabledRecentsPredicate = new Predicate<GoRecentSearchModel>() {
        @Override
        public boolean apply(GoRecentSearchModel input) {
            if (input != null) {
                if (input instanceof GoFlightSearch) {
                    return mEnabledFlightsRecentsPredicate.apply((GoFlightSearch) input);
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Accepts a flight only if both places are an AIRPORT or a CITY and the outbound part is
     * DAY-typed and not before mToday. A return trip's inbound part must meet the same date rules.
     * Example: a return trip with tomorrow outbound but an inbound that is not DAY-typed is
     * rejected.
     */
    Predicate<GoFlightSearch> mEnabledFlightsRecentsPredicate = new Predicate<GoFlightSearch>() {
        @Override
        public boolean apply(GoFlightSearch flightSearch) {
            return (flightSearch.getOriginPlace() != null && (flightSearch.getOriginPlace().getType() == PlaceType.AIRPORT || flightSearch.getOriginPlace().getType() == PlaceType.CITY))
                    && (flightSearch.getDestinationPlace() != null && (flightSearch.getDestinationPlace().getType() == PlaceType.AIRPORT || flightSearch.getDestinationPlace().getType() == PlaceType.CITY))
                    && (flightSearch.getOutboundDatePart() != null && flightSearch.getOutboundDatePart().getType() == SkyDateType.DAY)
                    && (flightSearch.getOutboundDatePart().getDate() != null && !flightSearch.getOutboundDatePart().getDate().before(mToday))
                    && (!flightSearch.isReturn() || (flightSearch.getInboundDatePart() != null && flightSearch.getInboundDatePart().getType() == SkyDateType.DAY && flightSearch.getInboundDatePart().getDate() != null && !flightSearch.getInboundDatePart().getDate().before(mToday)));
        }
    };

    /**
     * Conversion is subscribed on the io scheduler. The publish callbacks then decide whether a
     * fresh download is triggered.
     */
    private void pushAndDownload(GoFlightSearch newSearch) {
        //Publish the new recent and once finished trigger a new download of the recents.
        mRecentSearchModelConverter.convertGoRecentSearchModelToRecentSearchModel(newSearch).subscribeOn(Schedulers.io()).subscribe(new Action1<RecentSearchModel>() {
            @Override
            public void call(RecentSearchModel model) {
                mTravellerIdentity.searchHistory().publishRecentSearch(model, new RecentSearchesErrorHandler() {
                    @Override
                    public void handleLoginError(AuthenticationLoginError authenticationLoginError) {
                        // A present but logged-out user getting InvalidCredentials still triggers
                        // a download. Every other login error is only logged.
                        if (mTravellerIdentity.user() != null && !mTravellerIdentity.user().isLoggedIn() && authenticationLoginError == AuthenticationLoginError.InvalidCredentials) {
                            mNewRecentPushedSubject.onNext(Boolean.TRUE);
                        } else {
                            SLOG.e(TAG, authenticationLoginError.toString());
                        }
                    }

                    @Override
                    public void handleHttpError(RecentSearchesHttpError recentSearchesHttpError) {
                        SLOG.e(TAG, recentSearchesHttpError.toString());
                    }

                    @Override
                    public void handleSuccess() {
                        mNewRecentPushedSubject.onNext(Boolean.TRUE);
                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure to convert the search is logged as a high-severity error. Nothing is
                // published and no download is triggered.
                ErrorEvent.create(throwable, ErrorTypes.GeneralError, RecentSearchesDataHandlerImpl.class)
                        .withSeverity(ErrorSeverity.High).log();
            }
        });
    }
}
