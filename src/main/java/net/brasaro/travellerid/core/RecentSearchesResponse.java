/*
 * Carries one recent-search request's outcome: the raw HTTP response and the login error reported
 * by the token provider. When a response is present, the constructor derives an HTTP error
 * category from its status code.
 */
package net.brasaro.travellerid.core;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.errors.RecentSearchesHttpError;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

/**
 * Contains the result of an identity request, including user specific errors (auth), and http errors
 */
class RecentSearchesResponse
{
  /**
   * Shared failure value with no response and an Unrecognised login error; its HTTP error stays
   * null.
   */
  protected static final RecentSearchesResponse INVALID = new RecentSearchesResponse(null, AuthenticationLoginError.Unrecognised);

  private final HttpResponse response;
  private final AuthenticationLoginError authError;

  /**
   * Stays null whenever the response is null, because only the constructor calls setHttpError and
   * only for a present response.
   */
  private RecentSearchesHttpError httpError;

  public RecentSearchesResponse(HttpResponse response,
                                AuthenticationLoginError error)
  {
    this.response = response;
    this.authError = error;

    if (response != null)
    {
      StatusLine statusLine = response.getStatusLine();
      int statusCode = statusLine.getStatusCode();
      setHttpError(statusCode);
    }
  }

  public AuthenticationLoginError getAuthError()
  {
    return authError;
  }

  public RecentSearchesHttpError getHttpError()
  {
    return httpError;
  }

  public HttpResponse getResponse()
  {
    return response;
  }

  /**
   * Maps 200, 503, 400 and 500 to their own categories; any other code, such as 404 or 401,
   * becomes Unrecognised.
   */
  public void setHttpError(int httpError)
  {
    switch (httpError)
    {
      case 200:
        this.httpError = RecentSearchesHttpError.Success;
        break;
      case 503:
        this.httpError = RecentSearchesHttpError.ServiceUnavailable;
        break;
      case 400:
        this.httpError = RecentSearchesHttpError.BadRequest;
        break;
      case 500:
        this.httpError = RecentSearchesHttpError.UnexpectedUosError;
        break;
      default:
        this.httpError = RecentSearchesHttpError.Unrecognised;
        break;
    }
  }
}
