/*
 * Starts a facilitated booking and turns the server's reply into an Intent for one of the booking
 * screens. One path sends a TransportDeepLink through the injected API and maps the HTTP reply to
 * the main screen, to the complete screen (for a 410) or to a FacilitatedBookingException. The
 * other path builds a skippy URL from the deep link, sends the resulting request body to the v3
 * API and maps a success to the summary screen. The single instance from getInstance holds the API
 * clients, OkHttpClient and ObjectMapper that inject() fills in. Both paths report analytics
 * through the delegate from getDelegate.
 */
package net.brasaro.facilitatedbooking;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import net.brasaro.facilitatedbooking.data.ApplicationComponent;
import net.brasaro.facilitatedbooking.data.DaggerApplicationComponent;
import net.brasaro.facilitatedbooking.data.FaBAnalytics;
import net.brasaro.facilitatedbooking.data.FaBAnalyticsEvent;
import net.brasaro.facilitatedbooking.data.FaBError;
import net.brasaro.facilitatedbooking.data.FacilitatedBookingDelegate;
import net.brasaro.facilitatedbooking.data.FacilitatedBookingResult;
import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApi;
import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiEndpointModule;
import net.brasaro.facilitatedbooking.data.api.model.BookingResponse;
import net.brasaro.facilitatedbooking.data.api.model.ErrorResponse;
import net.brasaro.facilitatedbooking.data.api.model.TransportDeepLink;
import net.brasaro.facilitatedbooking.data.api.v3.model.Booking;
import net.brasaro.facilitatedbooking.data.exceptions.FacilitatedBookingException;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingCompleteActivity;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingMainActivity;
import net.brasaro.facilitatedbooking.ui.summary.FacilitatedBookingSummaryActivity;
import net.brasaro.facilitatedbooking.util.FacilitatedBookingRequestInterceptor;
import net.brasaro.facilitatedbooking.util.RxUtils;
import net.brasaro.facilitatedbooking.util.SkippyUtil;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Main entry point to the Facilitated Booking library.
 * All calls to FaB should go through this class.
 */
public final class FacilitatedBooking {
    /**
     * Shared instance; stays null until the first getInstance call creates it.
     */
    private static FacilitatedBooking facilitatedBookingInstance
            ;

    /**
     * No-op delegate that getDelegate returns when no delegate is set or the set one has been
     * collected, so callers can log and call back without null checks.
     */
    private static FacilitatedBookingDelegate EMPTY_FAB_DELEGATE = new FacilitatedBookingDelegate() {
        @Override
        public void logAnalytics(@NonNull String analyticsName, @Nullable Map<String, String> analyticsMap) {
        }

        @Override
        public void onComplete(@NonNull FacilitatedBookingResult facilitatedBookingResult) {
        }

        @Override
        public void fallbackToWeb(@NonNull String url) {
        }

        @Override
        public void refreshSearch() {
        }
    };

    /**
     * Held weakly, so setting a delegate does not keep it reachable; once it is collected,
     * getDelegate falls back to EMPTY_FAB_DELEGATE.
     */
    WeakReference<FacilitatedBookingDelegate> faBDelegate;

    /**
     * Set by inject() through the component, as are the three fields below; a later inject()
     * replaces all four, including an API set through setFacilitatedBookingApi.
     */
    @Inject
    FacilitatedBookingApi facilitatedBookingApi;

    @Inject
    net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi facilitatedBookingApiv3;

    /**
     * Passed to SkippyUtil.skippyApi to run the skippy request.
     */
    @Inject
    OkHttpClient okHttpClient;

    /**
     * Parses the error bodies of failed replies into ErrorResponse or BookingResponse; no parse
     * failure of it is rethrown except in the 410 branch.
     */
    @Inject
    ObjectMapper objectMapper;

    private FacilitatedBooking() {
        // Injects at once, so every field is set before getInstance hands the instance out.
        inject();
    }

    /**
     * The environment is switched before injecting again, so the objects provided by the second
     * injection are built after the new setting is in place.
     */
    void setEndpoint(FacilitatedBookingApiEndpointModule.Endpoint endpoint){
        FacilitatedBookingApiEndpointModule.setCurrentEnvironment(endpoint);
        inject();
    }

    private void inject(){
        // A fresh component is built on every call, so each injection gets the objects it provides
        // at that moment.
        ApplicationComponent applicationComponent = DaggerApplicationComponent.builder().build();
        applicationComponent.inject(this);
    }

