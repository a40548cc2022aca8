/*
 * Declares an HTTP response as status, header entries, body stream, success test and close, with
 * 200 to 299 inclusive as the success range.
 */
package com.brasaro.sdk.common.network;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Http response.
 *
 */
public interface HttpResponse {

    public final static int FIRST_SUCCESS_CODE = 200;
    public final static int LAST_SUCCESS_CODE = 299;

    public int getStatus();

    public List<Map.Entry<String, String>> getHeaders();

    public InputStream getBody() throws IOException;

    public boolean isSuccess();

    public void close() throws IOException;

}
