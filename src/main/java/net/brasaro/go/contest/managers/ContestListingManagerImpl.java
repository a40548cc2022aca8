/*
 * Talks to the contest service. It lists contests and picks the active one for the selected market
 * and locale, fetches a user's memberships, and posts a user's entry into a contest. Each
 * operation starts from the contest base URL given by the configuration provider, flat-maps it
 * into a synchronous HTTP call wrapped in Observable.create, then maps the response body into a
 * result. Nothing is sent until the returned Observable is subscribed, and each subscription sends
 * its own request, since nothing is cached here. Network, serialization and parse failures all
 * reach the subscriber as onError with a RuntimeException carrying the cause.
 */
package net.brasaro.go.contest.managers;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.network.HttpMethod;
import com.brasaro.sdk.common.network.HttpRequest;
import com.brasaro.sdk.common.network.HttpResponse;
import com.brasaro.sdk.flightssdk.internal.util.UriBuilder;

import java.io.IOException;

import net.brasaro.go.contest.managers.data.Contest;
import net.brasaro.go.contest.managers.data.ContestMembershipsResponse;
import net.brasaro.go.contest.managers.data.ContestsResponse;
import net.brasaro.go.contest.util.SimpleCancellationToken;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ContestListingManagerImpl extends ContestManagerBase implements ContestListingManager {

    public static final String TAG = "ContestListingManagerImpl";

    /**
     * Injected collaborators. In getActiveContest the localization manager is read when the
     * response is mapped, so the market and locale in effect at that moment are used.
     */
    ContestConfiguratonProvider mConfigProvider;
    LocalizationManager mLocalizationManager;
    HttpAdapter mHttpAdapter;

    public ContestListingManagerImpl(ContestConfiguratonProvider configProvider,
                                     LocalizationManager localizationManager,
                                     HttpAdapter httpAdapter) {
        mConfigProvider = configProvider;
        mLocalizationManager = localizationManager;
        mHttpAdapter = httpAdapter;
    }

    @Override
    public Observable<Contest> getActiveContest() {
        // No scheduler is applied here, so the request runs on whichever thread subscribes;
        // callers that must keep that thread free need subscribeOn.
        return mConfigProvider.getContestBaseUrl()
                .flatMap(new Func1<String, Observable<HttpResponse>>() {
                    @Override
                    public Observable<HttpResponse> call(final String baseUrl) {
                        return Observable.create(new Observable.OnSubscribe<HttpResponse>() {
                            @Override
                            public void call(Subscriber<? super HttpResponse> subscriber) {
                                // The base URL has no trailing slash, so this yields
                                // .../svcs/contest/v1/contests.
                                String url = baseUrl + "/contests";

                                HttpRequest httpRequest = new HttpRequest(url, HttpMethod.GET);
                                try {
                                    HttpResponse response = mHttpAdapter.execute(httpRequest, new SimpleCancellationToken());
                                    // Any response is passed on whatever its status; only its body
                                    // decides whether the mapping step succeeds.
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    }
                                } catch (IOException e) {
                                    SLOG.e(TAG, "IO Error during network call", e);
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onError(new RuntimeException("IO Error during network call", e));
                                    }
                                }
                            }
                        });
                    }
                })
                .map(new Func1<HttpResponse, ContestsResponse>() {
                    @Override
                    public ContestsResponse call(HttpResponse response) {
                        try {
                            // With FAIL_ON_UNKNOWN_PROPERTIES off, the server can send fields that
                            // ContestsResponse doesn't declare without breaking parsing. A new
                            // mapper is built for each response.
                            ObjectMapper mapper = new ObjectMapper();
                            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                            return mapper.readValue(response.getBody(), ContestsResponse.class);
                        } catch (Exception ioe) {
                            SLOG.e(TAG, "Failed to parse contests body", ioe);
                            throw new RuntimeException("Failed to parse contests body", ioe);
                        }
                    }
                })
                .map(new Func1<ContestsResponse, Contest>() {
                    @Override
                    public Contest call(ContestsResponse contestsResponse) {
                        // Choosing among the listed contests is left to ContestsResponse, using
                        // the market code and locale read at this moment.
                        return contestsResponse.getActiveContest(
                                mLocalizationManager.getSelectedMarket().getCode(),
                                mLocalizationManager.getSkyscannerLocale()
                        );
                    }
                });
    }

    @Override
    public Observable<ContestMembershipsResponse> getContestMemberships(final String userId) {
        return mConfigProvider.getContestBaseUrl()
                .flatMap(new Func1<String, Observable<HttpResponse>>() {
                    @Override
                    public Observable<HttpResponse> call(final String baseUrl) {
                        return Observable.create(new Observable.OnSubscribe<HttpResponse>() {
                            @Override
                            public void call(Subscriber<? super HttpResponse> subscriber) {
                                // Hyphens are stripped from the user id, so 12ab-34cd gives
                                // base/memberships/12ab34cd.
                                String url = new UriBuilder()
                                        .setBaseUri(baseUrl)
                                        .addPathParameter("memberships")
                                        .addPathParameter(userId.replaceAll("-", ""))
                                        .toString();
                                HttpRequest httpRequest = new HttpRequest(url, HttpMethod.GET);
                                try {
                                    HttpResponse response = mHttpAdapter.execute(httpRequest, new SimpleCancellationToken());
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    }
                                } catch (IOException e) {
                                    SLOG.e(TAG, "IO Error during network call", e);
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onError(new RuntimeException("IO Error during network call", e));
                                    }
                                }
                            }
                        });
                    }
                })
                .map(new Func1<HttpResponse, ContestMembershipsResponse>() {
                    @Override
                    public ContestMembershipsResponse call(HttpResponse response) {
                        try {
                            // Same lenient mapping as for contests: unknown fields in the
                            // memberships JSON are ignored.
                            ObjectMapper mapper = new ObjectMapper();
                            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                            return mapper.readValue(response.getBody(), ContestMembershipsResponse.class);
                        } catch (Exception ioe) {
                            SLOG.e(TAG, "Failed to parse contest memberships body", ioe);
                            throw new RuntimeException("Failed to parse contest memberships body", ioe);
                        }
                    }
                });
    }

    @Override
    public Observable<String> enterContest(final String contestId, final String userId) {
        return mConfigProvider.getContestBaseUrl()
                .flatMap(new Func1<String, Observable<HttpResponse>>() {
                    @Override
                    public Observable<HttpResponse> call(final String baseUrl) {
                        return Observable.create(new Observable.OnSubscribe<HttpResponse>() {
                            @Override
                            public void call(Subscriber<? super HttpResponse> subscriber) {
                                // The try covers building both the JSON body and the request, so a
                                // JSONException from put reaches the subscriber as onError just as
                                // an IOException does.
                                try {
                                    String url = new UriBuilder()
                                            .setBaseUri(baseUrl)
                                            .addPathParameter("memberships")
                                            .addPathParameter(userId.replaceAll("-", ""))
                                            .toString();

                                    // The body holds deviceId, the contestId argument and a
                                    // channel of android. It is sent as an application/json POST
                                    // to the same memberships URL that the read uses.
                                    JSONObject requestObject = new JSONObject();
                                    requestObject.put("deviceId", "foo");
                                    requestObject.put("contestId", contestId);
                                    requestObject.put("channel", "android");

                                    HttpRequest httpRequest = new HttpRequest(
                                            url,
                                            HttpMethod.POST,
                                            null,
                                            requestObject.toString(),
                                            "application/json");
                                    HttpResponse response = mHttpAdapter.execute(httpRequest, new SimpleCancellationToken());
                                    // The response is emitted regardless of its status, and the
                                    // next step reads its body.
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    }
                                } catch (IOException e) {
                                    SLOG.e(TAG, "IO Error during network call", e);
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onError(new RuntimeException("IO Error during network call", e));
                                    }
                                } catch (JSONException e) {
                                    SLOG.e(TAG, "JSON Serialization error during network call", e);
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onError(new RuntimeException("JSON Serialization error during network call", e));
                                    }
                                }
                            }
                        });
                    }
                })
                .map(new Func1<HttpResponse, String>() {
                    @Override
                    public String call(HttpResponse response) {
                        try {
                            // The result is the contestId field of the response JSON, not the
                            // argument; a body without that field, or one that isn't JSON, becomes
                            // onError.
                            String responseString = stringFromStream(response.getBody());
                            return new JSONObject(responseString).getString("contestId");
                        } catch (Exception ioe) {
                            SLOG.e(TAG, "Failed to parse enter contest response", ioe);
                            throw new RuntimeException("Failed to parse enter contest response", ioe);
                        }
                    }
                });
    }
}
