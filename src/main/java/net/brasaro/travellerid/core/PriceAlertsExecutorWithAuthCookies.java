/*
 * Performs the authenticated HTTP calls for price alerts. Before every request, authenticate asks
 * the token provider for a token and, when one exists, stores it as the ssauth cookie in the
 * context taken from the context store; the request then runs with that context. Each public
 * method builds a fresh client and request from HttpClientFactory and TidUris, sends the request,
 * and wraps the raw response with the token's login error in a PriceAlertsResponse. On IOException
 * the response is null, which callers treat as a lost connection. The response body is never read
 * here.
 */
package net.brasaro.travellerid.core;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.pricealert.pojo.Alert;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;

public class PriceAlertsExecutorWithAuthCookies implements PriceAlertsHttpExecutor {
    private static final String TAG = PriceAlertsExecutorWithAuthCookies.class.getName();
    private final TidUris uris;
    private final HttpClientFactory factory;
    /**
     * Supplies the HttpContext that carries cookies into client.execute; the ssauth token is added
     * to it on each authenticate call.
     */
    private final AuthenticatedContextStore contextStore;
    private final AuthenticationTokenProvider tokenProvider;

    public PriceAlertsExecutorWithAuthCookies(HttpClientFactory factory, AuthenticatedContextStore cookieFactory, TidUris uris, AuthenticationTokenProvider tokenProvider) {
        this.uris = uris;
        this.factory = factory;
        this.contextStore = cookieFactory;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public PriceAlertsResponse getPriceAlerts() {
        // Authentication runs outside the try, so an exception from the token provider or the
        // context store is not turned into a PriceAlertsResponse.
        AuthenticatedContextResult auth = authenticate();
        PriceAlertsResponse response;
        try {
            HttpClient client = factory.createClient();
            HttpGet request = factory.createGet(uris.getPriceAlerts());
            HttpResponse httpResponse = client.execute(request, auth.Context);
            response = new PriceAlertsResponse(httpResponse, auth.LoginError);

        } catch (IOException e) {
            Log.e(TAG, "Failed to execute history request", e);
            // The login error from authentication is kept alongside the null response, so callers
            // can still tell an auth failure from a network one.
            response = new PriceAlertsResponse(null, auth != null ? auth.LoginError : AuthenticationLoginError.Unrecognised);
        }
        return response;
    }

    @Override
    public PriceAlertsResponse createPriceAlert(Alert alert) {
        AuthenticatedContextResult auth = authenticate();
        PriceAlertsResponse response;

        try {
            Map<String, Object> body = new HashMap();
            Object alertDto = new Object();
            body.put("AlertDto", alertDto);
            HttpClient client = factory.createClient();
            HttpPost request = factory.createPost(uris.createPriceAlerts());
            request.setHeader("Content-Type", "application/json");
            // inbound date - don't send the "default" Value ANYTIME
            if (alert.getAlertInfo().getInboundDate() != null && alert.getAlertInfo().getInboundDate().equals("ANYTIME")) {
                // This changes the caller's Alert in place, so after the call its inbound date
                // reads null rather than ANYTIME.
                alert.getAlertInfo().setInboundDate(null);
            }
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
            ObjectWriter writer = objectMapper.writer().withDefaultPrettyPrinter();
            String jsonBody = writer.writeValueAsString(alert);
            // The alert is serialized on its own and then wrapped by string concatenation, giving
            // a body of the form {"AlertDto": {...alert fields...}}.
            jsonBody = "{\"AlertDto\": " + jsonBody + "}";

            HttpEntity entity = new StringEntity(jsonBody, "UTF-8");
            request.setEntity(entity);
            HttpResponse httpResponse = client.execute(request, auth.Context);
            response = new PriceAlertsResponse(httpResponse, auth.LoginError);
        } catch (IOException e) {
            Log.e(TAG, "Failed to execute the create price alert request", e);
            response = new PriceAlertsResponse(null, auth != null ? auth.LoginError : AuthenticationLoginError.Unrecognised);
        }


        return response;
    }

    @Override
    public PriceAlertsResponse changePriceAlertSubscriptionState(String alertId,
            boolean isSubscriptionActive) {
        AuthenticatedContextResult auth = authenticate();

        try {
            HttpClient client = factory.createClient();
            // The alert id goes into the URI through TidUris; only the subscription flag travels
            // in the body.
            HttpPut request = factory.createPut(uris.changePriceAlertSubscriptionState(alertId));
            request.setHeader("Content-Type", "application/json");

            // Example: isSubscriptionActive false yields the body {"SubscriptionActive": false};
            // the boolean text is inserted directly, with no JSON library involved.
            String jsonBody = "{\"SubscriptionActive\": " + Boolean.toString(isSubscriptionActive)
                    + "}";
            HttpEntity entity = new StringEntity(jsonBody, "UTF-8");
            request.setEntity(entity);

            HttpResponse httpResponse = client.execute(request, auth.Context);

            return new PriceAlertsResponse(httpResponse, auth.LoginError);
        } catch (JsonProcessingException ex) {
            Log.e(TAG, "Failed to convert request body to JSON", ex);
        } catch (IOException e) {
            Log.e(TAG, "Failed to execute the create price alert request", e);
        }

        // Reached after either catch; a null response here tells PriceAlertsHttpClient to report
        // NoConnection.
        return new PriceAlertsResponse(null, auth != null ? auth.LoginError : AuthenticationLoginError.Unrecognised);
    }

    @Override
    public PriceAlertsResponse changeAllSubscriptionStates(String userId,
            boolean isSubscriptionActive) {
        AuthenticatedContextResult auth = authenticate();

        try {
            HttpClient client = factory.createClient();
            // Same body as the single-alert change, but the URI addresses every alert of the given
            // user.
            HttpPut request = factory.createPut(uris.getChangeAllPriceAlerts(userId));
            request.setHeader("Content-Type", "application/json");

            String jsonBody = "{\"SubscriptionActive\": " + Boolean.toString(isSubscriptionActive)
                    + "}";
            HttpEntity entity = new StringEntity(jsonBody, "UTF-8");
            request.setEntity(entity);

            HttpResponse httpResponse = client.execute(request, auth.Context);

            return new PriceAlertsResponse(httpResponse, auth.LoginError);
        } catch (JsonProcessingException ex) {
            Log.e(TAG, "Failed to convert request body to JSON", ex);
        } catch (IOException e) {
            Log.e(TAG, "Failed to execute the create price alert request", e);
        }

        return new PriceAlertsResponse(null, auth != null ? auth.LoginError : AuthenticationLoginError.Unrecognised);
    }

    /**
     * Attaches the current token as the ssauth cookie, scoped to the orchestration host, to the
     * store's context. When the provider returns no token, the context is used as it is. The
     * provider's error is returned for the caller to pass on, and it is passed through unchanged
     * even when a token is present.
     */
    private AuthenticatedContextResult authenticate() {
        HttpContext context = contextStore.getContext();
        TokenResult tokenResult = tokenProvider.token();
        if (tokenResult.getToken() != null) {
            contextStore.addAuthToken(context, "ssauth", tokenResult.getToken().getValue(), uris.orchestrationHost());
        }
        return new AuthenticatedContextResult(context, tokenResult.getError());
    }

    /**
     * Immutable pair of the context to execute with and the login error to report; it lives only
     * for one public call.
     */
    private class AuthenticatedContextResult {
        public final HttpContext Context;
        public final AuthenticationLoginError LoginError;

        private AuthenticatedContextResult(HttpContext context, AuthenticationLoginError loginError) {
            Context = context;
            LoginError = loginError;
        }
    }
}
