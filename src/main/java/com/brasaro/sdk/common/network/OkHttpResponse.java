/*
 * Adapts an OkHttp response to HttpResponse by handing status, body and close to the wrapped
 * response and turning its headers into a list of name-value entries.
 */
package com.brasaro.sdk.common.network;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wrapper implementation of OkHttp response entity. 
 *
 */
public class OkHttpResponse implements HttpResponse {

    private Response mResponse;

    public OkHttpResponse(Response response) {
        this.mResponse = response;
    }

    @Override
    public int getStatus() {
        return mResponse.code();
    }

    @Override
    public List<Map.Entry<String, String>> getHeaders() {
        Headers headers = mResponse.headers();
        Set<String> names = headers.names();
        // A name with several values yields several entries with the same name, so two Set-Cookie
        // values become two entries; a map could not keep them both.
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
    public InputStream getBody() throws IOException{
        return mResponse.body().byteStream();
    }

    @Override
    public boolean isSuccess() {
        int code = getStatus();
        // Both bounds are inclusive: 200 and 299 succeed, while 199, 300 and a 302 redirect count
        // as failures.
        return code >= HttpResponse.FIRST_SUCCESS_CODE && code <= HttpResponse.LAST_SUCCESS_CODE;
    }

    @Override
    public void close() throws IOException {
        // Closing the body frees the connection, and the stream returned by getBody is then closed
        // as well.
        mResponse.body().close();
    }
}