    @NonNull
    public static FacilitatedBooking getInstance() {
        if (facilitatedBookingInstance == null) {
            facilitatedBookingInstance = new FacilitatedBooking();
        }
        return facilitatedBookingInstance;
    }

    /**
     * Sets the delegate that will receive analytics and callbacks.
     */
    public void setDelegate(FacilitatedBookingDelegate faBDelegate) {
        // A null delegate is also wrapped; getDelegate then returns the empty delegate.
        this.faBDelegate = new WeakReference<FacilitatedBookingDelegate>(faBDelegate);
    }

    /**
     * Gets the delegate that receives analytics and callbacks, or an empty one if none is set.
     */
    @NonNull
    public FacilitatedBookingDelegate getDelegate() {
        // Never returns null: it gives the set delegate while it is still reachable and
        // EMPTY_FAB_DELEGATE otherwise.
        return faBDelegate != null && faBDelegate.get() != null ? faBDelegate.get() : EMPTY_FAB_DELEGATE;
    }

    /**
     * Returns the Facilitated Booking API in use
     */
    @NonNull
    public FacilitatedBookingApi getFacilitatedBookingApi() {
        return facilitatedBookingApi;
    }

    /**
     * Sets the Facilitated Booking api
     */
    void setFacilitatedBookingApi(@NonNull FacilitatedBookingApi facilitatedBookingApi){
        // Replaces the injected API; setEndpoint injects again and overwrites this value.
        this.facilitatedBookingApi = facilitatedBookingApi;
    }

    /**
     * Starts the Facilitated Booking process by creating a booking.
     * @param  deepLinkUrl the deep link returned by the search
     * @param  experimentUserId the user id sent along with the deep link
     * @param  context the context used to build the intent
     * @return the intent to start the facilitated booking activity
     */
    @NonNull
    public Observable<Intent> startFacilitatedBooking(@NonNull String deepLinkUrl, @NonNull String experimentUserId, @NonNull final Context context) {
        // Wraps the URL and user id in the model that createBooking takes.
        final TransportDeepLink deepLink = new TransportDeepLink(deepLinkUrl, experimentUserId);
        return startFacilitatedBooking(context, deepLink);
    }

