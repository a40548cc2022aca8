/*
 * Describes a received HTTP response; the two constants give the inclusive 200 to 299 status range
 * that OkHttpResponse.isSuccess tests, and close releases the body.
 */
package net.brasaro.autosuggestsdk.internal.services.network;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface HttpResponse {
    int FIRST_SUCCESS_CODE = 200;
    int LAST_SUCCESS_CODE = 299;

    int getStatus();

    List<Map.Entry<String, String>> getHeaders();

    InputStream getBody() throws IOException;

    boolean isSuccess();

    void close() throws IOException;
}
