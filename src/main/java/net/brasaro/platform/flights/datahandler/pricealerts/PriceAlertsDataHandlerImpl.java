/*
 * Serves the signed-in traveller's price alerts as RxJava observables, backed by the
 * TidPriceAlerts service and a cached list kept by StatefulDataHandler. getPriceAlerts returns an
 * empty list for a logged-out user and otherwise goes through createGetterObservable.
 * handleDownload fetches alerts, keeps those with an active subscription, converts them with
 * PriceAlertConverter and drops ones whose travel dates have passed before storing them.
 * pushPriceAlert and deletePriceAlert call the service and flag the cache dirty. The cache also
 * counts as stale when the current user's id differs from mUserId, which setSearchModels records
 * whenever a list is stored.
 */
package net.brasaro.platform.flights.datahandler.pricealerts;

import android.content.Context;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.platform.datahandler.StatefulDataHandler;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.pricealerts.PriceAlert;
import net.brasaro.platform.identity.TravellerIdentityHandler;
import net.brasaro.travellerid.core.PushProviderAuthTask;
import net.brasaro.travellerid.core.TidPriceAlerts;
import net.brasaro.travellerid.core.callbacks.PriceAlertCreateHandler;
import net.brasaro.travellerid.core.callbacks.PriceAlertDownloadHandler;
import net.brasaro.travellerid.core.callbacks.PriceAlertSubscriptionChangeHandler;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.errors.ServiceConnectionError;
import net.brasaro.travellerid.core.pricealert.pojo.Alert;
import net.brasaro.travellerid.core.pricealert.pojo.PriceAlerts;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class PriceAlertsDataHandlerImpl extends StatefulDataHandler<PriceAlert> implements PriceAlertsDataHandler {
    private static final String TAG = PriceAlertsDataHandlerImpl.class.getSimpleName();
    private final TidPriceAlerts mTidPriceAlerts;
    private final TravellerIdentityHandler mTravellerIdentity;
    private final PriceAlertConverter mPriceAlertConverter;
    private final Context mContext;
    /**
     * Id of the user whose alerts were last stored; it starts empty, so a user with a non-empty id
     * differs from it and isNeedUpdate asks for a first download.
     */
    private String mUserId = "";
    /**
     * Keeps an alert only if its outbound date is present and not before getToday(), and, for a
     * return trip, its inbound date is also present and not before it. Example: with today as the
     * 10th, an outbound on the 12th and a return on the 9th fails, while a one-way alert for the
     * 10th passes because equal dates are not "before".
     */
    Predicate<PriceAlert> mEnabledPricesPredicate = new Predicate<PriceAlert>() {
        @Override
        public boolean apply(PriceAlert input) {
            return input != null &&
                    input.getOutboundDate() != null && input.getOutboundDate().getDate() != null &&
                    !input.getOutboundDate().getDate().before(getToday()) &&
                    (!input.isRetour() ||
                            (input.getInboundDate() != null && input.getInboundDate().getDate() != null &&
                                    !input.getInboundDate().getDate().before(getToday())));
        }
    };

    /**
     * pUpdateFrequencyInMillis goes to StatefulDataHandler; if pContext is null, pushPriceAlert
     * skips starting PushProviderAuthTask.
     */
    public PriceAlertsDataHandlerImpl(long pUpdateFrequencyInMillis, TidPriceAlerts pTidPriceAlerts, TravellerIdentityHandler pTravellerIdentity, PriceAlertConverter pPriceAlertConverter, Context pContext) {
        super(pUpdateFrequencyInMillis);
        this.mTidPriceAlerts = pTidPriceAlerts;
        this.mTravellerIdentity = pTravellerIdentity;
        this.mPriceAlertConverter = pPriceAlertConverter;
        this.mContext = pContext;
    }

    @Override
    public Observable<List<PriceAlert>> getPriceAlerts() {
        // A missing or logged-out user gets an empty list at once, without contacting the service
        // or touching the cache.
        if (mTravellerIdentity.user() == null || !mTravellerIdentity.user().isLoggedIn()) {
            return Observable.just((List<PriceAlert>) new ArrayList<PriceAlert>());
        } else {
            return createGetterObservable();
        }
    }

    @Override
    public Observable<String> pushPriceAlert(final SearchConfig pSearchConfig, final boolean pDirectOnlyRequested) {
        // Nothing runs until the returned observable is subscribed; each subscription converts the
        // search config and sends a fresh create request.
        Observable.OnSubscribe<String> subscriber = new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                try {
                    // A create request is sent for each Alert the converter's observable emits,
                    // and any error from that observable goes straight to the subscriber.
                    mPriceAlertConverter.convertPriceAlertForTid(pSearchConfig, pDirectOnlyRequested).subscribe(new Action1<Alert>() {
                        @Override
                        public void call(Alert pAlert) {
                            mTidPriceAlerts.createPriceAlert(new PriceAlertCreateHandler() {
                                @Override
                                public void creationComplete(ServiceConnectionError pServiceConnectionError, AuthenticationLoginError pAuthenticationLoginError, String s) {
                                    // The dirty flag is set before the outcome is checked, so even
                                    // a failed attempt sets it.
                                    setIsDirty(true);
                                    if (pServiceConnectionError != null && pServiceConnectionError != ServiceConnectionError.None) {
                                        subscriber.onError(new RuntimeException("ServiceConnectionError: " + pServiceConnectionError.toString()));
                                    } else if (pAuthenticationLoginError != null && pAuthenticationLoginError != AuthenticationLoginError.Success && (mTravellerIdentity.user() == null || mTravellerIdentity.user().isLoggedIn())) {
                                        subscriber.onError(new RuntimeException("AuthenticationLoginError: " + pAuthenticationLoginError.toString()));
                                    } else {
                                        // After a successful create, a PushProviderAuthTask starts
                                        // only when a context and a non-empty user id are
                                        // available; the string from the service is then emitted.
                                        if (mContext != null && mTravellerIdentity.user() != null && mTravellerIdentity.user().userId() != null && !mTravellerIdentity.user().userId().isEmpty()) {
                                            new PushProviderAuthTask(mTravellerIdentity.user(), mContext).execute();
                                        }
                                        subscriber.onNext(s);
                                        subscriber.onCompleted();
                                    }
                                }
                            }, pAlert);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable pThrowable) {
                            subscriber.onError(pThrowable);
                        }
                    });
                } catch (Exception e) {
                    // Synchronous failures, such as one thrown while building the converter's
                    // observable, become onError instead of escaping subscribe.
                    subscriber.onError(e);
                }
            }
        };
        return Observable.create(subscriber);
    }

    @Override
    public Observable<String> deletePriceAlert(final String pPriceAlertId) {
        Observable.OnSubscribe<String> subscriber = new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                try {
                    // Deletion calls changePriceAlertSubscriptionState with the alert id and
                    // false; the callback applies the same error rules as pushPriceAlert.
                    mTidPriceAlerts.changePriceAlertSubscriptionState(new PriceAlertSubscriptionChangeHandler() {
                        @Override
                        public void onSubscriptionStatusChangedComplete(ServiceConnectionError pServiceConnectionError, AuthenticationLoginError pAuthenticationLoginError, String s) {
                            setIsDirty(true);
                            if (pServiceConnectionError != null && pServiceConnectionError != ServiceConnectionError.None) {
                                subscriber.onError(new RuntimeException("ServiceConnectionError: " + pServiceConnectionError.toString()));
                            } else if (pAuthenticationLoginError != null && pAuthenticationLoginError != AuthenticationLoginError.Success && (mTravellerIdentity.user() == null || mTravellerIdentity.user().isLoggedIn())) {
                                subscriber.onError(new RuntimeException("AuthenticationLoginError: " + pAuthenticationLoginError.toString()));
                            } else {
                                // On success the alert is removed in place from the cached list by
                                // id, so getSearchModels() must return a mutable list;
                                // handleDownload stores ArrayLists. Entries with a null id are
                                // never matched.
                                Iterables.removeIf(getSearchModels(), new Predicate<PriceAlert>() {
                                    @Override
                                    public boolean apply(PriceAlert input) {
                                        return input != null && input.getId() != null && input.getId().equals(pPriceAlertId);
                                    }
                                });
                                subscriber.onNext(s);
                                subscriber.onCompleted();
                            }
                        }
                    }, pPriceAlertId, false);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        };
        return Observable.create(subscriber);
    }

    @Override
    public void clearCacheHistory() {
        // Only the cached models are cleared; mUserId keeps its value.
        clearSearchModels();
    }

    @Override
    protected boolean isNeedUpdate() {
        // Besides the base rule, an update is needed when a user exists whose id differs from
        // mUserId. Example: alerts are stored for user A, then user B signs in; B's id differs, so
        // the next read downloads again. With no user this part is false.
        return super.isNeedUpdate() || (mTravellerIdentity.user() != null && !mUserId.equals(mTravellerIdentity.user().userId()));
    }

    @Override
    protected void setSearchModels(List<PriceAlert> pSearchModels) {
        super.setSearchModels(pSearchModels);
        // mUserId stays unchanged when there is no user or no user id, so the previous owner is
        // kept.
        if (mTravellerIdentity.user() != null && mTravellerIdentity.user().userId() != null) {
            mUserId = mTravellerIdentity.user().userId();
        }
    }

    @Override
    public void handleDownload(final Subscriber<? super List<PriceAlert>> subscriber) {
        SLOG.d(TAG, "Price alerts are downloading");
        // Results are checked in order: a service error takes precedence over an authentication
        // error, which follows the same logged-in rule as pushPriceAlert.
        mTidPriceAlerts.getPriceAlerts(new PriceAlertDownloadHandler() {
            @Override
            public void downloadComplete(ServiceConnectionError pServiceConnectionError, AuthenticationLoginError pAuthenticationLoginError, final PriceAlerts pPriceAlerts) {
                SLOG.d(TAG, "downloadComplete " + pPriceAlerts);
                if (pServiceConnectionError != null && pServiceConnectionError != ServiceConnectionError.None) {
                    subscriber.onError(new Exception("ServiceConnectionError: " + pServiceConnectionError.toString()));
                } else if (pAuthenticationLoginError != null && pAuthenticationLoginError != AuthenticationLoginError.Success && (mTravellerIdentity.user() == null || mTravellerIdentity.user().isLoggedIn())) {
                    subscriber.onError(new Exception("AuthenticationLoginError: " + pAuthenticationLoginError.toString()));
                } else if (pPriceAlerts == null || pPriceAlerts.getAlerts() == null || pPriceAlerts.getAlerts().isEmpty()) {
                    // A response with no alerts stores an empty list and clears the dirty flag, so
                    // an empty account is cached like any other result.
                    setIsDirty(false);
                    setSearchModels(new ArrayList<PriceAlert>());
                    subscriber.onNext(getSearchModels());
                    subscriber.onCompleted();
                } else {
                    // Only alerts whose subscription flag is true pass. Each is converted with the
                    // response's currencies and places, and one Alert may yield zero or more
                    // PriceAlerts; flatMap may interleave their order if conversions emit
                    // asynchronously.
                    Observable.from(pPriceAlerts.getAlerts())
                            .filter(new Func1<Alert, Boolean>() {
                                @Override
                                public Boolean call(Alert pAlert) {
                                    return pAlert != null && pAlert.getSubscriptionActive() != null && pAlert.getSubscriptionActive();
                                }
                            })
                            .flatMap(new Func1<Alert, Observable<? extends PriceAlert>>() {
                                @Override
                                public Observable<? extends PriceAlert> call(Alert pAlert) {
                                    return mPriceAlertConverter.convertPriceAlert(pAlert, pPriceAlerts.getCurrencies(), pPriceAlerts.getPlaces());
                                }
                            })
                            .toList()
                            .subscribe(new Action1<List<PriceAlert>>() {
                                @Override
                                public void call(List<PriceAlert> rsmList) {
                                    if (rsmList == null) {
                                        subscriber.onError(new RuntimeException("no list"));
                                    }
                                    // Runs just before the filter, whose predicate compares dates
                                    // with getToday().
                                    setToday();
                                    Iterable<PriceAlert> filter = Iterables.filter(rsmList == null ? new ArrayList<PriceAlert>() : rsmList, mEnabledPricesPredicate);

                                    // Iterables.filter is lazy; Lists.newArrayList copies the
                                    // surviving alerts into a new ArrayList, which
                                    // deletePriceAlert can later remove from. Example: three
                                    // converted alerts, one with a past outbound date, store two.
                                    setSearchModels(rsmList != null && !rsmList.isEmpty() ? Lists.newArrayList(filter) : new ArrayList<PriceAlert>());
                                    setIsDirty(false);
                                    subscriber.onNext(getSearchModels());
                                    subscriber.onCompleted();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable pThrowable) {
                                    // Conversion errors reach the subscriber, and the stored list
                                    // is left as it was.
                                    subscriber.onError(pThrowable);
                                }
                            });
                }
            }
        });
    }
}