    @NonNull
    Observable<Intent> startFacilitatedBooking(@NonNull final Context context, @NonNull final TransportDeepLink transportDeepLink) {
        // Logged as soon as the method is called, before the booking request is made.
        getDelegate().logAnalytics(FaBAnalytics.EventType.START_BOOKING.getName(), null);

        return getFacilitatedBookingApi().createBooking(transportDeepLink)
                .flatMap(new Func1<Response<BookingResponse>, Observable<Response<BookingResponse>>>() {
                    @Override
                    public Observable<Response<BookingResponse>> call(final Response<BookingResponse> bookingResponseResponse) {
                        Observable<Response<BookingResponse>> returnObservable;
                        // A 501 with an error body means the booking was rejected. Its fallback is
                        // the error body's url, or the original deep link if the body can't be
                        // parsed or has an empty url. For example, a 501 whose body has no url
                        // fails with UNSUPPORTED and the deep link.
                        if (bookingResponseResponse.code() == 501 && bookingResponseResponse.errorBody() != null) {
                            getDelegate().logAnalytics(FaBAnalytics.EventType.START_BOOKING_REJECTED.getName(), null);

                            ErrorResponse errorResponse = null;
                            try {
                                // A parse failure leaves errorResponse null, and the next check
                                // treats that like a missing url.
                                errorResponse = objectMapper.readValue(bookingResponseResponse.errorBody().byteStream(), ErrorResponse.class);
                            } catch (IOException ex) {
//                                Fail silently
                            }

                            if (errorResponse != null && !TextUtils.isEmpty(errorResponse.getUrl())) {
                                returnObservable = Observable.error(new FacilitatedBookingException(FaBError.UNSUPPORTED, errorResponse.getUrl()));
                            } else {
                                returnObservable = Observable.error(new FacilitatedBookingException(FaBError.UNSUPPORTED, transportDeepLink.getTransportDeepLink()));
                            }
                        } else if ((bookingResponseResponse.isSuccessful() && bookingResponseResponse.body() != null) || bookingResponseResponse.code() == 410) {
                            returnObservable = Observable.just(bookingResponseResponse);
                        } else {
                            // Any other reply fails as NETWORK_ERROR, including a 501 without an
                            // error body and a success with an empty body. The exception carries
                            // the deep link and the raw response text, and each becomes an empty
                            // string when null.
                            getDelegate().logAnalytics(FaBAnalytics.EventType.START_BOOKING_FAILED.getName(), null);
                            returnObservable = Observable.error(new FacilitatedBookingException(FaBError.NETWORK_ERROR,
                                    transportDeepLink.getTransportDeepLink() == null ? "" : transportDeepLink.getTransportDeepLink(),
                                    bookingResponseResponse.raw() == null ? "" : bookingResponseResponse.raw().toString()));
                        }
                        return returnObservable;
                    }
                })
                .map(new Func1<Response<BookingResponse>, Intent>() {
                    @Override

                    public Intent call(Response<BookingResponse> response) {
                        try {
                            // Only 410 replies and successful replies with a body reach this step.
                            if (response.code() == 410) {
                                FacilitatedBookingResult result = FacilitatedBookingResult.FAILED;

                                // A 410 carries its details in the error body. An IOException
                                // while reading it is caught below and becomes a TOTEM_ERROR.
                                BookingResponse errorResponse = objectMapper.readValue(response.errorBody().byteStream(), BookingResponse.class);
                                String url;

                                if (!TextUtils.isEmpty(errorResponse.getUrl())) {
                                    url = errorResponse.getUrl();
                                } else {
                                    url = transportDeepLink.getTransportDeepLink();
                                }

                                // Only the reason FlightUnavailable marks the result UNAVAILABLE;
                                // any other reason, including null, keeps FAILED.
                                if (Objects.equals(errorResponse.getAnalyticsReason(), "FlightUnavailable")) {
                                    result = FacilitatedBookingResult.UNAVAILABLE;
                                }
                                // An empty totem config ends the stream with TOTEM_ERROR, after
                                // START_BOOKING_FAILED is logged with the reason.
                                if (TextUtils.isEmpty(errorResponse.getTotemConfig())) {
                                    FaBAnalyticsEvent faBAnalyticsEvent = new FaBAnalyticsEvent(FaBAnalytics.EventType.START_BOOKING_FAILED);
                                    faBAnalyticsEvent.addExtra("NativeFaB_Reason", errorResponse.getAnalyticsReason());
                                    getDelegate().logAnalytics(faBAnalyticsEvent.getEventName(), faBAnalyticsEvent.getExtras());

                                    Exception exception = new FacilitatedBookingException(FaBError.TOTEM_ERROR, transportDeepLink.getTransportDeepLink(), "Empty totem found");
                                    // Exceptions.propagate lets the exception leave call(), so the
                                    // operator delivers it to subscribers through onError.
                                    throw Exceptions.propagate(exception);
                                } else {
                                    // The logged event follows the result: FLIGHT_UNAVAILABLE for
                                    // UNAVAILABLE, CREATE_FAILED_LOADED otherwise.
                                    FaBAnalyticsEvent faBAnalyticsEvent = new FaBAnalyticsEvent(
                                            result == FacilitatedBookingResult.UNAVAILABLE
                                                    ? FaBAnalytics.EventType.FLIGHT_UNAVAILABLE
                                                    : FaBAnalytics.EventType.CREATE_FAILED_LOADED);
                                    faBAnalyticsEvent.addExtra("NativeFaB_Reason", errorResponse.getAnalyticsReason());
                                    getDelegate().logAnalytics(faBAnalyticsEvent.getEventName(), faBAnalyticsEvent.getExtras());
                                    // The complete screen gets the fallback url, the totem config
                                    // and the result chosen above.
                                    return FacilitatedBookingCompleteActivity.newIntent(context, url, errorResponse.getTotemConfig(), result);
                                }
                            } else {
                                // A successful reply opens the main screen with the deep link and
                                // the parsed booking body.
                                return FacilitatedBookingMainActivity.newIntent(context, transportDeepLink.getTransportDeepLink(), response.body());
                            }
                        } catch (IOException e) {
                            // Reading the 410 body failed; the IOException's message goes into a
                            // TOTEM_ERROR with the deep link.
                            FacilitatedBookingException exception = new FacilitatedBookingException(
                                    FaBError.TOTEM_ERROR,
                                    transportDeepLink.getTransportDeepLink(),
                                    e.getMessage());

                            throw Exceptions.propagate(exception);
                        }
                    }
                });
    }

