/*
 * Adapts an OkHttp Response to HttpResponse, reading status, headers and body straight from the
 * wrapped response on each call. Success is decided by the 200 to 299 range, and close shuts only
 * the body stream.
 */
package net.brasaro.autosuggestsdk.internal.services.network;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OkHttpResponse implements HttpResponse {
    private com.squareup.okhttp.Response mResponse;

    public OkHttpResponse(Response response) {
        mResponse = response;
    }

    @Override
    public int getStatus() {
        return mResponse.code();
    }

    @Override
    public List<Map.Entry<String , String>> getHeaders() {
        // Flattens the headers into one entry per value, so a name sent twice, such as Set-Cookie
        // with two values, gives two entries with the same key; a response without headers returns
        // an empty list.
        Headers headers = mResponse.headers();
        Set<String> names = headers.names();
        List<Map.Entry<String, String>> result = new ArrayList<Map.Entry<String, String>>();

        if (!names.isEmpty()) {
            for (String name : names) {
                for (String value : headers.values(name)) {
                    result.add(new AbstractMap.SimpleEntry<String, String>(name, value));
                }
            }
        }

        return result;
    }

    @Override
    public InputStream getBody() throws IOException {
        return mResponse.body().byteStream();
    }

    @Override
    public boolean isSuccess() {
        int statusCode = getStatus();

        return statusCode >= FIRST_SUCCESS_CODE && statusCode <= LAST_SUCCESS_CODE;
    }

    @Override
    public void close() throws IOException {
        mResponse.body().close();
    }
}
