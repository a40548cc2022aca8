/*
 * Turns a base URL, user id and property map into one GET request and exposes it as an Observable
 * that performs the call on subscription. The URL is built eagerly when execute runs. The blocking
 * OkHttp call and Jackson parse run on the subscribing thread, once per subscriber. Every failure,
 * whether network, parsing or wrapping, reaches the subscriber through onError after nothing has
 * been emitted.
 */
package net.brasaro.experimentation;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import net.brasaro.experimentation.data.JekyllRoot;
import net.brasaro.experimentation.utils.QueryString;

import rx.Observable;
import rx.Subscriber;

public class ExperimentationClientImpl implements ExperimentationClient {
    final OkHttpClient mClient;

    public ExperimentationClientImpl(OkHttpClient client) {
        mClient = client;
    }

    @Override
    public Observable<JekyllRoot> execute(URL root, String userId, ExperimentationProperties properties) {
        final URL url = createApiUrl(root, userId, properties);

        return Observable.create(new Observable.OnSubscribe<JekyllRoot>() {
            @Override
            public void call(Subscriber<? super JekyllRoot> subscriber) {
                Request request = new Request.Builder()
                        .get()
                        .url(url)
                        .build();

                try {
                    // execute is synchronous, and no scheduler is applied here, so the
                    // subscriber's thread blocks until the response arrives.
                    Response response = mClient.newCall(request).execute();
                    JekyllRoot result = parse(response);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    private URL createApiUrl(URL root, String userId, ExperimentationProperties propeties) {
        URL url;

        try {
            URL u1 = new URL(root, "dataservices/experiments/variants/v2/");
            URL u2 = new URL(u1, userId);
            QueryString qs = new QueryString();

            // add the properties as query string parameters
            Map<String, String> map = propeties.toMap();
            // Parameter order follows the map's iteration order; the base toMap builds a
            // LinkedHashMap, so extra properties come first and then the fixed keys.
            for (String key : map.keySet()) {
                qs.add(key, map.get(key));
            }

            url = new URL(u2.toString() + "?" + qs.toString());
        } catch (MalformedURLException e) {
            assert (false);
            url = null;
        }

        return url;
    }

    private JekyllRoot parse(Response response) throws IOException {

        try {
            String body = response.body().string();
            ObjectMapper mapper = new ObjectMapper();
            JekyllRoot result = mapper.readValue(body, JekyllRoot.class);
            return result;
        } catch (IOException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new IOException("Invalid JSON response", ex);
        }
    }
}