    /**
     * Starts the Facilitated Booking process through the skippy endpoint derived from the deep link.
     *
     * @param deepLinkUrl The deep link from which the skippy url is built
     * @param context     Context used to build the intent.
     * @return Observable of type Intent that will be triggered on subscription
     */
    @NonNull
    public Observable<Intent> startFacilitatedBookingv3(@NonNull final String deepLinkUrl, @NonNull final Context context) {
        FacilitatedBookingRequestInterceptor.clearAuthToken();

        // Logged when the method is called, even if the URL below turns out malformed.
        getDelegate().logAnalytics(FaBAnalytics.EventType.START_BOOKING.getName(), null);

        String url;
        try {
            // A malformed deep link ends the flow at once with the MalformedURLException itself.
            // No fallback URL is attached, and the doOnError below is never added to that
            // Observable.
            url = SkippyUtil.skippyUrlFromDeepLink(deepLinkUrl);
        } catch (MalformedURLException e) {
            return Observable.error(e);
        }

        return RxUtils.<Intent>async(
                SkippyUtil.skippyApi(url, okHttpClient)
                        .flatMap(new Func1<RequestBody, Observable<Response<Booking>>>() {
                            @Override
                            public Observable<Response<Booking>> call(RequestBody requestBody) {
                                // The request body produced by the skippy call is sent unchanged
                                // to the v3 API.
                                return facilitatedBookingApiv3.createBooking(requestBody);
                            }
                        })
                        .flatMap(new Func1<Response<Booking>, Observable<Intent>>() {
                            @Override
                            public Observable<Intent> call(Response<Booking> bookingResponse) {
                                // Check if the response is valid
                                if (bookingResponse != null &&
                                        bookingResponse.isSuccessful() &&
                                        bookingResponse.body() != null) {
                                    // The summary screen gets the returned booking id and the
                                    // original deep link.
                                    return Observable.just(FacilitatedBookingSummaryActivity.newIntent(context, bookingResponse.body().getBookingId(), deepLinkUrl));
                                }
                                // Fallback to the deeplink and throw exception
                                String fallbackUrl = null;
                                // The fallback comes from the error body when it parses and has a
                                // url. Otherwise the deep link is used; for example, a 500 with an
                                // unparseable body falls back to deepLinkUrl.
                                if (bookingResponse != null && bookingResponse.errorBody() != null) {
                                    try {
                                        BookingResponse errorResponse = objectMapper.readValue(bookingResponse.errorBody().byteStream(), BookingResponse.class);
                                        fallbackUrl = errorResponse.getUrl();
                                    } catch (IOException ex) {
                                    }
                                }

                                if (TextUtils.isEmpty(fallbackUrl)) {
                                    fallbackUrl = deepLinkUrl;
                                }

                                // A 501 is logged as rejected and anything else as failed, but
                                // both end in UNSUPPORTED with the fallback URL.
                                if (bookingResponse != null && bookingResponse.code() == 501) {
                                    FaBAnalyticsEvent faBAnalyticsEvent = new FaBAnalyticsEvent(FaBAnalytics.EventType.START_BOOKING_REJECTED);
                                    getDelegate().logAnalytics(faBAnalyticsEvent.getEventName(), faBAnalyticsEvent.getExtras());
                                } else {
                                    FaBAnalyticsEvent faBAnalyticsEvent = new FaBAnalyticsEvent(FaBAnalytics.EventType.START_BOOKING_FAILED);
                                    getDelegate().logAnalytics(faBAnalyticsEvent.getEventName(), faBAnalyticsEvent.getExtras());
                                }
                                throw Exceptions.propagate(new FacilitatedBookingException(FaBError.UNSUPPORTED, fallbackUrl));
                            }
                        }))
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Runs for any error from the chain, including the UNSUPPORTED thrown
                        // above, so those errors are logged as START_BOOKING_FAILED as well.
                        FaBAnalyticsEvent faBAnalyticsEvent = new FaBAnalyticsEvent(FaBAnalytics.EventType.START_BOOKING_FAILED);
                        getDelegate().logAnalytics(faBAnalyticsEvent.getEventName(), faBAnalyticsEvent.getExtras());
                    }
                }
        );
    }
}
