/*
 * OkHttp interceptor that adds a client version header to every request and a bearer Authorization
 * header when a token is held. It stores any token the server returns in X-HD-Access-Token. The
 * token is static, so all instances share it until clearAuthToken resets it.
 */
package net.brasaro.facilitatedbooking.util;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class FacilitatedBookingRequestInterceptor implements Interceptor {

    private static final String AUTHORISATION_BEARER = "Authorization";
    private static final String ACCESS_TOKEN = "X-HD-Access-Token";

    private static String accessToken = null;

    public static final String FAB_VERSION = "X-NativeFaB-Version";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        builder.addHeader(FAB_VERSION, "3.0.4");

        if (!TextUtils.isEmpty(accessToken)) {
            builder.addHeader(AUTHORISATION_BEARER, "Bearer " + accessToken);
        }

        Response response = chain.proceed(builder.build());

        String accessTokenResponse = response.header(ACCESS_TOKEN);
        // A response without the header keeps the previous token, so the token changes only when
        // the server sends a new one or it is cleared.
        if (accessTokenResponse != null) {
            accessToken = accessTokenResponse;
        }

        return response;
    }

    public static void clearAuthToken() {
        accessToken = null;
    }
}
