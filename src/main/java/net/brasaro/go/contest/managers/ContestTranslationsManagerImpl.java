/*
 * Fetches contest translations from a configured URL and serves single strings from them.
 * getTranslations downloads JSON, parses it with Jackson, and flattens each entry to its key and
 * target text. The resulting map is stored in a field that getTranslation reuses. getTranslation
 * takes its key from an Android string resource and fetches only when that cache is null or empty.
 * Network and parse failures reach subscribers as RuntimeException through onError.
 */
package net.brasaro.go.contest.managers;

import android.content.res.Resources;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.network.HttpMethod;
import com.brasaro.sdk.common.network.HttpRequest;
import com.brasaro.sdk.common.network.HttpResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.brasaro.go.contest.managers.data.Translation;
import net.brasaro.go.contest.managers.data.TranslationResponse;
import net.brasaro.go.contest.util.SimpleCancellationToken;
import net.brasaro.go.core.util.logging.SLOG;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ContestTranslationsManagerImpl implements ContestTranslationsManager {
    public static final String TAG = "ContestTranslationsManagerImpl";
    Resources mResources;
    HttpAdapter mHttpAdapter;
    /**
     * Cache written by each successful getTranslations call. It stays null until the first fetch
     * completes.
     */
    Map<String, String> mStringMap;
    ContestConfiguratonProvider mContestConfiguratonProvider;

    public ContestTranslationsManagerImpl(Resources resources,
                                          HttpAdapter httpAdapter,
                                          ContestConfiguratonProvider contestConfiguratonProvider) {
        mResources = resources;
        mHttpAdapter = httpAdapter;
        mContestConfiguratonProvider = contestConfiguratonProvider;
    }

    @Override
    public Observable<String> getTranslation(int stringResId) {
        // The key is the resource's string value, not its resource name.
        String key = mResources.getString(stringResId);
        return getTranslationObservable(key);
    }

    @Override
    public Observable<Map<String, String>> getTranslations() {
        // Always goes to the network, even when a cached map exists. Each successful call replaces
        // the cache.
        return mContestConfiguratonProvider.getTranslationsUrl()
                                           .flatMap(new Func1<String, Observable<HttpResponse>>() {
                                               @Override
                                               public Observable<HttpResponse> call(final String baseUrl) {
                                                   return Observable.create(new Observable.OnSubscribe<HttpResponse>() {
                                                       @Override
                                                       public void call(Subscriber<? super HttpResponse> subscriber) {
                                                           HttpRequest httpRequest = new HttpRequest(baseUrl, HttpMethod.GET);
                                                           try {
                                                               // Blocking call on the subscribing thread. The
                                                               // per-request token is not kept, so nothing here
                                                               // cancels it.
                                                               HttpResponse response = mHttpAdapter.execute(httpRequest, new SimpleCancellationToken());
                                                               if (!subscriber.isUnsubscribed()) {
                                                                   subscriber.onNext(response);
                                                                   subscriber.onCompleted();
                                                               }
                                                           } catch (IOException e) {
                                                               SLOG.e(TAG, "IO Error during network call", e);
                                                               if (!subscriber.isUnsubscribed()) {
                                                                   // The IOException is wrapped so subscribers receive
                                                                   // a RuntimeException with the same message that was
                                                                   // logged.
                                                                   subscriber.onError(new RuntimeException("IO Error during network call", e));
                                                               }
                                                           }
                                                       }
                                                   });
                                               }
                                           })
                                           .map(new Func1<HttpResponse, TranslationResponse>() {
                                               @Override
                                               public TranslationResponse call(HttpResponse response) {
                                                   try {
                                                       ObjectMapper mapper = new ObjectMapper();
                                                       // Unknown properties are ignored, and every
                                                       // translation entry is read through the response's
                                                       // additional properties.
                                                       mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                                                       return mapper.readValue(response.getBody(), TranslationResponse.class);
                                                   } catch (Exception ioe) {
                                                       SLOG.e(TAG, "Failed to parse contests body", ioe);
                                                       throw new RuntimeException("Failed to parse contests body", ioe);
                                                   }
                                               }
                                           })
                                           .map(new Func1<TranslationResponse, Map<String, String>>() {
                                               @Override
                                               public Map<String, String> call(TranslationResponse translationResponse) {
                                                   // A new map is built on each fetch and replaces the
                                                   // cache reference, so a map already handed to
                                                   // earlier callers is not modified here.
                                                   mStringMap = new HashMap<>();

                                                   for (Map.Entry<String, Translation> t : translationResponse.getAdditionalProperties().entrySet()) {
                                                       // Only the target text of each entry is kept, under
                                                       // the entry's own key.
                                                       mStringMap.put(t.getKey(), t.getValue().getTarget());
                                                   }
                                                   return mStringMap;
                                               }
                                           });
    }

    private Observable<String> getTranslationObservable(final String key) {
        final Observable<Map<String, String>> observable;

        // An empty cache is treated like a missing one, so an empty server response makes every
        // lookup fetch again.
        if (mStringMap == null || mStringMap.isEmpty()) {
            observable = getTranslations();
        } else {
            // Wraps the current cache reference, so no network call happens on this path.
            observable = Observable.just(mStringMap);
        }

        return observable.map(new Func1<Map<String, String>, String>() {
            @Override
            public String call(Map<String, String> stringStringMap) {
                // A key absent from the map makes this emit null rather than an error.
                return stringStringMap.get(key);
            }
        });
    }

}
