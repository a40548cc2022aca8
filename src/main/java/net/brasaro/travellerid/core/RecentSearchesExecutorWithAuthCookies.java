/*
 * Sends the recent-search requests (history, delete one, delete all, publish, merge) over HTTP
 * through a shared context taken from contextStore. authenticate() prepares that context with an
 * "ssauth" cookie when the token provider returns a token, or otherwise an "sstrack" cookie
 * holding the anonymous tracking id, both scoped to the orchestration host. Each public method
 * wraps the HTTP response and the token provider's login error in a RecentSearchesResponse. When
 * delete, deleteAll or publish hit an IOException, they return the shared INVALID response.
 * history instead returns a null response that still carries the login error.
 */
package net.brasaro.travellerid.core;

import android.util.Log;

import java.io.IOException;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.protocol.HttpContext;

/**
 * Encapsulates the logic of retrieving history from the uos (or orchestration), over http
 */
public class RecentSearchesExecutorWithAuthCookies implements RecentSearchesHttpExecutor
{

  private static final String TAG = RecentSearchesExecutorWithAuthCookies.class.getName();
  private final HttpClientFactory factory;
  private final AuthenticatedContextStore contextStore;
  private final TidUris uris;

  /**
   * Pairs the prepared context with the token provider's error, so a request can go out with the
   * anonymous cookie and still report the login problem.
   */
  private class AuthenticatedContextResult
  {
    protected final HttpContext Context;
    protected final AuthenticationLoginError LoginError;

    private AuthenticatedContextResult(HttpContext context, AuthenticationLoginError error)
    {
      this.Context = context;
      this.LoginError = error;
    }
  }

  private final AuthenticationTokenProvider tokenProvider;

  public RecentSearchesExecutorWithAuthCookies(HttpClientFactory factory, AuthenticatedContextStore cookieFactory, TidUris uris, AuthenticationTokenProvider tokenProvider)
  {
    this.uris = uris;
    this.factory = factory;
    this.contextStore = cookieFactory;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public RecentSearchesResponse history()
  {
    RecentSearchesResponse response;
    // Authenticates before the try block, so the catch can reuse auth's login error when the
    // request itself fails.
    AuthenticatedContextResult auth = this.authenticate();
    try
    {
      // Get the recent history
      HttpResponse httpResponse = this.factory.createClient().execute(this.factory.createGet(this.uris.getHistory()), auth.Context);

      response = new RecentSearchesResponse(httpResponse, auth.LoginError);
    } catch (IOException e)
    {
      Log.e(TAG, "Failed to execute history request", e);
      // A null HttpResponse leaves the response's HTTP error unset, and the download task reads it
      // as NoConnection.
      response = new RecentSearchesResponse(null, auth != null ? auth.LoginError : AuthenticationLoginError.Unrecognised);
    }

    return response;
  }

  @Override
  public RecentSearchesResponse delete(String id)
  {
    RecentSearchesResponse response;
    try
    {
      AuthenticatedContextResult auth = this.authenticate();

      HttpResponse httpResponse = this.factory.createClient().execute(new HttpDelete(uris.getHistoryItem(id)), auth.Context);
      response = new RecentSearchesResponse(httpResponse, auth.LoginError);
    } catch (IOException e)
    {
      Log.e(TAG, "Failed to delete item " + id, e);
      // INVALID has no response and an Unrecognised login error, so handleError in the client
      // reports it through handleLoginError.
      response = RecentSearchesResponse.INVALID;
    }

    return response;
  }

  @Override
  public RecentSearchesResponse deleteAll()
  {
    RecentSearchesResponse response;
    try
    {
      AuthenticatedContextResult auth = this.authenticate();

      HttpResponse httpResponse = this.factory.createClient().execute(new HttpDelete(uris.getHistory()), auth.Context);
      response = new RecentSearchesResponse(httpResponse, auth.LoginError);
    } catch (IOException e)
    {
      Log.e(TAG, "Failed to delete history", e);
      response = RecentSearchesResponse.INVALID;
    }

    return response;
  }

  @Override
  public RecentSearchesResponse publish(String path)
  {
    RecentSearchesResponse response;
    try
    {
      AuthenticatedContextResult auth = this.authenticate();

      // Publishing is a GET to the tracking URI built from the search's path, with the
      // authenticated context attached.
      HttpResponse httpResponse = this.factory.createClient().execute(new HttpGet(uris.getTracking(path)), auth.Context);
      response = new RecentSearchesResponse(httpResponse, auth.LoginError);
    } catch (IOException e)
    {
      Log.e(TAG, "Failed to publish search");
      response = RecentSearchesResponse.INVALID;
    }

    return response;
  }

  @Override
  public RecentSearchesResponse mergeHistory(String anonUId, String authUId)
  {
    // The context from authenticate() is not used for the request; its login error is, while a
    // context fetched again from contextStore gets the merge cookies.
    AuthenticatedContextResult auth = this.authenticate();
    HttpContext context = contextStore.getContext();

    TokenResult tokenResult = tokenProvider.token();
    AuthToken authToken = tokenResult.getToken();
    if (authToken != null)
    {
      // Sends both identities together: the user's token as "ssauth" and the anonymous id as
      // "sstrack". This lets the merge endpoint link the anonymous history to the signed-in
      // account.
      contextStore.addAuthToken(context, "ssauth", authToken.getValue(), uris.orchestrationHost());
      contextStore.addAuthToken(context, "sstrack", anonUId, uris.orchestrationHost());

      try
      {
        // The POST has no body; the cookies in the context carry everything the merge needs.
        HttpResponse httpResponse = factory.createClient().execute(new HttpPost(uris.getMerge()), context);
        return new RecentSearchesResponse(httpResponse, auth.LoginError);
      } catch (ClientProtocolException ex)
      {
        Log.e(TAG, Log.getStackTraceString(ex));
      } catch (IOException ex)
      {
        Log.e(TAG, Log.getStackTraceString(ex));
      }
    }

    // Reached when there is no token or when the POST throws, so the merge is skipped or reported
    // as invalid.
    return RecentSearchesResponse.INVALID;
  }

  /**
   * Returns the token provider's error even when a token was found, and that error may be null or
   * Success.
   */
  private AuthenticatedContextResult authenticate()
  {
    HttpContext context = contextStore.getContext();
    TokenResult tokenResult = tokenProvider.token();

    if (tokenResult.getToken() != null)
    {
      contextStore.addAuthToken(context, "ssauth", tokenResult.getToken().getValue(), uris.orchestrationHost());
    } else
    {
      contextStore.addAuthToken(context, "sstrack", TravellerIdentity.instance().getCredentialStore().getAnonymousTrackingId(), uris.orchestrationHost());
    }
    return new AuthenticatedContextResult(context, tokenResult.getError());
  }
}
