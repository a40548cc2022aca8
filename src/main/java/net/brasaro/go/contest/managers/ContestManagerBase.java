/*
 * Shared helpers for the contest managers: reading a response body into a string, and a lazy HTTP
 * GET that emits only successful responses.
 */
package net.brasaro.go.contest.managers;

import com.brasaro.sdk.common.network.HttpAdapter;
import com.brasaro.sdk.common.network.HttpMethod;
import com.brasaro.sdk.common.network.HttpRequest;
import com.brasaro.sdk.common.network.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.brasaro.go.contest.util.SimpleCancellationToken;

import rx.Observable;
import rx.Subscriber;

public abstract class ContestManagerBase {

    /**
     * Five positional MessageFormat slots, filled in order by the format arguments.
     */
    static final String CONTEST_BASE_URL = "{0}/{1}/{2}/{3}/{4}";

    /**
     * Reads with the platform default charset and joins lines without separators, so a body of a,
     * newline, b comes back as ab; an empty stream gives an empty string.
     */
    protected String stringFromStream(InputStream stream) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(stream));
        StringBuilder total = new StringBuilder();
        String line;
        while ((line = r.readLine()) != null) {
            total.append(line);
        }
        return total.toString();
    }

    /**
     * Each subscription sends its own GET. Unlike the inline requests in the subclasses, it checks
     * the response: a null or unsuccessful response becomes onError with a RuntimeException, while
     * an IOException is passed on unwrapped.
     */
    protected Observable.OnSubscribe<HttpResponse> createHttpGetSubscription(final String url, final HttpAdapter httpAdapter) {
        return new Observable.OnSubscribe<HttpResponse>() {
            @Override
            public void call(Subscriber<? super HttpResponse> subscriber) {
                HttpRequest httpRequest = new HttpRequest(url, HttpMethod.GET);
                try {
                    HttpResponse response = httpAdapter.execute(httpRequest, new SimpleCancellationToken());
                    if (!subscriber.isUnsubscribed()) {
                        if (response != null && response.isSuccess()) {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new RuntimeException("Network call failed!"));
                        }
                    }
                } catch (IOException e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        };
    }

}
