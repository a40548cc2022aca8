/*
 * Resolves the contest service URLs, most of them from an endpoints document fetched over HTTP and
 * shared. The endpoints JSON is requested lazily on first subscription and cached, so the content,
 * referral and strings lookups reuse one response. On any fetch or parse error, the cached source
 * is swapped for a fresh one so that later lookups retry. The contest base URL is a constant, and
 * the banner and translation URLs are built by mapping base URLs with the selected market and
 * locale from the localization manager. A static mock server URL, when set, replaces the scheme
 * and host of the endpoints request, the contest base URL and the translation URL.
 */
package net.brasaro.go.contest.managers;

import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.network.HttpMethod;
import com.brasaro.sdk.common.network.HttpRequest;
import com.brasaro.sdk.common.network.HttpResponse;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import net.brasaro.go.contest.util.SimpleCancellationToken;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class ContestConfiguratonProviderImpl extends ContestManagerBase implements ContestConfiguratonProvider {

    public static final String TAG = "ContestConfiguratonProviderImpl";

    private final static String SKYSCANNER_URL = "http://www.travelsite.example";
    private final static String ENDPOINTS_URL = "http://contest.service.example/svcs/contest/v1/endpoints";
    /**
     * Each section of the endpoints JSON (content, referral, strings) is an object whose route
     * field holds that base URL, e.g. {"content":{"route":"..."}}.
     */
    private final static String KEY_ROUTE = "route";
    private final static String KEY_CONTENT = "content";
    private final static String KEY_REFERRAL = "referral";
    private final static String KEY_STRINGS = "strings";
    /**
     * Last path segment of a banner URL; the corner form is chosen when isCorner is true.
     */
    private final static String KEY_PATH_BANNER = "banner";
    private final static String KEY_PATH_CORNER = "corner";

    /**
     * The app's mock server URL (CoreApplication.getMockServerUrl); when set, it takes the place of the contest hosts.
     */
    private static String sMockServerUrl;

    HttpAdapter mHttpAdapter;
    LocalizationManager mLocalizationManager;

    /**
     * Current cached endpoints request, read by each base URL getter at call time and replaced by
     * the error handler. An Observable already handed out keeps its failed result, while later
     * getter calls get a fresh request.
     */
    AtomicReference<Observable<JSONObject>> mNetworkConfigSource;

    public ContestConfiguratonProviderImpl(final HttpAdapter httpAdapter,
                                           LocalizationManager localizationManager) {
        mHttpAdapter = httpAdapter;
        // No request happens here, because the Observable only fetches once something subscribes.
        // The error handler inside it reads this field, and that can only happen after
        // construction has finished.
        mNetworkConfigSource = new AtomicReference<>(createNetworkObservable());
        mLocalizationManager = localizationManager;
    }

    @Override
    public Observable<String> getContentBaseUrl() {
        return extractBaseUrl(mNetworkConfigSource.get(), KEY_CONTENT);
    }

    @Override
    public Observable<String> getContestBaseUrl() {
        // Not taken from the endpoints document: a fixed URL, mock-substituted at the moment this
        // method is called, so setMockServerUrl must run first to affect it.
        return Observable.just(onMockServer("http://contest.service.example/svcs/contest/v1"));
    }

    @Override
    public Observable<String> getReferralBaseUrl() {
        return extractBaseUrl(mNetworkConfigSource.get(), KEY_REFERRAL);
    }

    @Override
    public Observable<String> getStringsBaseUrl() {
        return extractBaseUrl(mNetworkConfigSource.get(), KEY_STRINGS);
    }

    @Override
    public Observable<String> getContestBannerUrl(final String contestId, final boolean isCorner) {

        // For content base B, contestId c1, market code UK, locale en-GB and isCorner true, the
        // result is B/c1/UK/en-GB/corner.
        return getContentBaseUrl()
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(final String s) {
                        // Wraps each base URL in a one-item Observable that emits it and
                        // completes, so the same single value is carried on to the format step.
                        return Observable.create(new Observable.OnSubscribe<String>() {

                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                try {
                                    subscriber.onNext(s);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }

                        });
                    }
                }
                ).map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        //Use the base content url
                        return MessageFormat
                                .format(
                                        "{0}/{1}/{2}/{3}/{4}",
                                        s,
                                        contestId,
                                        mLocalizationManager.getSelectedMarket().getCode(),
                                        mLocalizationManager.getSkyscannerLocale(),
                                        isCorner ? KEY_PATH_CORNER : KEY_PATH_BANNER);
                    }
                });
    }

    @Override
    public Observable<String> getTranslationsUrl() {
        return getStringsBaseUrl()
                .map(new Func1<String, String>() {
                    @Override
                         public String call(String s) {
                        return SKYSCANNER_URL
                                +s
                                +"/contests/"
                                +mLocalizationManager.getSkyscannerLocale().toLowerCase(Locale.ENGLISH);
                    }
                })
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String url) {
                        return onMockServer(url);
                    }
                });
    }

    /**
     * Pulls route from the urlKey section and strips one trailing slash, so x/ becomes x but x//
     * becomes x/. A missing section or route is logged and rethrown unchecked, and map delivers it
     * to the subscriber as onError.
     */
    private Observable<String> extractBaseUrl(Observable<JSONObject> networkObservable, final String urlKey) {
        return networkObservable.map(new Func1<JSONObject, String>() {
            @Override
            public String call(JSONObject response) {
                try {
                    String url = response.getJSONObject(urlKey).getString(KEY_ROUTE);
                    if (url.endsWith("/")) url = url.substring(0, url.length() - 1);
                    return url;
                } catch (JSONException e) {
                    SLOG.e(TAG, "JSON key not found", e);
                    throw new RuntimeException("JSON key not found", e);
                }
            }
        });
    }

    /**
     * Static, so it affects every instance. The endpoints URL is resolved when the shared request
     * is first subscribed, so changing this afterwards leaves an already cached response as it is.
     */
    public static void setMockServerUrl(String mockServerUrl) {
        sMockServerUrl = mockServerUrl;
    }

    private static String onMockServer(String url) {
        return sMockServerUrl == null ? url : url.replaceFirst("^https?://[^/]+", sMockServerUrl);
    }

    private Observable<JSONObject> createNetworkObservable() {
        return Observable.create(new Observable.OnSubscribe<HttpResponse>() {
            @Override
            public void call(Subscriber<? super HttpResponse> subscriber) {
                HttpRequest httpRequest = new HttpRequest(onMockServer(ENDPOINTS_URL), HttpMethod.GET);
                try {
                    HttpResponse response = mHttpAdapter.execute(httpRequest, new SimpleCancellationToken());
                    // Emission is skipped if the subscriber has already left; the request itself
                    // still runs to completion.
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
        }).map(new Func1<HttpResponse, JSONObject>() {
            @Override
            public JSONObject call(HttpResponse response) {
                try {
                    // Lines are joined without separators before parsing; line breaks between JSON
                    // tokens aren't needed.
                    String body = stringFromStream(response.getBody());
                    return new JSONObject(body);
                } catch (Exception ioe) {
                    SLOG.e(TAG, "Failed to parse endpoints body", ioe);
                    throw new RuntimeException("Failed to parse endpoints body", ioe);
                }
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Installs a fresh, not yet subscribed request. The failing instance still replays
                // its error to its own subscribers through cache().
                mNetworkConfigSource.set(createNetworkObservable());
            }
        }).cache();
    }


}
