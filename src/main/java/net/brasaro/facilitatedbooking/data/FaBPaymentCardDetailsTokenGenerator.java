/*
 * Exchanges a card number and CCV for a payment token by posting them as JSON and reading the
 * reply. getTokenFromNetwork wraps the blocking HTTP call in an Observable that sends nothing
 * until subscribed, and it runs on the subscribing thread unless a scheduler is applied. getToken
 * flat-maps the response into the token string or an error, so every failure reaches subscribers
 * through onError rather than being thrown.
 */
package net.brasaro.facilitatedbooking.data;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import net.brasaro.facilitatedbooking.data.model.FabPaymentCardTokenErrorModel;
import net.brasaro.totem.android.lib.util.exceptions.TotemError;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Generator for creating payment details tokens.
 */
public class FaBPaymentCardDetailsTokenGenerator implements FaBTokenGenerator {

    public static final String PAYMENT_TOKEN_URL_INT = "http://payments-int.example/paymentapi/v1.1/tokens";
    public static final String PAYMENT_TOKEN_URL_LIVE = "https://payments.example/paymentapi/v1.1/tokens";

    public static final String CONTENT_TYPE_JSON = "application/json";

    /**
     * Keys of the JSON request payload; TOKEN is the key read from a successful response body.
     */
    public static final String CREDIT_CARD_NUMBER = "credit_card_number";
    public static final String CCV = "ccv";
    public static final String TOKEN = "token";

    @Override
    public Observable<String> getToken(final String cardNumber, final String ccv) {
        return getTokenFromNetwork(cardNumber, ccv)
                .flatMap(new Func1<Response, Observable<String>>() {
                    @Override
                    public Observable<String> call(Response response) {
                        Observable<String> returnObservable;
                        String body;
                        try {
                            // The body is read once, before branching, because both the success
                            // and error paths parse the same text; a read failure ends the stream
                            // with that IOException.
                            body = response.body().string();
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                        // OkHttp treats status codes 200 to 299 as successful; any other status is
                        // not an exception here but goes to the error-model branch.
                        if (response.isSuccessful()) {
                            try {
                                // A missing token key raises JSONException, which is returned as
                                // an error instead of thrown.
                                returnObservable = Observable.just(new JSONObject(body).getString(TOKEN));
                            } catch (JSONException e) {
                                returnObservable = Observable.error(e);
                            }
                        } else {
                            FabPaymentCardTokenErrorModel fabPaymentCardTokenErrorModel;
                            try {
                                fabPaymentCardTokenErrorModel = new ObjectMapper().readValue(body, FabPaymentCardTokenErrorModel.class);
                            } catch (IOException e) {
                                return Observable.error(e);
                            }
                            // Only the message of the first error entry is used, and it is tagged
                            // ELEMENT_VALIDATION_FAILED.
                            String errorMessage = fabPaymentCardTokenErrorModel.getPaymentErrorResponse().get(0).getMessage();
                            returnObservable = Observable.error(new FaBElementInvalidException(errorMessage, TotemError.ELEMENT_VALIDATION_FAILED));
                        }
                        return returnObservable;
                    }
                });
    }

    private Observable<Response> getTokenFromNetwork(final String cardNumber, final String ccv) {
        // Each subscription builds a fresh payload, client and request, so resubscribing sends the
        // card details again.
        return Observable.create(new Observable.OnSubscribe<Response>() {
            @Override
            public void call(Subscriber<? super Response> subscriber) {
                JSONObject payload = new JSONObject();
                try {
                    payload.put(CREDIT_CARD_NUMBER, cardNumber);
                    payload.put(CCV, ccv);
                } catch (JSONException e) {
                    subscriber.onError(e);
                    return;
                }

                Request request = new Request.Builder()
                        .url(net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiModule.serverUrl(PAYMENT_TOKEN_URL_LIVE))
                        .addHeader("X-NativeFaB-Version", "3.0.4")
                        .post(RequestBody.create(MediaType.parse(CONTENT_TYPE_JSON), payload.toString()))
                        .build();
                OkHttpClient client = new OkHttpClient();
                Response response;
                try {
                    // A non-2xx status still returns normally and only transport failures throw;
                    // the return stops onNext from following onError.
                    response = client.newCall(request).execute();
                } catch (IOException e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        });
    }
}
